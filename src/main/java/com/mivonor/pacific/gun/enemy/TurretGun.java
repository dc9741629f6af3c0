/*
 * Drives a turret that tracks the player and fires spreads or side-by-side pairs. In shoot, the
 * time accumulates; past half the gap, each call recomputes jiao, the degree angle from the
 * turret's rotation center to the player's center. If the turret rotates, it also steps 5 degrees
 * toward that angle. At the full gap it arms chang and resets the timer, and each time the timer
 * reaches gap/20 while chang is set, a volley fires. Each volley follows the initBullet settings.
 * After shootNum volleys, chang clears. Until initBullet runs, size is 0, so shootBullet emits no
 * bullets but still counts a volley.
 */
package com.mivonor.pacific.gun.enemy;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.gun.turret.Turret;

import org.anddev.andengine.entity.sprite.BaseSprite;

/**
 * 子弹包含单发，组合发射
 */
public class TurretGun extends EnemyGun {
	private boolean chang;

	private float mx;
	private float my;
	/**
	 * This is the turret's current facing, in the same degree frame as jiao.
	 */
	private float oldJiao;
	private float jiao;
	private float parameter;
	private float dPosition;
	private boolean isShoot2;
	private boolean orientation;

	private int bullet2;
	private int size;

	/**
	 * 一次性发出个数
	 */
	private int shootNum;
	/**
	 * 记录发一次拨的数目
	 */
	private int num = 3;

	private Turret mTurret;
	/**
	 * This is the distance from the rotation center to the muzzle, used when isRotation is set and
	 * always in shootBullet2.
	 */
	private float r;
	private boolean isBig;
	private boolean isRotation;

	public TurretGun(Turret entity, int bullet, int shootNum, float timeGap,
			float r, boolean isRotation) {
		super(entity, 1);
		originalFireCount = 5000;
		fireCount = originalFireCount;
		bulletType = bullet;
		mTimeGap = timeGap;
		this.shootNum = shootNum;
		num = shootNum;
		this.r = r;
		mTurret = entity;
		this.isRotation = isRotation;
	}

	/**
	 * 一次发出多个子弹
	 * 
	 * @param dPosition
	 *            角度
	 * @param mNum
	 *            个数
	 * @param parameter
	 *            角度差
	 * @param orientation
	 *            是否直接指向角色，直接射击
	 */
	private void shootBullet(float dPosition, int mNum, float parameter,
			boolean orientation) {
		float begin = 0;
		// jiao is converted from degrees to radians.
		float beginJiao = (float) (jiao / (180 / Math.PI));
		// The spread starts dPosition radians before the aim and steps by parameter. With jiao 90,
		// dPosition 0.3, parameter 0.2 and four bullets, the angles are about 1.271, 1.471, 1.671
		// and 1.871.
		begin = beginJiao - dPosition;
		EnemyBullet enemyBullet;

		float[] point = mTurret.convertLocalToSceneCoordinates(
				mTurret.getRotationCenterX(), mTurret.getRotationCenterY());
		float x = point[0];
		float y = point[1];
		// This pushes the spawn point r units out along the aim; with jiao 0 and r 20, x grows by
		// 20.
		if(isRotation){
			x =(float) (x +r*Math.cos(Math.PI*jiao/180));
			y =(float) (y + r*Math.sin(Math.PI*jiao/180));
		}

		for (int i = 0; i < mNum; i++) {
			if (isBig) {
				enemyBullet = getBigBullet(bulletType, bullet2);
			} else {
				enemyBullet = getBullet(bulletType);
			}
			if (enemyBullet != null) {

				enemyBullet.setPosition(x - enemyBullet.getWidth() / 2, y
						- enemyBullet.getHeight() / 2);
				enemyBullet.setAngle(begin);
				// With orientation set, each bullet sprite faces the aim. Otherwise its rotation
				// follows its own angle, using the same 90 + 60 * angle mapping as EnemyGun1.
				if (orientation) {
					enemyBullet.setRotation(jiao + 90);
				} else {
					enemyBullet.setRotation(90 + 60 * begin);
				}
				mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
				begin += parameter;
			}
		}
		num--;

		mTimeCount = 0;
		if (num == 0) {
			num = shootNum;
			chang = false;
		}

	}

