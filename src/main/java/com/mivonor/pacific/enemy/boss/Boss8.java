/*
 * A boss ship made of one hull sprite, eight turrets at fixed offsets, two animated light sprites
 * and a hidden wreck sprite. move() starts it above the screen moving down, and doUpdate calls
 * doMove each frame to advance it until a stop limit is reached. shoot() wakes turrets as the
 * player nears them and fires the woken ones. collisionWithRoleGun() damages woken turrets,
 * removes dead ones and counts the deaths, which feeds back into how far doMove lets the boss
 * descend. When the list empties, ondeath() shows the wreck and lets the boss sink until
 * isShoudRecovery() holds.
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
public class Boss8 extends Ship {
	private MyGame mContext = MyGame.getInstance();
	/**
	 * One row per turret, read by index in the constructor; row k sets where one turret sits on
	 * the hull.
	 */
	private int[][] inPosition = { {73, 77 }, { 14, 154 }, { 140, 154 },{ 66, 156 },
			{ 14, 253 }, { 140, 253 }, { 66, 221 }, {73, 322},
			};// 点此修改炮塔位置
	/**
	 * Offsets of the two animated sprites attached beside the hull.
	 */
	private int[][] inPositionP = { {-17, 303}, { 140, 303} };// 灯光坐标
	/**
	 * Destroyed turret count; six or more restarts the descent and removes the hull-bottom stop
	 * limit in doMove.
	 */
	private int deathNum;
	private Waters water;
	private float outPlaneTimes;
	/**
	 * Seconds gathered by doMove; outPlane1 compares it against outPlaneTimes to pace its planes.
	 */
	private float outPlane;

	public Boss8(float x, float y) {
		super(x, y);
		type = 1008;
		turretList = new ArrayList<Turret>();
		modifierManager = new ModifierManager(this);
		// 炮塔
		Turret t8 = new Turret(inPosition[0][0], inPosition[0][1], "artillery7f1", 300);
		t8.initCollision(new float[] { 5, 4, 37, 40 });
		t8.initShoot(8, 3, 6, true);
		t8.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t8.setRotationCenter(21, 21);

		Turret t6 = new Turret(inPosition[1][0], inPosition[1][1], "artillery7f3", 300);
		t6.initCollision(new float[] { 4, 5, 22, 25 });
		t6.initShoot(24, 6, 6, true);
		t6.initBullet(0f, 0, 8, 1, true, false, true);
		t6.setRotationCenter(14, 14);

		Turret t2 = new Turret(inPosition[2][0], inPosition[2][1], "artillery7f3", 250);
		t2.initCollision(new float[] { 4, 5, 22, 25 });
		t2.initShoot(24, 6, 6, true);
		t2.initBullet(0f, 0, 8, 1, true, false, true);
		t2.setRotationCenter(14, 14);

		Turret te = new Turret(inPosition[3][0], inPosition[3][1], "artillery7f2", 200);
		te.initCollision(new float[] { 0, 0, 58, 56 });
		te.initShoot(23, 1, 6, false);
		te.initBullet(0f, 31, 0.2f, 1, false, false, false);
		te.setRotationCenter(27, 27);
		
		Turret t5 = new Turret(inPosition[4][0], inPosition[4][1],  "artillery7f3", 200);
		t5.initCollision(new float[] { 4, 5, 22, 25 });
		t5.initShoot(8, 3, 6, true);
		t5.initBullet(0f, 0, 8, 1, true, false, true);
		t5.setRotationCenter(14, 14);
		
		Turret t3 = new Turret(inPosition[5][0], inPosition[5][1],  "artillery7f3", 290);
		t3.initCollision(new float[] { 4, 5, 22, 25 });
		t3.initShoot(8, 3, 6, true);
		t3.initBullet(0f, 0, 8, 1, true, false, true);
		t3.setRotationCenter(14, 14);
		t3.setFire(true);
		
		Turret t4 = new Turret(inPosition[6][0], inPosition[6][1],  "artillery7f2", 290);
		t4.initCollision(new float[] { 0, 0, 58, 56 });
		t4.initShoot(7, 3, 6, false);
		t4.initBullet(0f, 8, 45f, 1, false, false, false);
		t4.setRotationCenter(27, 27);
		t4.setFire(true);
		
		Turret t1 = new Turret(inPosition[7][0], inPosition[7][1],  "artillery7f1", 290);
		t1.initCollision(new float[] { 5, 4, 37, 40 });
		t1.initShoot(12, 3, 6, true);
		t1.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t1.setRotationCenter(21, 21);
		t1.setFire(true);

		// Both shoot and collisionWithRoleGun iterate from the end, so t1 is checked before t2.
		turretList.add(t2);
		turretList.add(t6);
		turretList.add(t8);
		turretList.add(te);
		turretList.add(t5);
		turretList.add(t3);
		turretList.add(t4);
		turretList.add(t1);

		ship = new PackerSprite(0, 0, "boss7F");
		this.attachChild(ship);
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		for (int i = 0; i < inPositionP.length; i++) {
			PackerSprite ps = new PackerSprite(inPositionP[i][0], inPositionP[i][1], "b7w");
			this.attachChild(ps);
			ps.animate(40);
		}
		// The only child of ship, so ondeath's ship.getChild(0) reaches this sprite to reveal the
		// wreck.
		PackerSprite ps = new PackerSprite(29, 41, "boss7Fd");
		ps.setVisible(false);
		ship.attachChild(ps);
	}

	private int   recoveryGap  = 3000;

	/**
	 * 派出敌机并设定其移动路线
	 */
	private void outPlane1(){
		// The first plane is released after 25 s, later ones every 0.5 s, and after eight planes
		// outPlaneTimes reaches 4, which resets both counters.
		if(outPlane-25f<outPlaneTimes) return;
		AnimatedEnemy pl=new AnimatedEnemy(-100, -100,new int[][]{{9,49,101,16},{52,3,13,72}},60, 50, enemyType);
		pl.setRotation(180);
		mContext.getGameScene().getChildScene().attachChild(pl);
		mContext.getGameScene().getEnemyVector().add(pl);
		// Because % keeps the sign, any negative t also takes the first branch. enemyType affects
		// the next plane built, not pl.
		int t = new Random().nextInt();
		if(t%5<=0){
			enemyType = 5;
			pl.registerEntityModifier(new ModifierManager(this).getModifier("top24"));
		}else{
			pl.registerEntityModifier(new ModifierManager(this).getModifier("left16"));
			enemyType = 10;
		}
		outPlaneTimes+=0.5f;
		if(outPlaneTimes>=4){
			outPlaneTimes=0;
			outPlane=0;
		}
	}
	
	private double      angle;
	protected float     directionX;
	protected float     currentSpeed = 20;
	private int     num          = 0;
	private  boolean nextFire    = false;
	private int     enemyType    = 8;

	@Override
	public boolean collisionWithRoleGun(Bullet b) {
		// Only one dead turret is removed per call, and that call ignores the bullet and returns
		// false. A hit on a woken turret subtracts the bullet's damage and returns true.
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
			if (turretList.get(i).getFire()) {
				if (b.collidesWith(turretList.get(i).getBody())) {
					turretList.get(i).setBlood(turretList.get(i).getBlood() - b.getDamage());
					return true;
				}
			}
			// Following a death, three turret visits missed by the bullet set fire flags, which
			// then lets those turrets be hit and shoot.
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

	private float 	xSpeed=2,ySpeed=1;

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	protected float directionY;

	/**
	 * 计算两个精灵间的偏角
	 * 
	 * @param body1
	 * @param body2
	 * @return
	 */
	public double getAngle(BaseSprite body1, BaseSprite body2) {
		float x2 = body2.getX() + body2.getWidth() / 2;
		float y2 = body2.getY() + body2.getHeight() / 2;
		float x1 = body1.getX() + body1.getWidth() / 2;
		float y1 = body1.getY() + body1.getHeight() / 2;

		double distanceX = x2 - x1;
		double distanceY = y2 - y1;
		// For example, an offset of (10, -10) falls into the last branch: 2π - π/4 = 7π/4.
		if (x2 > x1 && y2 > y1) {
			angle = Math.atan(Math.abs(distanceY / distanceX));
		} else if (x2 < x1 && y2 > y1) {
			angle = Math.PI - Math.atan(Math.abs(distanceY / distanceX));
		} else if (x2 < x1 && y2 < y1) {
			angle = Math.PI + Math.atan(Math.abs(distanceY / distanceX));
		} else {
			angle = 2 * Math.PI - Math.atan(Math.abs(distanceY / distanceX));
		}
		// Axis cases would divide by zero above, so atan2 gives them instead: (-3, 0) gives π.
		if (distanceX == 0 || distanceY == 0) {
			angle = (Math.atan2(distanceY, distanceX) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public void init() {
	}

	private IEntityModifier     modifier;
	private ModifierManager     modifierManager;
	
	
	
	@Override
	public boolean isShoudRecovery() {
		// The boss counts as ready for recovery once its Y passes 1200.
		return (this.getY() > 1200);
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Arguments are ignored. The boss is centred on Constant.CX and starts its hull height
		// plus 200 above Y zero.
		setPosition(Constant.CX - ship.getWidth() / 2, -ship.getHeight() - 200);
		directionY = 1;
		MyGame.getInstance().getGameScene().getEp().gapsTime=6;
		for(int i=0;i<turretList.size();i++){
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	private void doMove(float pSecondsElapsed) {
		outPlane+=pSecondsElapsed;

		// With fewer than six turrets lost, the descent stops when the hull bottom passes CY+550
		// or Y passes 200; after that, only Y 200 matters.
		if (deathNum < 6 && (getY() + ship.getHeight()) > Constant.CY+550) {
			directionY = 0;
		} else if (getY() > 200) {
			directionY = 0;
		}
		// After ondeath, lifeState overrides both stops so the wreck keeps moving down.
		if (lifeState) {
			directionY = 1;
		}
		this.setPosition(this.getX() + directionX * currentSpeed * pSecondsElapsed,
				this.getY() + directionY * currentSpeed * pSecondsElapsed);
	}

	@Override
	public void shoot() {
		for (int i = turretList.size() - 1; i >= 0; i--) {
			float roleY = MyGame.getInstance().getGameScene().getRole().getY();
			float baseY = this.getY();
			// A turret fires once the player's Y is at most the turret's Y plus the boss's Y plus
			// 200, and it keeps firing because the flag is never cleared here.
			if (roleY <= (turretList.get(i).getY() + baseY + 200)) {
				turretList.get(i).setFire(true);
			}
			if (turretList.get(i).getFire()) {
				turretList.get(i).shoot();
			}
		}
	}

	/**
	 * Runs when the turret list empties; a speed of 100 makes the wreck sink five times faster
	 * than the starting 20.
	 */
	public void ondeath() {
		ship.getChild(0).setVisible(true);
		makeExplode();
		this.lifeState = true;
		directionY = 1;
		currentSpeed = 100;
		MyGame.getInstance().getGameScene().getEp().gapsTime=0;
	}

	public void setAngle(float angle) {
		setRotation(angle);
		// 57.29577951308232 is 180/π, so angle is taken in degrees: 0 gives directionX 1 and
		// directionY 0, a pure sideways move.
		this.directionX = (float) Math.cos((angle) / 57.29577951308232);
		this.directionY = (float) Math.sin((angle) / 57.29577951308232);
	}

	private int moveCount = 50;

}
