/*
 * Player ship sprite that turns the input values in xPos/yPos into velocity, bank frames and
 * clamped movement, and runs its life cycle: flying onto the stage, firing a list of guns plus two
 * helpers, blinking invincibility, speed boosts, death, revive and mission exit. move does the
 * per-tick work, including the invincibility and speed countdowns, while onManagedUpdate steps the
 * bank frames on elapsed time. Lives and helper stock live in the Share store, and entering, dying
 * and finishing each flip game-scene flags such as isTouchAble, isCheck and the game timer, so
 * these calls decide when the player can act.
 */
package com.mivonor.pacific.role;

import android.util.Log;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.Gun;
import com.mivonor.pacific.gun.role.RoleGun;
import com.mivonor.pacific.gun.role.RoleGun1;
import com.mivonor.pacific.gun.role.RoleGun2;
import com.mivonor.pacific.gun.role.RoleGun3;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * 
 * 角色 
 * 
 */
public class Role extends PackerSprite {

	/** 角色类型*/
	protected int type;
	/** 最大速度*/
	protected int maxSpeed = 60;
	/** 当前速度*/
	protected int currentSpeed = 60;
	/** 原始速度*/
	protected int originalSpeed = 60;
	
	/** 身上的枪支*/
	protected List<RoleGun> gunList;

	/** 当前枪支序号*/
	protected int currentGun;
	
	/** 影子*/
	protected Rectangle shadow;
	/** 碰撞区域*/
	protected Rectangle collisionBodys;
	/** 碰撞区域组*/
	protected List<IShape> bodys;
	
	/** 是否移动*/
	protected boolean isMove;
	/** x方向速度*/
	protected float directionX = 0;
	/** y方向速度*/
	protected float directionY = 0;
	/**
	 * Input axis values read by move; volatile so writes from another thread are seen there.
	 * Values within ±3 on both axes count as no input.
	 */
	public volatile float xPos;
	public volatile float yPos;
	/**
	 * True while a speed boost counts down in checkSpeedMax.
	 */
	protected boolean isSpeedMax;
	protected boolean isTurningLeft;
	protected boolean isTurningRight;
	private int shieldTime = 500;
	protected long[] leftAction = {50,50,50,50,50};
	protected long[] rightAction = {100,100,100,100};
	private boolean isChooseReBirthYesOrNo;
	private boolean isComingToStage;
	private boolean isComming;
	private boolean isLive = false;
	/**是否无敌*/
	protected boolean isInvincible = false;
	/** 无敌时间*/
	protected int invicibleCount = 0;
	/** 加速时间*/
	protected int speedCount;
	protected final int DEATH_VIBRATE_TIME = 50;
	/** 动画次数*/
	private int animationCount;
	/**
	 * Helpers fire together with the role and copy its bank frame; initHelper creates them, and
	 * setHelper can replace them.
	 */
	protected Helper helper1;
	protected Helper helper2;
	private boolean isHaveHelper = false;
	/** 主角初始血量*/
	protected int originalBlood;
	/** 主角当前血量*/
	protected int currentBlood;
	protected int damage;
	/**
	 * Gate checked by shoot; cleared while entering, leaving, dying, awaiting revive and finishing
	 * a mission.
	 */
	public boolean isFire ;
	public boolean buyInGame;
	/**
	 * While true, move steers from xPos/yPos; while false the ship only eases its frame back to
	 * the level tile 3.
	 */
	public volatile boolean down;
	public PackerSprite shield;
	/** 火力等级*/
	protected int mFireLeve;
	
	private MyGame mContext = MyGame.getInstance();
	private int collisionHurt = 10;
	
