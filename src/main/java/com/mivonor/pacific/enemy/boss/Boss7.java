/*
 * A boss ship made of one hull sprite, eleven turrets placed at fixed offsets, four animated light
 * sprites and a hidden wreck sprite on the hull. move() places it above the screen and sets it
 * descending, and each doUpdate passes through doMove, which moves it by direction times speed
 * times elapsed seconds until a stop limit is reached. shoot() wakes turrets as the player comes
 * near and fires every woken one. collisionWithRoleGun() applies bullet damage to woken turrets
 * and removes dead ones, and removing the last one calls ondeath. ondeath() sets lifeState, so the
 * wreck sinks until isShoudRecovery() reports it past Y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

/**
 * 海空大本营
 */
public class Boss7 extends Ship {
	private MyGame mContext = MyGame.getInstance();
	/**
	 * Turret offsets relative to the boss, read by row index in the constructor; each row places
	 * exactly one turret, so swapping rows swaps turret positions.
	 */
	private int[][] inPosition = { { 67, 30 }, { 198, 30 }, { 41, 57 },{ 245, 57 },
			{ 119, 107 }, { 40, 146 }, { 233, 146 }, {43, 255},{ 244, 255 },
			{ 71, 285 }, { 206, 285 }};// 点此修改炮塔位置
	private int[][] inPositionP = { { 15, 16 }, {274,16}, { 15, 209 }, {274,209} };// 灯光坐标
	/**
	 * Count of destroyed turrets; at six or more, collisionWithRoleGun restarts the descent and
	 * doMove drops the hull-bottom stop limit.
	 */
	private int deathNum;
	private Waters water;
	/**
	 * outPlane gathers elapsed seconds in doMove, and outPlaneTimes grows by half a second for
	 * each plane outPlane1 sends; the two together pace the planes.
	 */
	private float outPlaneTimes;
	private float outPlane;

	public Boss7(float x, float y) {
		super(x, y);
		type = 1003;
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		// 炮塔
		Turret s6 = new Turret(inPosition[0][0], inPosition[0][1], "artillery72", 300);
		s6.initCollision(new float[] { 7, 9, 37, 41 });
		s6.initShoot(13, 1, 6, true);
		s6.initBullet(0.3f, 3, 0.2f, 26, false, true, false);
		s6.setRotationCenter(24, 25);

		Turret s2 = new Turret(inPosition[1][0], inPosition[1][1], "artillery72", 300);
		s2.initCollision(new float[] { 7, 9, 37, 41 });
		s2.initShoot(9, 1, 6, true);
		s2.initBullet(0.3f, 3, 0.2f, 25, false, true, false);
		s2.setRotationCenter(24, 25);

		Turret s1 = new Turret(inPosition[2][0], inPosition[2][1], "artillery73", 250);
		s1.initCollision(new float[] { 4, 0, 17, 25 });
		s1.initShoot(25, 2, 5, true);
		s1.initBullet(0f, 8, 45f, 26, false, false, false);
		s1.setRotationCenter(13, 11);

		Turret s3 = new Turret(inPosition[3][0], inPosition[3][1], "artillery73", 200);
		s3.initCollision(new float[] { 4, 0, 17, 25 });
		s3.initShoot(25, 2, 5, true);
		s3.initBullet(0f, 8, 45f, 26, false, false, false);
		s3.setRotationCenter(13, 11);
		
		Turret s5 = new Turret(inPosition[4][0], inPosition[4][1], "artillery71", 400);
		s5.initCollision(new float[] { 3, 4, 72, 64 });
		s5.initShoot(9, 1, 3, true);
		s5.initBullet(0f, 1, 0f, 13, false, true, false);
		s5.setRotationCenter(36, 36);
		
		Turret s7 = new Turret(inPosition[5][0], inPosition[5][1],  "artillery74", 290);
		s7.initCollision(new float[] { 3, 6, 31, 25 });
		s7.initShoot(23, 1, 3, true);
		s7.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		s7.setRotationCenter(18, 17);
		
		Turret s8 = new Turret(inPosition[6][0], inPosition[6][1],  "artillery74", 290);
		s8.initCollision(new float[] { 3, 6, 31, 25 });
		s8.initShoot(23, 1, 3, true);
		s8.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		s8.setRotationCenter(18, 17);
		
		Turret s9 = new Turret(inPosition[7][0], inPosition[7][1], "artillery73", 290);
		s9.initCollision(new float[] { 4, 0, 17, 25 });
		s9.initShoot(25, 1, 4, true);
		s9.initBullet(0f, 8, 45f, 1, false, false, false);
		s9.setRotationCenter(13, 11);
		s9.setFire(true);
		
		Turret s10 = new Turret(inPosition[8][0], inPosition[8][1], "artillery73", 290);
		s10.initCollision(new float[] { 4, 0, 17, 25 });
		s10.initShoot(25, 1, 4, true);
		s10.initBullet(0f, 8, 45f, 1, false, false, false);
		s10.setRotationCenter(13, 11);
		s10.setFire(true);
		
		Turret s11 = new Turret(inPosition[9][0], inPosition[9][1], "artillery74", 200);
		s11.initCollision(new float[] { 3, 6, 31, 25 });
		s11.initShoot(11, 3, 5, true);
		s11.initBullet(0f, 1, 0f, 1, true, false, true);
		s11.setRotationCenter(18, 17);
		s11.setFire(true);
		
		Turret s12 = new Turret(inPosition[10][0], inPosition[10][1], "artillery74", 200);
		s12.initCollision(new float[] { 3, 6, 31, 25});
		s12.initShoot(11, 3, 5, true);
		s12.initBullet(0f, 1, 0f, 1, true, false, true);
		s12.setRotationCenter(18, 17);
		s12.setFire(true);

		// collisionWithRoleGun and shoot walk this list from its end, so s12 is checked first and
		// s1 last, whatever the declaration order.
		turretList.add(s1);
		turretList.add(s2);
		turretList.add(s6);
		turretList.add(s3);
		turretList.add(s5);
		turretList.add(s7);
		turretList.add(s8);
		turretList.add(s9);
		turretList.add(s10);
		turretList.add(s11);
		turretList.add(s12);

		ship = new PackerSprite(0, 0, "boss7");
		this.attachChild(ship);
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		for (int i = 0; i < inPositionP.length; i++) {
			PackerSprite ps = new PackerSprite(inPositionP[i][0], inPositionP[i][1], "b7l");
			this.attachChild(ps);
			ps.animate(40);
		}
		// This is the hull's only child, which ondeath reaches through ship.getChild(0) to show
		// the wreck; attaching anything else to ship first would change that index.
		PackerSprite ps = new PackerSprite(93, 88, "boss7d");
		ps.setVisible(false);
		ship.attachChild(ps);
	}

