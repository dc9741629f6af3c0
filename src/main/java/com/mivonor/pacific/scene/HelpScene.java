/*
 * Builds the help screen: a full-width background, a logo scaled to 0.8 and centred near the top,
 * and a back button that returns to the menu. loadScene must be called first, because it creates
 * childScene and then calls initSprite, which attaches everything to that scene.
 */
package com.mivonor.pacific.scene;

import android.view.KeyEvent;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class HelpScene{
	public SingleScreenScene childScene;
	private PackerSprite bg;
	private MyGame mContext;
	private SceneCallBack mSceneCallBack;

	public HelpScene(MyGame context, SceneCallBack callback) {
		mContext = context;
		mSceneCallBack = callback;
	}

	public void initSprite() {
		bg = new PackerSprite(0, 0, "bg");
		childScene.attachChild(bg);
		bg.setWidth(480f * Constant.RX2);
		PackerSprite ys = new PackerSprite(0, -20, "huan_logo");
		ys.setScale(0.8f);
		ys.setCentrePositionX(Constant.CX);
		childScene.attachChild(ys);
		MyButton sure2 = new MyButton(117, 446, "buttonBg2", "buttonHit2",
				"back", mContext, 111, 45, childScene) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				// 返回菜单
				if(onClick){
				// Clearing onClick before acting means one press fires the menu callback once,
				// even if more touch events arrive. The method returns true for every touch, so
				// the touch counts as handled.
				onClick=false;
				mSceneCallBack.Into(0, null);
				childScene.finish();
				}
				return true;
			}
		};
		sure2.setCentrePosition(Constant.CX, Constant.CY + 300);
		childScene.registerTouchArea(sure2);
		childScene.attachChild(sure2);
	}

	public void loadScene() {
	    childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				// Returning false leaves key releases unhandled by this scene.
				return false;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

			}
		};
		initSprite();
	}

}