	/**
	 * The init hooks run in this order from the base constructor, so a subclass override of
	 * initCollision runs before the subclass constructor body, and initShoot sees damage still 0;
	 * subclasses re-apply damage afterwards through setDeme. The ship starts hidden and not
	 * updated until comeToStage.
	 */
	public Role(float pX, float pY, final String fileName) {
		super(pX, pY, fileName);
		initStatu();
		initCollision();
		initShoot();
		initShadow();
		initBlood(100);
		this.setCurrentTileIndex(3);
		initHelper();
		initShield();
		mVisible = false;
		mIgnoreUpdate = true;
		setScale(0.8f);
	}
	
	private void initStatu() {
		this.setStatu(Statu.READY);
	}
	
	/**
	 * Frames 0..6 show the bank, with 3 level. Example: currentSpeed 60 and xPos 6 give directionX
	 * 360 px/s; from tile 3 the target 3+360/60=9 clamps to 6, and since 360>300 a rightward bank
	 * starts.
	 */
	public void move(float pElapsedSeconds) {
		if(down){
			if (Math.abs(xPos)>3||Math.abs(yPos)>3){
				directionX = xPos* currentSpeed;
				directionY = yPos* currentSpeed;
				float tmpIndex = this.getCurrentTileIndex()+directionX/60;
				if (tmpIndex>6) {
					tmpIndex = 6;
				};
				if (tmpIndex<0) {
					tmpIndex = 0;
				};			
				// Banking starts only past ±300 px/s, so slow drift moves the ship without
				// changing its frame.
				if (directionX>300&&this.getCurrentTileIndex()<6){
					mLastTileIndex = 1;
					doAnimation((int)tmpIndex);
				}else if(directionX<-300&&this.getCurrentTileIndex()>0){
					mLastTileIndex = -1;
					doAnimation((int)tmpIndex);
				}
			}else{
				// Inside the dead zone the ship stops and banks back toward tile 3 from whichever
				// side it is on.
				directionX = 0;
				directionY = 0;
				if(this.getCurrentTileIndex()!=3){
					if(this.getCurrentTileIndex()>3){
						mLastTileIndex=-1;
					}else{
						mLastTileIndex=1;
					}
					doAnimation(3);
				}
			}
		}else if(this.getCurrentTileIndex()!=3){
			if(this.getCurrentTileIndex()>3){
				mLastTileIndex=-1;
			}else{
				mLastTileIndex=1;
			}
			doAnimation(3);
		}
		// isMove stays false until the entry in comeToStage finishes, so during entry only the
		// entity modifier moves the ship.
		if (isMove) {
			Translate( directionX * pElapsedSeconds,directionY * pElapsedSeconds );
		}
		// These countdowns tick once per move call, so counts such as 800 or 400 are calls, not
		// milliseconds.
		checkInvincible();
		checkSpeedMax();
		// While blood is zero or below, every call parks the ship at (-2000,-2000) and keeps touch
		// off until a revive.
		if (currentBlood <= 0) {
			this.setPosition(-2000, -2000);
			shadow.setVisible(false);
			mContext.getGameScene().isTouchAble = false;
		}
	}
	/** 重置血量和帮助兵等*/
	public void resetStatu() {
		// Also drops every gun back to fire level 1.
		currentBlood = originalBlood;
		helper1.resetStatu();
		helper2.resetStatu();
		for (int i = 0;i<gunList.size();i++){
			gunList.get(i).setFireLevel(1);
		}
	}
	
	
	public void setGameOver(){
		MyGame.getInstance().getGameScene().getMyHUD().playOver(false);
		MyGame.getInstance().getGameScene().setUpdateGameTime(false);
	}
	/**
	 * A step is dropped on both axes if it would put the center past the left or top edge, or the
	 * position past 2*CX or 2*CY minus half the size, so against a wall the ship stops rather than
	 * sliding along it.
	 */
	protected void Translate(float pX, float pY) {
		
		if (this.getX()+this.getWidth()/2+pX < 0) {
			pX = 0;
			pY = 0;
		}
		
		if (this.getY()+this.getHeight()/2+pY < 0) {
			pY = 0;
			pX = 0;
		}
		
		if (this.getX()+pX > Constant.CX*2-this.getWidth()/2) {
			pX = 0;
			pY = 0;
		}
		
		if (this.getY()+pY > Constant.CY*2-this.getHeight()/2) {
			pY = 0;
			pX = 0;
		}
	
		this.setPosition(this.getX() + pX, this.getY() + pY);
	}
	/**
	 * Fires the current gun and both helpers; helper1 and helper2 must be non-null when gunList is
	 * set.
	 */
	public void shoot() {
		if (isFire) {
			if (gunList != null) {
				gunList.get(currentGun).shoot();
				helper1.shoot();
				helper2.shoot();
			}
		}
	}
	public void startShoot(){
		isFire = true;
	}
	public void stopShoot(){
		isFire = false;
	}
	/**
	 * Cycles through the guns and wraps to 0, keeping one gun firing: with three guns, going from
	 * index 2 to 0 turns gun 2 off and gun 0 on.
	 */
	public void exchangeGun() {
		if (gunList != null) {
			if(currentGun<gunList.size()-1){
				currentGun++;
				gunList.get(currentGun).setFire(true);
				gunList.get(currentGun-1).setFire(false);
			}else{
				currentGun = 0;
				gunList.get(gunList.size()-1).setFire(false);
				gunList.get(currentGun).setFire(true);					
			}
		}
	}

