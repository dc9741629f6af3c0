/*
 * Runs the stage-three boss: a ship sprite carrying nine turrets and four looping "b3w"
 * animations, all attached as children so they move with it. move() places it above the screen and
 * starts it downward, and doUpdate() then steps it until doMove() halts it. shoot() arms turrets
 * as the role comes near. collisionWithRoleGun() applies bullet damage and removes dead turrets.
 * Once every turret is gone, ondeath() sends the boss down for good, and isShoudRecovery() reports
 * it past y 1200.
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

/***
 * 3关的boss
 * 重型航空母舰
 */
public class Boss3 extends Ship {
	//******************************************************************************
	private MyGame mContext=MyGame.getInstance();
	/**boss 炮台位置：油罐车 ,船上的炮台*/ 
	private int []inPosition[]= {{226,0},{149,78},{253,80},{96,80},{307,81},{0,108},{357,104},{229,116},{185,286}};
	/**
	 * Offsets, relative to the boss, of the four "b3w" animations; ondeath() reuses them for its
	 * final animation.
	 */
	private int []inPositionP[]={{129,71},{183,71},{261,71},{313,71}};
	//******************************************************************************

	protected float directionX;
	protected float directionY;
	protected float currentSpeed=20f;
	private float xSpeed=2f,ySpeed=1f;
	private int moveCount=50;
	private int recoveryGap=3000;
	/**
	 * Count of destroyed turrets; doMove() treats six or more differently, and
	 * collisionWithRoleGun() restarts the descent at that count.
	 */
	private int deathNum;
	private int num;
	/**
	 * Set when a turret dies; the next three turrets scanned in collisionWithRoleGun() are armed,
	 * with num counting them.
	 */
	private boolean nextFire=false;
	/**每次飞机出现，里面的老鼠的 样子*/
	private int enemyType=5;
	private IEntityModifier modifier;
	private Waters water;
	private ModifierManager modifierManager;
	
	/**
	 * @param x 生成点x轴
	 * @param y 生成点y轴
	 */
	public Boss3(float x, float y) {
		super(x, y);
		type=1003;
		turretList=new ArrayList<Turret>();
		modifierManager=new ModifierManager(this);
		//油罐车
		Turret turret1=new Turret(inPosition[0][0], inPosition[0][1], "b3Td", 400);
		turret1.initCollision(new float[]{9,25,24,69});
		turret1.initShoot(13, 1, 6,false);	
		turret1.initBullet(0, 1,0, 26, false, true, true);

		//船上的炮台
		Turret turret2=new Turret(inPosition[1][0], inPosition[1][1], "b3Rmd", 190);
		turret2.initCollision(new float[]{45,6,30,48});
		turret2.initShoot(25, 2, 3,false);	
		turret2.initBullet(0, 0, 3, 1, true, false, true);
		
		Turret turret3=new Turret(inPosition[2][0], inPosition[2][1], "b3Md", 190);
		turret3.initCollision(new float[]{22,2,27,53});
		turret3.initShoot(25, 2, 3,false);	
		turret3.initBullet(0, 0, 3, 1, true, false, true);
		
		Turret turret4=new Turret(inPosition[3][0], inPosition[3][1], "b3Rmd", 190);
		turret4.initCollision(new float[]{45,6,30,48});
		turret4.initShoot(24, 1, 3,false);	
		turret4.initBullet(0.3f, 3, 0.2f, 1, false, false, true);
		
		Turret turret5=new Turret(inPosition[4][0], inPosition[4][1], "b3Md", 190);
		turret5.initCollision(new float[]{22,2,27,53});
		turret5.initShoot(24, 1, 3,false);	
		turret5.initBullet(0.3f, 3, 0.2f, 1, false, false, true);

		Turret turret6=new Turret(inPosition[5][0], inPosition[5][1], "b3Ld", 360);
		turret6.initCollision(new float[]{25,9,45,13});
		turret6.initShoot(25, 5, 5,false);	
		turret6.initBullet(0, 1, 5, 1, true, false, true);

		Turret turret7=new Turret(inPosition[6][0], inPosition[6][1], "b3Rd", 350);
		turret7.initCollision(new float[]{83,9,41,13});
		turret7.initShoot(25, 5, 5,false);	
		turret7.initBullet(0, 1, 5, 1, true, false, true);

		Turret turret8=new Turret(inPosition[7][0], inPosition[7][1], "b3Mmd", 200);
		turret8.initCollision(new float[]{1,6,47,81});
		turret8.initShoot(24, 1, 1,false);	
		turret8.initBullet(0, 1, 0, 1, false, false, true);

		Turret turret9=new Turret(inPosition[8][0], inPosition[8][1], "b3Bd", 200);
		turret9.initCollision(new float[]{14,9,107,23});
		turret9.initShoot(12, 1, 3,false);	
		turret9.initBullet(0.5f, 5, 0.2f, 1, false, false, true);
		turret9.setFire(true);

		turretList.add(turret1);
		turretList.add(turret2);
		turretList.add(turret3);
		turretList.add(turret4);
		turretList.add(turret5);
		turretList.add(turret6);
		turretList.add(turret7);
		turretList.add(turret8);
		turretList.add(turret9);
		ship=new PackerSprite(0f, 0f,"boss3");
		attachChild(ship);
		for (int i = 0; i < turretList.size(); i++) {
			attachChild(turretList.get(i));
			turretList.get(i).setOwner(this);
		}
		//绿色火箭有四个位置，循环播放
		for (int i = 0; i < inPositionP.length; i++) {
			PackerSprite packerSprite=new PackerSprite(inPositionP[i][0], inPositionP[i][1],"b3w");
			attachChild(packerSprite);
			packerSprite.animate(40);
		}
	}
	
