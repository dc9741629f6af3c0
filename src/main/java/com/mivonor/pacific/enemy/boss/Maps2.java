/*
 * Scrolls a taller map, made of three extra layers stacked below the base image, down the screen,
 * and acts as one enemy through IEnemyAction with type 102. It follows the same cycle as a
 * tower-carrying map: doUpdate moves it down, shoot arms towers in its list near the role,
 * collisions and bomb damage go to those towers, and recovery is reported once y reaches
 * Constant.BOTTOMY.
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

public class Maps2 extends PackerSprite implements IEnemyAction {
	protected float directionX = 0;
	protected float directionY = 1;
	protected int currentSpeed = 100;
	private List<Tower> enemyList;

	protected int type;
	private float py;

	public Maps2(float pX, float pY, String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		init();
                py=pY;
	}

	@Override
	public boolean collideWithRole(Role role) {
		return false;
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
            for(int i=0;i<enemyList.size();i++)
            {
                if(enemyList.get(i).collisionWithRoleGun(bullet)) return true;
            }
		return false;
	}

	@Override
	public void doUpdate(float secondsElapsedSinceLastFrame) {
		// Only y changes, at directionY * currentSpeed per second; x is reset to 0 each frame.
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
            type=102;
            enemyList=new ArrayList<Tower>();
            // The layers sit at 1020, 2040 and 3060 along y from this sprite's origin, and as
            // children they scroll and scale with it.
            PackerSprite map2L2=new PackerSprite(0, 1020, "map2L2");
            PackerSprite map2L3=new PackerSprite(0, 2040, "map2L3");
            PackerSprite map2L4=new PackerSprite(0, 3060, "map2L4");
            this.attachChild(map2L2);
            this.attachChild(map2L3);
            this.attachChild(map2L4);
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
		// isDeath always returns false, so this y check is the only end condition in this class.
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
                       // Each armed tower loses a fixed 10 per call regardless of bloodused, so
                       // repeated calls while makeBomb is set keep subtracting.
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
                // A tower's scene y is the map's y plus its own; for example, map y = -1000 and
                // tower y = 500 give -500 + 300 = -200, so it is armed once the role's y is below
                // -200.
                if(this.getY()+enemyList.get(i).getY()+300>MyGame.getInstance().getGameScene().getRole().getY())//开始发射
                {
                    enemyList.get(i).setFire(true);
                }
                enemyList.get(i).shoot();
                
            }
	}

	@Override
	public boolean isInCamera() {
		return false;
	}

	@Override
	public void move(float x, float y, String moveName, int prize) {
		// Scaling from the top-left corner by Constant.RX keeps the stacked layers joined at their
		// 1020-unit offsets, scaled together.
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
