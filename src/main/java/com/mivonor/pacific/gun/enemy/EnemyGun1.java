/*
 * Fires fans of bullets from the owner's center. Every 2.5 accumulated time units it arms chang,
 * and a tenth of the gap later it fires a volley chosen by bulletType. Types 11 and 12 fire seven
 * regular bullets, while type 13 and every other type fire two big bullets built from a pair of
 * types. Each volley counts num down, and when it reaches zero, chang is disarmed until the next
 * gap.
 */
package com.mivonor.pacific.gun.enemy;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;

public class EnemyGun1 extends EnemyGun {
	private boolean chang;
	private int bullet1;
	private int bullet2;

	/**
	 * 一次性发出个数
	 */
	private int shootNum=1;
	/**
	 * 记录发一次拨的数目
	 */
	private int num = 1;
	public EnemyGun1(BaseRectangle entity, int bullet) {
		super(entity, bullet);
		isFire = true;
		bulletType = bullet;
		originalFireCount = 75;
		fireCount = originalFireCount;

		mTimeGap = 2.5F;

	}

	/**
	 * 一次发出多个子弹
	 * 
	 * @param begin
	 *            角度
	 * @param size
	 *            个数
	 * @param dPosition
	 *            角度差
	 * @param isLoop
	 *            是否发大子弹
	 */
	private void shootBullet(float begin, int size, float dPosition,
			boolean isLoop) {
		float x = owner.getX() + owner.getWidth() / 2;
		float y = owner.getY() + owner.getHeight() / 2;
		// The start is mirrored around 1.7 radians; shoot passes 0.7, which becomes 1.0, so seven
		// bullets stepping by 0.2 fly at 1.0, 1.2 and so on up to 2.2.
		begin = 1.7F - begin;
		EnemyBullet enemyBullet;
		for (int i = 0; i < size; i++) {
			if (isLoop) {
				enemyBullet = getBigBullet(bullet1, bullet2);
			} else {
				enemyBullet = getBullet(bullet1);
			}
			if (enemyBullet != null) {

				enemyBullet.setPosition(x - enemyBullet.getWidth() / 2, y
						- enemyBullet.getHeight() / 2);
				enemyBullet.setAngle(begin);
				// This maps the angle to a sprite rotation; a begin of 1.0 gives 150 degrees.
				enemyBullet.setRotation(90 + 60* begin);
				mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
				// The angle advances only when a bullet was obtained, so a missing bullet leaves
				// no gap in the fan.
				begin += dPosition;
			}
		}
		num--;//发射一发
		mTimeCount = 0;
		// Because shootNum is 1 for every type handled in shoot, each volley disarms chang.
		if (num == 0) {
			num=shootNum;
			chang = false;
		}
	}

	public EnemyBullet getBigBullet(int bullet1, int bullet2) {
		return mContext.getGameScene().getGameControler()
				.getBigBullet(bullet1, bullet2);
	}

	@Override
	public EnemyBullet getBullet(int bullet) {
		return mContext.getGameScene().getGameControler().getEnemyBullet(bullet);
	}
	@Override
	public void shoot() {
		float time = MyGame.getInstance().getGameScene().currentTimeMillis;
		mTimeCount += time;
		float dPosition = 0.7f;
		int size = 7;
		// Arming also resets the timer, so the volley follows gap/10 later, which is 0.25 with the
		// 2.5 gap.
		if (mTimeCount >= mTimeGap) {
			chang = true;
			mTimeCount = 0;
		}
		if (chang && mTimeCount >= mTimeGap/10) {
			if (bulletType == 11) {
				bullet1 = 23;
				shootBullet(dPosition, size, 0.2F, false);
			}else if(bulletType == 12){
				bullet1 =6;
				shootBullet(dPosition, size, 0.2F, false);
			}else if(bulletType == 13){
				// The two big-bullet branches force single volleys every time they fire.
				num=1;
				shootNum=1;
				bullet1 =13;
				bullet2 =26;
				shootBullet(0.1F, 2, 0.2F, true);
			}else {
				num=1;
				shootNum=1;
				bullet1 =9;
				bullet2 =12;
				shootBullet(0.1F, 2, 0.2F, true);
				
			}
		}

	}

}