	public void setCurrentTile(int index){
		setCurrentTileIndex(index);
	}
	public void attShadow(){
		// The shadow is attached to the child scene, not to this sprite, so it must be attached
		// separately.
		MyGame.getInstance().getGameScene().getChildScene().attachChild(this.shadow);
	}
	/**
	 * Asks the controller for up to five explosions: one offset (-150,-150) from the ship's
	 * position, one at it, and three more at the other ±150 corners; if the first request returns
	 * null no more are made.
	 */
	public void makeExplode() {
		MyGame.getInstance().getmSoundLoader().gameSoundMap.get("Bigexplode")
				.play();
		IExplode explode = MyGame.getInstance().getGameScene()
				.getGameControler().getExplode(100);
		if (explode != null) {
			explode.move(this.getX() - 150, this.getY() - 150);
			MyGame.getInstance().getGameScene().getExplodeVector()
					.add(explode);
			explode = MyGame.getInstance().getGameScene()
					.getGameControler().getExplode(100);
			if (explode != null) {
				explode.move(this.getX() , this.getY() );
				MyGame.getInstance().getGameScene().getExplodeVector()
						.add(explode);
			}
			explode = MyGame.getInstance().getGameScene()
					.getGameControler().getExplode(100);
			if (explode != null) {
				explode.move(this.getX() - 150, this.getY() + 150);
				MyGame.getInstance().getGameScene().getExplodeVector()
						.add(explode);
			}
			explode = MyGame.getInstance().getGameScene()
					.getGameControler().getExplode(100);
			if (explode != null) {
				explode.move(this.getX() + 150, this.getY() + 150);
				MyGame.getInstance().getGameScene().getExplodeVector()
						.add(explode);
			}
			explode = MyGame.getInstance().getGameScene()
					.getGameControler().getExplode(100);
			if (explode != null) {
				explode.move(this.getX() + 150, this.getY() - 150);
				MyGame.getInstance().getGameScene().getExplodeVector()
						.add(explode);
			}
		}
	}

	private void beInvincible(int count) {
		isInvincible = true;
		invicibleCount = count;
	}

	/**
	 * Toggles visibility on each call so the ship blinks, and always ends visible.
	 */
	private void checkInvincible() {
		if (isInvincible) {
			invicibleCount--;
			this.setVisible(!this.isVisible());
			if (invicibleCount <= 0) {
				invicibleCount = 0;
				isInvincible = false;
				this.setVisible(true);
			}
		}
	}

	/**
	 * When the boost count runs out, speed falls back to originalSpeed.
	 */
	private void checkSpeedMax() {
		if (isSpeedMax) {
			speedCount--;
			if (speedCount <= 0) {
				speedCount = 0;
				isSpeedMax = false;
				resetSpeed();
			}
		}
	}

