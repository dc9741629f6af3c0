/*
 * Fires a volley of type-50 bullets from the owner's top center whenever summed frame time reaches
 * 0.13: one bullet at fireLevel 1–2, three at 3–4 and five from 5 on.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class RoleGun1 extends RoleGun{
	
	public RoleGun1(BaseRectangle owner) {
		super(owner);
		originalFireCount = 15;
		fireCount = originalFireCount;
		bulletType = 50;
		mTimeGap = 0.13f;
	}
	
	public Bullet getBullet(int type) {
		return mContext.getGameScene().getGameControler().getRoleBullet(type);
	}
	
	@Override
	protected void initSound() {
		mSound = MyGame.getInstance().getmSoundLoader().gameSoundMap.get("yellow");
		
	}

	public void shoot() {
		float timeStamp = MyGame.getInstance().getGameScene().currentTimeMillis;
		// Frame time accumulates across calls and is reset after each volley.
		mTimeCount+=timeStamp;
		if (mTimeCount<mTimeGap) {
			return;
		}
		for (int i = 1;i<6;i++) {
			int basex = 13;
			int basey = 13;
			int offsetX = 0;
			int offsetY = 0;
			if (i%2==0) {
				// Integer division gives offsets (0,0), (-13,13), (13,13), (-26,26), (26,26) for
				// i=1..5, alternating left and right with each pair lower than the last.
				offsetX = i*-1/2*basex;
				offsetY = i/2*basey;
			}else {
				offsetX = i*1/2*basex;
				offsetY = i/2*basey;
			}
			Bullet bullet = getBullet(bulletType);
			if (bullet != null) {
				bullet.setPosition(owner.getX()+owner.getWidth()/2-bullet.getWidth()/2+offsetX, owner.getY()-5+offsetY);
				// fireLevel must be 1 to 12 to index the table.
				bullet.setCurrentTileIndex(bulletLevel[fireLevel-1][i-1]);
				bullet.setDamage(bulletLevel[fireLevel-1][i-1]+roleDame);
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
