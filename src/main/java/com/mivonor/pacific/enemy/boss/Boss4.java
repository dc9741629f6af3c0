/*
 * Defines a carrier boss that starts centred on Constant.CX at a negative Y, scrolls down, and
 * carries a list of gun parts plus a separate list of animated deck parts as children. The
 * constructor builds both lists from the two offset tables. move() places the boss and starts
 * motion, doUpdate() applies doMove() each frame, and shoot() arms and fires parts and halts
 * descent once a part nears the lower bound. collisionWithRoleGun() applies player bullet damage,
 * removes destroyed parts, counts them in deathNum and arms further parts, and six kills unlock
 * the first ten list entries for shooting. When the gun list empties, ondeath() shows the wreck
 * and sends the boss down until isShoudRecovery() reports it past Y 1200.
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
 * 
 * @describe: 航母BOSS
 * 
 */
public class Boss4 extends Ship {

	/**
	 * Number of gun-list parts removed in collisionWithRoleGun; shoot() lets list indices below 10
	 * fire only once this reaches 6.
	 */
	private int deathNum;

	/**
	 * Last result of getAngle, which writes this field before returning it.
	 */
	private double angle;

	private IEntityModifier modifier;

	/**
	 * Per-axis movement factors multiplied by currentSpeed in doMove; setAngle sets both from a
	 * heading, move, ondeath and each part removal set directionY to 1, and shoot can set it to 0.
	 */
	protected float directionY;

	protected float directionX;

	/**
	 * Deck parts tested before the guns in collisionWithRoleGun; they are not in turretList, so
	 * destroying them never adds to deathNum or brings on the boss death.
	 */
	private ArrayList<AnimatedEnemy> packerList;

	private float ySpeed;

	private Waters water;

	private ModifierManager modifierManager;

	/**
	 * Offsets of the 20 gun-list parts relative to the boss; row i is used by tempTurret i in the
	 * constructor.
	 */
	private int[][] inPosition = {

	{ 28, 307 }, { 205, 307 }, { 24, 400 }, { 213, 401 }, { 85, 464 },

	{ 24, 528 }, { 225, 525 },

	{ 24, 562 }, { 225, 567 },

	{ 24, 597 }, { 234, 608 },

	{ 85, 798 },

	{ 24, 872 }, { 226, 897 },

	{ 24, 940 }, { 226, 938 },

	{ 24, 991 }, { 226, 983 },

	{ 18, 1088 }, { 223, 1088 } };

	/**
	 * Offsets of the 13 deck parts; row 0 builds the part with the b4_top image, and the other
	 * rows use the constructor that takes a number instead.
	 */
	private int[][] inPositionP = {

	{ 175, 654 },

	{ 63, 932 }, { 137, 959 }, { 79, 999 },

	{ 63, 1066 }, { 115, 1120 },

	{ 37, 1135 }, { 164, 1135 },

	{ 104, 1180 },

	{ 37, 1188 }, { 164, 1183 },

	{ 37, 1244 }, { 164, 1244 }

	};

	/**
	 * Units per second in doMove; ondeath raises it to 100 so the wreck leaves faster.
	 */
	protected float currentSpeed = 20;

