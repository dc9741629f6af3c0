/*
 * Base for reusable projectile sprites. Each frame a bullet moves along its direction vector,
 * scaled by speed and elapsed seconds. It reports when it has left the camera view so it can be
 * recycled, and on a hit it centers an explosion from the game controller over itself. resetStatu
 * parks it off screen and restores the direction and speed saved at construction. setReady makes
 * it visible and updating again.
 */
package com.mivonor.pacific.bullet;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.explode.IExplode;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.sprite.BaseSprite;

public abstract class Bullet extends PackerSprite{

	
	protected double angle;
	protected float directionX;
	/**
	 * The Current fields hold the starting direction that resetStatu copies back.
	 */
	protected float directionXCurrent;
	protected float directionY;
	protected float directionYCurrent;

	protected float currentSpeed;

	protected int type;
	protected int damage;
	
	protected float originalSpeed;

	public enum Statu {  
	}

	public Bullet(float pX, float pY, String pUri) {
		super(pX, pY, pUri);
		setAutoUnloadBuffer(true);
		type = 0;
		damage = 1;
		originalSpeed = 1;
		currentSpeed = 1;
	}

	/**
	 * Returns the angle in [0, 2π) from the center of pRectangle1 to the center of pRectangle2 and
	 * stores it in angle. It does not change the direction; use setAngle for that. For example, dx
	 * 10 and dy 10 give π/4, and dx -10 and dy 10 give 3π/4.
	 */
	public double getAngle(BaseRectangle pRectangle1,BaseSprite pRectangle2){  
		float x1 = pRectangle2.getX() + pRectangle2.getWidth() / 2;  
		float y1 = pRectangle2.getY() + pRectangle2.getHeight() / 2;  

		float x2 = pRectangle1.getX() + pRectangle1.getWidth() / 2;  
		float y2 = pRectangle1.getY() + pRectangle1.getHeight() / 2;  

		double dx = x1 -x2;  
		double dy = y1 - y2;  
		
		if (x1 > x2 && y1 > y2) 
			angle = Math.atan(Math.abs(dy / dx));
		else if (x1 < x2 && y1 > y2) 
			angle  = (Math.PI - Math.atan(Math.abs(dy / dx))); 
		else if (x1 < x2 && y1 < y2) 
			angle  = (Math.PI + Math.atan(Math.abs(dy / dx)));  
		else 			
			angle  = (2*Math.PI - Math.atan(Math.abs(dy / dx)));
		
		// On an axis the quadrant branches do not apply, so atan2 is folded into [0, 2π). For
		// example, dx 0 and dy 5 give π/2, and identical centers give 0.
		if(dx==0 || dy==0){
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;  
	}  
	
	public int getDamage() {
		return damage;
	}
	
	public int getType() {
		return type;
	}

	public boolean isShoudRecovery() {
		// 移出摄像机不在Entity中更新,回收
		return !MyGame.getInstance().getCamera().isRectangularShapeVisible(this);
	}

	public void move(float pSecondsElapsed) {
		setPosition(getX() + directionX * currentSpeed * pSecondsElapsed,
				getY() + directionY * currentSpeed * pSecondsElapsed);
	}

	public void onHit() {
		IExplode explode = MyGame.getInstance().getGameScene().getGameControler().getExplode(1);
		if (explode != null) {
			// Centers the explosion on the bullet. A 20-wide bullet at x 100 with a 60-wide
			// explosion puts the explosion at 80, so both share center 110.
			explode.move(mX - (explode.getWidth() - mWidth) / 2,
					mY - (explode.getHeight() - mHeight) / 2);
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode);
		}
	}
	public void resetStatu() {
		setPosition(-2000, -2000);
		directionX = directionXCurrent;
		directionY = directionYCurrent;
		currentSpeed = originalSpeed;
		mRotation = 0;
	}
	public void setAngle(double angle) {
		this.angle = angle;
		directionX = (float) Math.cos(angle);
		directionY = (float) Math.sin(angle);
	}

	public void setDamage(int damage) {
		// Stores one more than the argument: setDamage(3) gives damage 4.
		this.damage = damage + 1;
	}

	public void setDirectionX(float directionX) {
		this.directionX = directionX;
	}

	public void setDirectionY(float directionY) {
		this.directionY = directionY;
	}

	public void setReady() {
		setVisible(true);
		setIgnoreUpdate(false);
	}

	public void setType(int type) {
		this.type = type;
	}

}
