/*
 * Builds a vertically scrolling level strip that carries its own ground towers and drives them as
 * one enemy. The constructor runs init, which attaches three more map segments at local y 1020,
 * 2040 and 3060 and then 32 towers placed from the positions table, all as children so they move
 * with the strip. Each frame doUpdate slides the strip down at a fixed rate. shoot arms towers as
 * the role gets near and lets each one fire, while collisionWithRoleGun and setBlood pass hits on
 * to the towers. The strip reports itself ready for recovery once its y reaches Constant.BOTTOMY.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.sen.Tower;
import com.mivonor.pacific.role.Role;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.BaseSprite;

public class Maps7 extends PackerSprite implements IEnemyAction {
	/**
	 * Towers owned by this strip, filled by init in the same order as the rows of positions. Every
	 * loop in the class walks this list, so init must have run before any of them; the constructor
	 * guarantees that.
	 */
	private List<Tower> enemyList;
	/**
	 * Local x/y for each tower, one row per tower by index. Rows 0 to 7 are used as given. init
	 * adds 1020 to the y of rows 8 to 31, so those values are offsets inside the second map
	 * segment: row 8 {323, 17} lands at y 1037, and row 31 {319, 1954} lands at 2974.
	 */
	private int[][] positions = { 
			{ 243, 171 }, { 12, 285 }, { 424, 355 }, { 243, 382 },
			{ 321, 372 },
			{ 96, 544 }, { 295, 756 }, { 297, 915 },
			{ 323, 17 }, { 419, 74 }, { 338, 159 }, { 301, 199 }, { 359, 391 },
			{ 363, 513 }, { 174, 636 }, { 274, 641 }, { 3, 674 },
			{ 401, 612 }, { 302, 655 }, { 329, 684 }, { 357, 706 },
			{ 76, 871 }, { 64, 972 },
			{ 414, 1023 },
			{ 380, 1314 }, { 116, 1376 }, { 162, 1513 }, { 85, 1566 },
			{ 324, 1638 }, { 305, 1664 },
			{ 93, 1860 },
			{ 319, 1954 } };
	/**
	 * Enemy type code returned by getEmenyType; init sets it to 103.
	 */
	protected int type;

	public Maps7(float pX, float pY, String pName) {
		super(pX, pY, pName);
		init();
	}

	/**
	 * Moves only along y and pins x to 0. With directionY 1 and currentSpeed 100, a 0.016 s frame
	 * shifts the strip, and with it every attached segment and tower, down by 1.6.
	 */
	public void doUpdate(float dt) {
		setPosition(0, this.getY() + directionY * currentSpeed * dt);
	}

	@Override
	public BaseSprite getShadow() {
		return null;
	}

	@Override
	public void setPositionEx(float pX, float pY) {
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
	}

	/**
	 * The strip as a whole never reports death; hits are routed to its towers instead.
	 */
	@Override
	public boolean isDeath() {

		return false;
	}

	@Override
	public float getYEx() {

		return 0;
	}

	@Override
	public void makePrize() {
	}

	@Override
	public int getEmenyType() {
		return type;
	}

	public void setReady() {

	}

	@Override
	public float getXEx() {

		return 0;
	}

	@Override
	public void makeExplode() {
	}

	public void resetStatu() {
	}

	/**
	 * The num argument is ignored. Only when the game scene's makeBomb flag is set does each tower
	 * whose isFire flag is true lose 10, so towers not yet armed by shoot are untouched.
	 */
	public void setBlood(int num) {
		if (MyGame.getInstance().getGameScene().makeBomb) {
			for (int i = 0; i < enemyList.size(); i++) {
				if(enemyList.get(i).isFire){
					enemyList.get(i).minusBlood(10);
				}
			}
		}
	}

	/**
	 * Uses >=, so a strip sitting exactly at Constant.BOTTOMY already counts as ready for
	 * recovery.
	 */
	public boolean isShoudRecovery() {
		return this.getY() >= Constant.BOTTOMY;
	}

	@Override
	public void unRegisterMove() {
	}

	public int getCollisionHurt() {
		return 0;
	}

	public boolean collideWithRole(Role role) {
		return false;
	}

	protected float directionX = 0;
	/**
	 * Together with currentSpeed, sets the scroll step in doUpdate: y advances by directionY *
	 * currentSpeed per second.
	 */
	protected float directionY = 1;
	protected int currentSpeed = 100;

	@Override
	public void onCollisionWithRoleGun() {

	}

	public void unloadBuffer() {

	}

	public double getAngle(BaseSprite startSprite, BaseSprite targetSprite) {
		return 0;
	}

	/**
	 * Constant 10 regardless of how many towers remain.
	 */
	@Override
	public int getBlood() {
		return 10;
	}

	/**
	 * Hands the bullet to towers in list order and stops at the first one that reports a hit, so
	 * towers after it never see that bullet.
	 */
	public boolean collisionWithRoleGun(Bullet bullet) {
		for (int i = 0; i < enemyList.size(); i++) {
			if (enemyList.get(i).collisionWithRoleGun(bullet)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Must run exactly once, from the constructor. A second call would replace enemyList and
	 * attach a second set of segments and towers on top of the first.
	 */
	public void init() {
		type = 103;

		enemyList = new ArrayList<Tower>(); 

		// Segments stack directly below the base map in local coordinates, each 1020 further down,
		// so the strip extends past y 3060.
		PackerSprite map7L2 = new PackerSprite(0, 1020, "map7L2");
		PackerSprite map7L3 = new PackerSprite(0, 2040, "map7L3");
		PackerSprite map7L4 = new PackerSprite(0, 3060, "map7L4");
		this.attachChild(map7L2);
		this.attachChild(map7L3);
		this.attachChild(map7L4);

		// Each tower takes its x and y from the matching positions row plus three more constructor
		// arguments, then initTurret and initBullet configure it. Towers sharing a texture name
		// here also share the same argument sets.
		Tower ship31 = new Tower(positions[0][0], positions[0][1], 140,
				"ship31", new float[] { 2, 2, 34, 87 });
		ship31.initTurret(0, 28, "artillery7f1", new int[] { 13, 1, 3, 21, 21 }, true);
		ship31.initBullet(0, 1, 0, 12, false, true, false);

		Tower point = new Tower(positions[1][0], positions[1][1], 140, "point",
				new float[] { 0, 0, 45, 45 });
		point.initTurret(0, 0, "ship32", new int[] { 7, 2, 5, 22, 22 }, false);
		point.initBullet(0, 8, 45, 1, false, false, false);

		Tower point2 = new Tower(positions[2][0], positions[2][1], 140, "point",
				new float[] { 0, 0, 45, 45 });
		point2.initTurret(0, 0, "ship32", new int[] { 7, 2, 5, 22, 22 }, false);
		point2.initBullet(0, 8, 45, 1, false, false, false);

		Tower ship21 = new Tower(positions[3][0], positions[3][1], 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship21.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship21.initBullet(0, 1, 0, 1, false, false, true);
		// Rotation is applied after the turret and bullet setup. Every ship21 tower gets 110, and
		// every ship22 or ship20 tower gets 15.
		ship21.setRotation(110);
		
		Tower ship212 = new Tower(positions[4][0], positions[4][1], 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship212.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship212.initBullet(0, 1, 0, 1, false, false, true);
		ship212.setRotation(110);
		
		Tower ship213 = new Tower(positions[5][0], positions[5][1], 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship213.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship213.initBullet(0, 1, 0, 1, false, false, true);
		ship213.setRotation(110);

		Tower ship214 = new Tower(positions[6][0], positions[6][1], 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship214.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship214.initBullet(0, 1, 0, 1, false, false, true);
		ship214.setRotation(110);
		
		Tower ship215 = new Tower(positions[7][0], positions[7][1], 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship215.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship215.initBullet(0, 1, 0, 1, false, false, true);
		ship215.setRotation(110);
		
		// From here on the y gets +1020, moving the tower into the second segment's local range.
		// Rows 0 to 7 all have y below 1020 and stay in the base map.
		Tower ship216 = new Tower(positions[8][0], positions[8][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship216.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship216.initBullet(0, 1, 0, 1, false, false, true);
		ship216.setRotation(110);

		Tower ship217 = new Tower(positions[9][0], positions[9][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship217.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship217.initBullet(0, 1, 0, 1, false, false, true);
		ship217.setRotation(110);
		
		Tower ship22 = new Tower(positions[10][0], positions[10][1]+1020, 50, "ship22",
				new float[] { 0, 0, 21, 33 });
		ship22.initTurret(3, 6, "artillery28", new int[] { 2, 1, 2, 5, 8 }, true);
		ship22.initBullet(0, 1, 0, 1, false, false, true);
		ship22.setRotation(15);
		
		Tower ship222 = new Tower(positions[11][0], positions[11][1]+1020, 50, "ship22",
				new float[] { 0, 0, 21, 33 });
		ship222.initTurret(3, 6, "artillery28", new int[] { 2, 1, 2, 5, 8 }, true);
		ship222.initBullet(0, 1, 0, 1, false, false, true);
		ship222.setRotation(15);
		
		Tower ship212222 = new Tower(positions[12][0], positions[12][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship212222.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship212222.initBullet(0, 1, 0, 1, false, false, true);
		ship212222.setRotation(110);
		
		// Built with the constructor only. Like the other ship24 towers, it receives no
		// initTurret, initBullet or setRotation call here.
		Tower ship212223 = new Tower(positions[13][0], positions[13][1]+1020, 30, "ship24",
				new float[] { 0, 0, 16, 47 });
		
		Tower ship212224 = new Tower(positions[14][0], positions[14][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship212224.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship212224.initBullet(0, 1, 0, 1, false, false, true);
		ship212224.setRotation(110);
		
		Tower ship212225 = new Tower(positions[15][0], positions[15][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship212225.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship212225.initBullet(0, 1, 0, 1, false, false, true);
		ship212225.setRotation(110);
		
		Tower ship25 = new Tower(positions[16][0], positions[16][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship25.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship25.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower ship252 = new Tower(positions[17][0], positions[17][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship252.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship252.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower ship22222 = new Tower(positions[18][0], positions[18][1]+1020, 50, "ship22",
				new float[] { 0, 0, 21, 33 });
		ship22222.initTurret(3, 6, "artillery28", new int[] { 2, 1, 2, 5, 8 }, true);
		ship22222.initBullet(0, 1, 0, 1, false, false, true);
		ship22222.setRotation(15);
		
		Tower ship222222 = new Tower(positions[19][0], positions[19][1]+1020, 50, "ship22",
				new float[] { 0, 0, 21, 33 });
		ship222222.initTurret(3, 6, "artillery28", new int[] { 2, 1, 2, 5, 8 }, true);
		ship222222.initBullet(0, 1, 0, 1, false, false, true);
		ship222222.setRotation(15);
		
		Tower point3 = new Tower(positions[20][0], positions[20][1]+1020, 140, "point",
				new float[] { 0, 0, 45, 45 });
		point3.initTurret(0, 0, "ship32", new int[] { 7, 2, 5, 22, 22 }, false);
		point3.initBullet(0, 8, 45, 1, false, false, false);
		
		Tower ship23 = new Tower(positions[21][0], positions[21][1]+1020, 50, "ship20",
				new float[] { 2, 1, 20, 33 });
		ship23.initTurret(3, 9, "artillery9", new int[] { 21, 1, 2, 8, 8 }, true);
		ship23.initBullet(0, 1, 0, 1, false, false, true);
		ship23.setRotation(15);
		
		Tower ship252222 = new Tower(positions[22][0], positions[22][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship252222.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship252222.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower ship2522223 = new Tower(positions[23][0], positions[23][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship2522223.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship2522223.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower ship252222234 = new Tower(positions[24][0], positions[24][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship252222234.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship252222234.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower ship2522222345 = new Tower(positions[25][0], positions[25][1]+1020, 40, "ship25",
				new float[] { 8, 2, 28, 33 });
		ship2522222345.initTurret(17, 11, "artillery29", new int[] { 21, 1, 2, 6, 5 }, true);
		ship2522222345.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower point32 = new Tower(positions[26][0], positions[26][1]+1020, 140, "point",
				new float[] { 0, 0, 45, 45 });
		point32.initTurret(0, 0, "ship32", new int[] { 7, 2, 5, 22, 22 }, false);
		point32.initBullet(0, 8, 45, 1, false, false, false);
		
		Tower ship312 = new Tower(positions[27][0], positions[27][1]+1020, 140,
				"ship31", new float[] { 2, 2, 34, 87 });
		ship312.initTurret(0, 28, "artillery7f1", new int[] { 13, 1, 3, 21, 21 }, true);
		ship312.initBullet(0, 1, 0, 12, false, true, false);
		
		Tower ship246 = new Tower(positions[28][0], positions[28][1]+1020, 30, "ship24",
				new float[] { 0, 0, 16, 47 });
		
		Tower ship247 = new Tower(positions[29][0], positions[29][1]+1020, 30, "ship24",
				new float[] { 0, 0, 16, 47 });
		
		Tower ship232 = new Tower(positions[30][0], positions[30][1]+1020, 50, "ship22",
				new float[] { 0, 0, 21, 33 });
		ship232.initTurret(3, 6, "artillery28", new int[] { 2, 1, 2, 5, 8 }, true);
		ship232.initBullet(0, 1, 0, 1, false, false, true);
		ship232.setRotation(15);
		
		Tower ship2123 = new Tower(positions[31][0], positions[31][1]+1020, 30, "ship21",
				new float[] { 0, 0, 17, 33 });
		ship2123.initTurret(3, 8, "artillery31", new int[] { 10, 1, 2, 6, 8 }, true);
		ship2123.initBullet(0, 1, 0, 1, false, false, true);
		ship2123.setRotation(110);

		// Insertion order matches the row order of positions. It also fixes the order in which
		// shoot, setBlood and collisionWithRoleGun visit towers.
		enemyList.add(ship31);
		enemyList.add(point);
		enemyList.add(point2);
		enemyList.add(ship21);
		enemyList.add(ship212);
		enemyList.add(ship213);
		enemyList.add(ship214);
		enemyList.add(ship215);
		enemyList.add(ship216);
		enemyList.add(ship217);
		enemyList.add(ship22);
		enemyList.add(ship222);
		enemyList.add(ship212222);
		enemyList.add(ship212223);
		enemyList.add(ship212224);
		enemyList.add(ship212225);
		enemyList.add(ship25);
		enemyList.add(ship252);
		enemyList.add(ship22222);
		enemyList.add(ship222222);
		enemyList.add(point3);
		enemyList.add(ship23);
		enemyList.add(ship252222);
		enemyList.add(ship2522223);
		enemyList.add(ship252222234);
		enemyList.add(ship2522222345);
		enemyList.add(point32);
		enemyList.add(ship312);
		enemyList.add(ship246);
		enemyList.add(ship247);
		enemyList.add(ship232);
		enemyList.add(ship2123);

		// All four map pieces are stretched to 480 scaled by Constant.RX, so they share one width.
		map7L2.setWidth(480 * Constant.RX);
		map7L3.setWidth(480 * Constant.RX);
		map7L4.setWidth(480 * Constant.RX);
		this.setWidth(480 * Constant.RX);
		// Towers are attached after the segments, so in AndEngine's child draw order they render
		// on top of the map.
		for (int i = 0; i < enemyList.size(); i++) {
			this.attachChild(enemyList.get(i));
		}

	}

	@Override
	public boolean isInCamera() {
		return false;
	}

	/**
	 * Arming is one-way: a tower is set to fire once its local y plus the strip's y plus 300
	 * exceeds the role's y, and nothing here resets it. Example: with the strip at y -500 and a
	 * tower at local y 382, the sum is 182, so the tower arms once the role's y drops below 182.
	 */
	public void shoot() {
		for (int i = 0; i < enemyList.size(); i++) {
			if(enemyList.get(i).getY()+this.getY()+300>MyGame.getInstance().getGameScene().getRole().getY()){
				enemyList.get(i).setFire(true);
			}
			// Called for every tower, armed or not; what an unarmed tower does here is decided
			// inside Tower.shoot.
			enemyList.get(i).shoot();
		}
	}
	

}
