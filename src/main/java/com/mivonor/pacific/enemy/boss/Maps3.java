/*
 * Scrolls a tall map downward at a fixed speed and carries turret towers as child sprites, so they
 * move with it. The constructor builds the map sections and towers once through init. Callers then
 * use doUpdate to scroll, shoot to arm and fire towers, and collisionWithRoleGun and setBlood to
 * apply player bullets and bombs to the towers. The map itself never dies and never collides with
 * the player, and it is ready for removal once its y reaches Constant.BOTTOMY. Every method that
 * touches towers goes through enemyList.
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

/**
 * 滚动地图，带有炮塔敌人
 */
public class Maps3 extends PackerSprite implements IEnemyAction {

	/**
	 * Towers owned by this map. The list is filled once in init and walked in insertion order by
	 * hit, bomb and shoot handling.
	 */
	private List<Tower> enemyList;

	protected int type;
	/**
	 * These are x,y pairs in map pixels. Rows 0 to 7 place towers in the first section. Rows 8 to
	 * 24 are relative to the second section, so init adds 1020 to their y.
	 */
	private int[][] positions = {
			{200,343},
			{270,363},
			{337,344},
			{87,737},
			{283,691},
			{405,698},
			{353,917},
			{414,927},
			{29,44},
			{76,123},
			{132,340},
			{128,508},
			{129,645},
			{222,645},
			{246,610},
			{47,997},
			{279,1024},
			{188,1189},
			{40,1280},
			{353,1264},
			{421,1286},
			{48,1444},
			{211,1390},
			{355,1437},
			{39,1514},
	};

	/**
	 * Scroll velocity is directionY times currentSpeed, in pixels per second.
	 */
	protected float directionX = 0.0f;
	protected float directionY = 1;
	
	protected int  currentSpeed = 100;

	// 创建
	public Maps3(float pX, float pY, String pResourceFromName) {
		super(pX, pY, pResourceFromName);
		// init runs after super so that attachChild acts on a fully constructed sprite.
		init();
	}

	// 是否有碰撞
	public boolean collideWithRole(Role maRole) {
		return false;
	}


	// 碰撞主角的子弹
	public boolean collisionWithRoleGun(Bullet pBullet) {
		// Returns on the first tower that reports a hit, so a bullet reaches later towers only if
		// every earlier tower missed it.
		for(int i=0; i<enemyList.size(); i++){
			if(enemyList.get(i).collisionWithRoleGun(pBullet)){
				return true;
			}
		}
			return false;
	}

	@Override
	public void doUpdate(float pDeltaTimeSec) {
		// x is pinned to 0 and y grows by dt*directionY*currentSpeed. At dt 0.016 that is
		// 0.016*1*100 = 1.6 pixels downward per frame.
		setPosition(0, this.getY() + pDeltaTimeSec * directionY * currentSpeed);
	}

	public double getAngle(BaseSprite targetSprite, BaseSprite sourceSprite) {
		return 0;
	}

	@Override
	public int getBlood() {
		// Constant value, since the map has no health of its own and isDeath always returns false.
		return 10;
	}

	@Override
	public int getCollisionHurt() {
		return 0;
	}


	// 遇敌的类型
	public int getEmenyType() {
		return type;
	}

	@Override
	public BaseSprite getShadow() {
		return null;
	}

	@Override
	public float getXEx() {
		return 0;
	}

	@Override
	public float getYEx() {
		return 0;
	}