	/**
	 * Parts 16 to 19 start armed through setFire(true); the rest stay unarmed until shoot() or a
	 * part kill in collisionWithRoleGun arms them.
	 */
	public Boss4(float x, float y) {

		super(x, y);

		type = 1004;

		turretList = new ArrayList<Turret>();

		packerList = new ArrayList<AnimatedEnemy>();

		modifierManager = new ModifierManager(this);

		Turret tempTurret0 = new Turret(inPosition[0][0], inPosition[0][1], "artillery6", 120);

		tempTurret0.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret0.initShoot(3, 2, 2, true);

		tempTurret0.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret0.setRotationCenter(18, 14);

		Turret tempTurret1 = new Turret(inPosition[1][0], inPosition[1][1], "artillery6", 120);

		tempTurret1.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret1.initShoot(3, 2, 2, true);

		tempTurret1.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret1.setRotationCenter(18, 14);

		Turret tempTurret2 = new Turret(inPosition[2][0], inPosition[2][1], "artillery6", 115);

		tempTurret2.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret2.initShoot(2, 1, 1, true);

		tempTurret2.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret2.setRotationCenter(18, 14);

		Turret tempTurret3 = new Turret(inPosition[3][0], inPosition[3][1], "artillery6", 110);

		tempTurret3.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret3.initShoot(2, 1, 1, true);

		tempTurret3.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret3.setRotationCenter(18, 14);

		// Storage is added to the Turret list, so it takes damage, is armed and is removed through
		// the same calls as the guns.
		Storage tempTurret4 = new Storage(inPosition[4][0], inPosition[4][1], "b4_storage", 530);

		tempTurret4.initDate("b4_storageT1", "b4_plane2", "b4_plane2F", false, 7, 13);

		tempTurret4.setDp(13);

		Turret tempTurret5 = new Turret(inPosition[5][0], inPosition[5][1], "artillery11", 120);

		tempTurret5.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret5.initShoot(21, 1, 3, true);

		tempTurret5.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		tempTurret5.setRotationCenter(11, 10);

		Turret tempTurret6 = new Turret(inPosition[6][0], inPosition[6][1], "artillery11", 120);

		tempTurret6.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret6.initShoot(21, 1, 3, true);

		tempTurret6.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret6.setRotationCenter(11, 10);

		Turret tempTurret7 = new Turret(inPosition[7][0], inPosition[7][1], "artillery11", 110);

		tempTurret7.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret7.initShoot(3, 1, 3, true);

		tempTurret7.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		tempTurret7.setRotationCenter(11, 10);

		Turret tempTurret8 = new Turret(inPosition[8][0], inPosition[8][1], "artillery11", 110);

		tempTurret8.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret8.initShoot(3, 1, 3, true);

		tempTurret8.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		tempTurret8.setRotationCenter(11, 10);

		Turret tempTurret9 = new Turret(inPosition[9][0], inPosition[9][1], "artillery11", 120);

		tempTurret9.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret9.initShoot(21, 1, 3, true);

		tempTurret9.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		tempTurret9.setRotationCenter(11, 10);

		Turret tempTurret10 = new Turret(inPosition[10][0], inPosition[10][1], "artillery11", 120);

		tempTurret10.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret10.initShoot(21, 1, 3, true);

		tempTurret10.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		tempTurret10.setRotationCenter(11, 10);

		Storage tempTurret11 = new Storage(inPosition[11][0], inPosition[11][1], "b4_storage", 520);

		tempTurret11.initDate("b4_storageT2", "b4_plane1", "b4_plane1F", true, 7, 10);

		tempTurret11.setDp(0);

		Turret tempTurret12 = new Turret(inPosition[12][0], inPosition[12][1], "artillery11", 120);

		tempTurret12.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret12.initShoot(23, 2, 5, true);

		tempTurret12.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret12.setRotationCenter(11, 10);

		Turret tempTurret13 = new Turret(inPosition[13][0], inPosition[13][1], "artillery11", 120);

		tempTurret13.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret13.initShoot(23, 2, 5, true);

		tempTurret13.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret13.setRotationCenter(11, 10);

		Turret tempTurret14 = new Turret(inPosition[14][0], inPosition[14][1], "artillery11", 128);

		tempTurret14.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret14.initShoot(6, 2, 5, true);

		tempTurret14.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret14.setRotationCenter(11, 10);

		Turret tempTurret15 = new Turret(inPosition[15][0], inPosition[15][1], "artillery11", 128);

		tempTurret15.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret15.initShoot(6, 2, 5, true);

		tempTurret15.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret15.setRotationCenter(11, 10);

		Turret tempTurret16 = new Turret(inPosition[16][0], inPosition[16][1], "artillery11", 128);

		tempTurret16.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret16.initShoot(3, 2, 4, true);

		tempTurret16.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret16.setRotationCenter(11, 10);

		tempTurret16.setFire(true);

		Turret tempTurret17 = new Turret(inPosition[17][0], inPosition[17][1], "artillery11", 128);

		tempTurret17.initCollision(new float[] { 0, 0, 22, 22 });

		tempTurret17.initShoot(3, 2, 4, true);

		tempTurret17.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret17.setRotationCenter(11, 10);

		tempTurret17.setFire(true);

		Turret tempTurret18 = new Turret(inPosition[18][0], inPosition[18][1], "artillery6", 120);

		tempTurret18.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret18.initShoot(22, 5, 6, true);

		tempTurret18.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret18.setRotationCenter(18, 14);

		tempTurret18.setFire(true);

		Turret tempTurret19 = new Turret(inPosition[19][0], inPosition[19][1], "artillery6", 120);

		tempTurret19.initCollision(new float[] { 4, 3, 28, 20 });

		tempTurret19.initShoot(22, 5, 6, true);

		tempTurret19.initBullet(0, 0, 5, 1, true, false, true);

		tempTurret19.setRotationCenter(18, 14);

		tempTurret19.setFire(true);

		// The list order swaps parts 0 and 2, so list index 0 holds tempTurret2 and index 2 holds
		// tempTurret0, while every other index matches its part number; shoot() gates by list
		// index, so this order decides which parts may fire first.
		turretList.add(tempTurret2);

		turretList.add(tempTurret1);

		turretList.add(tempTurret0);

		turretList.add(tempTurret3);

		turretList.add(tempTurret4);

		turretList.add(tempTurret5);

		turretList.add(tempTurret6);

		turretList.add(tempTurret7);

		turretList.add(tempTurret8);

		turretList.add(tempTurret9);

		turretList.add(tempTurret10);

		turretList.add(tempTurret11);

		turretList.add(tempTurret12);

		turretList.add(tempTurret13);

		turretList.add(tempTurret14);

		turretList.add(tempTurret15);

		turretList.add(tempTurret16);

		turretList.add(tempTurret17);

		turretList.add(tempTurret18);

		turretList.add(tempTurret19);

		ship = new PackerSprite(0, 0, "boss4");

		// The water strip takes the hull width and is attached before the hull, so the hull draws
		// over it.
		water = new Waters(0, 0, ship.getWidth(), 1000, 60, true, 0);

		water.setScaf(1.1f);

		this.attachChild(water);

		this.attachChild(ship);

		// Parts are attached after the hull so they draw on top of it, and setOwner links each one
		// back to this boss.
		for (int i = 0; i < turretList.size(); i++) {

			this.attachChild(turretList.get(i));

			turretList.get(i).setOwner(this);

		}

		AnimatedEnemy temp = new AnimatedEnemy(inPositionP[0][0], inPositionP[0][1],

		new int[][] { { 1, 11, 57, 10 }, { 25, 2, 9, 40 } }, 50, 50, "b4_top");

		packerList.add(temp);

		this.attachChild(temp);

		// Rows 1 onward of inPositionP build the remaining 12 deck parts.
		for (int i = 1; i < inPositionP.length; i++) {

			AnimatedEnemy temp1 = new AnimatedEnemy(inPositionP[i][0], inPositionP[i][1],

			new int[][] { { 1, 11, 57, 10 }, { 25, 2, 9, 40 } }, 50, 50, 20);

			packerList.add(temp1);

			this.attachChild(temp1);

		}

		// 残骸图，死亡时显示（ship 的第一个子节点）
		PackerSprite b4dSp = new PackerSprite(85, 10, "boss4d");

		// Stays hidden until ondeath shows it through ship.getChild(0).
		b4dSp.setVisible(false);

		ship.attachChild(b4dSp);

	}

