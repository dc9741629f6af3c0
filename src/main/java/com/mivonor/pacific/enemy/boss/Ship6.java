/*
 * A boss enemy: a hull sprite carrying many turrets over a water effect, entering from above the
 * screen and moving down it. The constructor places each turret at a row of inPosition and
 * attaches water, hull and turrets in that order. Each frame doUpdate runs the base update and
 * then doMove. shoot arms turrets as the role comes near, and collisionWithRoleGun hands bullet
 * damage to armed turrets and removes dead ones. When the last turret is removed, ondeath shows
 * the wreck overlay and speeds the hull down until isShoudRecovery reports it past y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship6 extends Ship {

	/** [运动方向] */
	protected float directionX;
	/**
	 * Unit direction of travel: setAngle derives it from cos/sin, while move and ondeath set
	 * directionY to 1 so the hull heads straight down the screen.
	 */
	protected float directionY;

	/** [速度] */
	private float ySpeed;
	/**
	 * Pixels per second applied to the direction in doMove: 35 while fighting, raised to 100 by
	 * ondeath.
	 */
	protected float currentSpeed;

	/**
	 * Local {x, y} offsets of the turrets relative to this ship, read by row index in the
	 * constructor.
	 */
	private int[][] inPosition;

	private Waters water;

	/** [恢复时间间隔] */
	private int recoveryGap;

	private IEntityModifier modifier;

	private ModifierManager modifierManager;

	/**
	 * Holds the most recent getAngle result.
	 */
	private double angle;

	public Ship6(float pX, float pY) {
		super(pX, pY);
		// Rows run roughly from bow to stern; y values reach 939, so this table spans most of the
		// hull's length.
		inPosition = new int[][] { new int[] { 48, 124 }, new int[] { 42, 220 }, new int[] { 25, 328 },
				new int[] { 89, 328 }, new int[] { 37, 365 }, new int[] { 85, 365 }, new int[] { 3, 437 },
				new int[] { 106, 531 }, new int[] { 37, 478 }, new int[] { 86, 478 }, new int[] { 0, 490 },
				new int[] { 100, 490 }, new int[] { 34, 518 }, new int[] { 87, 518 }, new int[] { 45, 583 },
				new int[] { 69, 583 }, new int[] { 48, 697 }, new int[] { 20, 804 }, new int[] { 99, 797 },
				new int[] { 40, 939 }, new int[] { 74, 939 } };
		currentSpeed = 35;
		recoveryGap = 3000;
		type = 66;
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		// Every turret follows the same sequence of construction at its offset, collision box,
		// shooting setup, bullet setup and rotation pivot; the numbers are interpreted by Turret.
		Turret t0 = new Turret(inPosition[0][0], inPosition[0][1], "artillery1", 40);
		t0.initCollision(new float[] { 7, 4, 36, 56 });
		t0.initShoot(9, 1, 6, true);
		t0.initBullet(0, 0, 8, 26, true, true, false);
		t0.setRotationCenter(23, 28);

		Turret t1 = new Turret(inPosition[1][0], inPosition[1][1], "artillery3", 40);
		t1.initCollision(new float[] { 4, 6, 52, 58 });
		t1.initShoot(12, 2, 5, true);
		t1.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t1.setRotationCenter(28, 35);

		Turret t2 = new Turret(inPosition[2][0], inPosition[2][1], "artillery11", 40);
		t2.initCollision(new float[] { 0, 0, 22, 22 });
		t2.initShoot(1, 1, 2, true);
		t2.initBullet(0, 0, 3, 1, true, false, true);
		t2.setRotationCenter(11, 10);

		Turret t3 = new Turret(inPosition[3][0], inPosition[3][1], "artillery11", 40);
		t3.initCollision(new float[] { 0, 0, 22, 22 });
		t3.initShoot(1, 1, 2, true);
		t3.initBullet(0, 0, 3, 1, true, false, true);
		t3.setRotationCenter(11, 10);

		Turret t4 = new Turret(inPosition[4][0], inPosition[4][1], "artillery12", 40);
		t4.initCollision(new float[] { 3, 3, 12, 15 });
		t4.initShoot(22, 1, 2, true);
		t4.initBullet(0, 0, 3, 1, true, false, true);
		t4.setRotationCenter(8, 10);

		Turret t5 = new Turret(inPosition[5][0], inPosition[5][1], "artillery12", 40);
		t5.initCollision(new float[] { 3, 3, 12, 15 });
		t5.initShoot(22, 1, 2, true);
		t5.initBullet(0, 0, 3, 1, true, false, true);
		t5.setRotationCenter(8, 10);

		Turret t6 = new Turret(inPosition[6][0], inPosition[6][1], "artillery8", 40);
		t6.initCollision(new float[] { 1, 5, 32, 21 });
		t6.initShoot(4, 2, 5, true);
		t6.initBullet(0, 0, 5, 1, true, false, true);
		t6.setRotationCenter(16, 14);

		Turret t7 = new Turret(inPosition[7][0], inPosition[7][1], "artillery8", 40);
		t7.initCollision(new float[] { 1, 5, 32, 21 });
		t7.initShoot(4, 2, 5, true);
		t7.initBullet(0, 0, 5, 1, true, false, true);
		t7.setRotationCenter(16, 14);

		Turret t9 = new Turret(inPosition[8][0], inPosition[8][1], "artillery12", 40);
		t9.initCollision(new float[] { 3, 3, 12, 15 });
		t9.initShoot(3, 1, 2, true);
		t9.initBullet(0, 0, 3, 1, true, false, true);
		t9.setRotationCenter(8, 10);

		Turret t10 = new Turret(inPosition[9][0], inPosition[9][1], "artillery12", 40);
		t10.initCollision(new float[] { 3, 3, 12, 15 });
		t10.initShoot(3, 1, 2, true);
		t10.initBullet(0, 0, 3, 1, true, false, true);
		t10.setRotationCenter(8, 10);

		Turret t11 = new Turret(inPosition[10][0], inPosition[10][1], "artillery7", 40);
		t11.initCollision(new float[] { 4, 5, 34, 34 });
		t11.initShoot(26, 1, 1, true);
		t11.initBullet(0, 1, 0, 1, false, false, true);
		t11.setRotationCenter(21, 20);

		Turret t12 = new Turret(inPosition[11][0], inPosition[11][1], "artillery7", 40);
		t12.initCollision(new float[] { 4, 5, 34, 34 });
		t12.initShoot(26, 1, 1, true);
		t12.initBullet(0, 1, 0, 1, false, false, true);
		t12.setRotationCenter(21, 20);

		Turret t13 = new Turret(inPosition[12][0], inPosition[12][1], "artillery12", 40);
		t13.initCollision(new float[] { 3, 3, 12, 15 });
		t13.initShoot(21, 1, 2, true);
		t13.initBullet(0, 0, 3, 1, true, false, true);
		t13.setRotationCenter(8, 10);

		Turret t14 = new Turret(inPosition[13][0], inPosition[13][1], "artillery12", 40);
		t14.initCollision(new float[] { 3, 3, 12, 15 });
		t14.initShoot(21, 1, 2, true);
		t14.initBullet(0, 0, 3, 1, true, false, true);
		t14.setRotationCenter(8, 10);

		Turret t15 = new Turret(inPosition[14][0], inPosition[14][1], "artillery11", 40);
		t15.initCollision(new float[] { 0, 0, 22, 22 });
		t15.initShoot(1, 1, 2, true);
		t15.initBullet(0, 0, 3, 1, true, false, true);
		t15.setRotationCenter(11, 10);

		Turret t16 = new Turret(inPosition[15][0], inPosition[15][1], "artillery11", 40);
		t16.initCollision(new float[] { 0, 0, 22, 22 });
		t16.initShoot(1, 1, 2, true);
		t16.initBullet(0, 0, 3, 1, true, false, true);
		t16.setRotationCenter(11, 10);

		Turret t17 = new Turret(inPosition[16][0], inPosition[16][1], "artillery4", 40);
		t17.initCollision(new float[] { 2, 3, 35, 42 });
		t17.initShoot(27, 1, 2, true);
		t17.initBullet(0, 0, 3, 1, true, false, true);
		t17.setRotationCenter(18, 21);

		Turret t18 = new Turret(inPosition[17][0], inPosition[17][1], "artillery12", 40);
		t18.initCollision(new float[] { 3, 3, 12, 15 });
		t18.initShoot(21, 1, 2, true);
		t18.initBullet(0, 0, 3, 1, true, false, true);
		t18.setRotationCenter(8, 10);

		Turret t8 = new Turret(inPosition[18][0], inPosition[18][1], "artillery12", 40);
		t8.initCollision(new float[] { 3, 3, 12, 15 });
		t8.initShoot(21, 1, 2, true);
		t8.initBullet(0, 0, 3, 1, true, false, true);
		t8.setRotationCenter(8, 10);

		Turret t19 = new Turret(inPosition[19][0], inPosition[19][1], "artillery11", 40);
		t19.initCollision(new float[] { 0, 0, 22, 22 });
		t19.initShoot(1, 1, 2, true);
		t19.initBullet(0, 0, 3, 1, true, false, true);
		t19.setRotationCenter(11, 10);
		// t19 and t20 start armed, so they fire from the first shoot call whatever the role's
		// position.
		t19.setFire(true);

		Turret t20 = new Turret(inPosition[20][0], inPosition[20][1], "artillery11", 40);
		t20.initCollision(new float[] { 0, 0, 22, 22 });
		t20.initShoot(1, 1, 2, true);
		t20.initBullet(0, 0, 3, 1, true, false, true);
		t20.setRotationCenter(11, 10);
		t20.setFire(true);

		// List order matters: shoot and collisionWithRoleGun walk it from the end, so the last
		// entries are checked first.
		turretList.add(t0);
		turretList.add(t1);
		turretList.add(t2);
		turretList.add(t3);
		turretList.add(t4);
		turretList.add(t5);
		turretList.add(t6);
		turretList.add(t9);
		turretList.add(t10);
		turretList.add(t11);
		turretList.add(t12);
		turretList.add(t13);
		turretList.add(t14);
		turretList.add(t15);
		turretList.add(t16);
		turretList.add(t17);
		turretList.add(t18);
		turretList.add(t8);
		turretList.add(t19);
		turretList.add(t20);

		// The wreck sprite is the hull's first child and stays hidden; ondeath reveals it through
		// getChild(0), so it must remain child 0.
		ship = new PackerSprite(0, 0, "ship30");
		PackerSprite ship1 = new PackerSprite(0, 125, "ship30d");
		ship1.setVisible(false);
		ship.attachChild(ship1);
		// The water matches the hull width and is attached before the hull, so it is drawn beneath
		// it.
		water = new Waters(0, 0, ship.getWidth(), 590f, 50, true, 10);
		water.setScaf(0.9f);
		this.attachChild(water);
		this.attachChild(ship);
		// Turrets are attached after the hull so they draw on top; setOwner links each one back to
		// this ship.
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
	}

	/** [运动] */
	private void doMove(float pSecondElapsed) {
		// 移动
		this.setPosition(getX() + (directionX * currentSpeed * pSecondElapsed),
				getY() + directionY * currentSpeed * pSecondElapsed);
	}

	/** [机枪碰撞处理] */
	@Override
	public boolean collisionWithRoleGun(Bullet entity) {
		// Walks backwards so that removing index i does not shift the turrets still to be visited.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// A dead turret is only removed when a later bullet reaches it in this scan, and that
			// call returns false without testing the bullet against the remaining turrets.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				// Losing the last turret destroys the whole ship.
				if (turretList.size() == 0) {
					ondeath();
				}
				return false;
			}
			// Unarmed turrets cannot be hit, so bullets pass over turrets that shoot has not yet
			// armed.
			if (turretList.get(i).getFire()) {
				if (entity.collidesWith(turretList.get(i).getBody())) {
					// 炮台减血
					turretList.get(i).setBlood(turretList.get(i).getBlood() - entity.getDamage());
					// Returning on the first hit means one bullet damages at most one turret.
					return true;
				}
			}
		}
		return false;
	}

	/** [执行更新] */
	@Override
	public void doUpdate(float pSecondElapsed) {
		// The base update runs before the move, so the hull moves by direction × speed × seconds,
		// e.g. (0, 1) × 35 × 0.5 s = 17.5 px down.
		super.doUpdate(pSecondElapsed);
		doMove(pSecondElapsed);
	}

	/** [取两个sprite之间的夹角] */
	@Override
	public double getAngle(BaseSprite other, BaseSprite mine) {
		// Centres of both sprites, so their sizes do not bias the angle.
		float mineX = (mine.getX() + mine.getWidth() / 2);
		float mineY = (mine.getY() + mine.getHeight() / 2);
		float otherX = (other.getX() + other.getWidth() / 2);
		float otherY = (other.getY() + other.getHeight() / 2);
		// Offsets point from the other sprite to this one; the sign pair picks the branch.
		double xb = mineX - otherX;
		double yb = mineY - otherY;
		// The result is in [0, 2π). When the centres share an x or a y, it is set after the branches.
		if (mineX > otherX && mineY > otherY)// 第一象限
		{
			// Example: centres mine (10,10) and other (0,0) give xb = yb = 10, so atan(1) = π/4.
			angle = Math.atan(Math.abs(yb / xb));
		} else if (mineX < otherX && mineY > otherY)// 第二象限
		{
			angle = (Math.PI - Math.atan(Math.abs(yb / xb)));
		} else if (mineX < otherX && mineY < otherY)// 第三象限
		{
			angle = (Math.PI + Math.atan(Math.abs(yb / xb)));
		} else// 第四象限
		{
			angle = (Math.PI * 2 - Math.atan(Math.abs(yb / xb)));
		}
		// The branches divide yb by xb, which is undefined when xb is 0. atan2 handles that case,
		// e.g. xb 0, yb 5 gives π/2.
		if (xb == 0 || yb == 0) {
			angle = (Math.atan2(yb, xb) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public void init() {
	}

	/** [是否应该回收生命体] */
	@Override
	public boolean isShoudRecovery() {
		// Recovery starts once the top edge passes y 1200, which the fast post-death descent
		// reaches.
		return this.getY() > 1200;
	}

	/** [爆炸] */
	@Override
	public void makeExplode() {
		// The sound is looked up by key in the shared game sound map.
		Sound sound = MyGame.getInstance().getmSoundLoader().getGameSoundMap().get("Bigexplode");
		sound.play();
		// Two explosions are spread around the ship's centre. Because nextInt() can be negative, %
		// 5 shifts x by -4..4 and % 144 shifts y by -143..143 around y + 62.
		Random random = new Random();
		for (int i = 0; i < 2; i++) {
			IExplode explode1 = MyGame.getInstance().getGameScene().getGameControler().getExplode(100);
			explode1.move(this.getX() + getWidth() / 2 - 62 + (random.nextInt() % 5),
					this.getY() + 62 + random.nextInt() % 144);
			// Adding to the scene's explode vector is what lets the game scene process the
			// explosion.
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode1);
		}
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// The start is always x 100 with the bottom edge 300 px above y 0, whatever arguments are
		// passed. The ship then enters from the top at directionY 1 and currentSpeed 35.
		this.setPosition(100, -ship.getHeight() - 300);
		directionY = 1;
		// Turrets become visible and resume updating only once the ship is launched.
		for (int i = 0; i < turretList.size(); i++) {
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	/** [死亡 - 飞机的死亡，而不是炮弹的死亡] */
	public void ondeath() {
		makeExplode();
		// Reveals the wreck overlay on the hull.
		ship.getChild(0).setVisible(true);
		water.ondeath();
		// Heading down at 100 px/s carries the wreck off screen and past the recovery threshold.
		directionY = 1.0f;
		currentSpeed = 100f;
	}

	public void setAngle(float angle) {
		setRotation(angle);
		// The angle is in degrees and is converted to radians by dividing by 180/π. For example,
		// 90 gives direction (0, 1), straight down in screen coordinates.
		this.directionX = (float) Math.cos(angle / (180 / Math.PI));
		this.directionY = (float) Math.sin(angle / (180 / Math.PI));
	}

	/** [角色进入射程后炮台开火] */
	@Override
	public void shoot() {
		// The role's Y is re-read for each turret, and the scan runs in the same reverse order as
		// the collision check.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			float roleY = MyGame.getInstance().getGameScene().getRole().getY();
			float thisY = getY();
			// A turret arms once the role is at most 150 px below the turret's scene y (ship y +
			// local y). For example, ship y -500 and local y 939 give 589, so a role at 580 arms
			// it. Arming is never reset here.
			if (roleY <= (turretList.get(i).getY() + thisY + 150)) {
				turretList.get(i).setFire(true);
			}
			if (turretList.get(i).getFire())
				turretList.get(i).shoot();
		}
	}

}
