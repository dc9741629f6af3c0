/*
 * Builds a boss ship carrying 31 turret-like parts and 28 animated enemies as children at fixed
 * offsets. The order of turretList set in the constructor drives shoot, which fires only index 10
 * and above until six parts are destroyed, and collisionWithRoleGun, which checks parts from the
 * end. doUpdate moves the boss by directionX/directionY times currentSpeed. shoot sets directionY
 * to 0 when a part nears the lower limit, and each destroyed part sets it back to 1, so the boss
 * advances in steps. Emptying turretList calls ondeath, after which isShoudRecovery turns true
 * once y passes 1200.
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

/**
 * 重型巡洋舰  凯旋级
 *
 */
public class Boss6 extends Ship {
	/**
	 * Unit direction of travel. setAngle fills both axes from a heading, while move, shoot,
	 * collisionWithRoleGun and ondeath set only directionY (1 moves down, 0 stops).
	 */
	protected float directionX;
	protected float directionY;
	/**
	 * Distance per second. doMove multiplies it by the frame's elapsed seconds, so at 20 and 0.5 s
	 * the boss moves 10 units; ondeath raises it to 100.
	 */
	protected float currentSpeed = 20;
	private int recoveryGap = 3000;
	private double angle;
	private IEntityModifier modifier;
	private float ySpeed;
	private ArrayList<AnimatedEnemy> packerList;
	private ModifierManager modifierManager;
	/**
	 * Number of parts removed from turretList. shoot keeps indices below 10 silent while this is
	 * under 6.
	 */
	private int deathNum;
	/**
	 * Part positions relative to the boss, each a raw offset plus 65 in x and 33 in y. The
	 * constructor reads row k for the k-th part it creates (t1 is row 0, t28 is row 30), so the 31
	 * rows must stay in step with that sequence.
	 */
	private int[][] inPosition = { { 38 + 65, 15 + 33 }, { 253 + 65, 15 + 33 },

	{ 27 + 65, 108 + 33 }, { 264 + 65, 107 + 33 },

	{ 38 + 65, 224 + 33 }, { 266 + 65, 224 + 33 },

	{ 35 + 65, 302 + 33 }, { 267 + 65, 303 + 33 }, { 85 + 65, 293 + 33 },

	{ 0 + 65, 477 + 33 }, { 276 + 65, 476 + 33 },

	{ 62, 533 + 33 }, { 281 + 65, 532 + 33 }, { 73 + 65, 526 + 33 },

	{ 274 + 65, 792 + 33 }, { 10 + 65, 833 + 33 },

	{ 274 + 65, 834 + 33 }, { 1 + 65, 910 + 33 }, { 288 + 65, 909 + 33 },

	{ 8 + 65, 1022 + 33 }, { 275 + 65, 1022 + 33 }, { 24 + 65, 1128 + 33 },

	{ 24 + 65, 1178 + 33 }, { 277 + 65, 1178 + 33 }, { 24 + 65, 1239 + 33 },

	{ 277 + 65, 1239 + 33 }, { 93 + 65, 1204 + 33 },

	{ 24 + 65, 1296 + 33 }, { 277 + 65, 1296 + 33 }, { 24 + 65, 1347 + 33 },

	{ 277 + 65, 1347 + 33 } };
	/**
	 * Positions of the 28 animated enemies. Row 0 places the one built with "b6_top", and the loop
	 * creates the rest from row 1 on.
	 */
	private int[][] inPositionP = { { 56, 500 + 33 },

	{ 63 + 65, 691 + 33 }, { 134 + 65, 691 + 33 }, { 203 + 65, 691 + 33 },

	{ 63 + 65, 773 + 33 }, { 134 + 65, 773 + 33 }, { 203 + 65, 773 + 33 },

	{ 63 + 65, 854 + 33 }, { 134 + 65, 854 + 33 }, { 203 + 65, 854 + 33 },

	{ 63 + 65, 936 + 33 }, { 134 + 65, 936 + 33 }, { 203 + 65, 936 + 33 },

	{ 63 + 65, 1023 + 33 }, { 134 + 65, 1023 + 33 }, { 203 + 65, 1023 + 33 },

	{ 63 + 65, 1105 + 33 }, { 134 + 65, 1105 + 33 }, { 203 + 65, 1105 + 33 },

	{ 63 + 65, 1352 + 33 }, { 134 + 65, 1352 + 33 }, { 203 + 65, 1352 + 33 },

	{ 63 + 65, 1402 + 33 }, { 134 + 65, 1402 + 33 }, { 203 + 65, 1402 + 33 },

	{ 63 + 65, 1449 + 33 }, { 134 + 65, 1449 + 33 }, { 203 + 65, 1449 + 33 } };