	private int recoveryGap = 3000;

	private int num = 0;

	private void doMove(float pSecondsElapsed) {

		// Moves by direction times speed times elapsed time; with directionY 1 and currentSpeed
		// 20, a 0.5 second frame moves the boss 10 units along Y.
		this.setPosition(getX() + directionX * currentSpeed * pSecondsElapsed,

		getY() + directionY * currentSpeed * pSecondsElapsed);

	}

	/**
	 * Set when a part is removed; while set, later scans in collisionWithRoleGun arm visited parts
	 * until num reaches 3.
	 */
	private boolean nextFire = false;

	/**
	 * Returns true when the bullet hit a part and dealt damage, and false otherwise, including on
	 * the call that removes a dead gun part.
	 */
	@Override
	public boolean collisionWithRoleGun(Bullet mBullet) {

		for (int i = packerList.size() - 1; i >= 0; i--) {

			if (mBullet.collidesWith(packerList.get(i).getBody())) {

				Log.d("devtag", "msg");

				int curBlood = packerList.get(i).getBlood();

				packerList.get(i).setBlood(curBlood - mBullet.getDamage());

				// Death is tested on the blood read before this hit, so a deck part is removed
				// only on a hit that lands after its blood is already at or below zero; a hit
				// taking it from 5 to -3 leaves it in place.
				if (curBlood <= 0) {

					packerList.get(i).onEmenyDeath();

					packerList.remove(i);

				}

				return true;

			}

		}

		// Scans from the end so that removing index j does not shift the parts still to be
		// visited.
		for (int j = turretList.size() - 1; j >= 0; j--) {

			// A part brought to zero or below by an earlier hit is removed here on the next bullet
			// check, and at most one per call, because the method returns right after.
			if (turretList.get(j).getBlood() <= 0) {

				turretList.get(j).onDeath();

				turretList.remove(j);

				deathNum++;

				nextFire = true;

				// Resumes the descent that shoot() may have stopped.
				directionY = 1;

				if (turretList.size() == 0) {

					ondeath();

				}
				return false;

			}

			// Unarmed parts cannot be hit, so the bullet is tested against the parts scanned after
			// them.
			if (turretList.get(j).getFire() && mBullet.collidesWith(turretList.get(j).getBody())) {

				int curBlood = turretList.get(j).getBlood();

				turretList.get(j).setBlood(curBlood - mBullet.getDamage());

				return true;

			}

			// 有部件被摧毁后，再激活接下来的 3 个炮台
			if (nextFire) {

				// Parts are armed in scan order from the list end, and num carries across calls
				// when a hit ends a scan early; with ten parts left and a bullet that hits
				// nothing, indices 9, 8 and 7 are armed and num resets to 0.
				turretList.get(j).setFire(true);

				num++;

				if (num >= 3) {

					nextFire = false;

					num = 0;

				}

			}

		}

		for (int i = packerList.size() - 1; i >= 0; i--) {

			if (mBullet.collidesWith(packerList.get(i).getBody())) {

				int curBlood = packerList.get(i).getBlood();

				if (curBlood <= 0) {

					packerList.get(i).onEmenyDeath();

					packerList.remove(i);

				} else

				{

					packerList.get(i).setBlood(curBlood - mBullet.getDamage());

				}

			}

		}

		return false;

	}

