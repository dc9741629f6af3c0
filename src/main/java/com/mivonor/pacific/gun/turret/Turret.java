package com.mivonor.pacific.gun.turret;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.enemy.TurretGun;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;

/**
 * A gun mount on a ship, boss or tower. It starts hidden and not updated until its owner shows it,
 * takes hits on collider[0] and fires its TurretGun only while isFire is set.
 */
public class Turret extends PackerSprite {
	protected Shape[] collider;
	protected boolean isFire;
	private int blood;
	private TurretGun gun;

	public Turret(float x, float y, String regionName, int blood) {
		super(x, y, regionName);
		this.blood = blood;
		setVisible(false);
		setIgnoreUpdate(true);
	}

	/** rect is {x, y, width, height} in the turret's local coordinates. */
	public void initCollision(float[] rect) {
		collider = new Shape[1];
		Rectangle body = new Rectangle(rect[0], rect[1], rect[2], rect[3]);
		body.setVisible(false);
		body.setIgnoreUpdate(true);
		attachChild(body);
		collider[0] = body;
	}

	public Shape getBody() {
		return collider[0];
	}

	public void initShoot(int bulletType, int shootNum, float timeGap, boolean isRotation) {
		// At rotation 0 the barrel points down from the centre, so the muzzle is half the height
		// away.
		gun = new TurretGun(this, bulletType, shootNum, timeGap, getHeight() / 2, isRotation);
	}

	public void initBullet(float dPosition, int size, float parameter, int bullet, boolean isShoot, boolean isBig,
			boolean orientation) {
		gun.initBullet(dPosition, size, parameter, bullet, isShoot, isBig, orientation);
	}

	/** The gun adds the owner's rotation to the turret's when it aims. */
	public void setOwner(Ship owner) {
		if (gun != null) {
			gun.setOwner(owner);
		}
	}

	public void setFire(boolean isFire) {
		this.isFire = isFire;
	}

	public boolean getFire() {
		return isFire;
	}

	public void shoot() {
		if (isFire && gun != null) {
			gun.shoot();
		}
	}

	public int getBlood() {
		return blood;
	}

	public void setBlood(int blood) {
		this.blood = blood;
	}

	public void minusBlood(float hurt) {
		blood -= hurt;
	}

	/** Shows the destroyed frame (tile 1) where the region has one, explodes and stops firing. */
	public void onDeath() {
		if (getTextureRegion().getTileCount() > 1) {
			setCurrentTileIndex(1);
		}
		makeExplode();
		isFire = false;
	}

	/**
	 * Death of a deck part, whose region is its wrecked look and stays hidden while it lives: shows
	 * it, explodes and stops firing.
	 */
	public void onDeathPlane() {
		setVisible(true);
		makeExplode();
		isFire = false;
	}

	public void makeExplode() {
		MyGame.getInstance().getmSoundLoader().gameSoundMap.get("explode").play();
		IExplode explode = MyGame.getInstance().getGameScene().getGameControler().getExplode(2);
		if (explode != null) {
			float[] centre = convertLocalToSceneCoordinates(getWidth() / 2, getHeight() / 2);
			explode.move(centre[0] - explode.getWidth() / 2, centre[1] - explode.getHeight() / 2);
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode);
		}
	}
}