	private int   recoveryGap  = 3000;

	/**
	 * 派出敌机并设定其移动路线
	 */
	private void outPlane1(){
		// The first plane needs 25 s of gathered time and each later one another 0.5 s, so eight
		// planes come half a second apart before both counters reset and the 25 s wait begins
		// again.
		if(outPlane-25f<outPlaneTimes) return;
		AnimatedEnemy pl=new AnimatedEnemy(-100, -100,new int[][]{{9,49,101,16},{52,3,13,72}},50, 50, enemyType);
		pl.setRotation(180);
		mContext.getGameScene().getChildScene().attachChild(pl);
		mContext.getGameScene().getEnemyVector().add(pl);
		// Java's % keeps the sign of t, so t%5<=0 holds for multiples of five and for every
		// negative t. The enemyType chosen here is used by the next plane, because pl was already
		// built.
		int t = new Random().nextInt();
		if(t%5<=0){
			enemyType = 7;
			pl.registerEntityModifier(new ModifierManager(this).getModifier("left12"));
		}else{
			pl.registerEntityModifier(new ModifierManager(this).getModifier("left3"));
			enemyType = 10;
		}
		outPlaneTimes+=0.5f;
		if(outPlaneTimes>=4){
			outPlaneTimes=0;
			outPlane=0;
		}
	}
	
	private double	 		angle;
	protected float directionX;
	protected float currentSpeed = 20;
	private int     num          = 0;
	private  boolean nextFire    = false;
	private int     enemyType    = 8;

