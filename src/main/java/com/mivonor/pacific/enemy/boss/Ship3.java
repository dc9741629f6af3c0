/*
 * A boss ship with three turrets enters from above the screen and moves toward larger Y at 30
 * units per second. It sinks once the turret at list index 0 has been removed. Each doUpdate()
 * moves it by direction, speed and elapsed time. shoot() arms a turret once the role is within 300
 * units below it; only armed turrets fire and take damage in collisionWithRoleGun(). ondeath()
 * flags the ship dead, starts the explosion, shows the wreck sprite and speeds the hull to 100,
 * and isShoudRecovery() fires once Y passes 1200.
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
 * 敌人3
 * 
 */
public class Ship3 extends Ship {
	/**
	 * Turret offsets; only the first three rows are read, one per turret.
	 */
	private int[][] inPosition = { { 11, 17 }, { 6, 116 }, { 5, 160 }, { 34, 276 }, { 40, 365 }, { 40, 402 },
			{ 34, 503 }, { 34, 561 } };
	protected float directionX;
	protected float directionY;
	/**
	 * Multiplied by directionX/Y and the elapsed seconds in doMove(); ondeath() changes it to 100.
	 */
	protected float currentSpeed = 30;
	private float ySpeed;

	private ModifierManager modifierManager;

	private Waters water;
	private int recoveryGap = 3000;
	private double angle;
	private IEntityModifier modifier;// 动作管理

	/**
	 * 初始化炮台
	 */
	public Ship3(float x, float y) {
		super(x, y);
		type = 63;

		// Turret order matters: removal of index 0 triggers ondeath().
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		// 增加几个炮

		Turret turret1 = new Turret(inPosition[0][0], inPosition[0][1], "artillery10", 20);// 添加图片等属性
		turret1.initCollision(new float[] { 3, 2, 20, 17 });// 初始化碰撞范围
		turret1.initShoot(23, 3, 2, true);// 初始化射击属性
		turret1.initBullet(0, 1, 0, 1, false, false, true);
		turret1.setRotationCenter(12, 11);

		Turret turret2 = new Turret(inPosition[1][0], inPosition[1][1], "artillery8", 40);// 添加图片等属性
		turret2.initCollision(new float[] { 1, 5, 32, 21 });// 初始化碰撞范围
		turret2.initShoot(21, 3, 3, true);// 初始化射击属性
		turret2.initBullet(0, 0, 5, 1, true, false, true);
		turret2.setRotationCenter(16, 14);

		Turret turret3 = new Turret(inPosition[2][0], inPosition[2][1], "artillery6", 40);// 添加图片等属性
		turret3.initCollision(new float[] { 4, 3, 28, 20 });// 初始化碰撞范围
		turret3.initShoot(3, 1, 2, true);// 初始化射击属性
		turret3.initBullet(0, 1, 5, 1, true, false, true);
		turret3.setRotationCenter(18, 14);

		turretList.add(turret1);
		turretList.add(turret2);
		turretList.add(turret3);

		ship = new PackerSprite(0, 0, "ship28");

		// The wreck sprite sits at offset (4, 1) inside the hull and stays hidden until ondeath()
		// reveals it as child 0.
		final PackerSprite die = new PackerSprite(4, 1, "ship28d");
		die.setVisible(false);
		ship.attachChild(die);
		water = new Waters(0, 0, ship.getWidth(), 100, 30, false, 17);
		water.setScaf(0.7f);

		// Water goes first so that the hull and the turrets draw over it.
		attachChild(water);
		attachChild(ship);

		for (int i = 0; i < turretList.size(); i++) {
			attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}

	}

	private void doMove(float pSecondsElapsed) {
		// Example: at 30 units per second and directionY 1, a 0.1 s frame moves the ship 3 units
		// in Y.
		setPosition(getX() + directionX * currentSpeed * pSecondsElapsed, getY() + directionY * currentSpeed
				* pSecondsElapsed);
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// Scans from the last turret so that remove(i) leaves the indices still to be visited
		// intact; the first turret acted on ends the call.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// Dead turrets are cleared lazily here, and the call that clears one returns false
			// even if the bullet would hit another turret.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				if (i == 0) {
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
		// The base update runs before this frame's movement is applied.
		doMove(pSecondsElapsed);
	}

	@Override
	public double getAngle(BaseSprite role, BaseSprite enemy) {
		float rx = enemy.getX() + enemy.getWidth() / 2;
		float ry = enemy.getY() + enemy.getHeight() / 2;

		float bx = role.getX() + role.getWidth() / 2;
		float by = role.getY() + role.getHeight() / 2;
		double dx = rx - bx;
		// Example: dx=-3, dy=-4 takes the third branch, π + atan(4/3) ≈ 4.069 rad.
		double dy = ry - by;
		// 按象限计算 role 中心指向 enemy 中心的角度（弧度，0~2π）
		angle = rx > bx && ry > by ? Math.atan(Math.abs(dy / dx))
				: rx < bx && ry > by ? Math.PI - Math.atan(Math.abs(dy / dx))
				: rx < bx && ry < by ? Math.PI + Math.atan(Math.abs(dy / dx))
				: 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		// Axis cases use atan2 wrapped into 0..2π: dx=0, dy=-5 gives 3π/2, and coincident centers
		// give 0.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}

		return angle;
	}

	public void init() {

	}

	@Override
	public boolean isShoudRecovery() {
		return getY() > 1200;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// The ship starts with its bottom edge 150 units above Y 0.
		setPosition(x, -ship.getHeight() - 150);
		directionY = 1;
		Turret plane;
		for (int i = 0, size = turretList.size(); i < size; i++) {
			plane = turretList.get(i);
			plane.setVisible(true);
			plane.setIgnoreUpdate(false);
		}
	}

	public void ondeath() {
		// The death flag and the explosion come before the visual swap and the speed change.
		isDeath = true;
		makeExplode();
		// Child 0 of the hull is the wreck sprite from the constructor.
		ship.getChild(0).setVisible(true);
		water.ondeath();
		// 设置船速度
		directionY = 1;
		currentSpeed = 100;
	}

	/**
	 * 相对于水平线的逆时针旋角
	 * 
	 * @param f
	 */
	public void setAngle(float f) {
		// Degrees go in; f=180 gives directionX = -1 and directionY ≈ 0.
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

		for (int i = turretList.size() - 1; i >= 0; i--) {

			// Example: with the role at Y 800, the turret at offset 160 arms once the ship's Y
			// reaches 340.
			if (MyGame.getInstance().getGameScene().getRole().getY() - 300 <= this.getY() + turretList.get(i).getY()) {
				turretList.get(i).setFire(true);
			}
			// Once armed, a turret keeps firing on every call.
			if (turretList.get(i).getFire())
				turretList.get(i).shoot();
		}
	}

}
