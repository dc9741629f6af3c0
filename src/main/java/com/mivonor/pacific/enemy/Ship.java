/*
 * An invisible 100×100 rectangle implementing IEnemyAction for a large ship whose parts are kept
 * in the ship sprite and turretList. Most interface methods are empty or return fixed values. What
 * does act: setBlood damages firing turrets while the scene's bomb flag is set, and makeExplode
 * starts a chain of explosions that doUpdate plays out through playExplode.
 */
package com.mivonor.pacific.enemy;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.role.Role;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.BaseSprite;

public class Ship extends Rectangle implements IEnemyAction{
	
	protected List<Turret> turretList;
	protected PackerSprite ship;
	protected int type;
	protected int currentBlood;
	protected boolean lifeState;
	protected boolean isDeath;
	private int exNum;
	private Random random;
	private float extimes;

	public Ship(float x,float y) {
		super(x, y, 100, 100);
		// Alpha 0 with standard alpha blending keeps the rectangle itself from being seen.
		this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.setAlpha(0);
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
	public void setPositionEx(float x, float y) {
		
	}
	@Override
	public void move(float x, float y, String moveName, int prize) {
		
	}
	
	public void setFire(boolean hasFire){
		
	}

	@Override
	public BaseSprite getShadow() {
		return null;
	}

	@Override
	public void setReady() {
		
	}

	@Override
	public void resetStatu() {

	}

	@Override
	public void shoot() {
		
	}
	
	@Override
	public boolean collideWithRole(Role role) {
		return false;
	}

	@Override
	public void setBlood(int blood) {
		currentBlood=blood;
		// While makeBomb is set, each call takes 10 from every turret whose getFire() is true,
		// whatever blood value was passed.
		if(MyGame.getInstance().getGameScene().makeBomb){
			for(int i=0;i<turretList.size();i++){
				if(turretList.get(i).getFire())
					turretList.get(i).minusBlood(10.0f);
			}
		}
	}
	
	public void minusBlood(int hurt){
		
	}

	@Override
	public int getBlood() {
		return currentBlood;
	}

	@Override
	public void unloadBuffer() {
		for(int i=0;i<this.getChildCount();i++){
			
		}
	}

	@Override
	public boolean isDeath() {
		return false;
	}

	@Override
	public int getCollisionHurt() {
		return 0;
	}

	@Override
	public void onCollisionWithRoleGun() {

	}

	@Override
	public void unRegisterMove() {

	}

	@Override
	public boolean isShoudRecovery() {
		return getY()>=Constant.BOTTOMY;
	}

	@Override
	public boolean collisionWithRoleGun(Bullet bullet) {
		return false;
	}

	@Override
	public void doUpdate(float second) {
		playExplode(second);
	}

	@Override
	public boolean isInCamera() {
		return false;
	}

	@Override
	public void makePrize() {
		
	}

	@Override
	public void makeExplode() {
		isDeath=true;
		// One explosion per 144 pixels of ship height, clamped to 1–10. A ship 600 pixels high
		// gives 4.
		exNum=(int)(ship.getHeight()/144);
		if(exNum<=0)exNum=1;
		else if(exNum>=10)exNum=10;
		random=new Random();
	}
	private void playExplode(float second){
		if(isDeath){
			if(exNum>0){
				extimes+=second;
				// One explosion every 0.3 s of accumulated time; any time beyond 0.3 s is
				// discarded when the timer is reset.
				if(extimes>=0.3f){
					extimes=0;
					MyGame.getInstance().getmSoundLoader().getGameSoundMap().get("Bigexplode").play();
					IExplode explode=MyGame.getInstance().getGameScene().getGameControler().getExplode(100);
					// random.nextInt()%5 adds a jitter from -4 to 4 to x. Because exNum counts
					// down, y moves upward: with exNum 4 the offsets are 318, 254, 190, then 126.
					explode.move(this.getX()+ship.getWidth()/2-62+random.nextInt()%5, this.getY()+62+exNum*64);
					MyGame.getInstance().getGameScene().getExplodeVector().add(explode);
					exNum--;
				}
			}
		}
	}

	public double getAngle(BaseSprite turret, BaseSprite role) {
		return 0;
	}

	@Override
	public int getEmenyType() {
		return type;
	}


}
