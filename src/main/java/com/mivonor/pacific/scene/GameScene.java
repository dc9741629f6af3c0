/*
 * Runs one level of a scrolling shooter on a SingleScreenScene, with two loops. The scene's
 * per-frame update calls runlogic with a fixed step while `game` is true, and a separate thread
 * moves the Role and its two helpers about every 16 ms until `dead` is set. runlogic advances the
 * level clock, checks hits among the player-bullet, enemy-bullet and enemy lists, spawns enemies,
 * moves and recycles entities and scrolls three background sprites. The expected order is the
 * constructor, then initHUD (controller, lists, background, music), then startGame; pause and
 * goonGame toggle both loops through `game`. replay and nextPlay empty the lists and detach every
 * scene child.
 */
package com.mivonor.pacific.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.data.EnemyInfo;
import com.mivonor.pacific.data.GameControler;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.boss.Maps7;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.role.Helper;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.props.EnemyProduce;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class GameScene implements Scene.IOnSceneTouchListener {

	/** fps 打印 **/
	private FPSLogger fpsLogger = new FPSLogger();

	/** 父场景 **/
	private MyGame mContext;
	/** 支持MyHUD **/
	public MyHUD mMyHUD;
	/** 主角子弹容器 **/
	private ArrayList<Bullet> roleBulletList;
	/** 敌机子弹容器 **/
	private ArrayList<EnemyBullet> emenyBulletList;
	/** 敌机类容器 **/
	private ArrayList<IEnemyAction> emenyList;
	/** 爆炸容器 **/
	private ArrayList<IExplode> explodeList;
	/** 游戏控制器 **/
	private GameControler mGameControler;
	/** 游戏界面 **/
	public SingleScreenScene childScene;
	/** 主角 **/
	private volatile Role role;
	/** 刷新线程 **/
	public Thread runThread;
	/** 背景123 **/
	private PackerSprite bg1, bg2, bg3;
	/** 场景滚动速度 **/
	private float bgSpeed = 100.0f;
	/** 总共杀死敌机数量 **/
	private int kill=0;
	/** 总共获得分数 **/
	private int point=0;
	/** 游戏在进行 **/
	public volatile boolean game =false;
	/** 游戏死了 **/
	public volatile boolean dead =false;
	/** 当前的逻辑循环时间 **/
	public float currentTimeMillis;
	/** 当前游戏时间 **/
	private float gameTime;
	/** 随机敌机生产器 **/
	private EnemyProduce ep;
	/**
	 * Exposed only through getCanUse and setCanUse.
	 */
	private boolean canUse;
	/**判断是否进行到下一关**/
	private boolean disOil;
	/**
	 * Fixed at 10; only getDistance returns it.
	 */
	private int distance=10;
	/** 背景音乐 **/
	private Music bgMusic;
	/** boss音乐 **/
	private Music bossMusic;
	/** 是否累计游戏时间 **/
	public boolean isUpdateGameTime;
	/** 固定的逻辑帧间隔 **/
	private float mSecondsElapsed = 0.018188477f;
	/** 判断逻辑类是否要执行循环 **/
	public boolean isCheck;
	/** 动画层 **/
	private ViewGroupEntity viewS;
	private ViewGroupEntity viewE;
	private ViewGroupEntity viewM;
	/**多线程是不是被使用于刷新了**/
	public boolean isYeildThreadHavaRun=false;
	private ViewGroupEntity viewR;
	/**是不是boss**/
	private boolean isBoss;
	/**传递过来的数组**/
	private int[] pTmp;
	private boolean chang;
	/**燃料**/
	private int oil=0;
	/**
	 * When true, runlogic skips the enemy-bullet versus player check; it shares its name with the
	 * method checkEmenyGunAndRole, which Java keeps apart.
	 */
	public boolean checkEmenyGunAndRole;
	/**
	 * Starts as the stored plane choice plus one and is then replaced by the type the created Role
	 * reports.
	 */
	private int typeRole;
	private boolean isActivity;
	/**
	 * Fire level carried into a new role on start, replay and next level.
	 */
	private int fireState;
	/**场景切换回调**/
	 private SceneCallBack mSceneCallBack;
	public boolean isFirst;
	/**是否轰炸机效果**/
	public boolean makeBomb;
	/**是否暂停**/
	public boolean pause;
	
	
	private PackerSprite bigPlane;
	private float addnum;
	/**
	 * When true, runlogic skips player-bullet hit checks.
	 */
	public boolean isCheckROleGunAndEmeny;
	public boolean isCheckEmenyAndRole=true;
	/**
	 * On map 7 the scrolling map sprite is also in emenyList, so it is updated and hit-tested like
	 * an enemy.
	 */
	private Maps7 m7;
	public boolean isPlaying;
	private float alltime;
	/**
	 * Counts spawn attempts, including ones where no enemy instance came back.
	 */
	private int allEnemyCount;
	
	/**
	 * Last touch point, used to turn drag moves into per-event deltas.
	 */
	private float x1;
	private float y1;
	/**
	 * Accumulated step time that limits bomber damage pulses to one every 0.5 s.
	 */
	private float explosionTime;
	public volatile boolean isTouchAble;

	

	/**
	 * pTmp[0] picks the map (music key suffix, special case for map 7) and pTmp[1] is the starting
	 * fire level; the array reference is kept, and nextPlay changes it in place.
	 */
	public GameScene(MyGame context,SceneCallBack mSceneCallBack, int[] pTmp) {
		this.mContext = context;
		this.mSceneCallBack=mSceneCallBack;
		this.pTmp = pTmp;
		this.fireState=pTmp[1];
		// initScene must run before startRoleThread. The thread only touches role while `game` is
		// true, so a null role before startGame is never dereferenced there.
		initScene();
		initVibrate();
		startRoleThread();
		oil =Share.getOil(context);
	}



	//轰炸机特效
	private void PlayBigPlane(){
		// Starts centred horizontally, 100 units below twice CY.
		bigPlane  =new PackerSprite(Constant.CX, Constant.CY*2+100, "bigPlane");
		bigPlane.setPosition(Constant.CX - bigPlane.getWidth()/2, Constant.CY*2+100);
		childScene.attachChild(bigPlane);
		// Flies for 3 seconds from below the screen to just past the top edge (minus its own
		// height).
		MoveYModifier bpy=new MoveYModifier(3,Constant.CY*2+100,-bigPlane.getHeight(),new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
				makeBomb=true;
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> arg0,IEntity arg1) {
				// Bombing goes on while a later bomber is still flying.
				makeBomb=bigPlane!=arg1;
				childScene.detachChild(arg1);
				
			}
		});
		// Bomb pulses run from makeBigExplosion while makeBomb stays true during the flight.
		bigPlane.registerEntityModifier(bpy);
	}
	
	

	/**敌人和玩家的碰撞检测**/
	private void checkEmenyAndRole(){
		// Without invincibility every on-camera enemy can collide with the player; with it, only
		// enemies whose type code is at most 10006 are checked.
		if(!role.isInvincible()){
			for (int i = 0; i < emenyList.size(); i++) {
				IEnemyAction emeny = emenyList.get(i);
				if (mContext.mCamera.isRectangularShapeVisible((RectangularShape) emeny)) {
					if (emeny.collideWithRole(role)) {
						if(emeny.isDeath()){
							onEmenyDeath(emeny);
							// onEmenyDeath has already moved the enemy to 2000,2000; detaching
							// removes it from drawing as well.
							childScene.detachChild((RectangularShape)emeny);
						}
						// The HUD refreshes on every contact, whether or not the enemy died.
						updateStatu();
					}
				}
			}
		}else{
			for (int i = 0; i < emenyList.size(); i++) {
				IEnemyAction  emeny = emenyList.get(i);
					if (emeny.getEmenyType() <= 10006) {
						if (mContext.mCamera.isRectangularShapeVisible((RectangularShape) emeny)) {
							if (emeny.collideWithRole(role)) {
								if(emeny.isDeath()){
									onEmenyDeath(emeny);
									childScene.detachChild((RectangularShape)emeny);
								}
								updateStatu();
							}
						}
					}
			}
			
		}
	}
	/**敌人枪支和玩家碰撞**/
	private void checkEmenyGunAndRole(){
		for (int i = 0; i < emenyBulletList.size(); i++) {
			EnemyBullet emenyGun=emenyBulletList.get(i);
			// Hidden bullets, such as those cleared by a bomb pulse, are skipped.
			if(emenyGun.isVisible()){
				if (mContext.mCamera.isRectangularShapeVisible(emenyGun)) {
					if(emenyGun.collideWithRole(role)){
						emenyGun.onHit();
						emenyBulletList.remove(emenyGun);
						// Stepping back keeps the bullet that shifted into index i from being
						// skipped.
						i--;
						childScene.detachChild(emenyGun);
						updateStatu();
					}
				}
			}
		}
	}

	/**初始化逻辑控制器**/
	private void initGameControler() {
		// Fresh lists drop anything held before. initHUD calls this before initBg, which on map 7
		// adds to emenyList.
		mGameControler = new GameControler(mContext, this, pTmp);
		explodeList = new ArrayList<IExplode>();
		emenyList = new ArrayList<IEnemyAction>();
		roleBulletList = new ArrayList<Bullet>();
		emenyBulletList = new ArrayList<EnemyBullet>();

	}

	/*** 初始化音效 **/
	private void initMusic() {
		// The music key is built from the map number, e.g. map 3 gives "bgMusic3".
		bgMusic = mContext.getmSoundLoader().gameMusicMap.get("bgMusic"+pTmp[0]);
		bossMusic = mContext.getmSoundLoader().gameMusicMap.get("boss");
	}
	/**初始化游戏场景**/
	private void initScene(){
		childScene = new SingleScreenScene() {
			// Returning false leaves key-up events unhandled by this scene.
			public boolean onKeyUp(int arg0,KeyEvent arg1) {return false;}
			public void onDestroy() {
				super.onDestroy();
				childScene.clearChildScene();
			}
			protected void onManagedUpdate(float pSecondsElapsed) {
			    super.onManagedUpdate(pSecondsElapsed);
				if(game){
					// Passes the fixed step, not pSecondsElapsed, so logic speed follows frame
					// count.
					runlogic(mSecondsElapsed);
				}
			}
				
		};
		childScene.registerUpdateHandler(fpsLogger);
		childScene.setOnSceneTouchListener(this);
	 		
	 
	}
	/*** 初始化摇晃效果 **/
	private void initVibrate() {
		// Vibration works only when SHAKE_STATUS is on at construction time.
		if (Constant.SHAKE_STATUS) {
			mContext.getEngine().enableVibrator(mContext);
		}
	}
	/**启动主角刷新线程**/
	private void startRoleThread(){
		runThread = new Thread() {
			public void run() {
				// `dead` is volatile, so setting it on another thread ends this loop.
				while (!dead) {		
					if(game){
						role.move(mSecondsElapsed);//移动中心 
						role.doUpdate();
						// Helpers move only when both exist.
						if(role.getHelper1()!=null&&role.getHelper2()!=null){
							role.getHelper1().move(mSecondsElapsed);
							role.getHelper2().move(mSecondsElapsed);
						}
						try {
							// Roughly 60 role updates per second, separate from the scene's update
							// loop.
							sleep(16);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

				}
			}
		};
		
		runThread.start();
	}
	
	private void runRole(){
	}
	/**轰炸机效果**/
	private void makeBigExplosion(int strength,float deltaTime){
		// With the fixed step of about 0.0182 s, a pulse fires on every 28th call (27 steps total
		// 0.491, 28 total 0.509). The reset discards the overshoot.
		explosionTime+=deltaTime;
		if(explosionTime<0.5){
			return;
		}else{
			explosionTime=0;
		}
		for(int j=0;j<getEnemyVector().size();j++){//屏幕上全部对象减血
			IEnemyAction emeny = getEnemyVector().get(j);
				if (emeny.isInCamera()) {
					// Each pulse takes a fixed 10 blood from each on-camera enemy whose type code
					// is at most 10000; the strength argument does not change this.
					if (emeny.getEmenyType() <=10000) {
						emeny.setBlood(emeny.getBlood()-10);
						if (emeny.isDeath()) {
							onEmenyDeath(emeny);
						}
					}
				
				}
		}
		for (int j = 0; j < getEmenyGunVector().size(); j++) {
			Bullet emenyBullet = getEmenyGunVector().get(j);
			if (MyGame.getInstance().mCamera.isRectangularShapeVisible(emenyBullet)) {
					// Visible enemy bullets are parked at 2000,2000, off screen.
					emenyBullet.setPosition(2000, 2000);
			}
			
		}
		// Each pulse also plays the big-explosion sound and adds four explosions.
		makeExplode();
	}
	/**检测所有子弹和敌人的碰撞**/
	private void runlogic(float deltaTime) {
		// startGame clears this flag, so the clock, enemy fire and scheduled spawns all wait until
		// it is set again.
		if(isUpdateGameTime){
			updateGameTime(deltaTime);
		}
	    if(isCheck){
	    	if(isCheckEmenyAndRole){
	    		checkEmenyAndRole();
	    	}
	    	if(!isCheckROleGunAndEmeny){
		    	checkRoleBulletAndEmeny();
	    	}
	    	// Enemy bullets are ignored while the player is invincible.
	    	if(checkEmenyGunAndRole==false&&!role.isInvincible()){
	    		checkEmenyGunAndRole();
		    }
	    }
		if(isUpdateGameTime) 
			for (int i = 0; i < emenyList.size(); i++) emenyList.get(i).shoot();
			
		
		if (role.isFire) role.shoot();
		for (int i = 0; i < emenyBulletList.size(); i++) emenyBulletList.get(i).move(deltaTime);
		for (int i = 0; i < roleBulletList.size(); i++) roleBulletList.get(i).move(deltaTime);
		if(makeBomb){
			makeBigExplosion(10, deltaTime);
		}
		if(isUpdateGameTime) 
			emenyAppear2(deltaTime); // 敌机出场
		// Recovery runs after all movement, so objects that left the screen this frame are
		// collected now.
		emenyRecovery(); // 回收产生的敌机
		recoveryRoleGun();// 回收主角子弹
		recoveryEmenyBullet();// 回收敌机子弹
		explodeRecovery();//回收爆炸
		if(pTmp[0]==7){
			updateBg2(deltaTime);
		}else{
			updateBg(deltaTime);
		}

		updateEmeny(deltaTime);
		// Holds the step length each frame, not a clock time.
		this.currentTimeMillis = deltaTime;
	}
	
	
	/**检测主角子弹是否和其他敌人发生碰撞**/
	public void checkRoleBulletAndEmeny(){
		for (int i = 0; i < roleBulletList.size(); i++) {
			checkRoleGunAndEmenyDetail(roleBulletList.get(i));
		}
	}	

	/**附近子弹和敌人发生碰撞**/
	private void checkRoleGunAndEmenyDetail(Bullet gun){
		// Walks enemies from the newest to the oldest.
		for (int j = emenyList.size()-1; j >=0; j--) {
			IEnemyAction emeny = emenyList.get(j);
			// Skips enemies whose getYEx is greater than the bullet's y, i.e. lower on screen,
			// since y grows downward.
			if(emeny.getYEx()>gun.getY()){
				continue;
			}else{
				if(emeny.collisionWithRoleGun(gun)){
					emeny.setBlood(emeny.getBlood()-gun.getDamage());
					emeny.onCollisionWithRoleGun();
					gun.onHit();
					roleBulletList.remove(gun);
					childScene.detachChild(gun);
					 if (emeny.isDeath()) {
						onEmenyDeath(emeny);
					 	childScene.detachChild((RectangularShape)emeny);
					 }
					updateStatu();
					// A bullet damages at most one enemy and is removed at once, so the search
					// stops.
					return;
				}
			
			}
			
			
		}

	}

	/**如果有物理库存，敌人出场。产生实例，清理队列**/
	private void emenyAppear() {	
		// Unlike emenyAppear2, this spawns every due entry in one pass.
		for (int i = 0; i < mGameControler.getCurrentEmenyReadyList().size(); i++) {
			EnemyInfo ei = mGameControler.getCurrentEmenyReadyList().get(i);
			if (gameTime >= ei.getTiggerTime()) {
				IEnemyAction newEmeny = mGameControler.getEnemy(ei.getEmenyType());
				// A stored blood of 0 keeps the enemy's own default blood.
				if(newEmeny != null && ei.getEmenyBlood()!=0){
					newEmeny.setBlood(ei.getEmenyBlood());
				}
				if (newEmeny != null) {
					emenyList.add(newEmeny);
					newEmeny.move(ei.getX(), ei.getY(), ei.getModifierNum(),ei.getPrize());
					mGameControler.getCurrentEmenyReadyList().remove(ei);
				} else {
						Log.d("动态生成敌机", "敌机是空的");
				}
				allEnemyCount++;
			}
		}


	}
	/**添加敌机**/
	private void emenyAppear2(float deltaTime) {
		
		// Only the head entry is tested, so the ready list must be in trigger-time order; at most
		// one scheduled enemy appears per frame.
		if(mGameControler.getCurrentEmenyReadyList().size()>0){
			EnemyInfo ei = mGameControler.getCurrentEmenyReadyList().get(0);
			if (gameTime >= ei.getTiggerTime()) {
				// The instance list is consumed in step with the ready list (both lose index 0
				// together), so the two must stay aligned.
				IEnemyAction newEmeny = mGameControler.getCurrentEmenyList().get(0);
				if (newEmeny != null) {
					// Scheduled enemies go on the viewS layer; random ones below go straight on
					// the scene.
					viewS.attachChild((RectangularShape) newEmeny);
					emenyList.add(newEmeny);
					newEmeny.move(ei.getX(), ei.getY(), ei.getModifierNum(),ei.getPrize());
					mGameControler.getCurrentEmenyReadyList().remove(0);
					mGameControler.getCurrentEmenyList().remove(0);
				} 
				allEnemyCount++;
			}
		}
		// The random producer decides the timing, and decrement is called after each successful
		// spawn.
		if(ep.appearEnemy(deltaTime)){
			IEnemyAction newEmeny = mGameControler.getEnemy(ep.getEnemyT());
			if (newEmeny != null) {
				emenyList.add(newEmeny);
				childScene.attachChild((RectangularShape) newEmeny);
				newEmeny.move(ep.getX(), ep.getY(), ep.getModifiers(),ep.getPrize());
				ep.decrement();
			} else {
					Log.d("动态生成敌机", "敌机是空的");
			}
			allEnemyCount++;
		}

			
		
	}

	/**设置敌人死了以后的相应内容**/
	public void onEmenyDeath(IEnemyAction emey) {	
		// Prize and explosion are created at the enemy's current spot before it is moved off
		// screen.
		emey.makePrize();
		emey.makeExplode();
		emey.setPositionEx(2000, 2000);
		// point and kill both rise by one per death, so they stay equal until resetCount.
		point+=1;
		emey.unRegisterMove();
		kill+=1;
	}

	/**敌人不通过循环后，回收循环内容**/
	private void emenyRecovery() {
		for (int i = 0; i < emenyList.size(); i++) {
			IEnemyAction emeny = emenyList.get(i);
				if (emeny.isShoudRecovery()) {
					// Enemies with type code above 20 are also detached from viewS, where
					// emenyAppear2 attached scheduled enemies.
					if(emeny.getEmenyType()>20){
						viewS.detachChild((RectangularShape) emeny);
					}
					childScene.detachChild((IEntity) emeny);
					emenyList.remove(emeny);
				}
		}
	}

	/**敌人子弹不通过循环后，回收循环内容**/
	private void recoveryEmenyBullet() {
		for (int i = 0; i < emenyBulletList.size(); i++) {
			Bullet emenyGun = emenyBulletList.get(i);
			if (emenyGun.isShoudRecovery()) {
				childScene.detachChild(emenyGun);
				emenyBulletList.remove(emenyGun);
			}
		}
	}

	/**爆炸不通过循环后，回收循环内容**/
	private void explodeRecovery() {
		for (int i = 0; i < explodeList.size(); i++) {
			IExplode pop = explodeList.get(i);
			if (pop.isShoudRecovery()) {
				// Each explosion is reset before it is detached and dropped.
				pop.setReplacement();
				childScene.detachChild((RectangularShape)pop);
				explodeList.remove(pop);
			}
		}
	}

	/**主角子弹不通过循环后，回收循环内容**/
	private void recoveryRoleGun() {
		for (int i = 0; i < roleBulletList.size(); i++) {
			Bullet gun = roleBulletList.get(i);
			if (gun.isShoudRecovery()) {
				roleBulletList.remove(gun);
				childScene.detachChild(gun);
			}
		}
	}
	/**游戏更新图层效果**/
	private void updateBg(float deltaTime) {
		// A sprite that reaches y ≥ 1000 is hidden and placed 1020 above another sprite, and shown
		// again once its y passes -1020. Each frame every sprite moves down by bgSpeed × step,
		// about 1.82.
		if (bg1.getY() >= 1000&&bg1.isVisible()) {
			bg1.setPosition(bg1.getX(), bg3.getY() -1020+ bgSpeed * deltaTime);
			bg1.setVisible(false);
		}
		if(bg1.getY() >-1020&&!bg1.isVisible()){
			bg1.setVisible(true);
		}
		bg1.setPosition(bg1.getX(), bg1.getY() + bgSpeed * deltaTime);

		if (bg2.getY() >= 1000&&bg2.isVisible()) {
			bg2.setVisible(false);
			bg2.setPosition(bg1.getX(), bg1.getY() -1020);
		}
		if (bg2.getY() > -1020&&!bg2.isVisible()) {
			bg2.setVisible(true);
		}
		bg2.setPosition(bg2.getX(), bg2.getY() + bgSpeed * deltaTime);

		if (bg3.getY() >= 1000&&bg3.isVisible()) {
			bg3.setVisible(false);
			bg3.setPosition(bg1.getX(), bg2.getY() -1020);
		}
		bg3.setPosition(bg3.getX(), bg3.getY() + bgSpeed * deltaTime);
		if (bg3.getY() > -1020&&!bg3.isVisible()) {
			bg3.setVisible(true);
		}
	}
	/**更新 map7 图层效果**/
	private void updateBg2(float deltaTime) {
		// Map 7 version: the wrap threshold is 1024 and the jump is 1852, twice the 926 spacing
		// set in initBg and setBg.
		if (bg1.getY() >= 1024&&bg1.isVisible()) {
			bg1.setPosition(bg1.getX(), bg3.getY() -1852+ bgSpeed * deltaTime);
			bg1.setVisible(false);
		}
		if(bg1.getY() >-1020&&!bg1.isVisible()){
			bg1.setVisible(true);
		}
		bg1.setPosition(bg1.getX(), bg1.getY() + bgSpeed * deltaTime);
		

		if (bg2.getY() >= 1024&&bg2.isVisible()) {
			bg2.setVisible(false);
			bg2.setPosition(bg1.getX(), bg1.getY() -1852);
		}
		if (bg2.getY() > -1020&&!bg2.isVisible()) {
			bg2.setVisible(true);
		}
		bg2.setPosition(bg2.getX(), bg2.getY() + bgSpeed * deltaTime);
		

		if (bg3.getY() >= 1024&&bg3.isVisible()) {
			bg3.setVisible(false);
			bg3.setPosition(bg1.getX(), bg2.getY() -1852);
		}
		bg3.setPosition(bg3.getX(), bg3.getY() + bgSpeed * deltaTime);
		if (bg3.getY() > -1020&&!bg3.isVisible()) {
			bg3.setVisible(true);
		}
	}


	/**更新敌机**/
	private void updateEmeny(float deltaTime) {
		for (int i = 0; i < emenyList.size(); i++) {
			IEnemyAction emeny = emenyList.get(i);
			// Every enemy, including the map 7 map sprite, gets the same fixed step.
			emeny.doUpdate(deltaTime);
		}
	}

	/**更新游戏时间**/
	private void updateGameTime(float deltaTime){
		gameTime +=deltaTime;//游戏时间累积

	}


	
	public void makeExplode(){
		// A new Random is made on each call.
		Random r= new Random();
		MyGame.getInstance().getmSoundLoader().getGameSoundMap().get("Bigexplode").play();
		for(int num=0;num<4;num++){
			// Reaches the list through MyGame's current game scene rather than `this`.
			IExplode exz=MyGame.getInstance().getGameScene().getGameControler().getExplode(100);
			// Positions fall in x 63..462 and y 62..761: nextInt()%400 lies in -399..399, its
			// absolute value in 0..399, plus 63.
			exz.move(Math.abs(r.nextInt()%400)+63, Math.abs(r.nextInt()%700)+62);
			MyGame.getInstance().getGameScene().getExplodeVector().add(exz);
			
		}
	
	}
	public void makeVibrate() {
		// The length is Role's DEATH_VIBRATE_TIME; the engine vibrates only once initVibrate enabled it.
		if (Constant.SHAKE_STATUS) {
			mContext.getEngine().vibrate(50);
		}
	}
	/**更新角色信息面板**/
	public void updateStatu (){
		mMyHUD.doUpdate();
	}
		
	/**游戏开始**/
	public void startGame() {
		Log.d("s","startgame");
		isPlaying=true;
		// yieldCpuTime only sets the flag, so this runs once per scene.
		if(!this.isYeildThreadHavaRun){
			this.yieldCpuTime();
		}
		this.isUpdateGameTime=false;//在角色召唤前游戏不计时
		this.resetCount();
		// Trigger times of scheduled enemies are measured from here.
		gameTime=0;
		this.typeRole=Share.getSelectPlane(MyGame.getInstance())+1;
	
		Log.d("GAME,START", "msg:"+mGameControler);
		// Needs the controller from initHUD or replay, else mGameControler is null.
		role = mGameControler.getRole(typeRole);
		this.typeRole=role.getType();//初始化成多少号飞机
		childScene.attachChild(role);
		childScene.attachChild(role.getHelper1());
		childScene.attachChild(role.getHelper2());
		role.comeToStage();
		// Applies the level from pTmp[1], or the one saved by replay.
		role.setgradeFire(fireState);

		
		
	}
	/**游戏再进行一次**/
	public void replay() {
		// Saved before the role is replaced so the new one keeps the level.
		this.fireState=role.getFireLevel();
		// Removing a list's own elements empties it.
		explodeList.removeAll(explodeList);
		emenyList.removeAll(emenyList);
		roleBulletList.removeAll(roleBulletList);
		emenyBulletList.removeAll(emenyBulletList);
		viewS.detachChildren();
		// detach entity && sprite children from the scene.
		childScene.detachChildren();
		isUpdateGameTime=false;
		// Both loops stay idle after replay until goonGame sets game again.
		game=false;
		initBg();
		// A new controller restarts the enemy schedule from the beginning.
		mGameControler = new GameControler(mContext, this, pTmp);//重置敌人出场信息
		startGame();//重新开始  
		role.setgradeFire(fireState);//重置成自身等级
		updateStatu();
	
	}
	
	/**重置分数和敌机消灭数**/
	private void resetCount() {
		kill = 0;
		point = 0;
	}

	/**初始化背景信息**/
	public void initBg() {
		// viewS is a 480×800 layer that holds scheduled enemies and the map 7 map sprite.
		viewS = new ViewGroupEntity(0, 0, 480, 800);
		if(pTmp[0]==7){
			bg1 = new PackerSprite(0, 0, "map7L5");
			bg2 = new PackerSprite(0, 926, "map7L5");
			bg3 = new PackerSprite(0, 1852, "map7L5");
			m7=new Maps7(0, -3986, "map7L1");
			viewS.attachChild(m7);
			// emenyList must already exist, so initGameControler must run first.
			emenyList.add(m7);
		}else{
			bg1 = new PackerSprite(0, 0, "waterBg");
			bg2 = new PackerSprite(0, 512, "waterBg");
			bg3 = new PackerSprite(0, 1024, "waterBg");
		}
		try {
			// Each sprite is stretched to 480 scaled by Constant.RX.
			bg1.setWidth(Constant.RX*480);
			childScene.attachChild(bg1);
			bg2.setWidth(Constant.RX*480);
			childScene.attachChild(bg2);
			bg3.setWidth(Constant.RX*480);
			childScene.attachChild(bg3);
			// A new random producer is made on every background setup, starting active with no gap
			// time.
			ep = new EnemyProduce(pTmp);
			ep.isActivity=true;
			ep.gapsTime=0;

			
			// Attached after the backgrounds, so it draws above them.
			childScene.attachChild(viewS);//动画层就开始动
		} catch (Exception ex) {
			 // An exception here only gets logged; setup stops at the failing step.
			 Log.d("tag","bei jing"+ex);
		}
		
	}


	public void UseProps(int id){
		// Other ids do nothing.
		if (id == Share.ID_blood) {// 回满血
				role.setCurrentBlood(role.getOriginalBlood());
		}else if(id == Share.ID_bomb){ //轰炸机
			PlayBigPlane();
		}
	}

	/**更换人物**/
	public void changeRole(int typeRole) {
		Helper helper1=role.getHelper1();
		Helper helper2=role.getHelper2();
		int fireLevel = role.getFireLevel();
		// Keeps the blood ratio: 50 of 100 is 0.5; a new role with 200 max gets 200 × 0.5 + 10 =
		// 110, truncated to int.
		float bloodScale=(float)role.getCurrentBlood()/(float)role.getOriginalBlood();
		role.leaveStage();
		Role newrole=mGameControler.getRole(typeRole);
		float newCurrentBlood=newrole.getOriginalBlood()*bloodScale+10;
		newrole.setgradeFire(fireLevel);
		childScene.attachChild(newrole);
		this.role= newrole;
		this.role.comeToStage();
		// Both helpers and the fire level move over to the new role.
		role.setHelper(helper1, helper2);
		role.setCurrentBlood((int)newCurrentBlood);

	} 
	/**切换角色**/
	public void setChangeRole(int i) {
		// Only stores the value; goonGame reloads typeRole from Share anyway.
		this.typeRole=i;
	}
    /**标记刷新线程已运行**/
	private void yieldCpuTime() {
		this.isYeildThreadHavaRun=true;
		

	}
	/**初始化HUD、控制器、背景和音乐**/
	public void initHUD() {
		// The HUD is made and attached to the camera once; later calls reuse it.
		if (mMyHUD == null) {
			mMyHUD = new MyHUD(mContext, mSceneCallBack,pTmp);
			mContext.getCamera().setHUD(mMyHUD);

		}
		mMyHUD.setPtmp(pTmp);
		mMyHUD.setShown(true);// 游戏控制框显示					
		// Order matters: the controller creates the lists that initBg fills, and initMusic needs
		// pTmp[0].
		initGameControler();
		initBg();
		initMusic();
		
	}
	/**暂停游戏**/
	public void pause() {
		// Oil and gold are saved even when the game is not actually paused.
		Share.setOil(mContext, oil);
		Share.setGold(mContext, mMyHUD.gold);
		try {
			stopAllMusic(); 
		} catch (Exception e) {
		}
		
		// Only a running, unpaused game is paused. Ignoring updates stops runlogic, and game =
		// false stops the role thread's movement.
		if(this.isUpdateGameTime==true){
			if(pause==false){
		    	childScene.setIgnoreUpdate(true);
		    	childScene.setTouchAreaBindingEnabled(false);
		    	mMyHUD.touchButtonBoard();
		    	this.pause=true;
		    	this.game=false;
			}
		}
	}
	/**继续游戏**/
	public void goonGame() {
		// Sets chang to false when oil is above 300.
		if(this.oil>300){
			chang=false;
		}
		typeRole =Share.getSelectPlane(mContext)+1;
		updateStatu();
		mMyHUD.refresh();
		childScene.setIgnoreUpdate(false);
    	childScene.setTouchAreaBindingEnabled(true);
    	// A plane picked while paused is swapped in via changeRole.
    	if(typeRole!=role.getType()){
    		mContext.getGameScene().changeRole(typeRole);
    	}
    	this.pause=false;
    	// Resumes both loops; it does not check whether the game was paused first.
    	this.game=true;
    	playMusic(isBoss);//恢复音乐
    	
	}
	/**重置控制角色**/
	public void resetControler() {
		// Restarts the enemy schedule without clearing the current lists.
		mGameControler = new GameControler(mContext, this, pTmp);
	}

	
	public void setUpdateGameTime(boolean a) {
		this.isUpdateGameTime=a;
	}


	public void playBgMusice() {
		playMusic(isBoss);
	}
	/**播放或者恢复音乐**/
	public void playMusic(boolean isboss) {
		// The stored flag lets goonGame resume the same track later.
		this.isBoss=isboss;
		if(isBoss){
			bgMusic.pause();
			bossMusic.resume();
		}else{
			bossMusic.pause();
			bgMusic.resume();
		}
	
		
	}



	public void levelFinish() {
		// Runs only while disOil is set and clears it, so the game-over HUD appears once per
		// setting.
		if(this.disOil){
			isUpdateGameTime=false;
			mMyHUD.playOver(false);
			disOil=false;
		}

	}
	/**保存游戏数据**/
	public void saveData(){
		Share.setOil(mContext, oil);
		Share.setGold(mContext, mMyHUD.gold);

	}
	/**移动背景到初始位置**/
	public void setBg() {
		bg1.setPosition(0, 0);
		bg2.setPosition(0, 926);
		bg3.setPosition(0, 1852);
		// Each call adds another Maps7 to viewS and emenyList.
		m7=new Maps7(0, -3986, "map7L1");
		viewS.attachChild(m7);
		emenyList.add(m7);
	}

	public void nextPlay() {
		this.fireState=role.getFireLevel();
		// Writes the next map number and the current fire level into the shared array before it
		// goes to the callback.
		pTmp[0]+=1;
		pTmp[1]=fireState;
		explodeList.removeAll(explodeList);
		emenyList.removeAll(emenyList);
		roleBulletList.removeAll(roleBulletList);
		emenyBulletList.removeAll(emenyBulletList);
		viewS.detachChildren();
		childScene.detachChildren();
		mSceneCallBack.Into(10, pTmp);
	}

	public ViewGroupEntity getViewS() {
		return viewS;
	}
	@Override
	public boolean onSceneTouchEvent(Scene arg0, TouchEvent arg1) {
		 // Events are still consumed (true is returned) when touch is disabled.
		 if(isTouchAble){
			   if (arg1.isActionDown()) { 
				   x1=arg1.getX();
				   y1=arg1.getY();
			
		        } 
	    
		        if (arg1.isActionMove()) { 
		        	// Move events give the role the offset since the last event: a drag from
		        	// (100,200) to (104,195) gives (4,-5).
		        	role.xPos=arg1.getX()-x1;
		         	role.yPos=arg1.getY()-y1;
					x1=arg1.getX();
					   y1=arg1.getY();
					   role.down = true;
			      
			    } 
			    if (arg1.isActionUp()) { 
			    	role.setVelocityX(0);
		    		role.setVelocityY(0);
		    		// On release the role gets the absolute touch point instead of an offset, with
		    		// velocity zeroed.
		    		role.xPos=arg1.getX();
		         	role.yPos=arg1.getY();
		         	role.down = false;
			   	 } 
		}
		return true;
	}
	
	public void stopAllMusic(){
		if(bgMusic!=null){
			if(bgMusic.isPlaying()){
				Log.v("pause","bgMusicpause");
				bgMusic.pause();
				
			}
		}
		if(bossMusic!=null){
			if(bossMusic.isPlaying()){
				Log.v("pause","bossMusicpause");
				bossMusic.pause();
			}
		}
		// finalMusic is paused whenever it is loaded, playing or not.
		if(mContext.getmSoundLoader().gameMusicMap.get("finalMusic")!=null){
			 mContext.getmSoundLoader().gameMusicMap.get("finalMusic").pause();
		}
	}
	public boolean getCanUse(){
		return this.canUse;
	}
	public void setCanUse(boolean flag){
		this.canUse=flag;
	}
	
	public List<Bullet> getRoleGunVector() {
		return roleBulletList;
	}

	
	
	public List<EnemyBullet> getEmenyGunVector() {
		return emenyBulletList;
	}
	

	public List<IExplode> getExplodeVector() {
		return explodeList;
	}
	

	
	public List<IEnemyAction> getEnemyVector(){
		return emenyList;
	}
	
	
	public GameControler getGameControler() {
		return mGameControler;
	}
	

	
	

	public Role getRole() {
		return role;
	}
	
	
	public SingleScreenScene getChildScene() {
		return childScene;
	}
	
	
	public EnemyProduce getEp(){
		return ep;
		
	}
	
	
	public int getPoint() {
		return point;
	}
	
	
	public int getDistance() {
		return distance;
	}
	
	public MyHUD getMyHUD(){
		return mMyHUD;
	}

	public int getOil() {
		return oil;
	}

	public void setOil(int oil) {
		this.oil = oil;
		// Any positive oil clears disOil, so levelFinish does nothing after that.
		if(this.oil>0){
			disOil=false;
		}
	}


	public void setGameTime(float f) {
		// Moves the spawn clock that emenyAppear2 compares trigger times against.
		this.gameTime=f;
	}
	
	public void setActivity(boolean a){
		this.isActivity=a;
	}

}
