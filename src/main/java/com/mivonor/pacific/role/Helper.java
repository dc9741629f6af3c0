/*
 * A helper sprite that rises from below to escort the player's role, tracks the role's center,
 * fires its guns, and finally leaves or explodes back into a hidden standby. The statu field
 * drives it: setReady or makeCome start state 0, move dispatches on statu at each call, doMoveAI
 * switches 0 to 2 when the target height is reached, leavesStage sets 1, and resetStatu returns it
 * to 3. Visibility, ignore-update, blood and isFire change together on these transitions.
 */
package com.mivonor.pacific.role;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.Gun;
import com.mivonor.pacific.gun.role.HelperGun;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.util.modifier.IModifier;

public class Helper extends PackerSprite {

	/** 
	 * all bodys 
	 */
	protected List<IShape> bodys;
	
	/** 
	 * rectangle bodys 
	 */
	protected Rectangle collisionBodys;

	/**
	 * Gates shoot as a whole; onStandby clears it and setReady sets it again, separately from each
	 * gun's own flag.
	 */
	private boolean isFire = true;
	
	protected int currentBlood;
	
	/**
	 * when initing role must init this 
	 */
	protected int originalBlood;
	
	protected int collisionHurt = 10;
	
	public PackerSprite shadow;
	
	public List<Gun> gunList;
	/** 
	 * follow count 
	 */
	private int moveCount = 10;
	
	/** 
	 * follow offsets 
	 */
	private float moveBottom = 50,moveTop = 50,moveLeft = -10,moveRight = 50;
	/** 
	 * left pic frame durations 
	 */
	private long [] leftAction ={100,100,100,100,100};
	/** 
	 * right pic frame durations 
	 */
	private long [] rightAction ={100,100,100,100};
	
	private float xSpeed,ySpeed;
	
	/**
	 * True from the coming state until resetStatu or onStandby clears it.
	 */
	private boolean isInstage;
	
	/** 
	 * 0 coming, 1 leaving, 2 following, 3 standby 
	 */
	private int statu  = 3;


	/**
	 * @param pX
	 * @param pY
	 */
	public Helper(float pX, float pY) {
		// Guns, blood and the hidden hit box are built before the sprite is hidden and excluded
		// from updates, so a new helper waits in standby (statu 3) until setReady.
		super(pX, pY, "helpP");
		initShadow();
		initShoot();
		initBlood(100);
		initCollision();
		setCurrentTileIndex(4);
		setVisible(false);
		setIgnoreUpdate(true);
		// The wing is a child in the helper's local coordinates, so it follows the helper's
		// position and the 0.6 scale set below; it animates at 40 ms per frame.
		PackerSprite wing=new PackerSprite(29f, -6, "wingP");
		this.attachChild(wing);
		this.setScale(0.6f);
		wing.animate(40);
	}

	private void actionLeft() {
		this.animate(leftAction, 0,4, false);
		shadow.animate(leftAction, 0,4, false);
	}

	private void actionRight() {
		this.animate(rightAction,9,12,false);
		shadow.animate(rightAction,9,12,false);
	}

