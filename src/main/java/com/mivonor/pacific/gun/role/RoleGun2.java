/*
 * Fires a spreading volley of type-51 bullets from the owner's top center whenever summed frame
 * time reaches 0.2, with one, three or five bullets as fireLevel rises past 2 and 4.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class RoleGun2 extends RoleGun{

	public RoleGun2(BaseRectangle owner) {
		super(owner);
		originalFireCount = 8;
		fireCount = originalFireCount;
		bulletType = 51;
		mTimeGap = 0.2f;
	}

	public Bullet getBullet(int type) {
		return mContext.getGameScene().getGameControler().getRoleBullet(type);
	}
	@Override
	protected void initSound() {
		mSound  = MyGame.getInstance().getmSoundLoader().gameSoundMap.get("yellow");
		
	}
	
	@Override
	public void shoot() {
		float timeStamp = MyGame.getInstance().getGameScene().currentTimeMillis;
		mTimeCount+=timeStamp;
		if (mTimeCount<mTimeGap) {
			return;
		}
		for (int i = 1;i<6;i++) {
			int basex = 8;
			int basey = 13;
			int offsetX = 0;
			int offsetY = 0;
			if (i%2==0) {
				// Offsets for i=1..5 are x 0, -8, 8, -16, 16 and y 0, 13, 13, 26, 26, via integer
				// division.
				offsetX = i*-1/2*basex;
				offsetY = i/2*basey;
			}else {
				offsetX = i*1/2*basex;
				offsetY = i/2*basey;
			}
			Bullet bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2+offsetX, owner.getY()-5+offsetY);
				bullet.setCurrentTileIndex(bulletLevel[fireLevel-1][i-1]);
				bullet.setDamage(bulletLevel[fireLevel-1][i-1]+roleDame);
				// The heading is offsetX-90 degrees in radians and the sprite turns by offsetX
				// degrees; for example i=1 flies straight at -90, while i=2 flies at -98 and is
				// rotated -8.
				bullet.setAngle((offsetX-90)/180d*Math.PI);
				bullet.setRotation(offsetX);
				mContext.getGameScene().getRoleGunVector().add(bullet);
			}
			if ((fireLevel<3&&i>=1)||(fireLevel<5&&i>=3)) {
				mTimeCount = 0;
				return;
			}
		}
		mTimeCount = 0;
	}
	
}
