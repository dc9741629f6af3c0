/*
 * Runs a boss ship that enters from above the screen, drifts downward and carries eight turrets
 * placed at fixed offsets on its hull. The constructor attaches the water effect, the hull and
 * then the turrets. move() places the ship above view and points it down, and each doUpdate
 * advances it by direction times speed times elapsed seconds. shoot() arms turrets as the player
 * comes near, and collisionWithRoleGun applies bullet damage and removes dead turrets. When the
 * last turret is gone, ondeath shows the wreck and speeds the ship up until isShoudRecovery
 * reports it past Y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship5 extends Ship{
	protected float directionX;
	protected float directionY;
	private double angle;
	private float ySpeed;
	
    /**
     * Turret offsets inside the boss, one row per turret in the order the constructor builds them.
     */
    private int[][] inPosition={
    		{31,140},
    		{31,210},
    		{4,403},
    		{74,403},
    		{12,479},
    		{73,479},
    		{31,663},
    		{31,725},
    };
	
	/**
	 * Movement speed in units per second: 35 while the boss is alive, 100 after ondeath.
	 */
	protected float currentSpeed = 35;
	private ModifierManager modifierManager;  

	private IEntityModifier modifier;
	private Waters water;
	
	private int recoveryGap=3000;

	public Ship5(float pX, float pY) {
		super(pX, pY);
		type=65;
		this.turretList=new ArrayList<Turret>();
		
		
		modifierManager=new ModifierManager(this);
		
		Turret mTurret_1=new Turret(inPosition[0][0],inPosition[0][1],"artillery4",40);
		mTurret_1.initCollision(new float[]{2,3,35,42});
		mTurret_1.initShoot(11, 1, 2, true);
		mTurret_1.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_1.setRotationCenter(18, 21);
		
		Turret mTurret_2=new Turret(inPosition[1][0],inPosition[1][1],"artillery4",40);
		mTurret_2.initCollision(new float[]{2,3,35,42});
		mTurret_2.initShoot(11, 1, 2, true);
		mTurret_2.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_2.setRotationCenter(18, 21);

		Turret mTurret_3=new Turret(inPosition[2][0],inPosition[2][1],"artillery10",40);
		mTurret_3.initCollision(new float[]{1,1,31,44});
		mTurret_3.initShoot(22, 2, 2, true);
		mTurret_3.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_3.setRotationCenter(12, 10);
	
		Turret mTurret_4=new Turret(inPosition[3][0],inPosition[3][1],"artillery10",40);
		mTurret_4.initCollision(new float[]{1,1,31,44});
		mTurret_4.initShoot(22, 2, 2, true);
		mTurret_4.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_4.setRotationCenter(12, 10);
		
		Turret mTurret_5=new Turret(inPosition[4][0],inPosition[4][1],"artillery12",40);
		mTurret_5.initCollision(new float[]{3,3,12,15});
		mTurret_5.initShoot(1, 1, 2, true);
		mTurret_5.initBullet(0, 0, 3, 1, true, false,true);	
		mTurret_5.setRotationCenter(8, 10);
		
		Turret mTurret_6=new Turret(inPosition[5][0],inPosition[5][1],"artillery12",40);
		mTurret_6.initCollision(new float[]{3,3,12,15});
		mTurret_6.initShoot(1, 1, 2, true);
		mTurret_6.initBullet(0, 0, 3, 1, true, false,true);	
		mTurret_6.setRotationCenter(8, 10);
		// Turrets 6, 7 and 8 fire from the start, while the other turrets wait for the distance
		// check in shoot().
		mTurret_6.setFire(true);
		
		Turret mTurret_7=new Turret(inPosition[6][0],inPosition[6][1],"artillery4",40);
		mTurret_7.initCollision(new float[]{2,3,35,42});
		mTurret_7.initShoot(11, 1, 2, true);
		mTurret_7.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_7.setRotationCenter(18, 21);
		mTurret_7.setFire(true);
		
		Turret mTurret_8=new Turret(inPosition[7][0],inPosition[7][1],"artillery4",40);
		mTurret_8.initCollision(new float[]{2,3,35,42});
		mTurret_8.initShoot(11, 1, 2, true);
		mTurret_8.initBullet(0, 1, 0, 1, false, false,true);	
		mTurret_8.setRotationCenter(18, 21);
		mTurret_8.setFire(true);

		
		turretList.add(mTurret_1);
		turretList.add(mTurret_2);
		turretList.add(mTurret_3);
		turretList.add(mTurret_4);
		turretList.add(mTurret_5);
		turretList.add(mTurret_6);
		turretList.add(mTurret_7);
		turretList.add(mTurret_8);

		ship = new PackerSprite(0, 0, "ship29");
		// The wreck sprite must stay the first child of ship, because ondeath reveals it through
		// getChild(0).
		PackerSprite die=new PackerSprite(9, 214, "ship29d");
		die.setVisible(false);
		ship.attachChild(die);
		water = new Waters(0, 0, ship.getWidth(), 550, 50, true, 32);
		water.setScaf(0.8f);
		
		// AndEngine draws children in attach order, so the water sits beneath the hull and the
		// turrets are drawn over both.
		this.attachChild(water);
		this.attachChild(ship);
		
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
	}
	
	
	private void doMove(float pSecondsElapsed) {
		// Moves along the unit direction, so with directionY 1, speed 35 and half a second
		// elapsed, the ship moves 17.5 down.
		this.setPosition(this.getX() + directionX * currentSpeed
				* pSecondsElapsed, this.getY() + directionY * currentSpeed
				* pSecondsElapsed);


	}
	
	
	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// Walks backwards so that removing a turret does not skip the next one. The first dead
		// turret found is removed and the call returns false without testing the bullet, so each
		// call clears at most one dead turret. Removing the last one kills the boss.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				if (turretList.size() == 0) {
					this.ondeath();
				}
				return false;
			}
			// Only turrets that are firing can be hit.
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
	
	public void init(){
		
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		this.doMove(pSecondsElapsed);
	}


	// Angle in radians from the centre of s1 towards the centre of s2, by quadrant
	@Override
	public double getAngle(BaseSprite s1, BaseSprite s2) {
		float x2 = s2.getX() + s2.getWidth() / 2;
		float y2 = s2.getY() + s2.getHeight() / 2;
		float x1 = s1.getX() + s1.getWidth() / 2;
		float y1 = s1.getY() + s1.getHeight() / 2;
		double dx = x2 - x1;
		double dy = y2 - y1;
		// Picks the quadrant from the signs of the centre offsets. An offset of (10, 10) gives
		// PI/4, and (-10, 10) gives 3PI/4. Equal X or Y is set after the branches.
		if (x2 > x1 && y2 > y1)
			angle = Math.atan(Math.abs(dy / dx));
		else if (x2 < x1 && y2 > y1)
			angle = Math.PI - Math.atan(Math.abs(dy / dx));
		else if (x2 < x1 && y2 < y1)
			angle = Math.PI + Math.atan(Math.abs(dy / dx));
		else
			angle = Math.PI * 2 - Math.atan(Math.abs(dy / dx));
		// With a zero offset the branches above land in the last case, so atan2 is used and moved
		// into 0 to 2PI: dx 0 with dy 10 gives PI/2, and dx -10 with dy 0 gives PI.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public void ondeath(){
		makeExplode();

		ship.getChild(0).setVisible(true);
		water.ondeath();
		// The wreck heads straight down at the faster speed, so it reaches the recovery line
		// sooner.
		directionY=1;
		currentSpeed=100;
	}
	
	
	@Override
	public void makeExplode() {
		Sound bigExp = MyGame.getInstance().getmSoundLoader().getGameSoundMap().get("Bigexplode");
		bigExp.play();

		Random mRandom = new Random();
		for (int i = 0; i < 2; i++) {
			IExplode explode = MyGame
					.getInstance()
					.getGameScene()
					.getGameControler()
					.getExplode(100 );

			// nextInt() can be negative, so the X jitter falls in -4..4 and the Y spread in
			// -143..143 around the given base.
			explode.move(
					getX() + getWidth() / 2 - 62 + mRandom.nextInt() % 5,
					getY() + 62
							+ mRandom.nextInt() % 144);
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode);

		}
	}

	@Override
	public boolean isShoudRecovery() {
		// The ship is recovered once its Y passes 1200, which the faster speed after death reaches
		// sooner.
		return this.getY() > 1200;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Starts the ship its own height plus 300 above the top edge at the given X, heading down.
		this.setPosition(x, -ship.getHeight()-300);
		
		directionY=1;
	    for(int i=0;i<turretList.size();i++){
	    	turretList.get(i).setVisible(true);
	    	turretList.get(i).setIgnoreUpdate(false);
	    }
	}
	
	public void setAngle(float angle){
		
		this.setRotation(angle);
		// Divides by 180/PI to turn degrees into radians: 90 degrees gives the direction (0, 1),
		// straight down.
		this.directionX = (float)Math.cos(angle / 57.29577951308232);
		this.directionY = (float)Math.sin(angle / 57.29577951308232);
	}


	@Override
	public void shoot() {
		for(int i=turretList.size()-1;i>=0;i--){
			float roleY=MyGame.getInstance().getGameScene().getRole().getY();
			float bossY=this.getY();
			// Arms a turret once the player's Y is no more than 150 below the turret's scene Y,
			// which is its local Y plus the boss Y. The fire flag is never cleared here, so an
			// armed turret keeps firing.
			if(roleY<=turretList.get(i).getY()+bossY+150){
				turretList.get(i).setFire(true);
			}
			if(turretList.get(i).getFire()){
				turretList.get(i).shoot();
			}
		}
	}
	
	

}