	private void comeToStage(float pSecondsElapsed) {
		isInstage=true;
		float x=MyGame.getInstance().getGameScene().getRole().getX()+MyGame.getInstance().getGameScene().getRole().getWidth()/2+moveLeft;
		float y=MyGame.getInstance().getGameScene().getRole().getY()+MyGame.getInstance().getGameScene().getRole().getHeight()/2;
		
		this.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				statu=2;
			}

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pEntityModifier, IEntity pEntity) {
			}
		}, 
		new MoveXModifier(1, 0, x),
		new MoveYModifier(2,1000,y+20),
		new MoveYModifier(1,y+20,y)
		));
	}

	private void doMoveAI(float pSecondsElapsed) {
		// A dead helper explodes, is restored to full blood in standby, and asks the role to call
		// a helper again; the positioning below still runs in this same call.
		if(currentBlood<=0){
			makeExplode();
			resetStatu();
			MyGame.getInstance().getGameScene().getRole().callHelper();
		}
		// The target is the role's horizontal center shifted by moveLeft and 10 pixels above its
		// vertical center; a role at x=100, width 80 with moveLeft -10 gives x=130.
		float x=MyGame.getInstance().getGameScene().getRole().getX()+MyGame.getInstance().getGameScene().getRole().getWidth()/2+moveLeft;
		float y=MyGame.getInstance().getGameScene().getRole().getY()+MyGame.getInstance().getGameScene().getRole().getHeight()/2-10;
		if(statu==0){
			// While coming, the helper rises at 500 pixels per second (10 pixels in a 0.02 s
			// frame) and starts following once it is at or above the target height.
			setPosition(x, mY-500*pSecondsElapsed);
			if(mY<=y){
				statu=2;
			}
		}else{
			// Following snaps straight to the target at each call, with no easing.
			setPosition(x, y);
		}
	}

	private void initShadow() {
	}

	private void initShoot() {
		gunList =new ArrayList<Gun>();
		HelperGun hg=new HelperGun(this);
		hg.setFire(true);
		gunList.add(hg);
	}
	
	private void leaveToStage(float pSecondsElapsed) {
		// Leaving climbs at 600 pixels per second until the helper passes y = -200, then resets to
		// standby.
		if(mY>=-200){
			setPosition(mX, mY-600*pSecondsElapsed);
		}else{
			resetStatu();
		}
	}

	private void onStandby() {
		// move calls this at every pass while statu is 3, so the helper stays parked, hidden, not
		// updated and not firing.
		setPosition(-480, 1300);
		setVisible(false);
		setIgnoreUpdate(true);
		isFire=false;
		isInstage = false;
	}

	public List<IShape> getBody() {
		return bodys;
	}

	public Rectangle getCollisionBodys() {
		return collisionBodys;
	}

	public int getCollisionHurt() {
		return collisionHurt;
	}

	public int getCurrentBlood() {
		return currentBlood;
	}

	public int getOriginalBlood() {
		return originalBlood;
	}

	public int getStatu() {
		return statu;
	}

	protected void initBlood(int pBlood) {
		originalBlood=pBlood;
		currentBlood = originalBlood;
	}

	protected void initCollision() {
		bodys=new ArrayList<IShape>();
		// The hit box is a hidden child rectangle at local (9,17), 65 by 14, so it moves and
		// scales with the helper; it is also the only entry in bodys.
		collisionBodys = new Rectangle(9f, 17f, 65f, 14f);
		this.attachChild(collisionBodys);
		collisionBodys.setVisible(false);
		bodys.add(collisionBodys);
	}

	public boolean isInstage() {
		return isInstage;
	}

	public void leavesStage() {
		statu=1;
	}

	public void makeCome(float pX,float pY) {
		setReady();
		setPosition(pX, pY);
	}

	public void makeExplode() {
		IExplode ie=MyGame.getInstance().getGameScene().getGameControler().getExplode(100);
		// When the controller returns null no explosion is shown, but the helper still goes to
		// standby.
		if(ie!=null){
			ie.move(getX(), getY());
			MyGame.getInstance().getGameScene().getExplodeVector().add(ie);
		}
		onStandby();
	}
	
	public void move(float pSecondsElapsed) {
		switch(statu){
		case 0:
			isInstage=true;
			doMoveAI(pSecondsElapsed);
			break;
		case 1:
			leaveToStage(pSecondsElapsed);
			break;
		case 2:
			doMoveAI(pSecondsElapsed);
			break;
		case 3:
			onStandby();
			break;
		default:
			break;
		}
	}

	public void onHurt() {

	}

	public void resetStatu() {
		// Restores full blood for the next appearance; isFire is left as it is until onStandby
		// clears it on the next move.
		currentBlood = originalBlood;
		setVisible(false);
		setIgnoreUpdate(true);
		statu=3;
		isInstage = false;
	}

	public void setCurrentBlood(int pBlood) {
		// Clamps to [0, originalBlood]: with originalBlood 100, 150 becomes 100 and -5 becomes 0.
		if(pBlood>=originalBlood){
			currentBlood = originalBlood;
		}else
			currentBlood=pBlood;
		if(currentBlood<0)currentBlood=0;		
	}
	
	public void setReady(){
		setVisible(true);
		setIgnoreUpdate(false);
		isFire=true;
		statu=0;
	}

	/**
	 * Only the left offset is used.
	 */
	public void setRelativeXY(float pcount, float pbottom ,float pleft, float pright) {
		this.moveLeft=pleft;
	}

	public void shoot() {
		if(isFire){
			if(gunList!=null){
				// Each gun is also checked against its own flag; the HelperGun added in initShoot
				// is enabled there.
				for(int i=0;i<gunList.size();i++){
					Gun bg = gunList.get(i);
					if(bg.isFire()){
						bg.shoot();
					}
				}
			}
		}
	}

}
