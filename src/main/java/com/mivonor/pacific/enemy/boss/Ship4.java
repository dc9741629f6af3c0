/*
 * A larger boss ship carrying eight turrets enters from well above the screen at 35 units per
 * second and moves toward larger Y. Unlike the smaller bosses, it sinks only once its turret list
 * is empty. Its wreck is shown by switching the hull sprite to tile 1 rather than by a child
 * sprite. Turrets six to eight start armed. shoot() arms each of the others once the role is no
 * more than 150 units below it. Only armed turrets fire or can be damaged by a role bullet in
 * collisionWithRoleGun(). doUpdate() moves the ship by direction, speed and elapsed time, and
 * isShoudRecovery() reports true past Y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

/**
 * 敌人4
 * 
 */
public class Ship4 extends Ship {
	/**
	 * Offsets for all eight turrets, read row by row in the constructor.
	 */
	private int[][] inPosition = { { 27, 92 }, { 4, 256 }, { 60, 256 }, { 26, 276 }, { 32, 365 }, { 32, 402 },
			{ 26, 503 }, { 26, 561 } };
	protected float directionX;
	protected float directionY;
	/**
	 * Units per second along the direction; ondeath() raises it to 100.
	 */
	protected float currentSpeed = 35;
	private float ySpeed;

	private ModifierManager modifierManager;

	private Waters water;
	private int recoveryGap = 3000;
	private double angle;
	private IEntityModifier modifier;// 动作管理

	/**
	 * 初始化炮台
	 */
	public Ship4(float x, float y) {
		super(x, y);
		type = 64;

		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);

		// 增加几个炮
		Turret turret1 = new Turret(inPosition[0][0], inPosition[0][1], "artillery5", 40);// 添加图片等属性
		turret1.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret1.initShoot(11, 1, 2, false);// 初始化射击属性;
		turret1.initBullet(0, 1, 0, 1, false, false, true);
		turret1.setRotationCenter(16, 16);

		Turret turret2 = new Turret(inPosition[1][0], inPosition[1][1], "artillery10", 40);// 添加图片等属性
		turret2.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret2.initShoot(14, 2, 2, true);// 初始化射击属性
		turret2.initBullet(0, 1, 0, 1, false, false, true);
		turret2.setRotationCenter(12, 10);

		Turret turret3 = new Turret(inPosition[2][0], inPosition[2][1], "artillery10", 40);// 添加图片等属性
		turret3.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret3.initShoot(14, 2, 2, true);// 初始化射击属性
		turret3.initBullet(0, 1, 0, 1, false, false, true);
		turret3.setRotationCenter(12, 10);

		Turret turret4 = new Turret(inPosition[3][0], inPosition[3][1], "artillery6", 40);// 添加图片等属性
		turret4.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret4.initShoot(10, 2, 3, true);// 初始化射击属性
		turret4.initBullet(0, 1, 0, 1, false, false, true);
		turret4.setRotationCenter(18, 13);

		Turret turret5 = new Turret(inPosition[4][0], inPosition[4][1], "artillery10", 40);// 添加图片等属性
		turret5.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret5.initShoot(14, 2, 2, true);// 初始化射击属性
		turret5.initBullet(0, 1, 0, 1, false, false, true);
		turret5.setRotationCenter(12, 10);

		Turret turret6 = new Turret(inPosition[5][0], inPosition[5][1], "artillery10", 40);// 添加图片等属性
		turret6.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret6.initShoot(14, 2, 2, true);// 初始化射击属性
		turret6.initBullet(0, 1, 0, 1, false, false, true);
		turret6.setRotationCenter(12, 10);
		// Pre-armed: this turret and the next two fire and can be hit from the first shoot() call,
		// wherever the role is.
		turret6.setFire(true);

		Turret turret7 = new Turret(inPosition[6][0], inPosition[6][1], "artillery6", 40);// 添加图片等属性
		turret7.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret7.initShoot(10, 2, 3, true);// 初始化射击属性
		turret7.initBullet(0, 1, 0, 1, false, false, true);
		turret7.setRotationCenter(18, 13);
		turret7.setFire(true);

		Turret turret8 = new Turret(inPosition[7][0], inPosition[7][1], "artillery6", 40);// 添加图片等属性
		turret8.initCollision(new float[] { 1, 1, 31, 44 });// 初始化碰撞范围
		turret8.initShoot(10, 3, 5, true);// 初始化射击属性
		turret8.initBullet(0, 1, 0, 1, false, false, true);
		turret8.setRotationCenter(18, 13);
		turret8.setFire(true);

		turretList.add(turret1);
		turretList.add(turret2);
		turretList.add(turret3);
		turretList.add(turret4);
		turretList.add(turret5);
		turretList.add(turret6);
		turretList.add(turret7);
		turretList.add(turret8);