	public void init(){}
	//刚出生的时候移动 时播放的移动
	@Override
	public void move(float x, float y, String moveName,int prize) {
		// Centers the boss horizontally and puts its top edge its own height plus 200 above the
		// screen; the arguments are not used.
		setPosition(Constant.CX - ship.getWidth()/2, -ship.getHeight()-200);
		directionY=1;
		MyGame.getInstance().getGameScene().getEp().gapsTime=10;
		for(int i=0;i<turretList.size();i++){
			// Turrets are switched on here, so they don't update before the boss enters.
			turretList.get(i).setIgnoreUpdate(false);
		}
	}

	@Override
	public double getAngle(BaseSprite enemy,BaseSprite role) {
		// Works from sprite centers and returns radians in [0, 2π) with y growing downward. For
		// example, role 10 left of and 10 below the boss gives π − atan(1) = 3π/4.
		float enemyX=enemy.getX()+enemy.getWidth()/2;
		float enemyY=enemy.getY()+enemy.getHeight()/2;
		float roleX=role.getX()+role.getWidth()/2;
		float roleY=role.getY()+role.getHeight()/2;
		double dx=roleX-enemyX;
		double dy=roleY-enemyY;
		if(roleX>enemyX&&roleY>enemyY){
			angle=Math.atan(Math.abs(dy/dx));
		}else if(roleX<enemyX&&roleY>enemyY){
			angle=Math.PI-Math.atan(Math.abs(dy/dx));
		}else if(roleX<enemyX&&roleY<enemyY){
			angle=Math.PI+Math.atan(Math.abs(dy/dx));
		}else{
			///*4个角*/
			angle=2*Math.PI-Math.atan(Math.abs(dy/dx));	
		}
		//如果轴上的点；
		if(dx==0||dy==0){
			angle=(Math.atan2(dy,dx)+2*Math.PI)%(2*Math.PI);
		}
		return angle;
	}
	
	//******************************************************************************
	/**boss死后 飞机动画*/
	public void ondeath() {
		makeExplode();
		// lifeState makes doMove() force the downward direction every frame from now on, and speed
		// 100 carries the boss off toward the recovery limit.
		lifeState=true;
		directionY=1;
		currentSpeed=100;
		for (int i = 0; i < inPositionP.length; i++) {
			PackerSprite packerSprite=new PackerSprite(inPositionP[i][0], inPositionP[i][1],"b3w");
			attachChild(packerSprite);
			packerSprite.animate(150,1);
		}
		// 角色任务完成
		MyGame.getInstance().getGameScene().getRole().onMissionOK();
	}
	
