/*
 * Scrolls a level backdrop downward and carries the enemy towers placed on it. The constructor
 * runs init, which attaches one extra layer sprite at y 1020 and builds 19 towers, each kept in
 * enemyList and attached as a child so its position is relative to the map. Each frame doUpdate
 * moves the map down, and shoot arms the towers that have come near the role and calls shoot on
 * all of them. Bullet collisions and bomb damage go to the towers, while the map reports no damage
 * of its own, never dies, and is ready to be removed once its y reaches Constant.BOTTOMY.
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

public class Maps6 extends PackerSprite implements IEnemyAction{
	/****
	 * boss的类型
	 */
			protected int type;	
	/***
	 * boss的速度
	 */
	
			protected int currentSpeed = 100;
	/****
	 * boss的方向，既x轴和y轴上的方向
	 */
			protected float directionX = 0;
			protected float directionY = 1;
	/****
	 * 炮塔的集合
	 */
			private List<Tower> enemyList;
		/**
		 * Tower x and y in map space, one row per tower in build order. Every row is passed to
		 * Tower without any offset, so only rows with y above 1020 sit over the layer attached at
		 * 1020.
		 */
		private int[][] positions = {{115,275},{201,368},{304,317},
				{76,409},{131,441},{157,476},{40,644},
				{189,893},{68,927},{327,948},{163,1004},
				{277,1092},{347,1096},{398,1082},{99,1148},
				{131,1130},{58,1295},{240,1273},{329,1213}
				};
			@Override
			public void shoot() {
				for (int i=0; i<enemyList.size(); i++) {
					//炮塔进入主角上方300以内时开火
					if(enemyList.get(i).getY()+this.getY()+300>MyGame.getInstance().getGameScene().getRole().getY()){
						// This method only sets the flag and never clears it.
						enemyList.get(i).setFire(true);
						
					}
					// Called on every tower each time, armed or not.
					enemyList.get(i).shoot();
				}
			}

			/**
			 * init runs inside the constructor, so the towers exist before any per-frame call.
			 */
			public Maps6(float pX, float pY, String spriteId) {
				super(pX, pY, spriteId);
				init();
			}
			/**
			 * A repeat call would create a fresh enemyList and attach a second layer and tower
			 * set, because the old children are not detached.
			 */
			public void init(){
				this.type = 103;
				enemyList = new ArrayList<Tower>();
				//以下是添加地方
				//L2
				PackerSprite L2=new PackerSprite(0, 1020, "map6L2");
				// The layer is a child, so it scrolls with the map.
				this.attachChild(L2);
				//所有敌机
				Tower t1=new Tower(positions[0][0], positions[0][1], 140, "ship23", new float[]{0f,0f,76f,96f});
				t1.initTurret(26f, 0f, "artillery30", new int[]{9,1,4,19,23}, true);
				t1.initBullet(0.3f, 2, 0.6f, 12, false, true, false);
				// t2 and t7 get no initTurret or initBullet call.
				Tower t2=new Tower(positions[1][0], positions[1][1], 20, "artillery26", new float[]{0f,0f,54f,35f});
				Tower t3=new Tower(positions[2][0], positions[2][1], 140, "ship23", new float[]{0f,0f,76f,96f});
				t3.initTurret(26f, 0f, "artillery30", new int[]{9,1,4,19,23}, true);
				t3.initBullet(0.3f, 2, 0.6f, 12, false, true, false);
				Tower t4=new Tower(positions[3][0], positions[3][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t4.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t4.initBullet(0f, 1, 0f, 1, false, false,true);;
				t4.setRotation(110f);
				Tower t5=new Tower(positions[4][0], positions[4][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t5.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t5.initBullet(0f, 1, 0f, 1, false, false,true);;
				t5.setRotation(110f);
				Tower t6=new Tower(positions[5][0], positions[5][1], 40, "ship25", new float[]{8f,2f,28f,33f});
				t6.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t6.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t7=new Tower(positions[6][0], positions[6][1], 30, "ship23", new float[]{0f,0f,15f,47f});
				Tower t8=new Tower(positions[7][0], positions[7][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t8.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t8.initBullet(0f, 1, 0f, 1, false, false,true);;
				t8.setRotation(110f);
				Tower t9=new Tower(positions[8][0], positions[8][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t9.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t9.initBullet(0f, 1, 0f, 1, false, false,true);;
				t9.setRotation(110f);
				Tower t10=new Tower(positions[9][0],positions[9][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t10.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t10.initBullet(0f, 1, 0f, 1, false, false,true);;
				t10.setRotation(110f);
				Tower t11=new Tower(positions[10][0], positions[10][1], 40, "ship25", new float[]{8f,2f,28f,33f});
				t11.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t11.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t12=new Tower(positions[11][0], positions[11][1], 40, "ship25", new float[]{8f,2f,28f,33f});
				t12.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t12.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t13=new Tower(positions[12][0], positions[12][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t13.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t13.initBullet(0f, 1, 0f, 1, false, false,true);;
				t13.setRotation(110f);
				Tower t14=new Tower(positions[13][0], positions[13][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t14.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t14.initBullet(0f, 1, 0f, 1, false, false,true);;
				t14.setRotation(110f);
				Tower t15=new Tower(positions[14][0], positions[14][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t15.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t15.initBullet(0f, 1, 0f, 1, false, false,true);;
				t15.setRotation(110f);
				// The names skip t16, but t17 takes the sixteenth table row, so the list still
				// holds 19 towers.
				Tower t17=new Tower(positions[15][0], positions[15][1], 50, "ship20", new float[]{2f,1f,20f,33f});
				t17.initTurret(3f, 9f, "artillery9", new int[]{21,1,2,8,8}, true);
				t17.initBullet(0f, 1, 0f, 1, false, false,true);;
				t17.setRotation(15f);
				Tower t18=new Tower(positions[16][0], positions[16][1], 140, "ship23", new float[]{0f,0f,76f,96f});
				t18.initTurret(26f, 0f, "artillery30", new int[]{9,1,4,19,23}, true);
				t18.initBullet(0.3f, 2, 0.6f, 26, false, true, false);
				Tower t19=new Tower(positions[17][0], positions[17][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t19.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t19.initBullet(0f, 1, 0f, 1, false, false,true);;
				t19.setRotation(110f);
				Tower t20=new Tower(positions[18][0], positions[18][1], 140, "ship23", new float[]{0f,0f,76f,96f});
				t20.initTurret(26f, 0f, "artillery30", new int[]{9,1,4,19,23}, true);
				t20.initBullet(0.3f, 2, 0.6f, 26, false, true, false);
				//加入炮台
				enemyList.add(t1);
				enemyList.add(t2);
				enemyList.add(t3);
				enemyList.add(t4);
				enemyList.add(t5);
				enemyList.add(t6);
				enemyList.add(t7);
				enemyList.add(t8);
				enemyList.add(t9);
				enemyList.add(t10);
				enemyList.add(t11);
				enemyList.add(t12);
				enemyList.add(t13);
				enemyList.add(t14);
				enemyList.add(t15);
				enemyList.add(t17);
				enemyList.add(t18);
				enemyList.add(t19);
				enemyList.add(t20);
				// After this loop every tower is a child, so it moves, draws and scales with the
				// map.
				for (int i = 0; i < enemyList.size(); i++) {
					this.attachChild(enemyList.get(i));
				}
			}
			@Override
			public void doUpdate(float pSecondsElapsed) {
				// Only y advances, by directionY times currentSpeed times the elapsed seconds. For
				// example, 1 × 100 × 0.02 s moves the map 2 pixels down, and x is reset to 0 each
				// frame.
				this.setPosition(0, this.getY()+directionY*currentSpeed*pSecondsElapsed);
			}
			@Override
			public boolean collideWithRole(Role role) {
				return false;
			}
			@Override
			public void setReady() {
				
			}
			@Override
			public int getCollisionHurt() {
				return 0;
			}
			@Override
			public float getXEx() {
				
				return 0;
			}
			@Override
			public float getYEx() {
				
				return 0;
			}
			@Override
			public void setPositionEx(float mX, float mY) {
				
				
			}
			/**
			 * The position, name and prize arguments are ignored. The call only scales the map
			 * about its top-left corner by Constant.RX, and the children scale with it.
			 */
			@Override
			public void move(float x, float y, String moveName, int prize) {
				 this.setScaleCenter(0, 0);
				 this.setScale(Constant.RX);
				
				
			}
			public double getAngle(BaseSprite sprite1,BaseSprite sprite2){
				
				return 0;
			}
			@Override
			public void makeExplode() {
				
				
			}
			@Override
			public void resetStatu() {
				
				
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
			public int getBlood() {
				
				// Always 10, whatever the towers' state.
				return 10;
			}
			/**
			 * The argument is ignored. When the scene's makeBomb flag is set, each tower already
			 * armed by shoot loses 10, and the others are untouched.
			 */
			@Override
			public void setBlood(int blood) {
				//炸弹损坏
				if(MyGame.getInstance().getGameScene().makeBomb){
					for (int i = 0; i < enemyList.size(); i++) {
						if(enemyList.get(i).isFire){
							enemyList.get(i).minusBlood(10);
						}
							
					}
				} 
				
					
			}
			@Override
			public void makePrize() {
				
			}
			@Override
			public boolean collisionWithRoleGun(Bullet bullet) {
				// Checks towers in list order and returns at the first hit, so a single bullet
				// counts against at most one tower here.
				for (int i = 0; i < enemyList.size(); i++) {
					if (enemyList.get(i).collisionWithRoleGun(bullet)) {
						return true;
					}
				}
				return false;
			}
			@Override
			public boolean isShoudRecovery() {
				// The map's y increases while it scrolls, so this turns true once y reaches
				// Constant.BOTTOMY.
				return this.getY()>=Constant.BOTTOMY;
			}
			@Override
			public int getEmenyType() {
				return type;
			}
			@Override
			public void onCollisionWithRoleGun() {
				
			}
			@Override
			public void unloadBuffer() {
				
			}
			@Override
			public void unRegisterMove() {
				
			}
			@Override
			public BaseSprite getShadow() {
				
				return null;
			}
}