	// 击毁炮台后已激活开火的炮台数
	private int num = 0;
	/**
	 * Set when a part is destroyed. While it is true, collisionWithRoleGun sets fire on each
	 * turret its loop passes and counts them in num, clearing itself after three.
	 */
	private boolean nextFire = false;

	/**
	 * Creates every part and sets its collision box, shooting and bullet settings. It adds all 31
	 * parts to turretList in a fixed order, then attaches water, hull, parts and animated enemies
	 * and makes this boss each part's owner. Only the last four parts are set to fire here; the
	 * others get fire from shoot or collisionWithRoleGun.
	 */
	public Boss6(float x, float y) {
		super(x, y);
		this.type = 1006;
		this.turretList = new ArrayList<Turret>();
		this.packerList = new ArrayList<AnimatedEnemy>();
		modifierManager = new ModifierManager(this);
		Turret t1 = null, t2 = null, t3 = null, t4 = null, t5 = null, t6 = null, t7 = null, t8 = null, t9 = null, t20 = null, t21 = null, t22 = null, t23 = null, t10 = null, t11 = null, t12 = null, t13 = null, t14 = null, t15 = null, t16 = null, t17 = null, t18 = null, t19 = null, t24 = null, t25 = null, t26 = null, t27 = null, t28 = null;
		Storage s1, s2, s3;
		t1 = new Turret(inPosition[0][0], inPosition[0][1], "artillery6", 220);
		t1.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t1.initShoot(3, 1, 3, true);
		t1.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t1.setRotationCenter(18, 14);

		t2 = new Turret(inPosition[1][0], inPosition[1][1], "artillery6", 220);
		t2.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t2.initShoot(3, 1, 3, true);
		t2.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t2.setRotationCenter(18, 14);

		t3 = new Turret(inPosition[2][0], inPosition[2][1], "artillery6", 215);
		t3.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t3.initShoot(22, 1, 3, true);
		t3.initBullet(0.2f, 3, 0.2f, 1, false, false, true);
		t3.setRotationCenter(18, 14);

		t4 = new Turret(inPosition[3][0], inPosition[3][1], "artillery6", 210);
		t4.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t4.initShoot(22, 1, 3, true);
		t4.initBullet(0.2f, 2, 0.2f, 1, false, false, true);
		t4.setRotationCenter(18, 14);

		t5 = new Turret(inPosition[4][0], inPosition[4][1], "artillery11", 230);
		t5.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t5.initShoot(4, 1, 4, true);
		t5.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t5.setRotationCenter(11, 10);

		t6 = new Turret(inPosition[5][0], inPosition[5][1], "artillery11", 220);
		t6.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t6.initShoot(4, 1, 4, true);
		t6.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t6.setRotationCenter(11, 10);

		t7 = new Turret(inPosition[6][0], inPosition[6][1], "artillery11", 220);
		t7.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t7.initShoot(23, 1, 1, true);
		t7.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t7.setRotationCenter(11, 10);

		t8 = new Turret(inPosition[7][0], inPosition[7][1], "artillery11", 210);
		t8.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t8.initShoot(23, 1, 1, true);
		t8.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t8.setRotationCenter(11, 10);

		// Storage parts are added to the Turret list, so Storage is a Turret subtype; they are
		// hit, removed and counted like the guns.
		s1 = new Storage(inPosition[8][0], inPosition[8][1], "b6_storage1", 410);
		s1.initDate("b6_storageT1", "b6_plane1", "b4_plane1F", true, 7, 10);
		s1.setDp(-28);

		t12 = new Turret(inPosition[9][0], inPosition[9][1], "artillery11", 220);
		t12.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t12.initShoot(3, 1, 3, true);
		t12.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t12.setRotationCenter(11, 10);

		t13 = new Turret(inPosition[10][0], inPosition[10][1], "artillery11",
				220);
		t13.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t13.initShoot(3, 1, 3, true);
		t13.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t13.setRotationCenter(11, 10);

		t14 = new Turret(inPosition[11][0], inPosition[11][1], "artillery11",
				220);
		t14.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t14.initShoot(23, 2, 1, true);
		t14.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t14.setRotationCenter(11, 10);

		t15 = new Turret(inPosition[12][0], inPosition[12][1], "artillery11",
				220);
		t15.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t15.initShoot(23, 2, 1, true);
		t15.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t15.setRotationCenter(11, 10);

		s2 = new Storage(inPosition[13][0], inPosition[13][1], "b6_storage2",
				420);
		s2.initDate("b6_storageT2", "b6_plane2", "b4_plane1F", true, 7, 15);
		s2.setDp(-23);

		t16 = new Turret(inPosition[14][0], inPosition[14][1], "artillery6",
				228);
		t16.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t16.initShoot(10, 2, 3, true);
		t16.initBullet(0.0f, 1, 0f, 1, false, false, true);
		t16.setRotationCenter(18, 14);

		t17 = new Turret(inPosition[15][0], inPosition[15][1], "artillery6",
				228);
		t17.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t17.initShoot(10, 2, 3, true);
		t17.initBullet(0.0f, 1, 0f, 1, false, false, true);
		t17.setRotationCenter(18, 14);

		t18 = new Turret(inPosition[16][0], inPosition[16][1], "artillery6",
				228);
		t18.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t18.initShoot(6, 1, 1, true);
		t18.initBullet(0.0f, 1, 0f, 1, false, false, true);
		t18.setRotationCenter(18, 14);

		t19 = new Turret(inPosition[17][0], inPosition[17][1], "artillery6",
				228);
		t19.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t19.initShoot(6, 1, 1, true);
		t19.initBullet(0.0f, 1, 0f, 1, false, false, true);
		t19.setRotationCenter(18, 14);

		t20 = new Turret(inPosition[18][0], inPosition[18][1], "artillery6",
				220);
		t20.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t20.initShoot(23, 3, 3, true);
		t20.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t20.setRotationCenter(18, 14);

		t21 = new Turret(inPosition[19][0], inPosition[19][1], "artillery6",
				220);
		t21.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t21.initShoot(23, 3, 3, true);
		t21.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t21.setRotationCenter(18, 14);

		t22 = new Turret(inPosition[20][0], inPosition[20][1], "artillery6",
				220);
		t22.initCollision(new float[] { 4.0f, 3.0f, 28.0f, 20.0f });
		t22.initShoot(23, 3, 3, true);
		t22.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t22.setRotationCenter(18, 14);

		t23 = new Turret(inPosition[21][0], inPosition[21][1], "artillery11",
				210);
		t23.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t23.initShoot(6, 1, 3, true);
		t23.initBullet(0.0f, 8, 45f, 1, false, false, false);
		t23.setRotationCenter(11, 10);

		t24 = new Turret(inPosition[22][0], inPosition[22][1], "artillery11",
				210);
		t24.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t24.initShoot(23, 1, 3, true);
		t24.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t24.setRotationCenter(11, 10);

		t25 = new Turret(inPosition[23][0], inPosition[23][1], "artillery11",
				210);
		t25.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t25.initShoot(23, 1, 3, true);
		t25.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		t25.setRotationCenter(11, 10);

		t26 = new Turret(inPosition[24][0], inPosition[24][1], "artillery11",
				210);
		t26.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t26.initShoot(6, 1, 3, true);
		t26.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t26.setRotationCenter(11, 10);

		t27 = new Turret(inPosition[25][0], inPosition[25][1], "artillery11",
				210);
		t27.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t27.initShoot(6, 1, 3, true);
		t27.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t27.setRotationCenter(11, 10);

		s3 = new Storage(inPosition[26][0], inPosition[26][1], "b6_storage3",
				420);
		s3.initDate("b6_storageT3", "b6_plane3", "b4_plane2F", false, 7, 15);
		s3.setDp(-9);

		// 最后4个炮台一开始就能开火
		t9 = new Turret(inPosition[27][0], inPosition[27][1], "artillery11",
				210);
		t9.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t9.initShoot(24, 1, 4, true);
		t9.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t9.setRotationCenter(11, 10);
		t9.setFire(true);

		t10 = new Turret(inPosition[28][0], inPosition[28][1], "artillery11",
				210);
		t10.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t10.initShoot(24, 1, 4, true);
		t10.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		t10.setRotationCenter(11, 10);
		t10.setFire(true);

		t11 = new Turret(inPosition[29][0], inPosition[29][1], "artillery11",
				210);
		t11.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t11.initShoot(6, 3, 3, true);
		t11.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t11.setRotationCenter(11, 10);
		t11.setFire(true);

		t28 = new Turret(inPosition[30][0], inPosition[30][1], "artillery11",
				210);
		t28.initCollision(new float[] { 0.0f, 0.0f, 22.0f, 22.0f });
		t28.initShoot(6, 3, 3, true);
		t28.initBullet(0.0f, 0, 5f, 1, true, false, true);
		t28.setRotationCenter(11, 10);
		t28.setFire(true);

		// The add order, not the t-numbering, sets list indices. t3, t2 and t1 become indices 0 to
		// 2, and t9, t10, t11 and t28 sit at 27 to 30, the first indices reached by the backward
		// walks in shoot and collisionWithRoleGun.
		turretList.add(t3);
		turretList.add(t2);
		turretList.add(t1);
		turretList.add(t4);
		turretList.add(t5);
		turretList.add(t6);

		turretList.add(t7);
		turretList.add(t8);
		turretList.add(s1);
		turretList.add(t12);
		turretList.add(t13);
		turretList.add(t14);
		turretList.add(t15);
		turretList.add(s2);
		turretList.add(t16);
		turretList.add(t17);
		turretList.add(t18);
		turretList.add(t19);
		turretList.add(t20);
		turretList.add(t21);
		turretList.add(t22);
		turretList.add(t23);
		turretList.add(t24);
		turretList.add(t25);
		turretList.add(t26);
		turretList.add(t27);
		turretList.add(s3);
		turretList.add(t9);
		turretList.add(t10);
		turretList.add(t11);
		turretList.add(t28);
		this.ship = new PackerSprite(0, 0, "boss6");
		water = new Waters(0, 0, ship.getWidth(), 1200, 70, true, 0);
		water.setScaf(1.2f);
		// Water is attached before the hull, so the hull draws above it, and the parts attached
		// afterwards draw above the hull.
		this.attachChild(water);
		this.attachChild(ship);
		// Attaching makes each part's coordinates relative to the boss, which shoot relies on when
		// it adds the part's getY() to the boss's getY().
		for (int i = 0; i < turretList.size(); i++) {
			this.attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		AnimatedEnemy enemy = new AnimatedEnemy(inPositionP[0][0],
				inPositionP[0][1], new int[][] { { 1, 11, 57, 10 },
						{ 25, 2, 9, 40 } }, 50, 50, "b6_top");
		packerList.add(enemy);
		attachChild(enemy);
		// Rows from 1 on use the overload that takes 21 instead of a texture name.
		for (int i = 1; i < inPositionP.length; i++) {
			AnimatedEnemy en = new AnimatedEnemy(inPositionP[i][0],
					inPositionP[i][1], new int[][] { { 1, 11, 57, 10 },
							{ 25, 2, 9, 40 } }, 50, 50, 21);
			packerList.add(en);
			attachChild(en);
		}

	}

	/**
	 * Adds direction times speed times elapsed seconds on each axis. With directionY 1,
	 * currentSpeed 20 and 0.05 s, the boss moves 1 unit down and keeps its x.
	 */
	private void doMove(float pSecondsElapsed) {
		this.setPosition(this.getX() + directionX * currentSpeed
				* pSecondsElapsed, this.getY() + directionY * currentSpeed
				* pSecondsElapsed);
	}

	public void init() {
	}

	/**
	 * Applies one player bullet to the first thing it hits and returns true when something took
	 * the damage. Animated enemies are checked first, then turretList is walked from its end. A
	 * part whose blood has run out is removed only on a later call, not when its blood fell. Parts
	 * not set to fire are skipped for damage.
	 */
	@Override
	public boolean collisionWithRoleGun(Bullet b) {
		// Walking backwards lets remove(i) drop an element without shifting the ones still to
		// visit. A hit enemy loses the bullet's damage and is removed once its blood is 0 or
		// below.
		for (int i = packerList.size() - 1; i >= 0; i--) {
			if (b.collidesWith(packerList.get(i).getBody())) {
				Log.d("pengz", "msg");
				int blood = packerList.get(i).getBlood();
				packerList.get(i).setBlood(blood - b.getDamage());
				if (packerList.get(i).getBlood() <= 0) {
					packerList.get(i).onEmenyDeath();
					packerList.remove(i);
				}
				return true;
			}
		}
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// The method returns right after a removal, so each call handles at most one dead
			// part. The boss resumes moving down, and nextFire arms the activation below.
			if (turretList.get(i).getBlood() <= 0) {
				turretList.get(i).onDeath();
				turretList.remove(i);
				deathNum++;
				nextFire = true;
				directionY = 1;
				if (turretList.size() == 0) {
					ondeath();
				}
				// Returns false, so the bullet that reached the dead part is not reported as a
				// hit.
				return false;
			} else {
				// Only a firing part can take damage. Its blood may drop to 0 or below here, and
				// it is removed on a later call.
				if (turretList.get(i).getFire()) {
					if (b.collidesWith(turretList.get(i).getBody())) {
						turretList.get(i).setBlood(
								turretList.get(i).getBlood() - b.getDamage());
						return true;
					}

				}
				// 下一个可以开火
				if (nextFire) {
					// Example: after a part dies, each later call sets fire on the turrets it
					// passes without a hit, whether or not they already fire. num keeps counting
					// across calls until three have been passed, and then nextFire and num reset.
					turretList.get(i).setFire(true);
					num++;
					if (num >= 3) {
						nextFire = false;
						num = 0;
					}
				}
			}
		}

		for (int i = packerList.size() - 1; i >= 0; i--) {
			if (b.collidesWith(packerList.get(i).getBody())) {
				int blood = packerList.get(i).getBlood();
				if (blood <= 0) {
					packerList.get(i).onEmenyDeath();
					packerList.remove(i);
				} else {
					packerList.get(i)
							.setBlood(blood - b.getDamage());
				}
			}
		}
		return false;
	}