		// No wreck child is attached; ondeath() switches this sprite's tile instead.
		ship = new PackerSprite(0, 0, "ship1");

		// Water is attached first so that the hull and the turrets draw over it.
		water = new Waters(0, 0, ship.getWidth(), 350, 50, true, 0);
		water.setScaf(0.7f);

		attachChild(water);
		attachChild(ship);

		for (int i = 0; i < turretList.size(); i++) {
			attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}

	}

	private void doMove(float pSecondsElapsed) {
		// Example: speed 35, directionY 1 and a 0.2 s frame move the ship 7 units in Y.
		setPosition(getX() + directionX * currentSpeed * pSecondsElapsed, getY() + directionY * currentSpeed
				* pSecondsElapsed);
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// Backward scan keeps remove(i) from skipping unvisited turrets; the first turret acted on
		// ends the call.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// A turret whose blood is zero or below is cleared only on the next bullet test, and
			// that call reports no hit.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				// The ship dies only when the removal leaves the list empty, so every turret must
				// be destroyed.
				if (turretList.size() == 0) {
					ondeath();
				}
				return false;
			} else if (turretList.get(i).getFire() && bullet.collidesWith(turretList.get(i).getBody())) {
				turretList.get(i).setBlood(turretList.get(i).getBlood() - bullet.getDamage());
				return true;
			}
		}

		return false;
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		// The super update runs first, then the frame's movement.
		doMove(pSecondsElapsed);
	}

	@Override
	public double getAngle(BaseSprite role, BaseSprite enemy) {
		float rx = enemy.getX() + enemy.getWidth() / 2;
		float ry = enemy.getY() + enemy.getHeight() / 2;

		float bx = role.getX() + role.getWidth() / 2;
		float by = role.getY() + role.getHeight() / 2;
		double dx = rx - bx;
		// Example: dx=4, dy=-3 falls to the last branch, 2π − atan(3/4) ≈ 5.640 rad.
		double dy = ry - by;
		// 按象限计算 role 中心指向 enemy 中心的角度（弧度，0~2π）
		angle = rx > bx && ry > by ? Math.atan(Math.abs(dy / dx))
				: rx < bx && ry > by ? Math.PI - Math.atan(Math.abs(dy / dx))
				: rx < bx && ry < by ? Math.PI + Math.atan(Math.abs(dy / dx))
				: 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		// When dx or dy is zero, atan2 is wrapped into 0..2π instead: dx=5, dy=0 gives 0, and
		// dx=0, dy=5 gives π/2.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}

		return angle;
	}

	public void init() {

	}

	@Override
	public boolean isShoudRecovery() {
		// True once Y exceeds 1200, whether the ship has sunk or is still intact.
		return getY() > 1200;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// The bottom edge starts 300 units above Y 0.
		setPosition(x, -ship.getHeight() - 300);
		directionY = 1;
		final int size = turretList.size();
		Turret plane;
		for (int i = 0; i < size; i++) {
			plane = turretList.get(i);
			plane.setVisible(true);
			plane.setIgnoreUpdate(false);
		}
	}

	public void ondeath() {
		// The explosion starts before the hull switches to its wreck tile and the speed changes.
		makeExplode();

		// Tile 1 of the hull sprite is the wreck image.
		ship.setCurrentTileIndex(1);
		water.ondeath();
		// 设置船速度
		directionY = 1;
		// The wreck keeps moving toward larger Y, now at 100 units per second, until
		// isShoudRecovery() is true.
		currentSpeed = 100;
	}

	/**
	 * 相对于水平线的逆时针旋角
	 * 
	 * @param f
	 */
	public void setAngle(float f) {
		// f is in degrees and is turned into radians for the direction; f=0 gives directionX = 1
		// and directionY = 0.
		this.setRotation(f);
		// 计算X,Y速度
		directionX = (float) Math.cos(f / (180 / Math.PI));
		directionY = (float) Math.sin(f / (180 / Math.PI));
	}

	/**
	 * 发射弹头
	 */
	@Override
	public void shoot() {
		float roleY, thisY;
		for (int i = turretList.size() - 1; i >= 0; i--) {

			// Both Y values are read again for each turret.
			roleY = MyGame.getInstance().getGameScene().getRole().getY();
			thisY = this.getY();
			// Example: with the role at Y 800, the turret at offset 561 arms once the ship's Y
			// reaches 89, since 800 ≤ 89 + 561 + 150.
			if (roleY <= thisY + turretList.get(i).getY() + 150) {
				turretList.get(i).setFire(true);
			}
			// Arming is kept, so an armed turret fires on every call from then on.
			if (turretList.get(i).getFire())
				turretList.get(i).shoot();
		}
	}

}
