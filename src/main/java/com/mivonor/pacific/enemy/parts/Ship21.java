/*
 * Same scripted descending ship as its sibling, built from a different hull with three flames and
 * tilted 80 degrees. move() places it at x 450 above the top edge and sets the downward direction.
 * Each doUpdate() then moves it after the base update until Y passes 1200, the point where it asks
 * to be recovered, and player bullets never collide with it.
 */
package com.mivonor.pacific.enemy.parts;

import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship21 extends Ship  { 
	private double angle;
	private IEntityModifier modifier;
	protected float directionX;
	protected float directionY;
	private ModifierManager modifierManager;
	private float ySpeed;
	protected float currentSpeed = 100;
	private int recoveryGap = 3000;
	private PackerSprite ship;
	public Ship21(float posx, float posy) {
		super(posx, posy);
		this.type = 91;
		turretList = new ArrayList<>();
		// The hull sprite sits at the origin, and move() reads its width to set the off-screen
		// start height.
		ship = new PackerSprite(0, 0,"pase2");
		 PackerSprite xiaoyan1= new  PackerSprite(63, 117,"onFire");
		 PackerSprite xiaoyan2= new  PackerSprite(6, 241,"onFire");
		 PackerSprite xiaoyan3= new  PackerSprite(78,367,"onFire");
		 xiaoyan1.animate(70);
		 // Rotating each flame by -80 cancels the +80 that move() gives the parent, so they stay
		 // level on screen.
		 xiaoyan1.setRotation(-80);
		 xiaoyan2.animate(70);
		 xiaoyan2.setRotation(-80);
		 xiaoyan3.animate(70);
		 xiaoyan3.setRotation(-80);
		 this.attachChild(ship);
		 this.attachChild(xiaoyan1);
		 this.attachChild(xiaoyan2);
		 this.attachChild(xiaoyan3);
	}
	private void doMove(final float pSecondsElapsed) {
		// Each frame adds direction times speed times elapsed seconds, e.g. 1 × 100 × 0.02 = 2
		// units down.
		this.setPosition(this.getX() + this.directionX * this.currentSpeed * pSecondsElapsed, this.getY() +  this.directionY * this.currentSpeed * pSecondsElapsed);
}
	public void shoot() {

	}

	@Override
	public double getAngle(BaseSprite sprite, BaseSprite targetSprite) {
		return angle;
	}
	public void init(){


	}
	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	@Override
	public void move(float x, float y,String moveName,int prize) {
		// The start Y is -(width + 100), so the whole rotated hull begins above the screen, and
		// the pivot is the corner at the origin.
		setPosition(450, -ship.getWidth() - 100);
		setRotationCenter(0,0);
		this.setRotation(80);
		directionY = 1;

	}
	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		return false;
	}
	public void ondeath() {
		this.directionY = 1;
		// A dead ship drifts down at 40 and is cleaned up through the same Y check.
		this.currentSpeed = 40;
	}
	@Override
	public boolean isShoudRecovery() {
		// Once Y passes 1200 the ship may be recovered.
		return this.getY() > 1200;
	}

}
