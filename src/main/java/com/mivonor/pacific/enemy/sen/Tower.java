/*
 * Runs a stationary enemy that takes damage through a hidden collision rectangle and fires through
 * the turrets attached to its sprite. Damage comes from player bullets in collisionWithRoleGun or
 * from direct calls to minusBlood. When health drops to zero or below, either path places an
 * explosion and a fire animation, switches each turret to tile 1, re-enables its body's updates
 * and removes it from the list, then shows the tower's own tile 1. setFire and shoot pass through
 * to every remaining turret. initBullet configures only the first turret, so at least one
 * initTurret call must come before it.
 */
package com.mivonor.pacific.enemy.sen;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.turret.Turret;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;

public class Tower extends Ship{
	private Rectangle body;
	private PackerSprite ship;
	public boolean isFire;
	public Tower(float x,float y,int iBlood,String mstr,float[] rect){
		super(x,y);
		type = 501;
		currentBlood = iBlood;
		turretList =new ArrayList<Turret>();
		ship = new PackerSprite(0,0,mstr);
		attachChild(ship);
		// The rectangle built here is the only hit area that collisionWithRoleGun tests.
		initCollision(rect);
	}
	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		boolean collision = false;
		// Once health is spent, every bullet returns false and the death sequence cannot run a
		// second time.
		if(currentBlood > 0){
			if(bullet.collidesWith(body)){
				setBlood(currentBlood - bullet.getDamage());
				if(currentBlood <= 0){
					makeExplode();
					// The loop walks backwards so that remove(i) never shifts a turret that has
					// not been visited yet; with three turrets it removes index 2, then 1, then 0.
					for(int i = turretList.size() - 1; i>=0;i--){
						turretList.get(i).setCurrentTileIndex(1);
						turretList.get(i).getBody().setIgnoreUpdate(false);
						turretList.remove(i);
					}
					ondeath();

				}
				// A hit reports true even when it is the killing hit.
				collision = true;
			}
		}
		return collision;
	}
	public void initBullet(float dPosition,int size,float parameter,int bullet,boolean isShoot,boolean isBig,boolean orientation){
		// This needs turretList to be non-empty; with no turret added, get(0) throws.
		turretList.get(0).initBullet(dPosition, size, parameter, bullet, isShoot,isBig, orientation);
	}
	public void initCollision(float[] rect){
		// The array is read as x, y, width and height in the tower's local space, so it needs at
		// least four entries. The rectangle is hidden and skips updates because it serves only as
		// a collision shape.
		body = new Rectangle(rect[0],rect[1],rect[2],rect[3]);
		body.setVisible(false);
		body.setIgnoreUpdate(true);
		attachChild(body);
	}
	public void initTurret(float x,float y,String mstr,int[] gs,boolean isRotation){
		// gs must hold at least five values: the first three go to initShoot with isRotation, and
		// the fourth and fifth set the rotation center.
		Turret tm = new Turret(x,y,mstr,10);
		tm.initCollision(new float[]{1f,1f,1f,1f});
		tm.initShoot(gs[0],gs[1],gs[2],isRotation);
		tm.setRotationCenter(gs[3], gs[4]);
		ship.attachChild(tm);
		turretList.add(tm);
		// Every call sets visibility and the owner on all turrets again, including the ones added
		// earlier.
		for (int i = 0;i < turretList.size();i++) {
			turretList.get(i).setVisible(true);
			turretList.get(i).setOwner(this);
		}
	}
	@Override
	public void makeExplode() {
		IExplode explode = MyGame.getInstance().getGameScene().getGameControler().getExplode(2);
		if(explode != null){
			// This centers the explosion on the tower. With the tower at scene (100,200) and size
			// 80x60, and an explosion of 40x40, the explosion moves to (100-20+40, 200-20+30) =
			// (120,210).
			float [] point = convertLocalToSceneCoordinates(0,0);
			float x = point[0]-explode.getWidth()/2;
			float y = point[1]-explode.getHeight()/2;
			explode.move(x+this.getWidth()/2, y+this.getHeight()/2);
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode);
		}
		// The fire sprite is added even when the pool returned no explosion. It is attached to the
		// ship, so it moves with it, and it sits horizontally centered, raised by two thirds of
		// its own height.
		PackerSprite onFire = new PackerSprite(0, 0, "onFire");
        ship.attachChild(onFire);
        onFire.setPosition(ship.getWidth() / 2 - onFire.getWidth() / 2, ship.getHeight() / 2 - onFire.getHeight() * 2 / 3);
        onFire.setScale(0.6f);       
        onFire.animate(70);
	}
	@Override
	public void minusBlood(int value){
		// This follows the same death sequence as a killing bullet, but here isFire is cleared
		// inside the turret loop, so it changes only when at least one turret is still attached.
		if(currentBlood > 0){
			setBlood(currentBlood - value);
			if(currentBlood <= 0){
				makeExplode();
				for(int i = turretList.size() - 1; i>=0;i--){
					turretList.get(i).setCurrentTileIndex(1);
					turretList.get(i).getBody().setIgnoreUpdate(false);
					turretList.remove(i);
					isFire = false;
				}
				ondeath();
			}
		}
	}
	public void ondeath(){
		ship.setCurrentTileIndex(1);
	}

	@Override
	public void setFire(boolean isFire) {
		// The flag is pushed to every turret first, then stored on the tower.
		for(int i = turretList.size() - 1; i>=0;i--){
			turretList.get(i).setFire(isFire);
		}
		this.isFire = isFire;
	}
	@Override
	public void shoot() {
		for (int i = turretList.size() - 1;  i >= 0; i--) {
			// Each turret fires only while its own fire flag is set, so turrets switched off one
			// by one stay silent.
			if(turretList.get(i).getFire()==true){
				turretList.get(i).shoot();
			}
		}
		
	}
}
