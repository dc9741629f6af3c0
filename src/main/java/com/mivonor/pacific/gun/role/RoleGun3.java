/*
 * Fires a volley of type-52 bullets from the owner's top center whenever summed frame time reaches
 * 0.2: one at fireLevel 1–2, three at 3–4 and five from 5 on. The outer pair is placed lower and
 * sent along fixed steep angles, while the inner bullets spread by their offsets.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class RoleGun3 extends RoleGun{
	
	public RoleGun3(BaseRectangle owner) {
		super(owner);
		originalFireCount = 40;
		fireCount = originalFireCount;
		bulletType = 52;
		mTimeGap = 0.2f;
		
	}
	
	public Bullet getBullet(int type) {
		return mContext.getGameScene().getGameControler().getRoleBullet(type);
	}
	
	@Override
	protected void initSound() {
		mSound = MyGame.getInstance().getmSoundLoader().gameSoundMap.get("fallow");
		
	}

	@Override
	public void shoot() {
		float timeStamp = MyGame.getInstance().getGameScene().currentTimeMillis;
		mTimeCount+=timeStamp;
		if (mTimeCount<mTimeGap) {
			return;
		}
		
		
		for (int i = 1;i<6;i++) {
			
			int basex = 25;
			int basey = 13;
			int offsetX = 0;
			int offsetY = 0;
			if (i%2==0) {
				// Offsets for i=1..5 are x 0, -25, 25, -50, 50 and y 0, 13, 13, 26, 26.
				offsetX = i*-1/2*basex;
				offsetY = i/2*basey;
			}else {
				offsetX = i*1/2*basex;
				offsetY = i/2*basey;
			}
			Bullet bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setCurrentTileIndex(bulletLevel[fireLevel-1][i-1]);
				bullet.setDamage(bulletLevel[fireLevel-1][i-1]+roleDame);
				if (i==4) {
					// Slots 4 and 5 sit at three times their y offset, 78 below the top; their
					// fixed angles equal rotation minus 90 degrees in radians, -220 and 40,
					// matching the formula used for the other slots.
					bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2+offsetX, owner.getY()-5+offsetY*3);
					bullet.setAngle(-3.839724354387525);
					bullet.setRotation(-130);
					mContext.getGameScene().getRoleGunVector().add(bullet);
				}else if (i==5) {
					bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2+offsetX, owner.getY()-5+offsetY*3);
					bullet.setAngle(0.6981317007977318);
					bullet.setRotation(130);
					mContext.getGameScene().getRoleGunVector().add(bullet);
				}else {
					bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2+offsetX, owner.getY()-5+offsetY);
					bullet.setAngle((offsetX-90)/180d*Math.PI);
					bullet.setRotation(offsetX);
					mContext.getGameScene().getRoleGunVector().add(bullet);
				}
			}
			if ((fireLevel<3&&i>=1)||(fireLevel<5&&i>=3)) {
				mTimeCount = 0;
				return;
			}
		}
		mTimeCount = 0;
		
	}
	
}
