/*
 * Fires one type-81 role bullet, centered on the owner's top edge, on every eighth shoot call,
 * counting calls rather than frame time.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class HelperGun extends RoleGun{

	public HelperGun(BaseRectangle owner) {
		super(owner);
		originalFireCount = 8;
		fireCount = originalFireCount;
		bulletType = 81;
		isFire = true;
	}
	@Override
	public Bullet getBullet(int type) {
		return mContext.getGameScene().getGameControler().getRoleBullet(type);
	}
	
	@Override
	protected void initSound() {
	}

	@Override
	public void shoot() {
		// fireCount starts at 8, so calls one to seven only count down, and the eighth fires and
		// reloads the counter.
		fireCount--;
		if (fireCount == 0) {
			Bullet bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2, owner.getY());
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			fireCount = originalFireCount;
		}
	}
}
