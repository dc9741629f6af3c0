/*
 * Scrolls a four-section map downward at a fixed speed as a single sprite. It has the same
 * tower-handling hooks as the turret maps, but its tower list stays empty. The constructor runs
 * init to attach three extra sections below the base image, then stores the starting y in py.
 * doUpdate moves the map, and isShoudRecovery reports it done once its y reaches Constant.BOTTOMY.
 * The map never dies and never collides with the player.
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
 * 滚动地图
 */
public class Maps4 extends PackerSprite implements IEnemyAction {

	private List<Tower> enemyList;

	protected int type;

	protected float directionX = 0.0f;
	protected float directionY = 1;
	
	protected int  currentSpeed = 100;
	
	private float py;
	
	// 创建
	public Maps4(float pX, float pY, String pResourceFromName) {
		super(pX, pY, pResourceFromName);
		init();
		// Records the y passed to the constructor. It is assigned after init has run.
		py = pY;
	}

	// 是否有碰撞
	public boolean collideWithRole(Role maRole) {
		return false;
	}


	// 碰撞主角的子弹
	public boolean collisionWithRoleGun(Bullet pBullet) {
		// init adds no towers, so this loop returns false for every bullet.
		for(int i=0; i<enemyList.size(); i++){
			if(enemyList.get(i).collisionWithRoleGun(pBullet)){
				return true;
			}
		}
			return false;
	}

	@Override
	public void doUpdate(float pDeltaTimeSec) {
		// Same motion rule as the turret map: y grows by dt*directionY*currentSpeed with x held at
		// 0. A 0.5 second step moves the map 0.5*1*100 = 50 pixels.
		setPosition(0, this.getY() + pDeltaTimeSec * directionY * currentSpeed);
	}

	public double getAngle(BaseSprite targetSprite, BaseSprite sourceSprite) {
		return 0;
	}

	@Override
	public int getBlood() {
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
		type = 102;
		enemyList = new ArrayList<Tower>();
		// Sections sit at 1020-pixel steps, making the map four images tall including the base.
		PackerSprite p2 = new PackerSprite(0, 1020, "map4L2");
		PackerSprite p3 = new PackerSprite(0, 2040, "map4L3");
		PackerSprite p4 = new PackerSprite(0, 3060, "map4L4");
		this.attachChild(p2);
		this.attachChild(p3);
		this.attachChild(p4);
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
		this.setScaleCenter(0, 0);
		// The arguments are ignored. Scaling from the top-left corner by Constant.RX keeps the
		// section offsets aligned with the base image.
		this.setScale(Constant.RX);
	}

	public void onCollisionWithRoleGun() {

	}

	@Override
	public void resetStatu() {

	}

	@Override
	public void setBlood(int _blood) {
		// Acts only while makeBomb is set, and ignores _blood. With no towers in the list, nothing
		// changes.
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
			// Adds the map's y to the tower's relative y and arms the tower once it is within a
			// 300-pixel lead of the player's y.
			if(enemyList.get(i).getY()+getY()+300>MyGame.getInstance().getGameScene().getRole().getY()){
				enemyList.get(i).setFire(true);
			}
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
