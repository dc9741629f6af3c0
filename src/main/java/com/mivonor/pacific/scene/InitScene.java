/*
 * Shows a loading screen, then loads sounds and textures on a background thread, hands control to
 * the menu and sets up the saved player data. The constructor builds the scene with the text
 * sprite centred on screen and the animated load sprite placed 10 units to its right.
 * getChildrenScene exposes the scene for display, and gotoMenu starts the loading thread.
 */
package com.mivonor.pacific.scene;

import android.view.KeyEvent;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.data.BjTimeUtils;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.res.Regions;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

public class InitScene {
	private float logoTime = 2.0f;
	private float logoCount;
	private float fadeRate = 0.01f;
	private float colorRate = 0.08f;
	private PackerSprite zai;
	private PackerSprite load2;// 加载
	private boolean colorDirector;
	private boolean loaded;
	private MyGame mContext;
	private SceneCallBack mSceneCallBack;
	private SingleScreenScene childrenScene;
	private int rota = 0;// 标志
	private int rota2 = 0;// 标志
	boolean send = false;

	public InitScene(MyGame context, SceneCallBack callback) {
		mContext = context;
		mSceneCallBack = callback;
		childrenScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				return false;
			}
		};
		childrenScene.setBackgroundEnabled(false);
		zai = new PackerSprite(0, 0, "comeToGame");
		zai.setCentrePosition(Constant.CX, Constant.CY);
		load2 = new PackerSprite(100, Constant.CY, "load");
		load2.animate(150);
		load2.setLeftPositionX(zai.getRightX() + 10);
		load2.animate(150);
		childrenScene.attachChild(zai);
		childrenScene.attachChild(load2);
	}

	public SingleScreenScene getChildrenScene() {
		return childrenScene;
	}

	public void gotoMenu() {
		loadMenuRes();
	}

	public void loadMenuRes() {
		// Everything in run happens on this new thread. The callback Into(0, null) and finish come
		// before the saved data below is written or updated.
		new Thread() {
			public void run() {
				//加载菜单界面音效
				 mContext.getmSoundLoader().loadMenuRes(mContext);
				 	//加载游戏内音效
				 mContext.getmSoundLoader().loadGameRes(mContext);
					//加载商店界面音效
				 mContext.getmSoundLoader().loadShopRes(mContext);
				// 加载纹理
				TextureResources.loadTexturesFromAssets(mContext,
						mContext.getTextureManager(), Regions.ALL_XML);
				mSceneCallBack.Into(0, null);
				childrenScene.finish();
				// On a first launch the saved data is seeded with three of each prop, 600 gold,
				// plane 0 bought and selected, 1000 oil and the current time. The flag checked
				// above is also set.
				if (!Share.getIsFirst(mContext)) {
					Share.setProps(mContext, Share.ID_life, 3.0f);
					Share.setProps(mContext, Share.ID_helper, 3.0f);
					Share.setProps(mContext, Share.ID_blood, 3.0f);
					Share.setProps(mContext, Share.ID_bomb, 3.0f);
					Share.setGold(mContext, 600);
					Share.setBuyPlane(mContext, 0, true);
					Share.setIsFirst(mContext, true);
					Share.setSelectPlane(mContext, 0);
					//存一下时间和油
					Share.setOil(mContext, 1000);
					int currTime=BjTimeUtils.getBjTimeUtils().getBjTime();
					Share.setData(mContext, currTime);
					
				}else{
					// 时间比存的晚就赠送油
					int currTime=BjTimeUtils.getBjTimeUtils().getBjTime();
					// For example, with 1000 oil saved and a time later than the stored one, oil
					// becomes 1500 and the new time is stored, so a later launch at that same time
					// adds nothing.
					if(currTime>Share.getData(mContext)){
						int oil=Share.getOil(mContext)+500;
						Share.setOil(mContext, oil);
						Share.setData(mContext, currTime);
						mContext.getToast();
					
					}
				}
			}
		}.start();
	}
}