	/**
	 * Runs the base update first, then applies this frame's movement.
	 */
	@Override
	public void doUpdate(float pSecondsElapsed) {
		super.doUpdate(pSecondsElapsed);
		doMove(pSecondsElapsed);
	}

	/**
	 * Returns the direction from the sprite's center to the target's center in radians, in the
	 * range 0 to below 2π, measured from +x toward +y. The quadrant branch picks the offset for
	 * atan of |dy/dx|; for example, dx = −4 and dy = 4 gives π − π/4 = 3π/4. The result is also
	 * stored in the angle field.
	 */
	@Override
	public double getAngle(BaseSprite sprite, BaseSprite target) {
		float targetX = target.getX() + target.getWidth() / 2;
		float targetY = target.getY() + target.getHeight() / 2;
		float spriteX = sprite.getX() + sprite.getWidth() / 2;
		float spriteY = sprite.getY() + sprite.getHeight() / 2;
		double dx = targetX - spriteX;
		double dy = targetY - spriteY;
		if (targetX > spriteX && targetY > spriteY) {
			angle = Math.atan(Math.abs(dy / dx));
		} else if (targetX < spriteX && targetY > spriteY) {
			angle = Math.PI - Math.atan(Math.abs(dy / dx));
		} else if (targetX < spriteX && targetY < spriteY) {
			angle = Math.PI + Math.atan(Math.abs(dy / dx));
		} else {
			angle = 2 * Math.PI - Math.atan(Math.abs(dy / dx));
		}
		// When either difference is 0, the quadrant tests fall to the last branch and dy/dx may be
		// infinite or NaN. atan2 then recomputes the angle, and the modulo maps negatives into
		// range: dx = 0 and dy = −5 gives −π/2 + 2π = 3π/2.
		if (dx == 0 || dy == 0) {
			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
		}
		return angle;
	}

