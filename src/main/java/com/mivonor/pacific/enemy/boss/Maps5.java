/*
 * Scrolls a tall level backdrop down the screen and carries the enemy towers that sit on it. The
 * constructor runs init once, which stacks three more layer sprites under the base image and then
 * builds 19 towers, each kept in enemyList and attached as a child so it moves and scales with the
 * map. Each frame doUpdate shifts the whole map downward, and shoot arms the towers that come near
 * the role and calls every tower's shoot. Bullet hits and bomb damage are passed on to the towers,
 * while the map itself never dies and isShoudRecovery ends it once it passes Constant.BOTTOMY.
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

public class Maps5 extends PackerSprite implements IEnemyAction{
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
		 * Local x and y of each tower, one row per tower in the order init builds them. Rows 6 to
		 * 16 get 1020 added to y in init, which puts those towers in the band of the layer
		 * attached at y 1020. The other rows are used as written.
		 */
		private int[][] positions = {{45,390},{181,773},{244,752},
				{305,796},{202,931},{251,923},{380,101},
				{146,937},{334,1112},{210,1280},{119,1289},
				{71,1294},{234,1412},{19,1436},{141,1514},
				{271,1499},{371,1529},{374,1510},{432,1500}
				};
			@Override
			public void shoot() {
				// Towers are children of the map, so a tower's screen y is its own y plus the
				// map's y. For example, a tower at local y 390 on a map at y 0 gives 390 + 300 =
				// 690, which passes for a role at y 600. With the map at y -500 the sum is 190,
				// and the tower is not armed.
				for (int i=0; i<enemyList.size(); i++) {
					//炮塔进入主角上方300以内时开火
					if(enemyList.get(i).getY()+this.getY()+300>MyGame.getInstance().getGameScene().getRole().getY()){
						// This method only turns the flag on and never turns it off.
						enemyList.get(i).setFire(true);
						
					}
					// Runs for every tower on each call, whether or not it was armed just now.
					enemyList.get(i).shoot();
				}
			}

			/**
			 * Building the map here means enemyList is filled before doUpdate, shoot or any
			 * collision call can reach it.
			 */
			public Maps5(float pX, float pY, String spriteId) {
				super(pX, pY, spriteId);
				init();
			}
			/**
			 * A second call would make a new enemyList and attach another set of layers and
			 * towers, because nothing here detaches the first set.
			 */
			public void init(){
				// getEmenyType reports this value.
				this.type = 103;
				enemyList = new ArrayList<Tower>();
				//以下是添加地方
				//L2
				PackerSprite L2=new PackerSprite(0, 1020, "map5L2");
				//L3
				PackerSprite L3=new PackerSprite(0, 2040, "map5L3");
				//L4
				PackerSprite L4=new PackerSprite(0, 3060, "map5L4");
				// The layers are children placed at y 1020, 2040 and 3060 in map space, so they
				// scroll together with the map.
				this.attachChild(L2);
				this.attachChild(L3);
				this.attachChild(L4);
				//所有敌机
				Tower t1=new Tower(positions[0][0], positions[0][1], 40, "ship25", new float[]{8f,2f,28f,33f});
				t1.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t1.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t3=new Tower(positions[1][0],positions[1][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t3.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t3.initBullet(0f, 1, 0f, 1, false, false,true);;
				t3.setRotation(110f);
				Tower t4=new Tower(positions[2][0], positions[2][1], 30, "ship21", new float[]{0f,0f,17f,33f});
				t4.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t4.initBullet(0f, 1, 0f, 1, false, false,true);;
				t4.setRotation(110f);
				Tower t5=new Tower(positions[3][0], positions[3][1], 50, "ship22", new float[]{0f,0f,21f,33f});
				t5.initTurret(3f, 6f, "artillery28", new int[]{2,1,2,5,8}, true);
				t5.initBullet(0f, 1, 0f, 1, false, false,true);;
				t5.setRotation(15f);
				Tower t6=new Tower(positions[4][0], positions[4][1], 30, "ship23", new float[]{0f,0f,15f,47f});
				Tower t7=new Tower(positions[5][0], positions[5][1], 20, "artillery26", new float[]{0f,0f,54f,35f});
				// From this tower through t18, 1020 is added to the table y. t19 and t20 further
				// down use the raw table y.
				Tower t8=new Tower(positions[6][0], positions[6][1]+1020, 40, "ship25", new float[]{8f,2f,28f,33f});
				t8.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t8.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t9=new Tower(positions[7][0], positions[7][1]+1020, 40, "ship25", new float[]{8f,2f,28f,33f});
				t9.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t9.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t10=new Tower(positions[8][0],positions[8][1]+1020, 30, "ship21", new float[]{0f,0f,17f,33f});
				t10.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t10.initBullet(0f, 1, 0f, 1, false, false,true);;
				t10.setRotation(110f);
				Tower t11=new Tower(positions[9][0], positions[9][1]+1020, 50, "ship20", new float[]{2f,1f,20f,33f});
				t11.initTurret(3f, 9f, "artillery9", new int[]{21,1,2,8,8}, true);
				t11.initBullet(0f, 1, 0f, 1, false, false,true);;
				t11.setRotation(15f);
				Tower t12=new Tower(positions[10][0], positions[10][1]+1020, 30, "ship23", new float[]{0f,0f,15f,47f});
				Tower t13=new Tower(positions[11][0], positions[11][1]+1020, 30, "ship24", new float[]{0f,0f,16f,47f});
				Tower t14=new Tower(positions[12][0], positions[12][1]+1020, 30, "ship21", new float[]{0f,0f,17f,33f});
				t14.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t14.initBullet(0f, 1, 0f, 1, false, false,true);;
				t14.setRotation(110f);
				Tower t15=new Tower(positions[13][0], positions[13][1]+1020, 40, "ship25", new float[]{8f,2f,28f,33f});
				t15.initTurret(17f, 11f, "artillery29", new int[]{21,1,2,6,5}, true);
				t15.initBullet(0f, 0, 5f, 1, true, false, true);
				Tower t16=new Tower(positions[14][0], positions[14][1]+1020, 40, "point", new float[]{0f,0f,37f,41f});
				t16.initTurret(0f, 0f, "artillery30", new int[]{9,1,4,19,23}, true);
				t16.initBullet(0f, 1, 0f, 25, false, true, false);
				Tower t17=new Tower(positions[15][0],positions[15][1]+1020, 30, "ship21", new float[]{0f,0f,17f,33f});
				t17.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t17.initBullet(0f, 1, 0f, 1, false, false,true);;
				Tower t18=new Tower(positions[16][0], positions[16][1]+1020, 30, "ship21", new float[]{0f,0f,17f,33f});
				t18.initTurret(3f, 8f, "artillery31", new int[]{10,1,2,6,8}, true);
				t18.initBullet(0f, 1, 0f, 1, false, false,true);;
				Tower t19=new Tower(positions[17][0], positions[17][1], 50, "ship22", new float[]{0f,0f,21f,33f});
				t19.initTurret(3f, 6f, "artillery28", new int[]{2,1,2,5,8}, true);
				t19.initBullet(0f, 1, 0f, 1, false, false,true);;
				t19.setRotation(15f);
				Tower t20=new Tower(positions[18][0], positions[18][1], 50, "ship22", new float[]{0f,0f,21f,33f});
				t20.initTurret(3f, 6f, "artillery28", new int[]{2,1,2,5,8}, true);
				t20.initBullet(0f, 1, 0f, 1, false, false,true);;
				t20.setRotation(15f);
				//加入炮台
				enemyList.add(t1);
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
				enemyList.add(t16);
				enemyList.add(t17);
				enemyList.add(t18);
				enemyList.add(t19);
				enemyList.add(t20);
				// Attaching the towers makes their positions local to the map, which is why shoot
				// adds this.getY() to a tower's y.
				for (int i = 0; i < enemyList.size(); i++) {
					this.attachChild(enemyList.get(i));
				}
			}
			@Override
			public void doUpdate(float pSecondsElapsed) {
				// x is pinned to 0 and only y changes. With directionY 1, speed 100 and a 0.016 s
				// frame, the map moves down 1.6 pixels.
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
			 * The arguments are ignored. The map is only scaled by Constant.RX about its top-left
			 * corner, and the attached towers and layers scale with it.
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
				
				// A fixed value that does not depend on the health of any tower.
				return 10;
			}
			/**
			 * The blood argument is ignored. Damage is applied only while the game scene's
			 * makeBomb flag is set, and then only to towers that shoot has already armed, at 10
			 * each. Towers higher up the map that have not been armed take no damage.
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
				// Towers are tested in list order and the loop stops at the first one that reports
				// a hit, so one bullet counts against at most one tower here.
				for (int i = 0; i < enemyList.size(); i++) {
					if (enemyList.get(i).collisionWithRoleGun(bullet)) {
						return true;
					}
				}
				return false;
			}
			@Override
			public boolean isShoudRecovery() {
				// y grows as the map scrolls down, so this becomes true once the map's y reaches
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
