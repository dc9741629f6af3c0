/*
 * Scripted background ship that enters above the top edge of the screen tilted 70 degrees and then
 * slides straight down by a fixed speed each frame. move() sets the start pose and the downward
 * direction, doUpdate() applies the movement after the base update, and isShoudRecovery() reports
 * true once Y passes 1200. The hull carries four animated flame sprites, and player bullets never
 * hit it because collisionWithRoleGun always returns false.
 */
package com.mivonor.pacific.enemy.parts;

import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship20 extends Ship  { 
	private double angle;
	private IEntityModifier modifier;
	protected float directionX;
	protected float directionY;
	private ModifierManager modifierManager;
	private float ySpeed;
	protected float currentSpeed = 100;
	private int recoveryGap = 3000;
	private PackerSprite ship;
	public Ship20(float posx, float posy) {
		super(posx, posy);
		this.type = 90;
		turretList = new ArrayList<>();
		// The hull sprite sits at the origin, and move() uses its width to place the ship off
		// screen.
		ship = new PackerSprite(0, 0,"pase1");
		 PackerSprite xiaoyan1= new  PackerSprite(54, 99,"onFire");
		 PackerSprite xiaoyan2= new  PackerSprite(29, 160,"onFire");
		 PackerSprite xiaoyan3= new  PackerSprite(40, 235,"onFire");
		 PackerSprite xiaoyan4= new  PackerSprite(35, 347,"onFire");
		 // Each flame runs at 70 ms per frame and is turned -70 degrees, which cancels the
		 // parent's +70 rotation set in move().
		 xiaoyan1.animate(70);
		 xiaoyan1.setRotation(-70);
		 xiaoyan2.animate(70);
		 xiaoyan2.setRotation(-70);
		 xiaoyan3.animate(70);
		 xiaoyan3.setRotation(-70);
		 xiaoyan4.animate(70);
		 xiaoyan4.setRotation(-70);
		 // The hull is attached first so the flames are drawn over it.
		 this.attachChild(ship);
		 this.attachChild(xiaoyan1);
		 this.attachChild(xiaoyan2);
		 this.attachChild(xiaoyan3);
		 this.attachChild(xiaoyan4);
	}
	private void doMove(final float pSecondsElapsed) {
		// This is a linear step with no easing: with directionY 1, speed 100 and a 0.016 s frame,
		// Y grows by 1.6 per frame, and X stays put because directionX is left at 0.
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
		// The start Y is -(width + 100), so a 300-wide hull starts at -400. The rotation pivot is
		// the top-left corner.
		setPosition(350, -ship.getWidth() - 100);
		setRotationCenter(0,0);
		this.setRotation(70);
		directionY = 1;

	}
	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		return false;
	}
	public void ondeath() {
		this.directionY = 1;
		// After death the ship keeps sinking at 40 instead of 100 until the recovery check passes.
		this.currentSpeed = 40;
	}
	@Override
	public boolean isShoudRecovery() {
		// Starting at -400 with speed 100, Y passes 1200 after about 16 seconds.
		return this.getY() > 1200;
	}

}
