/*
 * Builds and drives a large boss ship that carries seventeen turrets, a water wake and a hidden
 * wreck sprite. move() places it above the screen and sends it downward, and each doUpdate()
 * advances it along directionX/directionY at currentSpeed. shoot() lets turrets fire from the back
 * of turretList forward, and it halts the descent when a turret nears the bottom of the screen.
 * collisionWithRoleGun() damages turrets, removes dead ones and counts them in deathNum. Six kills
 * unlock the lower list positions and restart the descent; losing every turret calls ondeath(),
 * which shows the wreck and speeds the hull down until isShoudRecovery() reports it past y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Boss1 extends Ship {
	private MyGame mContext = MyGame.getInstance();
	/**
	 * Speed per unit of dt: doMove multiplies it by the unit direction, so at 60 and a dt of 0.5
	 * the boss moves 30 units. ondeath raises it to 100.
	 */
	protected float currentSpeed = 60;
	private IEntityModifier modifier;// 部件动画
	/**
	 * Holds the last result of getAngle, in radians from 0 up to 2π.
	 */
	private double angle; // 船的出生角度
	/**
	 * outPlane1 only spawns once outPlane reaches outPlaneTimes plus 25. outPlaneTimes grows by
	 * 0.5 per spawn, and both reset when it hits 4, which is after eight spawns.
	 */
	private float outPlane = 0;// 出小飞机
	private float outPlaneTimes = 0;// 出小飞机的次数
	private float ySpeed;
	/**
	 * Set by ondeath; once true, outPlane1 spawns nothing more.
	 */
	private boolean isDeath;
	/**
	 * Unit vector of travel set by setAngle. move, collisionWithRoleGun and ondeath also force
	 * directionY to 1 (descend), and shoot forces it to 0 (hold).
	 */
	protected float directionX;
	protected float directionY;

	private int recoveryGap = 3000;
	/**
	 * Counts destroyed turrets. Below 6, shoot() skips list indices under 10; at 6 or more, the
	 * descent resumes.
	 */
	private int deathNum;

	/**
	 * When a turret is destroyed, nextFire is raised. Later collision checks then enable firing on
	 * turrets, counted in num, and clear the flag after three.
	 */
	private int num = 0;
	private boolean nextFire = false;
	private ModifierManager modifierManager;
	/**
	 * Type handed to the next spawned plane. Each spawn passes the current value and then
	 * overwrites it, so the first spawn uses 3.
	 */
	private int enemyType = 3;

	/**
	 * 17个炮的坐标
	 */
	private int inPosition[][] = new int[][] { { 67, 120 }, { 61, 188 },
			{ 68, 253 }, { 45, 363 }, { 118, 363 }, { 45, 408 }, { 118, 408 },
			{ 11, 477 }, { 132, 477 }, { 50, 538 }, { 111, 538 }, { 11, 614 },
			{ 132, 614 }, { 50, 632 }, { 111, 632 }, { 60, 821 },
			{ 67, 935 } };

	public Boss1(float x, float y) {
		super(x, y);
		type = 1001;
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);

		// 设置炮=================================================================================
		// 设置0号炮
		Turret turret1 = new Turret(inPosition[0][0], inPosition[0][1],
				"artillery1", 200);// [0]
		turret1.initCollision(new float[] { 7, 4, 36, 56 });
		turret1.initShoot(26, 2, 5, true);
		turret1.initBullet(0.6f, 6, 0.2f, 1, false, false, false);
		turret1.setRotationCenter(23, 28);

		// 设置1号炮
		Turret turret2 = new Turret(inPosition[1][0], inPosition[1][1],
				"artillery3", 160);// [1]
		turret2.initCollision(new float[] { 4, 6, 52, 58 });
		turret2.initShoot(25, 4, 3, true);
		turret2.initBullet(0.0f, 0, 5.0f, 1, true, false, true);
		turret2.setRotationCenter(28, 35);

		// 设置2号炮
		Turret turret3 = new Turret(inPosition[2][0], inPosition[2][1],
				"artillery2", 150);// [2]
		turret3.initCollision(new float[] { 4, 7, 38, 44 });
		turret3.initShoot(5, 7, 8, true);
		turret3.initBullet(0.0f, 0, 5.0f, 1, true, false, true);
		turret3.setRotationCenter(22, 26);

		// 设置3号炮
		Turret turret4 = new Turret(inPosition[3][0], inPosition[3][1],
				"artillery12", 100);// [3]
		turret4.initCollision(new float[] { 3, 3, 12, 15 });
		turret4.initShoot(22, 3, 3, true);
		turret4.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret4.setRotationCenter(8, 10);

		// 设置4号炮
		Turret turret5 = new Turret(inPosition[4][0], inPosition[4][1],
				"artillery12", 100);// [4]
		turret5.initCollision(new float[] { 3, 3, 12, 15 });
		turret5.initShoot(22, 3, 3, true);
		turret5.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret5.setRotationCenter(8, 10);

		// 设置5号炮
		Turret turret6 = new Turret(inPosition[5][0], inPosition[5][1],
				"artillery12", 100);// [5]
		turret6.initCollision(new float[] { 3, 3, 12, 15 });
		turret6.initShoot(22, 3, 3, true);
		turret6.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret6.setRotationCenter(8, 10);

		// 设置6号炮
		Turret turret7 = new Turret(inPosition[6][0], inPosition[6][1],
				"artillery12", 100);// [6]
		turret7.initCollision(new float[] { 3, 3, 12, 15 });
		turret7.initShoot(22, 3, 3, true);
		turret7.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret7.setRotationCenter(8, 10);

		// 设置7号炮
		Turret turret8 = new Turret(inPosition[7][0], inPosition[7][1],
				"artillery5", 90);// [7]
		turret8.initCollision(new float[] { 5, 4, 26, 28 });
		turret8.initShoot(11, 2, 2, true);
		turret8.initBullet(0.0f, 1, 0.0f, 1, false, false, true);
		turret8.setRotationCenter(17, 16);

		// 设置8号炮
		Turret turret9 = new Turret(inPosition[8][0], inPosition[8][1],
				"artillery5", 90);// [8]
		turret9.initCollision(new float[] { 5, 4, 26, 28 });
		turret9.initShoot(11, 2, 2, true);
		turret9.initBullet(0.0f, 1, 0.0f, 1, false, false, true);
		turret9.setRotationCenter(17, 16);

		// 设置9号炮
		Turret turret10 = new Turret(inPosition[9][0], inPosition[9][1],
				"artillery12", 100);// [9]
		turret10.initCollision(new float[] { 3, 3, 12, 15 });
		turret10.initShoot(22, 3, 3, true);
		turret10.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret10.setRotationCenter(8, 10);

		// 设置10号炮
		Turret turret11 = new Turret(inPosition[10][0], inPosition[10][1],
				"artillery12", 100);// [10]
		turret11.initCollision(new float[] { 3, 3, 12, 15 });
		turret11.initShoot(22, 3, 3, true);
		turret11.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret11.setRotationCenter(8, 10);

		// 设置11号炮
		Turret turret12 = new Turret(inPosition[11][0], inPosition[11][1],
				"artillery5", 90);// [11]
		turret12.initCollision(new float[] { 5, 4, 26, 28 });
		turret12.initShoot(11, 2, 2, true);
		turret12.initBullet(0.0f, 1, 0.0f, 1, false, false, true);
		turret12.setRotationCenter(17, 16);

		// 设置12号炮
		Turret turret13 = new Turret(inPosition[12][0], inPosition[12][1],
				"artillery5", 90);// [12]
		turret13.initCollision(new float[] { 5, 4, 26, 28 });
		turret13.initShoot(11, 2, 2, true);
		turret13.initBullet(0.0f, 1, 0.0f, 1, false, false, true);
		turret13.setRotationCenter(17, 16);

		// 设置13号炮
		Turret turret14 = new Turret(inPosition[13][0], inPosition[13][1],
				"artillery12", 80);// [13]
		turret14.initCollision(new float[] { 3, 3, 12, 15 });
		turret14.initShoot(22, 3, 3, true);
		turret14.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		turret14.setRotationCenter(8, 10);

		// 设置14号炮
		Turret turret15 = new Turret(inPosition[14][0], inPosition[14][1],
				"artillery12", 80);// [14]
		turret15.initCollision(new float[] { 3, 3, 12, 15 });
		turret15.initShoot(22, 3, 3, true);
		turret15.setRotationCenter(8, 10);
		turret15.initBullet(0.0f, 0, 3.0f, 1, true, false, true);
		// Only the last three turrets start with firing enabled; the rest wait for the player to
		// come near in shoot() or for nextFire.
		turret15.setFire(true);

		// 设置15号炮
		Turret turret16 = new Turret(inPosition[15][0], inPosition[15][1],
				"artillery3", 140);// [15]
		turret16.initCollision(new float[] { 4, 6, 52, 58 });
		turret16.initShoot(26, 7, 5, true);
		turret16.setRotationCenter(28, 35);
		turret16.initBullet(0.0f, 0, 5.0f, 1, true, false, true);
		turret16.setFire(true);

		// 设置16号炮
		Turret turret17 = new Turret(inPosition[16][0], inPosition[16][1],
				"artillery1", 200);// [16]
		turret17.initCollision(new float[] { 7, 4, 36, 56 });
		turret17.initShoot(12, 3, 6, true);
		turret17.setRotationCenter(23, 28);
		turret17.initBullet(0.0f, 0, 5.0f, 1, true, false, true);
		turret17.setFire(true);

		// 加入到集合中
		turretList.add(turret3);// [2]
		turretList.add(turret2);// [1]
		turretList.add(turret1);// [0]
		turretList.add(turret4);// [3]
		turretList.add(turret5);// [4]
		turretList.add(turret6);// [5]
		turretList.add(turret7);// [6]
		turretList.add(turret8);// [7]
		turretList.add(turret9);// [8]
		turretList.add(turret10);// [9]
		turretList.add(turret11);// [10]
		turretList.add(turret12);// [11]
		turretList.add(turret13);// [12]
		turretList.add(turret14);// [13]
		turretList.add(turret15);// [14]
		turretList.add(turret16);// [15]
		turretList.add(turret17);// [16]

		ship = new PackerSprite(0, 0, "boss1");

		// The water's width follows the hull sprite, so the hull must exist first. It is attached
		// before the hull so it draws beneath it.
		water = new Waters(0, 0, ship.getWidth(), 900, 50, true, 10);
		water.setScaf(1);
		this.attachChild(water);
		this.attachChild(ship);

		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		// Stays hidden until death and must remain the hull's first child, because ondeath fetches
		// it with ship.getChild(0).
		PackerSprite die = new PackerSprite(6, 354, "boss1d");
		die.setVisible(false);

		ship.attachChild(die);
	}

	private Waters water;

	public void init() {

	}

	@Override
	public void shoot() {
		// Walks from the last turret to the first. While fewer than six turrets are destroyed, the
		// loop returns on reaching index 9; for example, with 17 turrets left only indices 16 down
		// to 10 act.
		for (int i = turretList.size() - 1; i >= 0; i--) {

			if (deathNum < 6 && i < 10) {
				return;
			}
			float roleY = MyGame.getInstance().getGameScene().getRole().getY();
			float bY = this.getY();
			// A turret's absolute y is the boss y plus its local y. It starts firing once the
			// player's y is no more than 200 below that, and nothing here turns firing off again.
			if (roleY <= turretList.get(i).getY() + bY + 200) {
				turretList.get(i).setFire(true);
			}
			turretList.get(i).shoot();
			// 当到尾部的时候
			float txY = getY();
			float turretY = turretList.get(i).getY();
			// Parks the boss on screen once a turret's absolute y plus 300 reaches the screen
			// height, twice Constant.CY.
			if (turretY + txY + 300 >= Constant.CY * 2)
				directionY = 0;
		}
	}

	public void setAngle(float angle2) {
		setRotation(angle2);
		// Dividing degrees by 180/π gives radians; for example, 90 gives direction (0, 1),
		// straight down the screen.
		directionX = (float) Math.cos(angle2 / 57.29577951308232);
		directionY = (float) Math.sin(angle2 / 57.29577951308232);
	}// setAngle

	/**
	 * 移动
	 * 
	 * @param dt
	 */
	private void doMove(float dt) {
		setPosition(
				this.getX() + directionX * currentSpeed * dt, // x
				this.getY() + directionY * currentSpeed * dt); // y
	}

	/**
	 * 出小飞机
	 */
	private void outPlane1() {
		// Returns unless outPlane has reached outPlaneTimes plus 25 and the boss is still alive.
		if (outPlane - 25 < outPlaneTimes || isDeath) {
			return;
		}
		AnimatedEnemy snipe;

		// nextInt() % 5 lies in -4..4, so five of the nine possible values take the "left11" path
		// and the other four take "left26".
		int sign = new Random().nextInt() % 5;
		if (sign <= 0) {
			snipe = new AnimatedEnemy(-100, -100, new int[][] {
					{ 9, 49, 101, 16 }, { 52, 3, 13, 72 } }, 20, 50, enemyType);
			snipe.setRotation(180);
			mContext.getGameScene().getChildScene().attachChild(snipe);
			mContext.getGameScene().getEnemyVector().add(snipe);
			enemyType = 1;
			snipe.registerEntityModifier(new ModifierManager(this)
					.getModifier("left11"));
		} else {
			snipe = new AnimatedEnemy(-100, -100, new int[][] {
					{ 9, 49, 101, 16 }, { 52, 3, 13, 72 } }, 20, 50, enemyType);
			snipe.setRotation(180);
			mContext.getGameScene().getChildScene().attachChild(snipe);
			mContext.getGameScene().getEnemyVector().add(snipe);
			snipe.registerEntityModifier(new ModifierManager(this)
					.getModifier("left26"));
			enemyType = 2;
		}
		outPlaneTimes += 0.5;
		if (outPlaneTimes >= 4) {
			outPlaneTimes = 0;
			outPlane = 0;
		}

	}

	/**
	 * 死亡
	 */
	public void ondeath() {
		// Relies on the wreck sprite being attached to the hull before any other child in the
		// constructor.
		PackerSprite die = (PackerSprite) ship.getChild(0);
		die.setVisible(true);

		makeExplode();

		// 往下移动
		directionY = 1;
		isDeath = true;
		currentSpeed = 100; // 速度
		// Reports the finished mission to the player's role as soon as the last turret falls,
		// while the hull is still sinking.
		mContext.getGameScene().getRole().onMissionOK();
	}

	@Override
	public void doUpdate(float dt) {
		super.doUpdate(dt);
		doMove(dt);
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Ignores its arguments. It centres the hull horizontally and starts it its own height
		// plus 400 above the top, heading down.
		setPosition(Constant.CX - ship.getWidth() / 2f, -ship.getHeight() - 400);
		directionY = 1;
		mContext.getGameScene().getEp().gapsTime = 10;
		for (int i = 0; i < turretList.size(); i++) {

			// 设置炮是否出来
			turretList.get(i).setVisible(true);
			// Makes each turret drawn and updated from here on.
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	/**
	 * 角度
	 * 
	 * @param left
	 * @param right
	 * @return
	 */
	@Override
	public double getAngle(BaseSprite left, BaseSprite right) {
		// Works on sprite centres and returns radians in [0, 2π), measured from the positive x
		// axis toward positive y. For example, dx 3 and dy -3 reach the last branch and give 2π -
		// π/4 = 7π/4.
		float rightX = right.getX() + right.getWidth() / 2.0f;
		float rightY = right.getY() + right.getHeight() / 2.0f;
		float leftX = left.getX() + left.getWidth() / 2.0f;
		float leftY = left.getY() + left.getHeight() / 2.0f;
		double dx = rightX - leftX;
		double dy = rightY - leftY;
		if (rightX > leftX && rightY > leftY) {// 第1象限
			angle = Math.atan(Math.abs(dy / dx));
		} else if (rightX < leftX && rightY > leftY) {// 第2象限
			angle = Math.PI - Math.atan(Math.abs(dy / dx));
		} else if (rightX < leftX && rightY < leftY) {// 第3象限
			angle = Math.PI + Math.atan(Math.abs(dy / dx));
		} else {// 第4象限
			angle = 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		}
		// The strict comparisons send axis-aligned offsets to the last branch, so atan2, shifted
		// into 0..2π, replaces the result. For example, dx 0 and dy 5 give π/2 rather than 3π/2.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		for (int i = turretList.size() - 1; i >= 0; i--) {

			// Handles at most one dead turret per call: it is removed and counted, and the call
			// returns false without testing this bullet against any turret.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				deathNum++;
				nextFire = true;
				// Six destroyed turrets undo the hold that shoot() sets and send the boss down
				// again.
				if (deathNum >= 6) {
					directionY = 1;
				}
				if (turretList.size() == 0) {
					ondeath();
				}
				return false;
			}
			// Only turrets with firing enabled can be hit. A hit lowers blood by the bullet's
			// damage and returns true; a turret at 0 or below is removed on a later call.
			if (turretList.get(i).getFire()
					&& bullet.collidesWith(turretList.get(i).getBody())) {
				turretList.get(i).setBlood(
						turretList.get(i).getBlood() - bullet.getDamage());
				return true;
			}
			// Runs only for turrets the bullet missed. It enables them one by one until three have
			// been counted.
			if (nextFire) {
				turretList.get(i).setFire(true);
				num++;
				if (num >= 3) {
					nextFire = false;
					num = 0;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isShoudRecovery() {
		// Past y 1200 the boss counts as gone; ondeath's downward push at speed 100 carries it
		// there.
		if (this.getY() > 1200) {
			return true;
		}
		return false;
	}
}
