/*
 * Drives a boss ship built from ten turrets. The constructor places them at fixed offsets inside
 * the hull sprite and attaches them as children. move() spawns the boss above the screen and
 * starts its descent, and doUpdate() moves it each frame through doMove(). shoot() arms turrets
 * once the player comes within range and fires the armed ones, while collisionWithRoleGun()
 * applies bullet damage, removes dead turrets and arms more after each loss. Removing the last
 * turret calls ondeath(), which makes the wreck sink fast until isShoudRecovery() reports it below
 * y 1200.
 */
package com.mivonor.pacific.enemy.boss;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.props.Waters;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Boss5 extends Ship{

	private MyGame mContext=MyGame.getInstance();
	private double angle;
	private Waters water;	
	private IEntityModifier modifier;
	protected float directionX,directionY;
	private float xSpeed=2,ySpeed=1;
	/**
	 * Turret offsets relative to the boss origin, one row per turret in construction order t1 to
	 * t10.
	 */
	private int[][] inPosition={
			{241,0},
			{132,65},
			{283,65},
			{149,79},
			{346,81},
			{0,117},
			{353,132},
			{249,112},
			{193,300}, //中间左侧
			{270,298} //中间右侧
		};
	
	private int[][] inPositionP={
			{129,71},
			{183,71},
			{261,71},
			{313,71},
			
	};
	/**
	 * Pixels moved per unit of dela along the direction vector; ondeath raises it to 100.
	 */
	protected float currentSpeed=20;
	private int moveCount=50;
	private int recoveryGap=3000; 
	private ModifierManager modifierManager;
	public Boss5(float x, float y) {
		super(x, y);
		type=1005;
		turretList=new ArrayList<Turret>();
		modifierManager=new ModifierManager(this);
		// Each turret sits at its inPosition row; t9 and t10 get only a collision box and no
		// initShoot or initBullet setup.
		Turret t1=new Turret(inPosition[0][0],inPosition[0][1],"b5Md",300); 
		t1.initCollision(new float[]{16,8,24,92});
		t1.initShoot(5, 2, 6, false);
		t1.initBullet(0,15,0.4f, 1,false,false,false);
		Turret t2=new Turret(inPosition[1][0],inPosition[1][1],"b5Mld",260); 
		t2.initCollision(new float[]{77,2,22,42});
		t2.initShoot(24, 2, 5, false);
		t2.initBullet(0.5f,5,0.2f, 1,false,false,true);
		Turret t3=new Turret(inPosition[2][0],inPosition[2][1],"b5Mrd",250);
		t3.initCollision(new float[]{25,4,25,43});
		t3.initShoot(24, 2, 5, false);
		t3.initBullet(0.5f,5,0.2f, 1,false,false,true);
		Turret t4=new Turret(inPosition[3][0],inPosition[3][1],"b5Bd",200);
		t4.initCollision(new float[]{1,2,23,49});
		t4.initShoot(12, 1, 3, false);
		t4.initBullet(0,1,0, 25,false,true,false);
		Turret t5=new Turret(inPosition[4][0],inPosition[4][1],"b5Td",200);
		t5.initCollision(new float[]{18,4,24,40});
		t5.initShoot(12, 1, 3, false);
		t5.initBullet(0,1,0, 25,false,true,false);
		Turret t6=new Turret(inPosition[5][0],inPosition[5][1],"b5Ld",290);
		t6.initCollision(new float[]{20,23,65,25});
		t6.initShoot(4, 1, 4, false);
		t6.initBullet(0.4f,4,0.2f, 1,false,false,true);
		Turret t7=new Turret(inPosition[6][0],inPosition[6][1],"b5Rd",290);
		t7.initCollision(new float[]{90,8,80,22});
		t7.initShoot(4, 1, 4, false);
		t7.initBullet(0.4f,4,0.2f, 1,false,false,true);
		Turret t8=new Turret(inPosition[7][0],inPosition[7][1],"b5Mbd",290);
		t8.initCollision(new float[]{6,45,26,81});
		t8.initShoot(12, 2, 1, false);
		t8.initBullet(0,1,0, 1,false,false,true);
		Turret t9;
		Turret t10;
		t9=new Turret(inPosition[8][0],inPosition[8][1],"b5Mmld",290);
		t9.initCollision(new float[]{1,1,69,55});	
		t10=new Turret(inPosition[9][0],inPosition[9][1],"b5Mmrd",200);
		t10.initCollision(new float[]{0,0,70,56});	
		// List order matters: shoot and collisionWithRoleGun walk it in reverse, so t10 is visited
		// first and t3 last.
		turretList.add(t3);
		turretList.add(t2);
		turretList.add(t1);
		turretList.add(t4);
		turretList.add(t5);
		turretList.add(t6);
		turretList.add(t7);
		turretList.add(t8);
		turretList.add(t9);
		turretList.add(t10);
		ship=new PackerSprite(0, 0, "boss5");
		attachChild(ship);
		// As children, turrets report getX/getY relative to the boss, which shoot relies on when
		// it adds the boss Y.
		for(int i=0;i<turretList.size();i++){
			attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
	}
	
	private void doMove(float dela){
		
		outPlane+=dela;
		// Before six turrets are lost, descent stops when the hull bottom passes CY+300 or its top
		// passes y 200, whichever comes first; after that only the 200 limit applies.
		if(deathNum<6 && getY()+ship.getHeight()>Constant.CY+300){
				directionY=0;
		}else if(getY()>200){
			directionY=0;
		} 
		// After ondeath sets lifeState, downward motion is forced every frame, overriding both
		// stops.
		if(lifeState){
			directionY=1;
		}
		// Example: directionY 1, currentSpeed 20 and dela 0.05 move the boss down 1 pixel.
		setPosition(getX()+directionX*currentSpeed*dela, getY()+directionY*currentSpeed*dela); 
	}
	
	private int enemyType=7;
	private float outPlane,outPlaneTimes;
	private void outPlane1(){
		if(outPlane-25<outPlaneTimes){
			
		}else{
			AnimatedEnemy enemy;
			enemy=new AnimatedEnemy(-100f, -100f,new int[][]{
					{9, 49, 101, 16},
					{52,3,13,72}
				}, 40, 50, enemyType);
			enemy.setRotation(180);
			mContext.getGameScene().getChildScene().attachChild(enemy);
			mContext.getGameScene().getEnemyVector().add(enemy);
			Random random3 = new Random();
			
			if((random3.nextInt()%5)<=0){
				enemyType=8;
				enemy.registerEntityModifier(new ModifierManager(this) .getModifier("left19"));
			}
			else{
				enemy.registerEntityModifier(new ModifierManager(this) .getModifier("left17"));
				enemyType=10;
			}
			outPlaneTimes+=0.5f;
			if(outPlaneTimes>=4){
				outPlaneTimes=0;
				outPlane=0;
			}
			
		}
	}
	
	private int deathNum=0;
	@Override
	public void doUpdate(float dela) {
		super.doUpdate(dela);
		doMove(dela);
		
	}
	
	@Override
	public void move(float x, float y,
			String moveName, int prize) {
		// Starts centred horizontally, its own height plus 200 pixels above the top, with
		// directionY 1 so it descends.
		setPosition(Constant.CX-ship.getWidth()/2, -ship.getHeight()-200);
		directionY=1;
		MyGame.getInstance().getGameScene().getEp().gapsTime=10;
		for(int i=0;i<turretList.size();i++){
			turretList.get(i).setIgnoreUpdate(false);
			
		}
	}

	@Override
	public void shoot() {
		for(int i=turretList.size()-1;i>=0;i--){
			float y=MyGame.getInstance().getGameScene().getRole().getY();
			float yC=getY();
			// The turret arms once the player's Y is at most 200 below the turret's absolute Y.
			// Nothing here clears the flag, so an armed turret keeps firing.
			if(y<=turretList.get(i).getY()+yC+200){
				turretList.get(i).setFire(true);
			}
			if(turretList.get(i).getFire()){
				turretList.get(i).shoot();
			}
		}
	}

	
	private int num=0;
	private boolean nextFire=false;
	@Override
	public boolean collisionWithRoleGun(Bullet collidesBullet) {
		// A turret whose blood has dropped to zero is removed only on a later bullet check, at
		// most one per call, and that call returns false so the bullet is not consumed.
		for(int i=turretList.size()-1;i>=0;i--){
			if(turretList.get(i).getBlood()<=0){
				turretList.get(i).onDeathPlane();
				turretList.remove(i);
				deathNum++;
				nextFire=true;
				// After six turrets are gone, directionY is set to 1, but doMove sets it back to 0
				// while the boss top is past y 200.
				if(deathNum>=6){
					directionY=1;
				}
				if(turretList.size()==0){
					ondeath();
				}
				return false;
			}else{
				// Only armed turrets can be hit; bullets pass through unarmed ones.
				if(turretList.get(i).getFire()){
					if(collidesBullet.collidesWith(turretList.get(i).getBody())){
						turretList.get(i).setBlood(turretList.get(i).getBlood()-collidesBullet.getDamage());
						return true;
					}
				}
				// After a loss, each turret passed without a hit is armed. This counts up to three
				// visits across calls, then nextFire is cleared.
				if(nextFire){
					turretList.get(i).setFire(true);
					num+=1;
					if(num>=3){
						nextFire=false;
						num=0;
					}
				}
			}
		}
		return false;
	}
	
	@Override
	public double getAngle(BaseSprite focusObject, BaseSprite sprite) {
		float mypositionX=sprite.getX() + sprite.getWidth() / 2.0f;
		float mypositionY=sprite.getY() + sprite.getHeight() / 2.0f;
		float roleMidX=focusObject.getX() + focusObject.getWidth() / 2.0f;
		float roleMidY=focusObject.getY() + focusObject.getHeight() / 2.0f;
		double dx=mypositionX-roleMidX;//x轴的偏移量
		double dy=mypositionY-roleMidY;//y轴的偏移量
		// Returns radians in [0, 2π) from the focus centre to the sprite centre. A centre lying
		// exactly on an axis is set after the branches.
		if(mypositionX>roleMidX && mypositionY>roleMidY){//第一象限
			// Example: sprite centre (10,10) and focus centre (0,0) give dx=dy=10, so angle is
			// atan(1)=π/4.
			angle=Math.atan(Math.abs(dy/dx));
		}else if(mypositionX<roleMidX && mypositionY>roleMidY){//第二象限
			angle=Math.PI-Math.atan(Math.abs(dy/dx));
		}else if(mypositionX<roleMidX && mypositionY<roleMidY){//第三象限
			angle=Math.PI+Math.atan(Math.abs(dy/dx));
		}else{//第四象限
			angle=Math.PI*2-Math.atan(Math.abs(dy/dx));
		}

		// On an axis, dy/dx is zero, infinite or NaN, so atan2 sets the result; dx 0, dy 5 gives
		// π/2.
		if(dx==0 || dy==0){
			angle=(Math.atan2(dy,dx)+2*Math.PI)%(2*Math.PI);
		}
		return angle;
	}
	
	/**
	 * Takes degrees, rotates the boss and sets a unit direction vector; 90 gives about (0,1),
	 * straight down. doMove may overwrite directionY afterwards.
	 */
	public void setAngle(float angle){
		this.setRotation(angle);
		directionX=(float)Math.cos(angle/(180/Math.PI));
		directionY=(float)Math.sin(angle/(180/Math.PI));
	}


	@Override
	public boolean isShoudRecovery() {
		// Once true, the boss can be reclaimed; after ondeath the fast sink brings it here.
		if(getY()>1200)
			return true;
		return false;
	}
	
	/**
	 * Called when the last turret is removed: explodes, sets lifeState so doMove keeps sinking the
	 * boss at speed 100, and reports the mission as complete to the player role.
	 */
	public void ondeath(){
		makeExplode();
		lifeState=true;
		directionY=1;
		currentSpeed=100;
		MyGame.getInstance().getGameScene().getRole().onMissionOK();
	}
	public void init() {
	}

}
