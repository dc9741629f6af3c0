/*
 * Holds the state every weapon shares: an owner rectangle used as the firing origin, a bullet
 * type, a fire counter with its original value, a fire level, and a time accumulator with its
 * firing gap. Subclasses implement getBullet and shoot, and they advance mTimeCount toward
 * mTimeGap themselves.
 */
package com.mivonor.pacific.gun;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.entity.primitive.Rectangle;

public abstract class Gun implements IShoot {
	protected MyGame mContext;
	protected int bulletType;
	protected int originalFireCount;
	protected int fireCount;
	protected int fireLevel;
	protected int miniFireLevel = 1;
	protected int maxFireLevel;
	protected float mTimeCount;
	protected float mTimeGap;
	protected boolean isFire;
	/**
	 * Subclasses read the owner's position and size to place new bullets.
	 */
	protected BaseRectangle owner;

	public Gun(BaseRectangle owner) {
		mContext = MyGame.getInstance();
		this.owner = owner;
		this.fireLevel =1;
		maxFireLevel = 12;
		miniFireLevel = 1;
	}

	abstract public Bullet getBullet(int bullet);

	public int getFireLevel() {
		return fireLevel;
	}

	public int getMaxFireLevel() {
		return maxFireLevel;
	}

	public int getOriginalFireCount() {
		return originalFireCount;
	}

	public boolean isFire() {
		return isFire;
	}

	@Override
	public abstract void shoot();

	public void resetStatu() {
		// This restores fireCount to the value recorded by setOriginalFireCount or by a subclass
		// constructor.
		fireCount = originalFireCount;
	}

	public void setFire(boolean isfire) {
		this.isFire = isfire;
	}

	public void setFireCount(int count) {
		this.fireCount = count;
	}

	public void setFireLevel(int level) {
		// Out-of-range levels are ignored silently; with the default range 1 to 12, asking for 13
		// keeps the current level.
		if (level <= maxFireLevel && level >= miniFireLevel) {
			this.fireLevel = level;
		}
	}

	public void setOriginalFireCount(int count) {
		this.originalFireCount = count;
	}

	/**
	 * This setter takes a Rectangle, which is narrower than the BaseRectangle accepted by the
	 * constructor.
	 */
	public void setOwner(Rectangle owner) {
		this.owner = owner;
	}
}