	// 初始化组件
	public void init() {
		type = 103;
		enemyList = new ArrayList<Tower>();
		// Extra sections are stacked below the base image at 1020-pixel steps. As children they
		// scroll with the map.
		PackerSprite p2 = new PackerSprite(0, 1020, "map3L2");
		PackerSprite p3 = new PackerSprite(0, 2040, "map3L3");
		this.attachChild(p2);
		this.attachChild(p3);
		
		// Towers that share a sprite name get identical turret, bullet and rotation settings
		// throughout init, so each kind behaves the same wherever it is placed.
		Tower e = new Tower(positions[0][0], positions[0][1], 50, "ship22", new float[]{0,0,21,33});
		e.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e.initBullet(0, 1, 0, 1, false, false, true);
		e.setRotation(15);

		Tower e2 = new Tower(positions[1][0], positions[1][1], 40, "ship25", new float[]{8,2,28,33});
		e2.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e2.initBullet(0, 0, 5, 1, true, false, true);

		Tower e3 = new Tower(positions[2][0], positions[2][1], 50, "ship22", new float[]{0,0,21,33});
		e3.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e3.initBullet(0, 1, 0, 1, false, false, true);
		e3.setRotation(15);
		
		Tower e4 = new Tower(positions[3][0], positions[3][1], 50, "ship20", new float[]{2,1,20,33});
		e4.initTurret(3, 9, "artillery9", new int[]{21, 1, 2, 8, 8}, true);
		e4.initBullet(0, 1, 0, 1, false, false, true);
		e4.setRotation(15);

		Tower e5 = new Tower(positions[4][0], positions[4][1], 40, "ship25", new float[]{8,2,28,33});
		e5.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e5.initBullet(0, 0, 5, 1, true, false, true);

		Tower e6 = new Tower(positions[5][0], positions[5][1], 50, "ship20", new float[]{2,1,20,33});
		e6.initTurret(3, 9, "artillery9", new int[]{21, 1, 2, 8, 8}, true);
		e6.initBullet(0, 1, 0, 1, false, false, true);
		e6.setRotation(15);
		
		Tower e7 = new Tower(positions[6][0], positions[6][1], 30, "ship26", new float[]{0,0,20,54});
		e7.initTurret(3, 17, "artillery9", new int[]{22, 2, 1, 8, 9}, true);
		e7.initBullet(0, 1, 0, 1, false, false, true);

		Tower e8 = new Tower(positions[7][0], positions[7][1], 30, "ship26", new float[]{0,0,20,54});
		e8.initTurret(3, 17, "artillery9", new int[]{22, 2, 1, 8, 9}, true);
		e8.initBullet(0, 1, 0, 1, false, false, true);
		
		//---------层2---------

		Tower e25 = new Tower(positions[8][0], positions[8][1]+1020, 40, "ship25", new float[]{8,2,28,33});
		e25.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e25.initBullet(0, 0, 5, 1, true, false, true);
		
		Tower e26 = new Tower(positions[9][0], positions[9][1]+1020, 50, "ship22", new float[]{0,0,21,33});
		e26.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e26.initBullet(0, 1, 0, 1, false, false, true);
		e26.setRotation(15);
		

		Tower e27 = new Tower(positions[10][0], positions[10][1]+1020, 30, "ship21", new float[]{0,0,17,33});
		e27.initTurret(3, 8, "artillery31", new int[]{10, 1, 2, 6, 8}, true);
		e27.initBullet(0, 1, 0, 1, false, false, true);
		e27.setRotation(110);
		

		// This tower and the next three are created without initTurret or initBullet calls, unlike
		// the rest.
		Tower e28 = new Tower(positions[11][0], positions[11][1]+1020, 30, "ship24", new float[]{0,0,16,47});
		

		Tower e29 = new Tower(positions[12][0], positions[12][1]+1020, 30, "ship23", new float[]{0,0,15,47});
		

		Tower e30 = new Tower(positions[13][0], positions[13][1]+1020, 30, "ship23", new float[]{0,0,15,47});
		

		Tower e31 = new Tower(positions[14][0], positions[14][1]+1020, 30, "ship24", new float[]{0,0,16,47});
		
		Tower e32 = new Tower(positions[15][0], positions[15][1]+1020, 50, "ship22", new float[]{0,0,21,33});
		e32.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e32.initBullet(0, 1, 0, 1, false, false, true);
		e32.setRotation(15);
		
		Tower e33 = new Tower(positions[16][0], positions[16][1]+1020, 50, "ship22", new float[]{0,0,21,33});
		e33.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e33.initBullet(0, 1, 0, 1, false, false, true);
		e33.setRotation(15);
		

		Tower e34 = new Tower(positions[17][0], positions[17][1]+1020, 40, "ship25", new float[]{8,2,28,33});
		e34.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e34.initBullet(0, 0, 5, 1, true, false, true);
		

		Tower e35 = new Tower(positions[18][0], positions[18][1]+1020, 30, "ship21", new float[]{0,0,17,33});
		e35.initTurret(3, 8, "artillery31", new int[]{10, 1, 2, 6, 8}, true);
		e35.initBullet(0, 1, 0, 1, false, false, true);
		e35.setRotation(110);
		
		Tower e36 = new Tower(positions[19][0], positions[19][1]+1020, 50, "ship22", new float[]{0,0,21,33});
		e36.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e36.initBullet(0, 1, 0, 1, false, false, true);
		e36.setRotation(15);

		Tower e37 = new Tower(positions[20][0], positions[20][1]+1020, 40, "ship25", new float[]{8,2,28,33});
		e37.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e37.initBullet(0, 0, 5, 1, true, false, true);
		

		Tower e38 = new Tower(positions[21][0], positions[21][1]+1020, 30, "ship21", new float[]{0,0,17,33});
		e38.initTurret(3, 8, "artillery31", new int[]{10, 1, 2, 6, 8}, true);
		e38.initBullet(0, 1, 0, 1, false, false, true);
		e38.setRotation(110);
		
		Tower e39 = new Tower(positions[22][0], positions[22][1]+1020, 50, "ship22", new float[]{0,0,21,33});
		e39.initTurret(3, 6, "artillery28", new int[]{2, 1, 2, 5, 8}, true);
		e39.initBullet(0, 1, 0, 1, false, false, true);
		e39.setRotation(15);
		
		// This is the only tower using the point sprite, and it has its own turret and bullet
		// settings.
		Tower e40 = new Tower(positions[23][0], positions[23][1]+1020, 40, "point", new float[]{0,0,37,41});
		e40.initTurret(0, 0, "artillery30", new int[]{9, 1, 4, 19, 23}, true);
		e40.initBullet(0, 1, 0, 25, false, true, false);
		
		Tower e41 = new Tower(positions[24][0], positions[24][1]+1020, 40, "ship25", new float[]{8,2,28,33});
		e41.initTurret(17, 11, "artillery29", new int[]{21, 1, 2, 6, 5}, true);
		e41.initBullet(0, 0, 5, 1, true, false, true);
		
		// Insertion order fixes the order in which towers are tested for hits, damaged by bombs
		// and told to shoot.
		enemyList.add(e);
		enemyList.add(e2);
		enemyList.add(e3);
		enemyList.add(e4);
		enemyList.add(e5);
		enemyList.add(e6);
		enemyList.add(e7);
		enemyList.add(e8);

		enemyList.add(e25);
		enemyList.add(e26);
		enemyList.add(e27);
		enemyList.add(e28);
		enemyList.add(e29);
		enemyList.add(e30);
		enemyList.add(e31);
		enemyList.add(e32);
		enemyList.add(e33);
		enemyList.add(e34);
		enemyList.add(e35);
		enemyList.add(e36);
		enemyList.add(e37);
		enemyList.add(e38);
		enemyList.add(e39);
		enemyList.add(e40);
		enemyList.add(e41);

		// Attaching makes each tower's coordinates relative to the map, which shoot relies on when
		// it adds getY().
		for(int i=0; i<enemyList.size(); i++){
			this.attachChild(enemyList.get(i));
		}
		
	}

