/*
 * A pooled enemy sprite that gets its texture, hidden collision rectangles, guns and blood in its
 * constructor. move() places it and attaches a movement modifier chosen by name, setReady() makes
 * it visible, and resetStatu() hides it and restores blood and guns so the same object can be
 * reused. On each tick, doUpdate samples the position every 100 ms and shows tile 0, 1 or 2
 * according to horizontal drift; it also counts down the tint shown after a hit. Collisions with
 * the player, the player's helpers and bullets reduce both sides' blood, and death triggers a
 * prize, a sound and a pooled explosion.
 */
package com.mivonor.pacific.enemy;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.Gun;
import com.mivonor.pacific.gun.enemy.EnemyGun;
import com.mivonor.pacific.gun.enemy.EnemyGun1;
import com.mivonor.pacific.role.Role;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class AnimatedEnemy extends PackerSprite implements IEnemyAction{
	/**
	 * Dims the sprite as hit feedback; doUpdate restores full colour once hurtCount runs out.
	 */
	protected void showHitEffect(){
		setColor(0.8f,0.8f,0.8f);
	}
	protected void disShowHitEffect(){
		setColor(1.0f,1.0f,1.0f);
	}
	protected boolean isHurt;
	/**
	 * Starts at 3 but is set to 5 after each countdown, so the first hit tint lasts three doUpdate
	 * calls and later ones last five.
	 */
	protected int hurtCount=3;
	protected Shape [] collider;
	/**
	 * Each row is {x, y, width, height} for one collision rectangle, relative to the sprite.
	 */
	private int [][]rectangle;
	protected List<EnemyGun> gunList;//敌机弹夹
	protected int originalBlood;//敌机初始血量
	protected int currentBlood;//敌机当前血量
	protected int collisionHurt;//碰撞伤害
	protected int prize;//奖励
	protected int gunCount;//弹药数量
	protected PackerSprite shadow;//敌机影子
	
	
	private float x1=0;
	private float y1=0;
	/**
	 * Milliseconds between position samples that pick the banking frame.
	 */
	private long delay=100;//帧切换时间系数
	private long mAnimationProgress=0;//帧切换时间控制变量
	private float chaneDate=100;
	protected int type;
	protected int emenyType;
	private IEntityModifier modifier;//敌机当前轨迹
	
	private ModifierManager modifierManager;

	public AnimatedEnemy(float x,float y,int[][] rectangle,int originalBlood,int collisionHurt,int type) {
		// The texture name is built from the type, for example type 3 loads "enemy3".
		super(x,y,"enemy"+type);
		
		this.setAutoUnloadBuffer(true);
		this.rectangle=rectangle;
		this.type=type;
		this.emenyType=type;
		// initCollision reads this.rectangle, and initShoot reads type, so both fields must be set
		// before these calls.
		initCollision();
		initMove();
		initShadow();
		initShoot();
		this.originalBlood=originalBlood;
		this.collisionHurt=collisionHurt;
		initBlood(this.originalBlood);
		setScale(0.6f);
	}
	
	public AnimatedEnemy(float x,float y,int[][] rectangle,int originalBlood,int collisionHurt,String fileName) {
		// This constructor never sets type, so it stays 0, initShoot picks a plain EnemyGun, and
		// no 0.6 scale is applied.
		super(x,y,fileName);
		this.setAutoUnloadBuffer(true);
		this.rectangle=rectangle;
		initCollision();
		initMove();
		initShadow();
		initShoot();
		this.originalBlood=originalBlood;
		this.collisionHurt=collisionHurt;
		initBlood(this.originalBlood);
	}
	/**
	 * Empty hook; shadow stays null unless a subclass assigns it, and move and resetStatu skip it
	 * when it is null.
	 */
	protected void initShadow(){
	}
	
	public void attShadow(Scene scene){
		scene.attachChild(shadow);
	}
			

	protected void initShoot(){
		gunList=new ArrayList<EnemyGun>();
		// Types above 10 get an EnemyGun1 and all others an EnemyGun; either way the list holds
		// exactly one gun.
		if(type > 10) {
			EnemyGun1 gun=new EnemyGun1(this,type);
			gunList.add(gun);
		}else {
			EnemyGun gun=new EnemyGun(this,type);
			gunList.add(gun);
		}
	}
	
	@Override
	public void shoot() {
		// Fires only while the camera can see the sprite, and only guns whose isFire() is true at
		// this moment.
		if(gunList!=null&&MyGame.getInstance().getCamera().isRectangularShapeVisible(this))
			for(int i=0;i<gunList.size();i++){
				Gun gun=gunList.get(i);
				if(gun.isFire()){
					gun.shoot();
				}
			}
	}

	public void initBlood(int blood) {
		this.originalBlood=blood;
		currentBlood=originalBlood;
	}
	@Override
	public int getCollisionHurt() {
		return collisionHurt;
	}
	
	public int getEmenyType() {
		return emenyType;
	}
	public void setEmenyType(int emenyType) {
		this.emenyType = emenyType;
	}
	
	@Override
	public void unRegisterMove() {
		this.clearEntityModifiers();
	}
	
	/**
	 * Returns the angle in radians, in the range 0 to 2π, of the line from the bullet's centre to
	 * the player's centre.
	 */
	public double getAngle(BaseSprite bullet){
	        Role role=MyGame.getInstance().getGameScene().getRole();
	        float centerx=role.getX()+role.getWidth()/2;
	        float centery=role.getY()+role.getHeight()/2;
	        float x1=bullet.getX()+bullet.getWidth()/2;
	        float y1=bullet.getY()+bullet.getHeight()/2;
	        double cw=centerx-x1;
	        double ch=centery-y1;
	        // A zero component is replaced by the smallest signed double so that ch/cw never
	        // divides by zero and the point still falls in a definite quadrant. If both are zero,
	        // both become positive, giving π/4.
	        if(cw==0)
	        {
	        	if(centery>=y1)
	        		cw=Double.MIN_VALUE;
	        	else
	        		cw=-Double.MIN_VALUE;
	        }
	        if(ch==0)
	        {
	        	if(centerx>=x1)
	        		ch=Double.MIN_VALUE;
	        	else
	        		ch=-Double.MIN_VALUE;
	        }
	        // Example: cw=-3, ch=3 gives π - atan(1) = 3π/4; cw=3, ch=-3 gives 2π - π/4 = 7π/4.
	        if(cw>0&&ch>0)//第一象限
	            return Math.atan(Math.abs(ch/cw));
	        else if(cw<0&&ch>0)//第二象限
	            return Math.PI-Math.atan(Math.abs(ch/cw));
	        else if(cw<0&&ch<0)//第三象限
	            return Math.PI+Math.atan(Math.abs(ch/cw));
	        else//第四象限
	            return 2*Math.PI-Math.atan(Math.abs(ch/cw));
	}
	
	protected void initMove(){
		modifierManager = new ModifierManager(this);
	}
	
	@Override
	public boolean collideWithRole(Role role) {
		boolean hasCollides=false;
		// Checks helper1, then helper2 (each only when getStatu() is 2), then the player body, so
		// at most one exchange of collision damage happens per call. Only a hit on the player
		// itself calls role.onHurt().
		if(role.getHelper1().getStatu()==2&&collides(role.getHelper1().getBody())){
			role.getHelper1().setCurrentBlood(role.getHelper1().getCurrentBlood()-getCollisionHurt());
			setBlood(getBlood()-role.getHelper1().getCollisionHurt());
			onCollisionWithRoleGun();
			hasCollides=true;
		}else if(role.getHelper2().getStatu()==2&&collides(role.getHelper2().getBody())){
			role.getHelper2().setCurrentBlood(role.getHelper2().getCurrentBlood()-getCollisionHurt());
			setBlood(getBlood()-role.getHelper2().getCollisionHurt());
			onCollisionWithRoleGun();
			hasCollides=true;
		}else if(collides(role.getBody())){
			role.setCurrentBlood(role.getCurrentBlood()-getCollisionHurt());
			setBlood(getBlood()-role.getCollisionHurt());
			onCollisionWithRoleGun();
			role.onHurt();
			hasCollides=true;
		}
		return hasCollides;		
	}
	
	/**
	 * Stops at the first child shape that overlaps this sprite.
	 */
	protected boolean collides(List<IShape> children){
		boolean temp=false;
		int n=children.size();
		for(int i=0;i<n;i++){
			if(this.collidesWith(children.get(i))){
				temp=true;
				break;
			}
		}
		return temp;
	}

	protected void initCollision(){
		collider=new Shape[rectangle.length];
		for(int i=0;i<rectangle.length;i++){
			// The rectangle row supplies x, y, width and height, in that order, for the engine
			// Rectangle.
			Rectangle rectangle=new Rectangle(this.rectangle[i][0],this.rectangle[i][1], this.rectangle[i][2], this.rectangle[i][3]);
			rectangle.setVisible(false);
			collider[i]=rectangle;
			// Attached as hidden children so they move, scale and rotate with the sprite;
			// collider[0] is what getBody returns.
			attachChild(rectangle);
		}
	}
	
	@Override
	public void setReady(){
		this.setVisible(true);
		this.setIgnoreUpdate(false);
	}
	
	@Override
	public int getBlood() {
		return currentBlood;
	}

	@Override
	public void setBlood(int blood) {
		currentBlood=blood;
	}
	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		return bullet.collidesWith(this);
	}
	
	@Override
	public void unloadBuffer() {
		this.unloadBuffers();
	}
	
	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
	}
	protected void shadowMove(){
	}
	@Override
	public void doUpdate(float second) {
		shadowMove();
		// Converts seconds to milliseconds and adds them to the time since the last sample.
		mAnimationProgress+=(long)(1000*second);
		if(currentBlood<=0){
			// A dead enemy is moved to (2000,2000) on every tick; isShoudRecovery already reports
			// true once blood is 0 or less.
			setPosition(2000,2000);
		}
		if(isHurt){
			hurtCount--;
			if(hurtCount==0){
				hurtCount=5;
				isHurt=false;
				disShowHitEffect();
			}
		}
		// The middle frame until the first position sample; later samples pick the banking frame.
		if(x1==0&&y1==0)
			setCurrentTileIndex(1);
		if(mAnimationProgress>=delay){
			float x=getX();
			float y=getY();
			// (0,0) in x1 and y1 means no sample has been taken yet, so the first sample only
			// records the position.
			if(x1==0&&y1==0){
				mAnimationProgress%=delay;
				x1=x;
				y1=y;
			}else{
				float xoffset=x-x1;
				float yoffset=y-y1;
				// 偏移方向与竖直方向的夹角（度）
				float angle=(float)((float)Math.asin(xoffset/Math.sqrt(xoffset*xoffset+yoffset*yoffset))*(180/Math.PI));
				float rotate=(Float.compare(angle, Float.NaN)==0?0:angle)-getRotation();
				// More than 10 pixels of rightward drift since the last sample shows tile 2 and
				// more than 10 leftward shows tile 0. A flip straight from 0 to 2, or from 2 to 0,
				// first shows tile 1 for one sample; for example, moving +15 while on tile 0 gives
				// tile 1 now and tile 2 at the next sample.
				if(xoffset>10f){
					if(getCurrentTileIndex()==0){
						setCurrentTileIndex(1);
						mAnimationProgress%=delay;
						x1=x;
						y1=y;
						return;
					}
					setCurrentTileIndex(2);
				}else if(xoffset<-10f){
					if(getCurrentTileIndex()==2){
						setCurrentTileIndex(1);
						mAnimationProgress%=delay;
						x1=x;
						y1=y;
						return;
					}
					setCurrentTileIndex(0);
				}else{
					setCurrentTileIndex(1);
				}
				x1=x;
				y1=y;
				mAnimationProgress%=delay;
			}
		}
	}
	@Override
	public void move(float x, float y, String moveName, int prize) {
		// A prize of 0 keeps the one already stored; resetStatu is what clears it.
		if(prize!=0)
			this.prize=prize;
		if(shadow!=null){
			shadow.setVisible(true);
			shadow.setIgnoreUpdate(false);
		}
		
		setPosition(x, y);
		// The modifier is kept in a field because resetStatu later calls reset() on it, so move
		// must run before resetStatu.
		modifier=modifierManager.getModifier(moveName);
		registerEntityModifier(modifier);
	}
	
	@Override
	public void makePrize() {
		// The prize is used as an id for a pooled object from the game controller, which is then
		// moved to this enemy's centre with no path and no prize of its own.
		if(prize!=0){
			IEnemyAction object=MyGame.getInstance().getGameScene().getGameControler().getObject(prize);
			if(object!=null)
				object.move(getX()+getWidth()/2, getY()+getHeight()/2, null, 0);
		}
	}
	
	@Override
	public void onCollisionWithRoleGun() {
		isHurt=true;
		this.showHitEffect();
	}

	public void onEmenyDeath() {
		// Shows the middle frame, then drops any prize before the explosion.
		setCurrentTileIndex(1);
		makePrize();
		makeExplode();
	}
	
	@Override
	public void makeExplode(){
		MyGame.getInstance().getmSoundLoader().gameSoundMap.get("explode").play();
		IExplode explode=MyGame.getInstance().getGameScene().getGameControler().getExplode(2);
		if(explode!=null){
			// Converts the local origin to scene coordinates, then offsets by half of each size so
			// the explosion's centre matches the enemy's. If the pool returns null, the sound
			// still plays but no explosion is shown.
			float[]localPoint=this.convertLocalToSceneCoordinates(0, 0);
			explode.move(localPoint[0]-explode.getWidth()/2+this.getWidth()/2,localPoint[1]-explode.getHeight()/2+this.getHeight()/2);
			MyGame.getInstance().getGameScene().getExplodeVector().add(explode);
		}
	}
	@Override
	public float getXEx() {
		return getX();
	}
	@Override
	public float getYEx() {
		return getY();
	}
	@Override
	public void setPositionEx(float x, float y) {
		this.setPosition(x, y);
	}
	@Override
	public boolean isDeath() {
		return currentBlood<=0;
	}
	@Override
	public AnimatedSprite getShadow() {
		return shadow;
	}
	public Shape getBody() {
		// Assumes the constructor received at least one rectangle row.
		return collider[0];
	}
	@Override
	public void resetStatu() {
		prize=0;
		if(shadow!=null){
			shadow.setVisible(false);
			shadow.setIgnoreUpdate(true);
		}
		// Resets the modifier before it is detached, then hides the sprite and stops its updates
		// until setReady runs.
		modifier.reset();
		this.clearEntityModifiers();
		this.setRotation(0);
		this.setVisible(false);
		this.setIgnoreUpdate(true);
		currentBlood=originalBlood;	
		if(gunList!=null)
			for(int i=0;i<gunList.size();i++)
				gunList.get(i).resetStatu();
	}
	@Override
	public boolean isShoudRecovery() {
		// True once the enemy is within 100 pixels of the bottom or right bound, beyond -400 on
		// the top or left, or out of blood.
		return getY()>=Constant.BOTTOMY-100
				||getX()>=Constant.RIGHTX-100
				||getX()<=-400
				||getY()<=-400
				||currentBlood<=0;
	}
	@Override
	public boolean isInCamera() {
		return MyGame.getInstance().getCamera().isRectangularShapeVisible(this);
	}
	public List<EnemyGun> getGun() {
		return gunList;
	}
	

}