	@Override
	public void doUpdate(float pSecondsElapsed) {

		// The inherited update runs first, then the boss moves.
		super.doUpdate(pSecondsElapsed);

		this.doMove(pSecondsElapsed);

	}

	/**
	 * Returns radians in [0, 2π) from the centre of sprite to the centre of target. For example, dx =
	 * -10, dy = 10 gives π - π/4 = 3π/4. Centres level on either axis are set after the branches.
	 */
	@Override
	public double getAngle(BaseSprite sprite, BaseSprite target) {

		float targetX = target.getX() + target.getWidth() / 2;

		float targetY = target.getY() + target.getHeight() / 2;

		float spriteX = sprite.getX() + sprite.getWidth() / 2;

		float spriteY = sprite.getY() + sprite.getHeight() / 2;

		double dx = targetX - spriteX;

		double dy = targetY - spriteY;

		if (targetX > spriteX && targetY > spriteY) // 第一象限

		{

			angle = Math.atan(Math.abs(dy / dx));

		}

		else if (targetX < spriteX && targetY > spriteY) // 第二象限

		{

			angle = Math.PI - Math.atan(Math.abs(dy / dx));

		}

		else if (targetX < spriteX && targetY < spriteY) // 第三象限

		{

			angle = Math.PI + Math.atan(Math.abs(dy / dx)); // y轴翻转后第四象限

		}

		else

		// 第四象限

		{

			angle = 2 * Math.PI - Math.atan(Math.abs(dy / dx)); // y轴翻转后第一象限

		}

		// Example: dx = 0, dy = 10 matches no quadrant test and falls to the last branch, giving
		// 2π − π/2 = 3π/2; atan2 then replaces it with π/2.
		if (dx == 0 || dy == 0) {

			angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);

		}

