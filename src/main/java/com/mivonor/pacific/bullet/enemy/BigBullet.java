/*
 * Enemy shell that moves like any bullet. One second after launch it bursts into up to 15 bullets
 * of a second type taken from the controller pool, then parks itself through resetStatu.
 */
package com.mivonor.pacific.bullet.enemy;

import com.mivonor.pacific.MyGame;

public class BigBullet extends EnemyBullet {

	private boolean isRun;
	private MyGame mContext;
	private float gap = 1;
	private float times;

	private int type2;
	
	public BigBullet(float pX, float pY, int pType,int pType2, int pDamageImpove,
			int pSpeed) {
		super(pX, pY, pType, pDamageImpove, pSpeed);
		mContext = MyGame.getInstance();
		type2 = pType2;
	}

	public EnemyBullet getBullet(int pType){		
		return  mContext.getGameScene().getGameControler().getEnemyBullet(pType);
	}

	@Override
	public void move(float pSecondsElapsed) {
		setPosition(getX() + directionX * currentSpeed * pSecondsElapsed,
				getY() + directionY * currentSpeed * pSecondsElapsed);
		times += pSecondsElapsed;
		// after the delay, burst once into 15 bullets spread around the circle
		if (times >= gap && !isRun) {
			float angle = 0;
			for (int i = 0; i < 15; i++) {
				EnemyBullet enemyBullet = getBullet(type2);
				if (enemyBullet != null) {
					// Each spawned bullet is offset by half its size from this shell's position.
					enemyBullet.setPosition(getX()
							- enemyBullet.getWidth() / 2, getY()
							- enemyBullet.getHeight() / 2);
					enemyBullet.setAngle(angle);
					mContext.getGameScene().getEmenyGunVector().add(enemyBullet);
					// The angle only advances when a bullet was obtained, so a full burst spans 0
					// to 5.6 radians in 0.4 steps.
					angle += 0.4;
				}
			}
			isRun = true;
			resetStatu();
		}
	}
}
