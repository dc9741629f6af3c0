/*
 * Builds a 123 by 224 purchase board with three label sprites centred horizontally and a buy
 * button, and sends a purchase request when that button is clicked. setPropsDate supplies the item
 * id and quantity passed to MyPay, both 0 until it is called. The button only receives touches
 * between registerBoard and unregisterBoard.
 */
package com.mivonor.pacific.component;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.pay.MyPay;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

/*
 * 道具面板
 */
public class PropBoard extends PackerSprite {
	private int num,propsID;
	private MyButton button;
	private SingleScreenScene mScene;
	public PropBoard(float pX, float pY, final MyGame mContext, String pTextureRegionT,
			String pTextureRegionT1, String pTextureRegionT2,final SingleScreenScene mScene) {
		super(pX, pY, "board");
		this.mScene=mScene;
		this.setSize(123, 224);

		PackerSprite Text=new PackerSprite(35, 23, pTextureRegionT);
		Text.setCentrePositionX( this.getWidth() / 2);
		PackerSprite Text1=new PackerSprite(14, 91, pTextureRegionT1);
		Text1.setCentrePositionX( this.getWidth() / 2);
		PackerSprite Text2=new PackerSprite(32, 116, pTextureRegionT2);
		Text2.setCentrePositionX( this.getWidth() / 2);
		button=new MyButton(8, 169, "buttonBg2", "buttonHit2","buy", mContext, 111, 45,this.mScene){
			@Override
			public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
				// The base handler updates onClick, and clearing it here makes each release
				// trigger a single buyProps call. The override reports the touch as handled even
				// when the button is hidden.
				super.onAreaTouched(event, touchX, touchY);
				if(onClick==true){
					onClick=false;
					MyPay.getInstance().buyProps(propsID, num);
				}
				return true;
			}
		};
		this.attachChild(Text);
		this.attachChild(Text1);
		this.attachChild(Text2);
		this.attachChild(button);
	}
	public void setPropsDate(int propsID,int num){
		this.propsID=propsID;
		this.num=num;
	}
	public void registerBoard(){
	mScene.registerTouchArea(button);
	}
	public void unregisterBoard(){
		mScene.unregisterTouchArea(button);
	}

}