		return angle;

	}

	public void init() {

	}

	@Override
	public boolean isShoudRecovery() {

		// The boss starts at a negative Y and moves down, so this reports true only after it has
		// travelled past 1200.
		if (this.getY() > 1200) {

			return true;

		}

		return false;

	}

	/**
	 * Ignores its arguments: centres the boss on Constant.CX with its bottom edge 600 units above
	 * Y 0, then starts it moving down.
	 */
	@Override
	public void move(float x, float y, String moveName, int prize) {

		setPosition(Constant.CX - (ship.getWidth()) / 2, -ship.getHeight() - 600);

		directionY = 1;

		MyGame.getInstance().getGameScene().getEp().gapsTime = 10;

		// Makes each remaining part visible and turns its updates back on.
		for (int i = 0; i < turretList.size(); i++) {

			turretList.get(i).setVisible(true);

			turretList.get(i).setIgnoreUpdate(false);

		}

	}

	/**
	 * child 0 must stay the wreck sprite attached last in the constructor. Anything attached to
	 * ship before it would be shown instead.
	 */
	public void ondeath() {

		ship.getChild(0).setVisible(true);

		makeExplode();

		water.ondeath();

		// Sends the wreck down at 100 units per second; isShoudRecovery reports it once its Y
		// passes 1200.
		directionY = 1;

		currentSpeed = 100;

		MyGame.getInstance().getGameScene().getRole().onMissionOK();

	}

	/**
	 * Takes degrees: rotates the boss and converts to radians for the direction factors, so 90
	 * gives directionX about 0 and directionY 1, moving the boss along +Y.
	 */
	public void setAngle(float angle) {

		this.setRotation(angle);

		directionX = (float) Math.cos(angle / (180 / Math.PI));

		directionY = (float) Math.sin(angle / (180 / Math.PI));

	}

	/**
	 * Each call visits parts from the end of the list.
	 */
	@Override
	public void shoot() {

		// 前 10 个部件要等摧毁 6 个之后才参与射击
		for (int i = turretList.size() - 1; i >= 0 && (deathNum >= 6 || i >= 10); i--) {

			// Arms a part once the role's Y is no more than 200 past the part's absolute Y, which
			// is the boss Y plus the part offset.
			if (MyGame.getInstance().getGameScene().getRole().getY() <= getY() + turretList.get(i).getY() + 200) {

				turretList.get(i).setFire(true);

			}

			// shoot() is called on every visited part, armed or not.
			turretList.get(i).shoot();

			// Stops the descent once a visited part's absolute Y plus 300 reaches twice
			// Constant.CY; a later part removal sets directionY back to 1.
			if (getY() + turretList.get(i).getY() + 300 >= Constant.CY * 2) {

				directionY = 0;

			}

		}

	}

}
