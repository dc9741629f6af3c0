/*
 * A boss ship that carries seventeen weapon mounts (fifteen turrets and two storages) and a grid
 * of twenty-four animated sub-enemies, all attached as children so they move with the hull. move()
 * places it above the screen and starts its descent, and every doUpdate then advances it through
 * doMove. Player bullets go through collisionWithRoleGun, which damages sub-enemies first and then
 * turrets and counts destroyed turrets in deathNum. deathNum decides both how far the boss
 * descends and which turrets shoot() reaches. When the last turret is removed, ondeath sends the
 * wreck sinking until isShoudRecovery reports it below 1200.
 */
package com.mivonor.pacific.enemy.boss;

import android.util.Log;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.enemy.parts.Storage;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Boss2 extends Ship {
	/**
	 * Holds the last result of getAngle, in radians.
	 */
	private double angle;
	protected float directionX;
	protected float directionY;
	/**
	 * Set to true only by ondeath; from then on doMove forces directionY back to 1 every frame,
	 * overriding its stop checks.
	 */
	private boolean lifeState;
	private IEntityModifier modifier;
	private float ySpeed;
	/**
	 * Offsets of the seventeen weapon mounts relative to the hull. Index k feeds weapon t(k+1),
	 * which is not the order they are added to turretList.
	 */
	private int[][] inPosition = {//
			{ 54, 163 }, { 203, 163 }//0,1
			, { 51, 416 }, { 218, 416 }//2,3
			, { 36, 519 }, { 221, 520 }, { 103, 513 }//4,5 6
			, { 43, 715 }, { 227, 715 }			// 7,8
			, { 32, 757 }, { 227, 760 }			// 9,10
			, { 32, 794 }, { 227, 823 }			// 11,12
			, { 33, 852 }, { 43, 1019 }//13,14
			, { 212, 1019 }, { 101, 924 } };//15,16
	/**
	 * Offsets of the twenty-four AnimatedEnemy children built at the end of the constructor.
	 */
	private int[][] inPositionP = {//
		{ 91, 244 }, { 144, 255 }//0,1
		, { 88, 300 }, { 157, 300 }//2,3
		, { 81, 393 }, { 157, 393 }//4,5
		, { 81, 446 }, { 157, 446 }//6,7
		, { 71, 675 }, { 164, 641 }//8,9
		, { 68, 750 }, { 164, 704 }//10,11
		, { 79, 808 }, { 154, 765 }//12,13
		, { 77, 863 }, { 167, 822 }//14,15
		, { 84, 1030 }, { 84, 1080 }, { 84, 1132 }, { 86, 1181 } //16,17,18,19
		, { 151, 1029 }, { 151, 1080 }, { 151, 1132 }, { 151, 1181 }};//20,21,22,23
	/**
	 * Speed in pixels per second, scaled by directionX and directionY; ondeath raises it to 100.
	 */
	protected float currentSpeed = 20;
	/**
	 * 恢复间隔
	 */
	private int recoveryGap = 3000;
	private Waters water;

	/**
	 * 要发射的炮台
	 */
	private int num = 0;
	/**
	 * 准备开炮
	 */
	private boolean nextFire = false;
	private ArrayList<AnimatedEnemy> packerList;
	private ModifierManager modifierManager;
	/**
	 * Number of turrets removed so far. Below 6 it caps the descent in doMove and limits shoot()
	 * to list indices 10 and up.
	 */
	private int deathNum;
	public Boss2(float pX, float pY) {
		super(pX, pY);  
		type = 1002;
		turretList = new ArrayList<Turret>();
		packerList = new ArrayList<AnimatedEnemy>();
		modifierManager = new ModifierManager(this);
		// Mount 0 uses artillery6. Its collision box and rotation centre are given in the sprite's
		// own pixels.
		Turret t = new Turret(inPosition[0][0], inPosition[0][1],
				"artillery6", 220);
		t.initCollision(new float[] { 4, 3, 28, 20 });
		t.initShoot(10, 3, 4, true);
		t.initBullet(0, 1, 0, 1, false, false, true);
		t.setRotationCenter(18, 14); 
		
		Turret t2 = new Turret(inPosition[1][0], inPosition[1][1],
				"artillery6", 220);
		t2.initCollision(new float[] { 4, 3, 28, 20 });
		t2.initShoot(10, 3, 3, true);
		t2.initBullet(0, 1, 0, 1, false, false, true);
		t2.setRotationCenter(18, 14);

		Turret t3 = new Turret(inPosition[2][0], inPosition[2][1],
				"artillery10", 115);
		t3.initCollision(new float[] { 3, 2, 20, 17 });
		t3.initShoot(22, 3, 2, true);
		t3.initBullet(0, 1, 0, 1, false, false, true);
		t3.setRotationCenter(12, 11);

		Turret t4 = new Turret(inPosition[3][0], inPosition[3][1],
				"artillery10", 110);
		t4.initCollision(new float[] { 3, 2, 20, 17 });
		t4.initShoot(22, 2, 1, true);
		t4.initBullet(0, 1, 0, 1, false, false, true);
		t4.setRotationCenter(12, 11);

		Turret t5 = new Turret(inPosition[4][0], inPosition[4][1],
				"artillery6", 120);
		t5.initCollision(new float[] { 4, 3, 28, 20 });
		t5.initShoot(10, 3, 3, true);
		t5.initBullet(0, 1, 0, 1, false, false, true);
		t5.setRotationCenter(18, 14);

		Turret t6 = new Turret(inPosition[5][0], inPosition[5][1],
				"artillery6", 120);
		t6.initCollision(new float[] { 4, 3, 28, 20 });
		t6.initShoot(10, 3, 3, true);
		t6.initBullet(0, 1, 0, 1, false, false, true);
		t6.setRotationCenter(18, 14);

		Storage t7 = new Storage(inPosition[6][0], inPosition[6][1],
				"b2_storage2", 430);
		t7.initDate("b2_storageT2", "b2_plane2", "b4_plane2F", false, 7, 13);
		t7.setDp(13);

		Turret t8 = new Turret(inPosition[7][0], inPosition[7][1],
				"artillery10", 110);
		t8.initCollision(new float[] { 3, 2, 20, 17 });
		t8.initShoot(22, 3, 2, true);
		t8.initBullet(0, 1, 0, 1, false, false, true);
		t8.setRotationCenter(12, 11);

		Turret t9 = new Turret(inPosition[8][0], inPosition[8][1],
				"artillery10", 110);
		t9.initCollision(new float[] { 3, 2, 20, 17 });
		t9.initShoot(3, 3, 2, true);
		t9.initBullet(0, 1, 0, 1, false, false, true);
		t9.setRotationCenter(12, 11);

		Turret t10 = new Turret(inPosition[9][0], inPosition[9][1],
				"artillery6", 120);
		t10.initCollision(new float[] { 4, 3, 28, 20 });
		t10.initShoot(10, 1, 1, true);
		t10.initBullet(0, 1, 0, 1, false, false, true);
		t10.setRotationCenter(18, 14);

		Turret t11 = new Turret(inPosition[10][0], inPosition[10][1],
				"artillery6", 120);
		t11.initCollision(new float[] { 4, 3, 28, 20 });
		t11.initShoot(10, 1, 1, true);
		t11.initBullet(0, 1, 0, 1, false, false, true);
		t11.setRotationCenter(18, 14);

		Turret t12 = new Turret(inPosition[11][0], inPosition[11][1],
				"artillery6", 120);
		t12.initCollision(new float[] { 4, 3, 28, 20 });
		t12.initShoot(10, 1, 1, true);
		t12.initBullet(0, 1, 0, 1, false, false, true);
		t12.setRotationCenter(18, 14);

		Turret t13 = new Turret(inPosition[12][0], inPosition[12][1],
				"artillery6", 120);
		t13.initCollision(new float[] { 4, 3, 28, 20 });
		t13.initShoot(10, 1, 1, true);
		t13.initBullet(0, 1, 0, 1, false, false, true);
		t13.setRotationCenter(18, 14);

		Turret t14 = new Turret(inPosition[13][0], inPosition[13][1],
				"artillery6", 120);
		t14.initCollision(new float[] { 4, 3, 28, 20 });
		t14.initShoot(10, 1, 1, true);
		t14.initBullet(0, 1, 0, 1, false, false, true);
		t14.setRotationCenter(18, 14);

		Turret t15 = new Turret(inPosition[14][0], inPosition[14][1],
				"artillery7", 128);
		t15.initCollision(new float[] { 4, 5, 34, 34 });
		t15.initShoot(23, 6, 3, true);
		t15.initBullet(0, 1, 0, 1, false, false, true);
		t15.setRotationCenter(21, 20);
		t15.setFire(true);

		Turret t16 = new Turret(inPosition[15][0], inPosition[15][1],
				"artillery7", 128);
		t16.initCollision(new float[] { 4, 5, 34, 34 });
		t16.initShoot(23, 6, 3, true);
		t16.initBullet(0, 1, 0, 1, false, false, true);
		t16.setRotationCenter(21, 20);
		t16.setFire(true);

		Storage t17 = new Storage(inPosition[16][0], inPosition[16][1],
				"b2_storage1", 420);
		t17.initDate("b2_storageT1", "b2_plane1", "b4_plane2F", false, 7, 10);
		t17.setDp(13);
		// The list order matters, because shoot() walks from the end and stops below index 10
		// while deathNum < 6. With all seventeen present, that leaves t11 to t17 active. Removals
		// shift the indices, so the set changes as turrets die.
		turretList.add(t3);
		turretList.add(t2);
		turretList.add(t);
		turretList.add(t4);
		turretList.add(t5);
		turretList.add(t6);
		turretList.add(t7);
		
		turretList.add(t8);
		turretList.add(t9);
		turretList.add(t10);
		turretList.add(t11);
		turretList.add(t12);
		turretList.add(t13);
		turretList.add(t14);
		
		turretList.add(t15);
		turretList.add(t16);
		turretList.add(t17);
		// The hull sprite must exist before the water, which takes its width from it.
		ship = new PackerSprite(0, 0, "boss2");

		water = new Waters(0, 0, ship.getWidth(), 900, 60, true, 10); 
		water.setScaf(1);
		// The water is attached before the hull so it is drawn underneath it.
		this.attachChild(water);
		this.attachChild(ship);
		// Each weapon gets this boss as its owner once it is attached.
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		// Every sub-enemy uses the same frame rectangles and sizes; only its position comes from
		// inPositionP.
		for (int i = 0; i < inPositionP.length; i++) {
			AnimatedEnemy baseEnemy = new AnimatedEnemy(inPositionP[i][0],
					inPositionP[i][1], new int[][] { { 1, 11, 57, 10 },
							{ 25, 2, 9, 40 } }, 50, 50, 21);
			packerList.add(baseEnemy);
			this.attachChild(baseEnemy);
		}
	}

	/**
	 * directionY becomes 0 once, while fewer than six turrets are dead, the hull's bottom passes
	 * Constant.CY + 300, or once the top passes y = 200. It stays 0 until a collision or ondeath
	 * sets it back to 1.
	 */
	private void doMove(float deltaTime) {
		if(deathNum < 6 && getY() + ship.getHeight() > Constant.CY + 300){
			directionY = 0;
		}else if(getY() > 200){
			directionY = 0;
		}
		if(lifeState){
			directionY = 1;
		}
		// The step is direction times speed times elapsed seconds. At speed 20 and a 0.05 s frame,
		// the boss moves 1 pixel down.
		setPosition(getX() + directionX * currentSpeed * deltaTime, getY()
				+ directionY * currentSpeed * deltaTime);
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		// The death check reads blood from before the damage. So a sub-enemy with 10 blood hit for
		// 10 drops to 0 and is removed only on the next hit. The first hit returns true, so a
		// bullet hurts at most one sub-enemy.
		for (int i = packerList.size() - 1; i >= 0; i--) {
			if (bullet.collidesWith(packerList.get(i).getBody())) {
				Log.d("pengz", "msg");
				int blood = packerList.get(i).getBlood();
				packerList.get( i).setBlood(blood - bullet.getDamage());
				if (blood <= 0) {
					packerList.get( i).onEmenyDeath();
					packerList.remove(i);
				}
				return true;
			}
		}
		// Walks the turrets from the end. A turret at 0 or less blood is removed on a later
		// bullet's call, not when it was damaged. That call returns false, so the bullet is not
		// consumed.
		for (int i = turretList.size() - 1; i >= 0; i--) {// 碰撞炮台
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				deathNum ++;
				nextFire = true;
				if(deathNum >= 6){
					directionY = 1;
				}
				if (turretList.size() == 0) {
					ondeath();
				}
				return false;
			}
			// A turret can be damaged only once its fire flag is set.
			if (turretList.get(i).getFire()) {
				if (bullet.collidesWith(turretList.get(i).getBody())) {
					turretList.get(i).setBlood(
							turretList.get(i).getBlood() - bullet.getDamage());
					return true;
				}
			}
			// After a removal, each later turret the loop passes without a hit gets its fire flag
			// set. num counts three such activations, which may span several calls, before
			// nextFire clears.
			if(nextFire ){
				turretList.get(i).setFire(true);
				num++;
				if(num >= 3){
					nextFire = false;
					num=0;
				}
			}
		}
		for (int i = packerList.size() - 1; i >= 0; i--) {
			if (bullet.collidesWith(packerList.get(i).getBody())) {
				int blood = packerList.get(i).getBlood();
				if (blood <= 0) {
					packerList.get(i).onEmenyDeath();
					packerList.remove(i);
				}else{
					packerList.get(i).setBlood(blood - bullet.getDamage());
				}
			}
		}
		return false;
	}

	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	@Override
	public double getAngle(BaseSprite pe, BaseSprite role) {
		// Compares sprite centres, not top-left corners.
		float roleX = role.getX() + role.getWidth() / 2;
		float roleY = role.getY() + role.getHeight() / 2;
		float enemyX = pe.getX() + pe.getWidth() / 2;
		float enemyY = pe.getY() + pe.getHeight() / 2;
		double distanceX = roleX - enemyX;
		double distanceY = roleY - enemyY;
		// These branches give the angle from the enemy to the role in 0 to 2π, with y growing
		// downward. For example, dx = -10 and dy = 10 gives π - atan(1) = 3π/4.
		if (roleX > enemyX && roleY > enemyY)// 右下
		{
			angle = Math.atan(Math.abs(distanceY / distanceX));
		} else if (roleX < enemyX && roleY > enemyY)// 左下
		{
			angle = Math.PI - Math.atan(Math.abs(distanceY / distanceX));
		} else if (roleX < enemyX && roleY < enemyY)// 左上
		{
			angle = Math.PI + Math.atan(Math.abs(distanceY / distanceX));
		} else
		// 右上
		{
			angle = Math.PI * 2 - Math.atan(Math.abs(distanceY / distanceX));
		}
		// The strict comparisons above miss the axis-aligned cases, so these use atan2 brought
		// into 0 to 2π. For example, dx = 0 and dy = 5 gives π/2.
		if (distanceX == 0 || distanceY == 0) {
			angle = (Math.atan2(distanceY, distanceX) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	public void init() {
	}

	/**
	 * 销毁条件
	 */
	@Override
	public boolean isShoudRecovery() {
		// The boss is ready for recovery once its top is below y = 1200.
		return getY() > 1200;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Centres the hull horizontally and puts its top a full hull height plus 400 pixels above
		// the screen, so it enters from above.
		setPosition(Constant.CX - ship.getWidth() / 2f, -ship.getHeight()-400);
		directionY = 1;
		// Sets gapsTime to 10 on the scene's getEp() object.
		MyGame.getInstance().getGameScene().getEp().gapsTime = 10f;
		for(int i = 0 ; i < turretList.size(); i++){
			// Makes every remaining weapon visible and starts updating it.
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	public void ondeath() {
		makeExplode();
		// lifeState keeps doMove pushing the wreck down. The speed of 100 carries it quickly past
		// the 1200 recovery line.
		lifeState = true;
		water.ondeath();
		directionY = 1;
		currentSpeed = 100;
		MyGame.getInstance().getGameScene().getRole().onMissionOK();
	}

	public void setAngle(float angle) {
		this.setRotation(angle);
		// The angle is in degrees and is converted to radians. 90 gives (0, 1), which is straight
		// down the screen.
		directionX = (float) Math.cos(angle / (180 / Math.PI));
		directionY = (float) Math.sin(angle / (180 / Math.PI));
	}

	@Override
	public void shoot() {
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// While fewer than six turrets are dead, the loop stops on reaching list index 9, so
			// only indices 10 and up are served.
			if(deathNum < 6 &&  i < 10){
				break;
			}
			float roleY =  MyGame.getInstance().getGameScene().getRole().getY();
			float bossY = getY();
			// A turret's y is local to the boss, so bossY is added. Its fire flag is set once the
			// role is less than 200 pixels below its screen position, or anywhere above it.
			if(roleY <= turretList.get(i).getY() + bossY + 200){
				turretList.get(i).setFire(true);
			}
			// shoot() is called on every turret the loop reaches, whether or not its flag was just
			// set.
			turretList.get(i).shoot();
		}
	}
}