	/**
	 * Turns true once y passes 1200. After ondeath sets downward travel at speed 100, this happens
	 * with no further input.
	 */
	@Override
	public boolean isShoudRecovery() {
		return this.getY() > 1200;
	}

	/**
	 * Called by collisionWithRoleGun when turretList empties. It explodes the boss, ends the
	 * water, sends the boss down at speed 100 and reports the mission as complete to the player's
	 * role.
	 */
	public void ondeath() {
		makeExplode();
		water.ondeath();
		this.directionY = 1;
		this.currentSpeed = 100;
		MyGame.getInstance().getGameScene().getRole().onMissionOK();
	}

	/**
	 * Takes a heading in degrees, rotates the sprite to it and converts it to a unit direction by
	 * dividing by 180/π. A heading of 90 gives directionX about 0 and directionY 1, straight down.
	 */
	public void setAngle(float f) {
		this.setRotation(f);
		this.directionX = (float) Math.cos((f) / (180 / Math.PI));
		this.directionY = (float) Math.sin((f) / (180 / Math.PI));
	}

	/**
	 * Walks turretList from the end, so the break on i < 10 ends the walk once only low indices
	 * remain. A part is set to fire when the player's y is at most 200 below the part's screen y
	 * (part y plus boss y). The part's shoot is called on every visit either way.
	 */
	@Override
	public void shoot() {
		for (int i = turretList.size() - 1; i >= 0; i--) {
			// 击毁不足6个时，只有索引10及以后的炮台射击
			if (deathNum < 6 && i < 10)
				break;
			float role = MyGame.getInstance().getGameScene().getRole().getY();
			float boss = this.getY();
			if (role <= turretList.get(i).getY() + boss + 200) {
				turretList.get(i).setFire(true);
			}
			turretList.get(i).shoot();

			float b = this.getY();
			// Halts vertical travel when a visited part's screen y plus 300 reaches Constant.CY *
			// 2. The next part death sets directionY back to 1.
			if (turretList.get(i).getY() + b + 300 >= Constant.CY * 2) {
				directionY = 0;
			}
		}
	}

	/**
	 * Used by the constructor, which attaches it, and by ondeath, which ends it.
	 */
	private Waters water;

	/**
	 * Places the boss centered on Constant.CX, with its bottom edge 200 units above y 0, and
	 * starts it moving down. It also sets the scene's gapsTime to 10 and makes every part visible
	 * and updating again.
	 */
	@Override
	public void move(float x, float y, String moveName, int prize) {
		this.setPosition(Constant.CX - ship.getWidth() / 2f, -ship.getHeight()
				- 200);
		this.directionY = 1;
		MyGame.getInstance().getGameScene().getEp().gapsTime = 10;
		for (int i = 0; i < turretList.size(); i++) {
			turretList.get(i).setVisible(true);
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

}
