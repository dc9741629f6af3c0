/*
 * Base for the player's guns: subclasses supply a sound and a shoot pattern, and use the level
 * table and the damage bonus set by setDeme.
 */
package com.mivonor.pacific.gun.role;

import com.mivonor.pacific.gun.Gun;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.primitive.BaseRectangle;

public abstract class RoleGun extends Gun {
	protected Sound mSound;
	// Tile index / damage per bullet slot for each fire level
	protected int[][] bulletLevel = {{0,0,0,0,0},{1,0,0,0,0},{1,0,0,0,0},{2,0,0,0,0},{2,0,0,0,0},{2,1,1,0,0},{2,1,1,1,1},{3,1,1,1,1}
			,{3,2,2,1,1},{3,2,2,2,2},{3,3,3,2,2},{3,3,3,3,3}};
	protected int roleDame;
	public RoleGun(BaseRectangle owner) {
		super(owner);
		setFire(false);
		// initSound runs here, before any subclass constructor body, so overrides must not rely on
		// fields those bodies assign.
		initSound();
		initShooting();
	}
	
	protected abstract void initSound();
	private void initShooting() {
	}
	
	public void setDeme(int roleDame) {
		this.roleDame = roleDame;
	}

	@Override
	public void setFireLevel(int fireLevel) {
		super.setFireLevel(fireLevel);
	}
	
}