	@Override
	public boolean isDeath() {
		return false;
	}

	@Override
	public boolean isInCamera() {
		return false;
	}

	@Override
	public boolean isShoudRecovery() {
		// Becomes true once the map's y reaches Constant.BOTTOMY. With a positive speed, doUpdate
		// only ever increases y.
		return this.getY()>= Constant.BOTTOMY;
	}

	@Override
	public void makeExplode() {

	}

	@Override
	public void makePrize() {

	}

	// 按屏幕比例缩放
	public void move(float x, float y, String moveName, int prize) {
		// The arguments are ignored. Scaling from the top-left corner by Constant.RX also scales
		// the child section and tower offsets, keeping them aligned with the map art.
		this.setScaleCenter(0, 0);
		this.setScale(Constant.RX);
	}

	public void onCollisionWithRoleGun() {

	}

	@Override
	public void resetStatu() {

	}

	@Override
	public void setBlood(int _blood) {
		// _blood is ignored. Only while the scene's makeBomb flag is set does each tower whose
		// isFire is set lose 10, so unarmed towers are spared.
		if(MyGame.getInstance().getGameScene().makeBomb){
			for(int i=0; i<enemyList.size(); i++){
				if(enemyList.get(i).isFire){
					enemyList.get(i).minusBlood(10);
				}
			}
		}
	}

	@Override
	public void setPositionEx(float argX, float argY) {

	}

	@Override
	public void setReady() {

	}

	@Override
	public void shoot() {
		for(int i=0; i<enemyList.size(); i++){
			// Tower y is relative to the map, so adding getY() gives its scene y. A tower is armed
			// once that value plus a 300-pixel lead exceeds the player's y. Example: tower y 343
			// with map y -500 gives 143, so the tower is armed when the player's y is below 443.
			// Arming is never cleared here.
			if(enemyList.get(i).getY()+getY()+300>MyGame.getInstance().getGameScene().getRole().getY()){
				enemyList.get(i).setFire(true);
			}
			// shoot is called on every tower on each pass, whether or not that tower was armed.
			enemyList.get(i).shoot();
		}
	}

	@Override
	public void unRegisterMove() {

	}

	@Override
	public void unloadBuffer() {

	}

}