	/**
	 * 在炮口左右两侧各发一颗子弹
	 * 
	 * @param dPosition
	 *            两侧相对炮口方向的偏移角度（度）
	 */
	private void shootBullet2(float dPosition) {
		float beginJiao = (float) (jiao / (180 / Math.PI));
		
		float[] point = mTurret.convertLocalToSceneCoordinates(
				mTurret.getRotationCenterX(), mTurret.getRotationCenterY());
		float x = point[0];
		float y = point[1];
		// The two muzzle points sit r units out at jiao minus and plus dPosition degrees, and the
		// two bullet angles deviate by dPosition/120 radians. With jiao 90 and dPosition 30, they
		// spawn at 60 and 120 degrees with angles of about 1.321 and 1.821.
		x += r*Math.cos(Math.PI*(jiao-dPosition)/180);
		y += r*Math.sin(Math.PI*(jiao-dPosition)/180);
	

		EnemyBullet enemyBullet;
		if (isBig) {
			enemyBullet = getBigBullet(bulletType, bullet2);
		} else {
			enemyBullet = getBullet(bulletType);
		}
		if (enemyBullet != null) {
			enemyBullet.setPosition(x, y
					- enemyBullet.getHeight() / 2);
			enemyBullet.setAngle(beginJiao - dPosition / 120);
			enemyBullet.setRotation(jiao + 90);
			mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
		}

		 x = point[0];
		 y = point[1];
			x +=r*Math.cos(Math.PI*(jiao+dPosition)/180);
			y +=r*Math.sin(Math.PI*(jiao+dPosition)/180);
		enemyBullet = getBullet(bulletType);
		if (enemyBullet != null) {
			enemyBullet.setPosition(x, y
					- enemyBullet.getHeight() / 2);
			enemyBullet.setAngle(dPosition / 120 + beginJiao);
			enemyBullet.setRotation(jiao + 90);
			mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
		}

		num--;
		mTimeCount = 0;
		if (num == 0) {
			num = shootNum;
			chang = false;
		}
	}

	/**
	 * 计算从 (speedX, speedY) 指向角色中心的角度（弧度）
	 */
	public double getAngle(float speedX, float speedY, BaseSprite role) {
		// The angle is built quadrant by quadrant from atan(|y/x|), giving a value in [0, 2π) in
		// screen coordinates where y grows downward. A target 10 right and 10 below gives π/4, and
		// one 10 left and 10 below gives 3π/4.
		float centerX = role.getX() + role.getWidth() / 2;
		float centerY = role.getY() + role.getHeight() / 2;
		double angle;
		angle = 0;
		double x = centerX - speedX;
		double y = centerY - speedY;
		if (centerX > speedX && centerY > speedY) {
			angle = Math.atan(Math.abs(y / x));
		}
		if (centerX < speedX && centerY > speedY) {
			angle = Math.PI - Math.atan(Math.abs(y / x));
		}

		if (centerX < speedX && centerY < speedY) {
			angle = Math.PI + Math.atan(Math.abs(y / x));
		}
		if (centerX > speedX && centerY < speedY) {
			angle = Math.PI * 2 - Math.atan(Math.abs(y / x));
		}
		// The quadrant tests all fail when the target is on an axis, so atan2, shifted to be
		// positive, handles that case; directly above gives 3π/2, and the same point gives 0.
		if (x == 0 || y == 0) {
			angle = (Math.atan2(y, x) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public EnemyBullet getBigBullet(int bullet1, int bullet2) {
		return mContext.getGameScene().getGameControler()
				.getBigBullet(bullet1, bullet2);
	}

	@Override
	public EnemyBullet getBullet(int bullet) {
		return mContext.getGameScene().getGameControler().getEnemyBullet(bullet);
	}

	public void initBullet(float dPosition, int size, float parameter,
			int bullet, boolean isShoot, boolean isBig, boolean orientation) {
		// bullet here becomes the second type used to build big bullets, while bulletType stays
		// the primary type.
		this.dPosition = dPosition;
		this.parameter = parameter;
		this.size = size;
		this.bullet2 = bullet;
		isShoot2 = isShoot;
		this.isBig = isBig;
		this.orientation = orientation;
	}

	public void setR(float r) {
		this.r = r;
	}

	@Override
	public void shoot() {
		float time = MyGame.getInstance().getGameScene().currentTimeMillis;
		mTimeCount += time;

		if (mTimeCount >= mTimeGap / 2) {

			float[] point = mTurret.convertLocalToSceneCoordinates(
					mTurret.getRotationCenterX(), mTurret.getRotationCenterY());
			float speedX = point[0];
			float speedY = point[1];
			jiao = (float) (getAngle(speedX, speedY,
					MyGame.getInstance().getGameScene().getRole())
					* (180 / Math.PI));
			// This combines the turret's rotation, the owner's rotation and the same 90-degree
			// offset used for bullet sprites, so it can be compared directly with jiao.
			oldJiao = mTurret.getRotation() + 90 + owner.getRotation();

			if (isRotation) {

				// Each call turns the turret at most 5 degrees. With jiao 100 and a facing of 93,
				// the difference is 7, so the turret adds 5; a difference between 0 and 5 leaves
				// it unchanged; any negative difference turns it back by 5.
				if (jiao - oldJiao >= 5) {
					mTurret.setRotation(mTurret.getRotation() + 5);
				} else if (jiao - oldJiao < 0) {
					mTurret.setRotation(mTurret.getRotation() - 5);
				}
				oldJiao = mTurret.getRotation() + 90 + owner.getRotation();

			}
		}
		// Arming resets the timer, so aiming pauses again until half a gap has passed after the
		// reset.
		if (mTimeCount >= mTimeGap) {
			chang = true;
			mTimeCount = 0;
		}
		// Each volley resets mTimeCount, so the volleys in a burst are spaced gap/20 apart; with a
		// gap of 2, that is 0.1 per volley.
		if (chang && mTimeCount >= mTimeGap/20) {
			if (isShoot2) {
				shootBullet2(parameter);
			} else {

				shootBullet(dPosition, size, parameter, orientation);
			}
		}
	}
}
