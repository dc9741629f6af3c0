/*
 * A boss ship carrying two turrets moves down toward larger Y and sinks once the turret at list
 * index 0 has been removed. move() places it above the top edge and wakes the turrets, and each
 * doUpdate() then moves it by direction times speed times elapsed seconds. shoot() arms a turret
 * once the role comes within 400 units below it, and only armed turrets fire or can be damaged in
 * collisionWithRoleGun(). ondeath() reveals the wreck sprite and raises the speed to 100, and
 * isShoudRecovery() reports true once Y passes 1200.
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
 * 敌人2
 * 
 */
public class Ship2 extends Ship {
	/**
	 * Turret offsets relative to the ship; the constructor reads only the first two rows.
	 */
	private int[][] inPosition = { { 5, 7 }, { 5, 56 }, { 68, 256 },
			{ 34, 276 }, { 40, 365 }, { 40, 402 }, { 34, 503 }, { 34, 561 } };
	/**
	 * move() sets directionY to 1 and directionX stays 0, so the ship travels straight toward
	 * larger Y until setAngle() changes both.
	 */
	protected float directionX;
	protected float directionY;
	/**
	 * Units per second, multiplied by the direction and the elapsed seconds in doMove(); ondeath()
	 * raises it to 100.
	 */
	protected float currentSpeed = 30;
	private float ySpeed;

	private ModifierManager modifierManager;

	private Waters water;
	private int recoveryGap = 3000;
	private double angle;
	private PackerSprite ship;
	private IEntityModifier modifier;// 动作管理

	/**
	 * 初始化炮台
	 */
	public Ship2(float x, float y) {
		super(x, y);
		type = 62;

		// Order matters: collisionWithRoleGun() calls ondeath() when the turret at index 0, the
		// first one added, is removed.
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		// 增加几个炮

		Turret turret1 = new Turret(inPosition[0][0], inPosition[0][1],
				"artillery12", 20);// 添加图片等属性

		turret1.initCollision(new float[] { 3, 3, 12, 15 });// 初始化碰撞范围
		turret1.initShoot(10, 2, 2, true);// 初始化射击属性
		turret1.initBullet(0, 1, 0, 1, false, false, true);
		turret1.setRotationCenter(8, 10);

		Turret turret2 = new Turret(inPosition[1][0], inPosition[1][1],
				"artillery12", 20);// 添加图片等属性
		turret2.initCollision(new float[] { 3, 3, 12, 15 });// 初始化碰撞范围
		turret2.initShoot(10, 2, 2, true);// 初始化射击属性
		turret2.initBullet(0, 1, 0, 1, false, false, true);
		turret2.setRotationCenter(8, 10);

		turretList.add(turret1);
		turretList.add(turret2);

		ship = new PackerSprite(0, 0, "ship27");

		final PackerSprite die = new PackerSprite(0, 0, "ship27d");
		die.setVisible(false);
		// The wreck sprite is the hull sprite's only child, which lets ondeath() reveal it with
		// getChild(0).
		ship.attachChild(die);
		water = new Waters(0, 0, ship.getWidth(), 8, 15, false, 0);
		water.setScaf(0.5f);

		// Water is attached before the hull and the turrets, so it is drawn beneath them.
		attachChild(water);
		attachChild(ship);

		for (int i = 0; i < turretList.size(); i++) {
			attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}

	}

	/**
	 * Example: speed 30, directionY 1 and 0.5 s elapsed move the ship 15 units in Y.
	 */
	private void doMove(float pSecondsElapsed) {
		setPosition(getX() + directionX * currentSpeed * pSecondsElapsed,
				getY() + directionY * currentSpeed * pSecondsElapsed);
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// Walks the list backwards so that a removal does not shift entries still to be visited;
		// every branch that acts returns, so at most one turret is handled per bullet.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// A dead turret is cleared only here, during the next bullet test, and that call
			// reports no hit.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				if (i == 0) {
					ondeath();
				}
				return false;
			} else if (turretList.get(i).getFire()
					&& bullet.collidesWith(turretList.get(i).getBody())) {
				// Only armed turrets can be hit; the bullet's damage is subtracted from the
				// turret's blood.
				turretList.get(i).setBlood(
						turretList.get(i).getBlood() - bullet.getDamage());
				return true;
			}
		}

		return false;
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	@Override
	public double getAngle(BaseSprite role, BaseSprite enemy) {
		float rx = enemy.getX() + enemy.getWidth() / 2;
		float ry = enemy.getY() + enemy.getHeight() / 2;

		float bx = role.getX() + role.getWidth() / 2;
		float by = role.getY() + role.getHeight() / 2;
		double dx = rx - bx;
		// Example: dx=3, dy=4 takes the first branch, atan(4/3) ≈ 0.927 rad; dx=-3, dy=4 gives π −
		// 0.927 ≈ 2.214.
		double dy = ry - by;
		// 按象限计算 role 中心指向 enemy 中心的角度（弧度，0~2π）
		angle = rx > bx && ry > by ? Math.atan(Math.abs(dy / dx))
				: rx < bx && ry > by ? Math.PI - Math.atan(Math.abs(dy / dx))
				: rx < bx && ry < by ? Math.PI + Math.atan(Math.abs(dy / dx))
				: 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		// On an axis the quadrant chain divides by zero or falls to the last branch, so atan2 is
		// wrapped into 0..2π: dx=-4, dy=0 gives π instead of 2π, and dx=dy=0 gives 0.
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
		// The bottom edge starts 100 units above Y 0, whatever the hull's height.
		setPosition(x, -ship.getHeight() - 100);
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
		// Child 0 is the hidden wreck sprite attached in the constructor.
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
		// f is in degrees; dividing by 180/π gives radians, so f=90 yields directionX ≈ 0 and
		// directionY = 1.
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

			// Example: with the role at Y 800, the turret at offset 56 arms once the ship's Y
			// reaches 344; arming is never undone here.
			if (MyGame
					.getInstance()
					.getGameScene()
					.getRole()
					.getY() - 400 <= this.getY() + turretList.get(i).getY()) {
				turretList.get(i).setFire(true);
			}
			if (turretList.get(i).getFire())
				turretList.get(i).shoot();
		}
	}

}
