/*
 * Central factory and store for one level's objects. The constructor creates four lists and then
 * runs GameParameter, whose SAX handler fills them from the level XML through the list getters and
 * getEnemy. The "original" lists keep every parsed record and enemy, and reset copies them back
 * into the "current" lists. The other factory methods build bullets, explosions, prizes and player
 * roles. The bullet, explosion and prize builders attach the new object to the game scene's child
 * scene, while getEnemy and getRole do not.
 */
package com.mivonor.pacific.data;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.bullet.enemy.BigBullet;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.bullet.role.RoleBullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.boss.Boss1;
import com.mivonor.pacific.enemy.boss.Boss2;
import com.mivonor.pacific.enemy.boss.Boss3;
import com.mivonor.pacific.enemy.boss.Boss4;
import com.mivonor.pacific.enemy.boss.Boss5;
import com.mivonor.pacific.enemy.boss.Boss6;
import com.mivonor.pacific.enemy.boss.Boss7;
import com.mivonor.pacific.enemy.boss.Boss8;
import com.mivonor.pacific.enemy.boss.Maps1;
import com.mivonor.pacific.enemy.boss.Maps2;
import com.mivonor.pacific.enemy.boss.Maps3;
import com.mivonor.pacific.enemy.boss.Maps4;
import com.mivonor.pacific.enemy.boss.Maps5;
import com.mivonor.pacific.enemy.boss.Maps6;
import com.mivonor.pacific.enemy.boss.Maps7;
import com.mivonor.pacific.enemy.boss.Ship1;
import com.mivonor.pacific.enemy.boss.Ship2;
import com.mivonor.pacific.enemy.boss.Ship3;
import com.mivonor.pacific.enemy.boss.Ship4;
import com.mivonor.pacific.enemy.boss.Ship5;
import com.mivonor.pacific.enemy.boss.Ship6;
import com.mivonor.pacific.enemy.parts.Ship20;
import com.mivonor.pacific.enemy.parts.Ship21;
import com.mivonor.pacific.explode.Explode;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.prize.Prize;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.role.Role1;
import com.mivonor.pacific.role.Role2;
import com.mivonor.pacific.role.Role3;
import com.mivonor.pacific.role.Role4;
import com.mivonor.pacific.role.Role5;
import com.mivonor.pacific.role.Role6;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.HelpScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;

public class GameControler {
	/**
	 * Original lists are filled only while parsing, and current lists start with the same entries
	 * and are refilled from the originals by reset.
	 */
	private List<EnemyInfo> originalEmenyReadList;
	private List<EnemyInfo> currentEmenyReadyList;
	private List<IEnemyAction> originalEmenyList;
	private List<IEnemyAction> currentEmenyList;
	private GameScene mGameScene;
	private MyGame mContext;
	/**
	 * The array is kept as passed, not copied. pTmp[0] names the level asset "<pTmp[0]>.xml" and
	 * also feeds EnemyBullet as pTmp[0] + 2.
	 */
	private int[] pTmp;

	public GameControler(MyGame mContext, GameScene mGameScene, int[] pTmp) {
		this.mContext = mContext;
		this.mGameScene = mGameScene;
		this.pTmp = pTmp;
		this.originalEmenyReadList = new ArrayList<EnemyInfo>();
		this.currentEmenyReadyList = new ArrayList<EnemyInfo>();
		this.originalEmenyList = new ArrayList<IEnemyAction>();
		this.currentEmenyList = new ArrayList<IEnemyAction>();
		// This must run after the lists exist, because parsing adds to them through the getters.
		initPool();
	}
	/**
	 * The scene argument is not stored, so mGameScene stays null here. The attaching factories
	 * reach the scene through mContext.getGameScene() rather than this field.
	 */
	public GameControler(MyGame mContext,HelpScene mScene, int[] pTmp) {
		this.mContext = mContext;
		this.pTmp = pTmp;
		this.originalEmenyReadList = new ArrayList<EnemyInfo>();
		this.currentEmenyReadyList = new ArrayList<EnemyInfo>();
		this.originalEmenyList = new ArrayList<IEnemyAction>();
		this.currentEmenyList = new ArrayList<IEnemyAction>();
		initPool();
	}

	private void initPool() {
		// 读取敌机xml文档完成所有敌机的加载
		new GameParameter().init(this);
	}

	/**
	 * Each call creates a new BigBullet at (0, 0) with fixed values 10 and 300 and attaches it so
	 * it becomes part of the child scene.
	 */
	public EnemyBullet getBigBullet(int type, int param) {
		EnemyBullet mBullet = null;
		mBullet = new BigBullet(0, 0, type, param, 10, 300);
		if (mBullet != null) {
			mContext.getGameScene().getChildScene().attachChild(mBullet);
		}
		return mBullet;
	}

	public void getBullet() {

	}

	public List<IEnemyAction> getCurrentEmenyList() {
		return currentEmenyList;
	}

	public List<EnemyInfo> getCurrentEmenyReadyList() {
		return currentEmenyReadyList;
	}