	private void beHit() {
		// 震动
		mContext.getGameScene().makeVibrate();
	}

	private void resetSpeed() {
		currentSpeed = originalSpeed;
	}
	/**
	 * Flies to y=1000 over 4 seconds, then detaches the ship and reports the level finished.
	 */
	public void leaveStage(){
		
		isFire = false;
		IEntityModifier modifier = new MoveYModifier(4,
				this.getY(), 1000);
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				clearEntityModifiers();
				MyGame.getInstance().getGameScene().getChildScene()
				.detachChild(Role.this);
				MyGame.getInstance().getGameScene().levelFinish();
			}

		};
		// 要执行的动作
		IEntityModifier changePic = new ParallelEntityModifier(modifier);
		// Wrapping in a sequence with the listener makes the finish callback fire after the move
		// ends.
		changePic = new SequenceEntityModifier(listener, changePic);
		this.registerEntityModifier(changePic);
	}
	
	/**
	 * Spawns fire level minus one prizes at the ship's center, at least one: level 4 gives 3,
	 * level 3 gives 2, levels 1 and 2 give 1.
	 */
	public void makePrize(){
		int count = 1;
			count = getFireLevel()-1;
			if(getFireLevel()<=2){
				count=1;
			}
		for(int i=0;i<count;i++){
			IEnemyAction enemy = MyGame.getInstance().getGameScene()
			.getGameControler().getObject(10005);
			if (enemy != null) {
				enemy.move(this.getX()+this.getWidth()/2, this.getY() + this.getHeight()/2,
						null,0);
			}
		}
		Log.d("tag", "makePrize:"+count);
			
	}
	//碰撞
	public void onHurt(){
		// Does not subtract blood; callers lower currentBlood first, then this vibrates, grants 10
		// ticks of invincibility and, on death, either spends a stored life or opens the revive
		// prompt.
		beHit();
		beInvincible(10);
		if (isDeath()) {
			onDeath();
			callRole();
		}
	}
	//初始化
	protected void initCollision(){
		bodys = new ArrayList<IShape>();
	}
	protected void initShoot() {
		gunList = new ArrayList<RoleGun>();
		RoleGun gun1 = new RoleGun1(this);
		gun1.setDeme(damage);
		RoleGun gun2 = new RoleGun2(this);
		gun2.setDeme(damage);
		RoleGun gun3 = new RoleGun3(this);
		gun3.setDeme(damage);
		gun1.setFire(true);
		// List order is gun1, gun3, gun2, so exchangeGun cycles in that order; only gun1 starts
		// firing, matching currentGun 0.
		gunList.add(gun1);
		gunList.add(gun3);
		gunList.add(gun2);
	}
	protected void initBlood(int blood){
		this.originalBlood = blood;
		currentBlood = originalBlood;
	}
	protected void initShadow(){
		shadow = new Rectangle(0, 0, 10, 10);
	}
	protected void initShield(){
	}
	private void initHelper() {
		// Both helpers start parked at (2000,2000) until callHelper brings them in.
		helper1 = new Helper(2000, 2000);
		helper2 = new Helper(2000, 2000);
		helper1.setRelativeXY(100, 100, -10 - helper1.getWidth(), 130);
		helper2.setRelativeXY(100, 100, 10, 130);
	}
	/** 呼叫帮助兵*/
	public void callHelper(){
		// Each helper brought in costs 0.5 from the stored count and is skipped if already on
		// stage: with 1.0 both come and 0 is stored; with 0.5 only helper1 comes.
		float msg=	Share.getProps(mContext, Share.ID_helper);
		Log.d("tag", "msg:"+msg);
		if(msg>0){
			if(!helper1.isInstage()){
				helper1.makeCome(-480, 1200);
				msg-=0.5f;
			}
			if(msg>0){
				if(!helper2.isInstage()){
					helper2.makeCome(480, 1200);
					msg-=0.5f;
				}
			}
		}
		Share.setProps(mContext, Share.ID_helper, msg);
		MyGame.getInstance().getGameScene().getMyHUD().refresh();
		// Set even when no helper was brought in.
		isHaveHelper =true;
	}

	public void callRole(){
		// With a stored life, one is spent, blood refilled and the timer resumed before flying
		// back in; with none, collisions stop being checked, prizes drop and the revive prompt
		// opens.
		float num=	Share.getProps(mContext, Share.ID_life);
		if(num>0){
			Share.setProps(mContext, Share.ID_life, num-1);
			isLive = true;
			this.setCurrentBlood(originalBlood);
			MyGame.getInstance().getGameScene().getMyHUD().refresh();
			MyGame.getInstance().getGameScene().setUpdateGameTime(true);
			comeToStage();
		}else{
			MyGame.getInstance().getGameScene().isCheck = false;
			makePrize();
			chooseReBirthYesOrNo();
		}
	}
	public void chooseReBirthYesOrNo(){
		// Hides, freezes and parks the ship, pauses the timer and saves data while the player
		// decides on a revive.
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		this.setPosition(-2000, -2000);
		isChooseReBirthYesOrNo = true;
		isFire = false;
		MyGame.getInstance().getGameScene().setUpdateGameTime(false);
		buyInGame = true;
		MyGame.getInstance().getGameScene().getMyHUD().displayRevive();
		MyGame.getInstance().getGameScene().saveData();
	}
	
	private boolean isDeath() {
		return currentBlood <= 0;
	}

	private void onDeath() {
		// Death effects: vibrate, block item use, explode, stop movement, lose one fire level per
		// gun and send the helpers away.
		mContext.getGameScene().makeVibrate();
		mContext.getGameScene().setCanUse(false);
		makeExplode();
		isMove = false;
		isLive = false;
		reduce();
		if (helper1!=null||helper2!=null) {
			helper1.leavesStage();
			helper2.leavesStage();
			isHaveHelper = false;
		}
	}
	private void reduce(){
		// Each gun loses one fire level, never going below 1.
		for (int i = 0; i < gunList.size(); i++) {
			if(gunList.get(i).getFireLevel()>1){
				gunList.get(i).setFireLevel(gunList.get(i).getFireLevel()-1);
			}
		}
	}
	private void beSpeedMax() {
		isSpeedMax = true;
		currentSpeed = maxSpeed;
		// Lasts 400 move calls before checkSpeedMax restores originalSpeed.
		speedCount = 400;
	}
	
	public void setReady(boolean value){
		this.isLive = value;
		currentBlood = originalBlood;
	}
	/**
	 * 角色移动到指定舞台
	 */
	public void comeToStage() {
		// Clears input and flags, places the ship below the screen at y=1600 centered on CX, then
		// moves it up in 2 s to CX+100 and 1 s more to CX+400; only when that ends are touch,
		// collision checks, the timer, music, firing and helpers turned back on.
		this.xPos = 0;
		this.yPos = 0;
		
		mContext.getGameScene().setCanUse(false);
		setCurrentTileIndex(3);
		isComming = true;
		isInvincible = false;
		mVisible = true;
		mIgnoreUpdate = false;
		isChooseReBirthYesOrNo = false;
		this.setReady(true);
		mContext.getGameScene().isCheck = false;
		mContext.getGameScene().isTouchAble = false;
		// 设置飞机位置到屏幕外
		this.setPosition(Constant.CX - this.mWidth / 2, 1600);
		
		// Long invincibility keeps the ship blinking and unhittable while it flies in; a shorter
		// 100-count grant follows when the entry ends.
		beInvincible(800);
		mContext.getGameScene().isTouchAble = false;
		isFire = false;
		clearEntityModifiers();
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mContext.getmSoundLoader()
						.getGameSoundMap().get("health").play();
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// 开始移动
				mContext.getGameScene().isTouchAble = true;
				mContext.getGameScene().isCheck = true;
				mContext.getGameScene().isTouchAble = true;
				mContext.getGameScene().isUpdateGameTime = true;
				mContext.getGameScene().playBgMusice();
				startShoot();
				beInvincible(100);
				// 设置是否移动为真
				isMove = true;
				shadow.setVisible(true);
				directionX = 0;
				directionY = 0;
				isComming = false;
				mContext.getGameScene().game = true;
				mContext.getGameScene().dead = false;
				callHelper();
				// setReady(true) above set isLive, so the ship leaves here only if something
				// cleared isLive during the entry.
				if (!isLive) {
					leaveStage();
				} else {
					isFire = true;
				}
				mContext.getGameScene().setCanUse(true);
			}
		};
		MoveYModifier modifier = new MoveYModifier(2, this.getY(), Constant.CX + 100);
		MoveYModifier modifier3 = new MoveYModifier(1, Constant.CX + 100, Constant.CX + 400);
				
		SequenceEntityModifier modifier2 = new SequenceEntityModifier(listener,
				modifier,modifier3);
		this.registerEntityModifier(modifier2);
	}
	/** 复制，默认为空*/
	public Role deepCopy() {
		return null;
	}

	// 加速
	public void speedUp() {
		beSpeedMax();
	}

	// 火力升级
	public void upgradeFire() {
		for (int i = 0; i < gunList.size(); i++) {
			Gun gun = gunList.get(i);
			gun.setFireLevel(gun.getFireLevel() + 1);
		}
	}
	private int mLastTileIndex;
	
	private boolean mAnimationRunning = false;
	private long mAnimationProgress = 0;
	private long mAnimationDuration = 50;
	/**
	 * Requests are ignored while an animation runs. animationCount is current minus target: from
	 * tile 3 to 0 it is 3, giving three steps of -1.
	 */
	private void doAnimation(int aTo) {
		if (!mAnimationRunning) {
			animationCount = getCurrentTileIndex() - aTo;
			mAnimationRunning = true;
		}
	}
	
	@Override
	protected void onManagedUpdate(float SecondsElapsed) {
		// Each 50 ms of accumulated time advances one frame in the direction held in
		// mLastTileIndex; the modulo keeps the leftover time so the pace does not drift. Helpers
		// copy the frame.
		super.onManagedUpdate(SecondsElapsed);
		if (mAnimationRunning) {
			mAnimationProgress += SecondsElapsed * 1000;
			if (mAnimationProgress >= mAnimationDuration) {
				mAnimationProgress %= mAnimationDuration;
				int i = this.getCurrentTileIndex() + mLastTileIndex;
				if (i<=6) {
					this.setCurrentTileIndex(i);
					if (helper1!=null) {
						helper1.setCurrentTileIndex(i);
					}
					if (helper2!=null) {
						helper2.setCurrentTileIndex(i);
					}
					animationCount--;
					if (animationCount<=0) {
						mAnimationRunning = false;
					}
				}
			}
		}
	}
	
	public void doUpdate(){
		
	}
	public boolean isChooseReBirthYesOrNo() {
		return isChooseReBirthYesOrNo;
	}
	public boolean isComingToStage() {
		return isComingToStage;
	}
	public boolean isComming() {
		return isComming;
	}
	public boolean isHaveHelper() {
		return isHaveHelper;
	}
	public boolean isInvincible() {
		return isInvincible;
	}
	public boolean isLive() {
		return isLive;
	}
	public boolean isMove() {
		return isMove;
	}
	public void setChooseReBirthYesOrNo(boolean isChooseReBirthYesOrNo) {
		this.isChooseReBirthYesOrNo = isChooseReBirthYesOrNo;
	}
	public void setComingToStage(boolean isComingToStage) {
		this.isComingToStage = isComingToStage;
	}
	public void setComming(boolean isComming) {
		this.isComming = isComming;
	}
	public void setMove(boolean isMove) {
		this.isMove = isMove;
	}
	
	public List<IShape> getBody(){
		return bodys;
	}
	public void throwOutOfCamera() {
		// Writes the position fields directly instead of going through setPosition.
		this.mX = 2000;
		this.mY = 2000;
	}
	public void setCurrentBlood(int blood) {
		// Clamps blood to 0..originalBlood: with original 100 and current 90, setAddBlood(30)
		// gives 100; setAddBlood(-120) gives 0.
		if (blood>=originalBlood) {
			currentBlood = originalBlood;
		}else {
			currentBlood = blood;
		}
		//如果血量小于0
		if(this.currentBlood<0){
			this.currentBlood = 0;
		}
	}
	public void setAddBlood(int blood) {
		setCurrentBlood(currentBlood+blood);
	}
	
	public Rectangle getCollisionBodys() {
		return collisionBodys;
	}
	public void setStatu(Statu statu) {
		this.statu = statu;
	}
	private Statu statu;
	protected void setDeme(int damage){
		for (int i = 0; i < gunList.size(); i++) {
			gunList.get(i).setDeme(damage);
		}
	}
	public static enum Statu{
		READY,
		ALIVE,
		DEATH,
	}
	public int getType() {
		return type;
	}
	public void setgradeFire(int mFireLeve) {
		for (int i = 0; i < gunList.size(); i++) {
			gunList.get(i).setFireLevel(mFireLeve);
		}
	}
	public int getFireLevel(){
		// The first gun's level stands for all guns; 1 when the list is empty.
		return gunList.size()>0?gunList.get(0).getFireLevel():1;
	}
	public void setHelper(Helper helper1,Helper helper2){
		this.helper1 = helper1;
		this.helper2 = helper2;
	}
	public Helper getHelper1(){
		return this.helper1;
	}
	public Helper getHelper2(){
		return this.helper2;
	}
	@Override
	public void setVisible(boolean pVisible) {
		super.setVisible(pVisible);
		if (shadow!=null) {
			shadow.setVisible(pVisible);
		}
	}
	public void onMissionOK(){
		// Sends helpers away, turns off input, timer and firing, then glides to (220,400) in 1 s
		// and flies up to y=-1000 in 1 s before reporting the mission as won.
		if (helper1!=null&&helper2!=null) {
			helper1.leavesStage();
			helper2.leavesStage();
			isHaveHelper = false;
		}
		
		mContext.getGameScene().isCheck = false;
		mContext.getGameScene().isTouchAble = false;
		MyGame.getInstance().getGameScene().setUpdateGameTime(false);
		isFire = false;
		IEntityModifier modifier = new MoveXModifier(1, this.getX(), 220);
		MoveYModifier modifier2 = new MoveYModifier(1, this.getY(), 400);
		IEntityModifier modifier3 = new MoveYModifier(1, 400, -1000);
		IEntityModifier.IEntityModifierListener listener = new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mContext.getGameScene().getMyHUD().playOver(true);
			}
		};
		// 要执行的动作
		IEntityModifier changePic = new ParallelEntityModifier(modifier, modifier2);
		changePic = new SequenceEntityModifier(changePic, modifier3);
		changePic = new SequenceEntityModifier(listener, changePic);
		this.registerEntityModifier(changePic);
	}
	public int getCollisionHurt() {
		
		return collisionHurt;
	}
	public List<RoleGun> getGunList() {
		return gunList;
	}
	public int getCurrentBlood() {
		return currentBlood;
	}
	public Object getCurrentGun() {
		return null;
	}
	public int getOriginalBlood() {
		return originalBlood;
	}
	public void setCurrentGun(int currentGun) {
		this.currentGun = currentGun;
	}
	
	public void setGunList(List<RoleGun> gunList) {
		this.gunList = gunList;
	}

	public void setVelocityX(float velocityX) {
		this.directionX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.directionY = velocityY;
	}
}
