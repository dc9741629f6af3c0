/*
 * Builds a sized button sprite with a hidden highlight overlay and a centred label, and tracks
 * touches through two flags. onAreaTouched turns press, cancel and release events into the pressed
 * flag invalid and the one-shot onClick result. onManagedUpdate shows the overlay each frame
 * whenever invalid or the externally set onInvalid is true. Callers poll onClick and reset it
 * themselves.
 */
package com.mivonor.pacific.component;

import com.mivonor.pacific.MyGame;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class MyButton extends PackerSprite{
	private PackerSprite text,hit;
	public boolean onClick;
	private MyGame mContext;
	private Scene mScene;
	private float sizeX=107,sizeY=43;
	private boolean invalid,onInvalid=false;
	private String pTextureRegionB="buttonBg",pTextureRegionH="buttonHit";
	private String pTextureRegionT;
	public MyButton(float pX, float pY,String pTextureRegionT,MyGame mContext,float sizeX,float sizeY,Scene mScene) {
		super(pX, pY, "buttonBg");
		this.pTextureRegionT = pTextureRegionT;
		this.mContext=mContext;
		this.sizeX=sizeX;
		this.sizeY=sizeY;
		this.mScene=mScene;
		init();
	}
	public MyButton(float pX, float pY,String pTextureRegionB,String pTextureRegionH,String pTextureRegionT,MyGame mContext,float sizeX,float sizeY,final Scene mScene) {
		super(pX, pY, pTextureRegionB);
		this.mContext=mContext;
		this.sizeX=sizeX;
		this.sizeY=sizeY;
		this.pTextureRegionB = pTextureRegionB;
		this.pTextureRegionH = pTextureRegionH;
		this.pTextureRegionT = pTextureRegionT;
		this.mScene=mScene;
		init();
	}
	
	
	
	
	private void init(){
		// The size is set before the label is centred, so the centring reads the final width; with
		// 107 by 43 and a 40 by 20 label, the label lands at 33.5, 11.5.
		this.setSize(sizeX, sizeY);
		hit = new PackerSprite(0, 0, pTextureRegionH) ;
		hit.setVisible(false);
		attachChild(hit);
		hit.setSize(sizeX, sizeY);
		text = new PackerSprite(0, 0, pTextureRegionT);
		// 子物件显示在父物件的中间锁定效果
	    float x=(this.getWidth()/2);
	    float y=(this.getHeight()/2);
	    float textX=text.getWidth()/2;
	    float textY=text.getHeight()/2;
	   
	    this.attachChild(text);
		text.setPosition(x-textX, y-textY);
		
	}
	
	
	public boolean getInvalid(){
		return invalid;
	}
	public boolean getOnInvalid(){
		return onInvalid;
	}
	/**
	 * @param invalid
	 * 设置触摸状态切换图片
	 */
	public void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}
	public void setOnInvalid(boolean onInvalid) {
		this.onInvalid = onInvalid;
	}
	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		if(isVisible()){
			// A press marks the button pressed and plays the menu sound. A release only counts as
			// a click if that press was seen first and the finger stayed inside, because leaving
			// the bounds or cancelling clears the pressed flag.
			if (event.isActionDown()) {
				setInvalid(true);
				onClick=false;
				mContext.getmSoundLoader().gameSoundMap.get("mainMenuBack").play();
			}else if(event.isActionCancel()||!contains(event.getX(), event.getY())){
				setInvalid(false);
				onClick=false;
			}else if(event.isActionUp()&&invalid){
				setInvalid(false);
				onClick=true;
			}else if(event.isActionOutside()){
			}else if(event.isActionMove()){
			}
			// Any event on a visible button is consumed, even outside and move events that change
			// nothing.
			return true;
		}else{
			return false;
		}
	
	}
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(invalid||onInvalid){
			hit.setVisible(true);
		}else{
			hit.setVisible(false);
		}
	}
	
	
}