	@Override
	public boolean collisionWithRoleGun(Bullet b) {
		// At most one dead turret is removed per call, and that call returns false without testing
		// the bullet. Otherwise the first woken turret the bullet touches loses the bullet's
		// damage, and the call returns true.
		for (int i = turretList.size() - 1; i >= 0; i--) {
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				deathNum++;
				nextFire = true;
				if(deathNum>=6){
					directionY = 1;
				}
				if(turretList.size()==0){
					ondeath();
				}
				return false;
			}
			// Turrets whose fire flag is unset cannot be hit.
			if (turretList.get(i).getFire()) {
				if (b.collidesWith(turretList.get(i).getBody())) {
					turretList.get(i).setBlood(turretList.get(i).getBlood() - b.getDamage());
					return true;
				}
			}
			// After a death, the next three turret visits that the bullet misses each set a fire
			// flag, starting at the end of the list.
			if(nextFire){
				turretList.get(i).setFire(true);
				num++;
				if(num>=3){
					nextFire = false;
					num = 0;
				}
			}
		}
		return false;
	}

	private float   ySpeed  = 1.0f;

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	protected float directionY;

	/**
	 * 获取当前与目标的角度
	 * @param body1
	 * @param body2
	 * @return
	 */
	public double getAngle(BaseSprite body1, BaseSprite body2) {
		// Uses sprite centres, not top-left corners.
		float x2 = body2.getX() + body2.getWidth() / 2;
		float y2 = body2.getY() + body2.getHeight() / 2;
		float x1 = body1.getX() + body1.getWidth() / 2;
		float y1 = body1.getY() + body1.getHeight() / 2;

		double distanceX = x2 - x1;
		double distanceY = y2 - y1;
		// The result is the direction from body1's centre to body2's centre, in radians within [0,
		// 2π), and it is also stored in angle. For example, a centre offset of (-10, 10) gives π -
		// atan(1) = 3π/4.
		if (x2 > x1 && y2 > y1) {
			angle = Math.atan(Math.abs(distanceY / distanceX));
		} else if (x2 < x1 && y2 > y1) {
			angle = Math.PI - Math.atan(Math.abs(distanceY / distanceX));
		} else if (x2 < x1 && y2 < y1) {
			angle = Math.PI + Math.atan(Math.abs(distanceY / distanceX));
		} else {
			angle = 2 * Math.PI - Math.atan(Math.abs(distanceY / distanceX));
		}
		// On an axis, the quadrant branches divide by zero or fall into the last branch, so atan2
		// replaces their result: an offset of (0, 5) gives π/2, and (0, 0) gives 0.
		if (distanceX == 0 || distanceY == 0) {
			angle = (Math.atan2(distanceY, distanceX) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public void init() {
	}

	private IEntityModifier modifier;
	private ModifierManager modifierManager;
	
	@Override
	public boolean isShoudRecovery() {
		// After ondeath the boss sinks at 100 units per second, so starting from Y 200 it passes
		// this limit in ten seconds.
		return (this.getY() > 1200);
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Ignores its arguments. The boss starts centred on Constant.CX, its hull height plus 200
		// above Y zero, moving toward increasing Y.
		setPosition(Constant.CX - ship.getWidth() / 2, -ship.getHeight() - 200);
		directionY = 1;
		MyGame.getInstance().getGameScene().getEp().gapsTime=8;
		for(int i=0;i<turretList.size();i++){
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	private void doMove(float pSecondsElapsed) {
		outPlane+=pSecondsElapsed;

		// With fewer than six turrets lost, the descent stops once the hull bottom passes CY+300
		// or Y passes 200; after six losses only the Y 200 limit applies. A zero directionY stays
		// zero until collisionWithRoleGun or ondeath sets it again.
		if (deathNum < 6 && (getY() + ship.getHeight()) > Constant.CY+300) {
			directionY = 0;
		} else if (getY() > 200) {
			directionY = 0;
		}
		// ondeath sets lifeState, so a destroyed boss keeps sinking past both limits.
		if (lifeState) {
			directionY = 1;
		}
		// At speed 20 and a 0.05 s frame, the boss moves one unit.
		this.setPosition(this.getX() + directionX * currentSpeed * pSecondsElapsed,
				this.getY() + directionY * currentSpeed * pSecondsElapsed);
	}

	@Override
	public void shoot() {
		for (int i = turretList.size() - 1; i >= 0; i--) {
			float roleY = MyGame.getInstance().getGameScene().getRole().getY();
			float baseY = this.getY();
			// A turret wakes once the player's Y is no more than the turret's Y plus the boss's Y
			// plus 200. For example, with the boss at 100 and the turret at 30, it wakes at player
			// Y 330 or less. Nothing here clears the flag.
			if (roleY <= (turretList.get(i).getY() + baseY + 200)) {
				turretList.get(i).setFire(true);
			}
			if (turretList.get(i).getFire()) {
				turretList.get(i).shoot();
			}
		}
	}

	/**
	 * Called when the last turret is removed. Besides resetting scene state, it shows the wreck
	 * sprite and explodes, and its speed of 100, five times the starting 20, makes doMove sink the
	 * wreck fast.
	 */
	public void ondeath() {
		MyGame.getInstance().getGameScene().getEp().gapsTime=0;
		MyGame.getInstance().getGameScene().setBg();
		MyGame.getInstance().getGameScene().setGameTime(0);
		MyGame.getInstance().getGameScene().resetControler();
		ship.getChild(0).setVisible(true);
		makeExplode();
		this.lifeState = true;
		directionY = 1;
		currentSpeed = 100;
	}

	public void setAngle(float angle) {
		setRotation(angle);
		// Divides by 180/π to turn degrees into radians, then into a unit direction: 90 gives
		// directionX about 0 and directionY 1, straight toward increasing Y.
		this.directionX = (float) Math.cos((angle) / 57.29577951308232);
		this.directionY = (float) Math.sin((angle) / 57.29577951308232);
	}

	private float   xSpeed  = 2.0f;

	private int moveCount = 50;

}
