/*
 * Scrolls a map image down the screen and treats the twelve Tower children on it as one enemy that
 * fits the IEnemyAction contract. The constructor calls init, which builds a second map layer and
 * the towers and attaches them as children, so they move and scale with the map. Each frame,
 * doUpdate slides the map downward. shoot arms each tower once it comes within 300 units above the
 * role and passes the call on. Bullet hits and bomb damage go to the towers, and the map asks to
 * be recovered once its y reaches Constant.BOTTOMY.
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

public class Maps1 extends PackerSprite implements IEnemyAction {
	protected float directionX = 0;
	protected float directionY = 1;
	/**
	 * Speed in units per second, multiplied by directionY and the frame time in doUpdate: at 100,
	 * a 0.02 s frame moves the map 2 units.
	 */
	protected int currentSpeed = 100;
	/**
	 * Filled once by init; shoot, collisionWithRoleGun and setBlood all walk it in the same
	 * insertion order.
	 */
	private List<Tower> enemyList;

	protected int type;

	public Maps1(float pX, float pY, String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		// init runs inside the constructor, so the layer and towers exist before any update, shot
		// or collision call.
		init();
	}

	@Override
	public boolean collideWithRole(Role role) {
		return false;
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
            // Towers are tested in list order and the first hit returns, so one bullet counts
            // against at most one tower.
            for(int i=0;i<enemyList.size();i++)
            {
                if(enemyList.get(i).collisionWithRoleGun(bullet)) return true;
            }
		return false;
	}

	@Override
	public void doUpdate(float secondsElapsedSinceLastFrame) {
		// x is pinned to 0 every frame and only y advances, by directionY * currentSpeed * seconds
		// elapsed.
		this.setPosition(0, getY() + directionY * currentSpeed
				* secondsElapsedSinceLastFrame);

	}

	@Override
	public int getBlood() {
		return 10;
	}

	@Override
	public int getCollisionHurt() {
		return 0;
	}

	@Override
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

	public void init() {
            type=101;
            enemyList=new ArrayList<Tower>();
            // The extra layer sits 1020 units along y from this sprite's origin, and as a child it
            // scrolls and scales with the map.
            PackerSprite map1L2=new PackerSprite(0, 1020, "map1L2");
            this.attachChild(map1L2);
            // Tower coordinates are in the map's own space, so a tower's scene y is this sprite's
            // y plus its own y, which shoot relies on.
            Tower enemy1=new Tower(211, 209,40, "ship25", new float[]{8,2,28,33});
            enemy1.initTurret(17, 11, "artillery29",new int[]{21,1,2,6,5}, true);
            enemy1.initBullet(0, 0, 5, 1, true, false, true);
            Tower enemy2=new Tower(223, 301,40, "ship25", new float[]{8,2,28,33});
            enemy2.initTurret(17, 11, "artillery29",new int[]{21,1,2,6,5}, true);
            enemy2.initBullet(0, 0, 5, 1, true, false, true);
            Tower enemy3=new Tower(260, 429,40, "ship25", new float[]{8,2,28,33});
            enemy3.initTurret(17, 11, "artillery29",new int[]{21,1,2,6,5}, true);
            enemy3.initBullet(0,0, 5, 1, true, false, true);
            Tower enemy4=new Tower(372, 281,50, "ship22", new float[]{0,0,21,33});
            enemy4.initTurret(3, 6, "artillery28",new int[]{2,1,2,5,8}, true);
            enemy4.initBullet(0, 1, 0, 1, false, false, true);
            // setRotation takes degrees in AndEngine.
            enemy4.setRotation(15);
            Tower enemy5=new Tower(405, 311,50, "ship22", new float[]{0,0,21,33});
            enemy5.initTurret(3, 6, "artillery28",new int[]{2,1,2,5,8}, true);
            enemy5.initBullet(0, 1, 0, 1, false, false, true);
            enemy5.setRotation(35);
            Tower enemy6=new Tower(349, 239,30, "ship21", new float[]{0,0,17,33});
            enemy6.initTurret(3, 8, "artillery31",new int[]{10,1,2,6,8}, true);
            enemy6.initBullet(0, 1, 0, 1, false, false, true);
            enemy6.setRotation(110);
            Tower enemy7=new Tower(183, 385,30, "ship21", new float[]{0,0,17,33});
            enemy7.initTurret(3, 8, "artillery31",new int[]{10,2,2,6,8}, true);
            enemy7.initBullet(0, 1, 0, 1, false, false, true);
            enemy7.setRotation(15);
            Tower enemy8=new Tower(307, 550,30, "ship21", new float[]{0,0,17,33});
            enemy8.initTurret(3, 8, "artillery31",new int[]{10,2,2,6,8}, true);
            enemy8.initBullet(0, 1, 0, 1, false, false, true);
            // enemy9 gets neither initTurret nor initBullet, unlike the other towers.
            Tower enemy9=new Tower(366, 369,20, "artillery26", new float[]{0,0,54,35});
            Tower enemy10=new Tower(321, 54,30, "ship26", new float[]{0,0,20,54});
            enemy10.initTurret(3, 17, "artillery9",new int[]{22,2,1,8,9}, true);
            enemy10.initBullet(0, 1, 0, 1, false, false, true);
            Tower enemy11=new Tower(183, 746,30, "ship26", new float[]{0,0,20,54});
            enemy11.initTurret(3, 17, "artillery9",new int[]{22,2,1,8,9}, true);
            enemy11.initBullet(0, 1, 0, 1, false, false, true);
            enemy11.setRotation(25);
            Tower enemy12=new Tower(216, 802,30, "ship26", new float[]{0,0,20,54});
            enemy12.initTurret(3, 17, "artillery9",new int[]{22,1,1,8,9}, true);
            enemy12.initBullet(0, 1, 0, 1, false, false, true);

            enemyList.add(enemy1);
            enemyList.add(enemy2);
            enemyList.add(enemy3);
            enemyList.add(enemy4);
            enemyList.add(enemy5);
            enemyList.add(enemy6);
            enemyList.add(enemy7);
            enemyList.add(enemy8);
            enemyList.add(enemy9);
            enemyList.add(enemy10);
            enemyList.add(enemy11);
            enemyList.add(enemy12);
             // Attaching every tower as a child makes it follow the map's position and scale.
             for (int i=0; i<enemyList.size(); i++) {
                 this.attachChild(enemyList.get(i));
             }

	}

	

	@Override
	public boolean isDeath() {
		return false;
	}

	@Override
	public boolean isShoudRecovery() {
		// This y check is the only end condition in this class, because isDeath always returns
		// false.
		if (this.getY() >= Constant.BOTTOMY)
			return true;
		else
			return false;
	}

	@Override
	public void makeExplode() {
		
	}

	@Override
	public void makePrize() {

	}

	@Override
	public void onCollisionWithRoleGun() {

	}

	@Override
	public void setBlood(int bloodused) {
            // a bomb damages only the towers that have started firing
            if(MyGame.getInstance().getGameScene().makeBomb)
            {
                   for(int j=0;j<enemyList.size();j++)
                    {
                       // Each armed tower loses a fixed 10 per call, whatever bloodused is, so
                       // every call made while makeBomb stays set subtracts again.
                       if(enemyList.get(j).isFire)
                        enemyList.get(j).minusBlood(10);
                    }
            }
	}

	@Override
	public void setReady() {
	}

	@Override
	public void shoot() {
            
            for(int i=0;i<enemyList.size();i++)
            {
                // Worked case: with map y = -400 and tower y = 301, the sum is -99 + 300 = 201, so
                // the tower is armed once the role's y is below 201. Fire is only ever set true
                // here and never cleared.
                if(this.getY()+enemyList.get(i).getY()+300>MyGame.getInstance().getGameScene().getRole().getY())//开始发射
                {
                    enemyList.get(i).setFire(true);
                }
                // shoot goes to every tower on each call, armed or not; what an unarmed tower does
                // with it is up to Tower.
                enemyList.get(i).shoot();
            }
	}

	@Override
	public boolean isInCamera() {
		return false;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Scaling about the top-left corner by Constant.RX keeps the children at scaled offsets
		// from the map's origin.
		setScaleCenter(0, 0);
		setScale(Constant.RX);
		
	}
	public double getAngle(BaseSprite me, BaseSprite roleSprite) {
		return 0;
	}
	@Override
	public void resetStatu() {
		
	}
	
	
	@Override
	public void unloadBuffer() {
		
	}
	@Override
	public void setPositionEx(float x, float y) {
		
	}
	@Override
	public void unRegisterMove() {
		
	}
}