	public void getEmeny() {

	}

	/**
	 * Maps an XML type code to a new, unattached enemy. Codes 1 to 14 give AnimatedEnemy objects,
	 * 61 to 66 and 90 to 91 give ship classes at (0, -20), 101 to 107 give map objects, and 1001
	 * to 1008 give bosses. Any other code falls to default, so this never returns null.
	 */
	public IEnemyAction getEnemy(int type) {
		IEnemyAction mEnemy;
		switch (type) {
		// 1-14小飞机
		case 1:
			// In cases 1 to 14 the last argument equals the type code, so for example type 5
			// builds an AnimatedEnemy at (-100, -100) with 15, 12 and 5 as its trailing arguments.
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 4, 40, 74, 15 }, { 37, 0, 10, 60 } }, 3, 4, 1);
			break;
		case 2:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 6, 43, 87, 13 }, { 45, 3, 10, 62 } }, 5, 6, 2);
			break;
		case 3:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 8, 48, 71, 14 }, { 39, 3, 11, 69 } }, 10, 9, 3);
			break;
		case 4:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 5, 48, 75, 15 }, { 35, 3, 10, 62 } }, 10, 11, 4);
			break;
		case 5:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 10, 46, 70, 19 }, { 29, 6, 29, 69 } }, 15, 12, 5);
			break;
		case 6:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 9, 49, 101, 16 }, { 52, 3, 13, 72 } }, 20, 10, 6);
			break;
		case 7:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 8, 46, 72, 15 }, { 38, 6, 12, 67 } }, 25, 10, 7);
			break;
		case 8:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 8, 65, 88, 15 }, { 30, 5, 45, 74 } }, 25, 10, 8);
			break;
		case 9:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 12, 94, 170, 24 }, { 88, 14, 19, 109 } }, 35, 10, 9);
			break;
		case 10:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 0, 15, 82, 14 }, { 23, 17, 40, 22 } }, 35, 15, 10);
			break;
		case 11:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 5, 11, 74, 12 }, { 36, 4, 13, 63 } }, 35, 15, 11);
			break;
		case 12:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 5, 5, 85, 16 }, { 38, 0, 17, 68 } }, 35, 15, 12);
			break;
		case 13:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 3, 32, 151, 22 }, { 71, 3, 15, 117 } }, 25, 15, 13);
			break;
		case 14:
			mEnemy = new AnimatedEnemy(-100, -100, new int[][] {
					{ 2, 28, 165, 22 }, { 74, 2, 19, 122 } }, 28, 15, 14);
			break;
		// 61-66中F18小飞机
		case 61:
			mEnemy = new Ship1(0, -20);
			break;
		case 62:
			mEnemy = new Ship2(0, -20);
			break;
		case 63:
			mEnemy = new Ship3(0, -20);
			break;
		case 64:
			mEnemy = new Ship4(0, -20);
			break;
		case 65:
			mEnemy = new Ship5(0, -20);
			break;
		case 66:
			mEnemy = new Ship6(0, -20);
			break;
		// 90-91战机炮台
		case 90:
			mEnemy = new Ship20(0, -20);
			break;
		case 91:
			mEnemy = new Ship21(0, -20);
			break;

		// 101-107计入地图变量并走地图流程。
		case 101:
			// Each map object gets its own negative start y and an asset name of the form
			// "mapNL1".
			mEnemy = new Maps1(0, -2040,"map1L1");
			break;
		case 102:
			mEnemy = new Maps2(0, -4080,"map2L1");
			break;
		case 103:
			mEnemy = new Maps3(0, -3060,"map3L1");
			break;
		case 104:
			mEnemy = new Maps4(0, -4080,"map4L1");
			break;
		case 105:
			mEnemy = new Maps5(0, -4080,"map5L1");
			break;
		case 106:
			mEnemy = new Maps6(0, -2040,"map6L1");
			break;
		case 107:
			mEnemy = new Maps7(0,-4618,"map7L1");
			break;

		// 1000以后底盘
		case 1001:
			// Boss1 starts at y -1000, while bosses 2 to 8 start at y -500.
			mEnemy = new Boss1(300, -1000);
			break;
		case 1002:
			mEnemy = new Boss2(300, -500);
			break;
		case 1003:
			mEnemy = new Boss3(300, -500);
			break;
		case 1004:
			mEnemy = new Boss4(300, -500);
			break;
		case 1005:
			mEnemy = new Boss5(300, -500);
			break;
		case 1006:

			mEnemy = new Boss6(300, -500);
			break;
		case 1007:
			mEnemy = new Boss7(300, -500);
			break;
		case 1008:
			mEnemy = new Boss8(300, -500);
			break;
		default:
			// Unknown codes produce a placeholder at (0, -1000) with a single int array and a last
			// argument of 1.
			mEnemy = new AnimatedEnemy(0, -1000, new int[][] {
					{ 0, 0, 50, 50 } }, 3, 20, 1);
			break;
		}
		return mEnemy;
	}

	/**
	 * The fourth argument depends on the level number, so pTmp[0] = 3 gives 5.
	 */
	public EnemyBullet getEnemyBullet(int style) {
			EnemyBullet mBullet = new EnemyBullet(0, 0, style, pTmp[0] + 2, 300);
		if (mBullet != null) {
			mContext.getGameScene().getChildScene().attachChild(mBullet);
		}
		return mBullet;
	}

	/**
	 * Style 1 shrinks the explosion to 0.2 through setScaf, and any other style keeps Explode's
	 * default. The cast requires Explode to be a RectangularShape, otherwise it throws
	 * ClassCastException.
	 */
	public IExplode getExplode(int style) {
			IExplode mExplode = new Explode();	
			if(style == 1){
				mExplode.setScaf(0.2f);
			}
		if (mExplode != null) {
			mContext.getGameScene().getChildScene().attachChild((RectangularShape) mExplode);
		}
		return  mExplode;
	}

	/**
	 * Codes 10001 to 10005 each create a Prize carrying that code. Any other code returns null and
	 * attaches nothing, so callers must handle null.
	 */
	public IEnemyAction getObject(int type) {
		Prize mPrize = null;
			switch (type) {
			case 10001:
				mPrize = new Prize(0,0,type);
				break;
			case 10002:
				mPrize = new Prize(0,0,type);
				break;
			case 10003:
				mPrize = new Prize(0,0,type);
				break;
			case 10004:
				mPrize = new Prize(0,0,type);
				break;
			case 10005:
				mPrize = new Prize(0,0,type);
				break;
			}
		if (mPrize != null) {
			mContext.getGameScene().getChildScene().attachChild(mPrize);
		}
		return mPrize;
		
	}

	public List<IEnemyAction> getOriginalEmenyList() {
		return originalEmenyList;
	}

	public List<EnemyInfo> getOriginalEmenyReadyList() {
		return originalEmenyReadList;
	}

	/**
	 * For types 1 to 6, row type - 1 of Constant.planeData supplies the last three arguments, so
	 * type 3 uses planeData[2]. Any other type falls back to a Role1 with fixed values 30, 400 and
	 * 0.
	 */
	public Role getRole(int type){
		Role mRole;
		switch(type){
		case 1:
			mRole = new Role1(0, 0,"role1",Constant.planeData[0][0],Constant.planeData[0][1],Constant.planeData[0][2]);
			break;
		case 2:
			mRole = new Role2(0, 0,"role2",Constant.planeData[1][0],Constant.planeData[1][1],Constant.planeData[1][2]);
			break;
		case 3:
			mRole = new Role3(0, 0,"role3",Constant.planeData[2][0],Constant.planeData[2][1],Constant.planeData[2][2]);
			break;
		case 4:
			mRole = new Role4(0, 0,"role4",Constant.planeData[3][0],Constant.planeData[3][1],Constant.planeData[3][2]);
			break;
		case 5:
			mRole = new Role5(0, 0,"role5",Constant.planeData[4][0],Constant.planeData[4][1],Constant.planeData[4][2]);
			break;
		case 6:
			mRole = new Role6(0, 0,"role6",Constant.planeData[5][0],Constant.planeData[5][1],Constant.planeData[5][2]);
			break;
			default:
				mRole = new Role1(0, 0,"role1",30,400,0);
				break;
		}
		return mRole;
		
	}
	
	/**
	 * Codes 50, 51, 52 and 81 each pick a bullet asset name. Other codes return null without
	 * attaching anything.
	 */
	public Bullet getRoleBullet(int type) {
		RoleBullet mBullet = null;
			switch (type) {
			case 50:
				mBullet = new RoleBullet(0, 0, "bulletR1");
				break;
			case 51:
				mBullet = new RoleBullet(0, 0, "bulletR2");
				break;
			case 52:
				mBullet = new RoleBullet(0, 0, "bulletR3");
				break;
			case 81:
				mBullet = new RoleBullet(0, 0, "bulletE11");
				break;
			}
		if (mBullet != null) {
			mContext.getGameScene().getChildScene().attachChild(mBullet);
		}
		return mBullet;
	}

	public int[] getpTmp() {
		return pTmp;
	}

	public void recoveryBullet(Bullet bullet) {
		
	}

	public void recoveryExplode(IExplode explode) {
		
	}

	public void recoveryObject(IEnemyAction iEnemyAction) {
		
	}
	/**
	 * The current lists are not cleared first, so entries still in them stay ahead of the re-added
	 * originals and can appear twice.
	 */
	public void reset(){
		for(int i =0;i<this.originalEmenyReadList.size();i++){
			this.currentEmenyReadyList.add(this.originalEmenyReadList.get(i));	
		}
		for(int i =0;i<this.originalEmenyList.size();i++){
			((IEntity) this.originalEmenyList.get(i)).setParent(null);
			this.currentEmenyList.add(this.originalEmenyList.get(i));	
		}
			
	}
}
