/*
 * Fires fixed patterns of type-53 bullets chosen by fireLevel whenever summed frame time reaches
 * 0.2, then plays the gun sound. Level 1 fires one center bullet, level 2 a pair at the owner's
 * quarter points, and level 3 a center bullet further ahead plus a quarter pair that drifts
 * outward.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class RoleGun4 extends RoleGun{

	public RoleGun4(BaseRectangle owner) {
		super(owner);
		originalFireCount = 15;
		fireCount = originalFireCount;
		bulletType = 53;
		mTimeGap = 0.2f;
		initShooting();
	}
	
	public Bullet getBullet(int type) {
		return mContext.getGameScene().getGameControler().getRoleBullet(type);
	}
	
	@Override
	protected void initSound() {
		mSound = MyGame.getInstance().getmSoundLoader().gameSoundMap.get("yellow");
		
	}

	
	protected void initShooting() {
	}

	@Override
	public void shoot() {
		float timeStamp = MyGame.getInstance().getGameScene().currentTimeMillis;
		mTimeCount+=timeStamp;
		if (mTimeCount<mTimeGap) {
			return;
		}
		Bullet bullet;
		switch (fireLevel) {
		case 1:
			bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2, owner.getY()-20);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			break;
		case 2:
			bullet = getBullet(bulletType);
			if (bullet != null) {
				// Quarter-point placement: with owner width 40 and bullet width 8, the x offsets
				// are +6 and +26 from the owner's left edge.
				bullet.setPosition(owner.getX()-bullet.getWidth()/2+owner.getWidth()/4, owner.getY()-10);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+3*owner.getWidth()/4-bullet.getWidth()/2, owner.getY()-10);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			break;
		case 3:
			bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+owner.getWidth()/2
						-bullet.getWidth()/2, owner.getY()-50);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()-bullet.getWidth()/2+owner.getWidth()/4, owner.getY()-10);
				// The side bullets tilt 5 degrees and get a small outward X direction; the right
				// one also starts 10 further right.
				bullet.setDirectionX(-0.01f);
				bullet.setRotation(-5);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+3*owner.getWidth()/4-bullet.getWidth()/2+10, owner.getY()-10);
				bullet.setRotation(5);
				bullet.setDirectionX(0.01f);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
		// Level 3 falls through to this empty default; any other level fires nothing, yet the
		// sound still plays and the timer resets.
		default:
			break;
		}
		mSound.play();
		mTimeCount = 0;
	}
}
