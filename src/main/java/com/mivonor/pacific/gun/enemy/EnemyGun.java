/*
 * Fires one bullet aimed at the player each time the accumulated frame time reaches 1.3. The
 * bullet comes from the controller's pool and is added to the scene's enemy-bullet list.
 */
package com.mivonor.pacific.gun.enemy;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.gun.Gun;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class EnemyGun extends Gun {

	public EnemyGun(BaseRectangle entity, int bullet) {
		super(entity);
		isFire = true;
		bulletType = bullet;
		originalFireCount = 75;
		fireCount = originalFireCount;
		mTimeGap = 1.3F;
	}

	@Override
	public EnemyBullet getBullet(int bullet) {
		return mContext.getGameScene().getGameControler().getEnemyBullet(bullet);
	}

	@Override
	public void shoot() {
		float time = MyGame.getInstance().getGameScene().currentTimeMillis;
		// currentTimeMillis is added every call, so mTimeGap is measured in the same units as that
		// per-frame value.
		mTimeCount += time;
		if (mTimeCount >= mTimeGap) {
			EnemyBullet enemyBullet = getBullet(bulletType);

			if (enemyBullet != null) {
				// The bullet starts at the owner's x plus its scale-center x, minus 3, and at the
				// owner's top edge.
				enemyBullet.setPosition(
						owner.getX() + owner.getScaleCenterX() - 3,
						owner.getY());
				double angle = enemyBullet.getAngle(owner, MyGame.getInstance()
						.getGameScene().getRole());
				enemyBullet.setAngle(angle);
				// The angle is converted from radians to degrees and turned by 90 to line up the
				// sprite with its direction of travel.
				enemyBullet.setRotation((float) ((float) angle * (180 / Math.PI)) + 90);
				mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
			}
			// The timer resets even when the pool is empty, so a missed shot waits a full gap.
			mTimeCount = 0;
		}
	}
}
