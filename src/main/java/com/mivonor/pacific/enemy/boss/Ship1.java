/*
 * Defines a boss ship that is placed above the screen, drifts downward carrying one turret, and
 * reports itself recoverable past y 1200. Firing, hit handling and the death change all go through
 * turretList. shoot arms turrets as the role approaches, and collisionWithRoleGun applies bullet
 * damage and removes dead turrets. Removing the turret at index 0 switches the hull to tile 1 and
 * speeds the ship up. getAngle and setAngle convert between sprite positions, degrees and the
 * movement direction used by doMove.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship1 extends Ship {
	private IEntityModifier modifier;
	protected float directionX;
	protected float directionY;
	private float ySpeed;
	private double angle;

	private PackerSprite ship;
	private Waters water;

	/**
	 * Turret anchor points relative to the ship; the constructor uses only row 0, {3, 18}.
	 */
	private int[][] inPosition = { { 3, 18 }, { 12, 256 }, { 68, 256 },
			{ 34, 276 }, { 40, 365 }, { 40, 402 }, { 34, 503 }, { 34, 561 } };

	private ModifierManager modifierManager;

	protected float currentSpeed = 30;
	private int recoveryGap = 3000;

	public Ship1(float i, float j) {
		super(i, j);

		type = 61;

		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		Turret turret1 = new Turret(inPosition[0][0], inPosition[0][1],
				"artillery9", 20);
		turret1.initCollision(new float[] { 1, 1, 15, 16 });
		turret1.initShoot(21, 3, 4, true);
		turret1.initBullet(0, 1, 0, 1, false , false , true);
		turret1.setRotationCenter(8, 10);
		turretList.add(turret1);

		ship = new PackerSprite(0, 0, "ship26");
		// The water strip takes the hull texture's width. It is attached before the hull so it is
		// drawn beneath it, with the turret attached last on top.
		water = new Waters(0, 0, ship.getWidth(), 5, 13, false, 0);
		water.setScaf(0.5f);
		this.attachChild(water);
		this.attachChild(ship);

		for (int m = 0; m < turretList.size(); m++) {
			this.attachChild(turretList.get(m));
			turretList.get(m).setOwner(this);
		}

	}

	private void doMove(float pSecondsElapsed) {
		setPosition(this.getX() + directionX * currentSpeed * pSecondsElapsed,
				this.getY() + directionY * currentSpeed * pSecondsElapsed);
	}

	@Override
	public void shoot() {
		// A turret arms once the role is no more than 400 below its absolute y, which is ship y
		// plus turret y. Example: with the role at 800, any turret at absolute y 400 or more is
		// armed. Only armed turrets shoot, and arming is never undone here.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			if (MyGame.getInstance().getGameScene().getRole().getY() - 400 <= this.getY()
					+ turretList.get(i).getY()) {
				turretList.get(i).setFire(true);
			}
			if (turretList.get(i).getFire() == true) {
				turretList.get(i).shoot();
			}
		}

	}

	public void init() {
	}

	@Override
	public boolean isShoudRecovery() {
		return this.getY() > 1200;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Starts the ship its own height plus 100 above y 0, so it begins fully out of view, and
		// sets it heading down; the given x is kept.
		this.setPosition(x, -ship.getHeight() - 100);
		directionY = 1;
		for (int i = 0; i < turretList.size(); i++) {
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}

	}

	/**
	 * Changes the hull to tile 1 and raises the speed from 30 to 100. The ship keeps sinking
	 * downward and reaches the y 1200 recovery line sooner.
	 */
	public void ondeath() {
		ship.setCurrentTileIndex(1);
		water.ondeath();
		directionY = 1;
		currentSpeed = 100;
		
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// Each call does one of two things: it removes one dead turret and returns false, or it
		// applies this bullet to the first armed turret, counted from the end of the list, whose
		// body it hits.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				// Index 0 holds the only turret the constructor adds, so removing it triggers
				// ondeath. The bullet that found the turret dead counts as a miss.
				if (i == 0) {
					ondeath();
					return false;
				}
				return false;

			}
			// Turrets that shoot has not yet armed cannot be hit; their blood is left unchanged.
			if (turretList.get(i).getFire()) {
				if (bullet.collidesWith(turretList.get(i).getBody())) {
					turretList.get(i).setBlood(
							turretList.get(i).getBlood() - bullet.getDamage());
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the direction from s1's centre to s2's centre in radians within [0, 2π), with y
	 * growing downward. For dx 3, dy 4 the result is atan(4/3), about 0.927. For dx -3, dy -4 the
	 * third branch gives π + 0.927, about 4.069. The result is also stored in the angle field.
	 */
	@Override
	public double getAngle(BaseSprite s1, BaseSprite s2) {
		float x2 = s2.getX() + s2.getWidth() / 2;
		float y2 = s2.getY() + s2.getHeight() / 2;
		float x1 = s1.getX() + s1.getWidth() / 2;
		float y1 = s1.getY() + s1.getHeight() / 2;
		double dx = x2 - x1;
		double dy = y2 - y1;

		if (x2 > x1 && y2 > y1) {
			angle = Math.atan(Math.abs(dy / dx));
		} else if (x2 < x1 && y2 > y1) {
			angle = Math.PI - Math.atan(Math.abs(dy / dx));
		} else if (x2 < x1 && y2 < y1) {
			angle = Math.PI + Math.atan(Math.abs(dy / dx));

		} else {

			angle = 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		}

		// On an axis the quadrant chain divides by zero or, for a target straight to the right,
		// yields 2π, so atan2 normalised into [0, 2π) replaces it. For dx 0, dy 5 this gives π/2,
		// and identical centres give 0.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}

		return angle;
	}

	/**
	 * Takes degrees, rotates the sprite to match, and turns the angle into a unit movement vector
	 * for doMove. For example, 90 gives directionX about 0 and directionY 1, straight down.
	 */
	public void setAngle(float angle) {
		this.setRotation(angle);
		// degrees to radians
		directionX = (float) Math.cos(angle / 57.29577951308232);
		directionY = (float) Math.sin(angle / 57.29577951308232);
	}

}