	private double angle;
	public void setAngle(float mAngle){
		setRotation(mAngle);
		// mAngle is in degrees; dividing by 180/π converts it, so 90 gives direction (0, 1),
		// straight down.
		directionX=(float) Math.cos(mAngle/(180/Math.PI));
		directionY=(float) Math.sin(mAngle/(180/Math.PI));
	}

	// 移动
	private void doMove(float time) {
		outPlane+=time;
		// The boss stops once its bottom edge passes CY+300 while fewer than six turrets are
		// destroyed; in every other case it stops once its top passes y 200. Only lifeState
		// overrides both stops.
		if(deathNum<6&&(getY()+ship.getHeight())>Constant.CY+300){
			directionY=0;
		}else{
			if(getY()>200){
				directionY=0;
			}
		}
		if(lifeState){
			directionY=1;
		}
		// Displacement is direction × speed × dt, so at speed 20 a 0.05 step moves 1 unit.
		setPosition(
				getX() + directionX * currentSpeed * time,
				getY() + directionY * currentSpeed * time);
		
	}
	//船上的老鼠飞机
	private void outPlane1(){
		if (outPlane - 25 < outPlaneTimes) {

		} else {
			AnimatedEnemy enemy1 = new AnimatedEnemy(-100, -100, new int[][] {
					{ 9, 49, 101, 16 }, { 52, 3, 13, 72 } }, 30, 50,
					enemyType);
			enemy1.setRotation(180);
			mContext.getGameScene().getChildScene().attachChild(enemy1);
			mContext.getGameScene().getEnemyVector().add(enemy1);
			// 随机选择下一架飞机的类型和路线
			int n = (new Random().nextInt());

			if (n % 5 <= 0) {
				enemyType = 3;
				enemy1.registerEntityModifier(new ModifierManager(this)
						.getModifier("left11"));
			} else {
				enemy1.registerEntityModifier(new ModifierManager(this)
						.getModifier("left20"));
				enemyType = 4;
			}
			outPlaneTimes += 0.5f;
			if (outPlaneTimes >= 4) {
				outPlaneTimes = 0;
				outPlane = 0;
			}
		}
	}
	
	private float outPlane,outPlaneTimes;
	
	
	//******************************************************************************
	@Override
	public void shoot() {
		// Scans from the last turret; the role's y is read inside the loop so each turret compares
		// against the current value.
		for(int i=turretList.size()-1;i>=0;i--){
			float roleY=MyGame.getInstance().getGameScene().getRole().getY();
			//如果在开火距离内
			float tdY = getY() ;
			// A turret arms when the role's y is at most 200 below the turret's scene y, its local
			// y plus the boss's y. Nothing here disarms it, so it keeps firing.
			if(roleY<=turretList.get(i).getY()+tdY+200){
				turretList.get(i).setFire(true);
			}
			if(turretList.get(i).getFire()){
				turretList.get(i).shoot();
			}
			
		}
	}

	@Override
	public void doUpdate(float dt) {
		super.doUpdate(dt);
		doMove(dt);
	}
	
	@Override
	public boolean collisionWithRoleGun(Bullet bullet3) {
		// Each call removes at most one dead turret and then stops without testing the bullet;
		// damage that drops blood to zero is removed on a later call.
		for(int i=turretList.size()-1;i>=0;i--){
			if(turretList.get(i).getBlood()<=0){
				turretList.get(i).onDeathPlane();
				turretList.remove(i);
				deathNum++;
				nextFire=true;
				if(deathNum>=6){
					directionY=1;
				}
				// 炮台全部被毁则怪物死掉了
				if(turretList.size()==0){
					ondeath();
				}				
				break;
			}else{
				if(turretList.get(i).getFire()){
					//如果被子弹击中
					if(bullet3.collidesWith(turretList.get(i).getBody())){
						turretList.get(i).setBlood(turretList.get(i).getBlood()-bullet3.getDamage());
						return true;
					}
				}
				
				if(nextFire){
					//让其他炮台开火
					turretList.get(i).setFire(true);
					// num counts every turret visited while nextFire is set, including ones
					// already armed, and resets after three.
					num++;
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
	public boolean isShoudRecovery() {
		// Once past 1200 the boss may be reclaimed; the descent after ondeath() ends here.
		return getY() > 1200 ;
	}
}
