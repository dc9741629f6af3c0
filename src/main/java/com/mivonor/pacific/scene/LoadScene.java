/*
 * Shows a level loading picture and, once it has been on screen for more than a second, loads the
 * level's map textures on a background thread and starts the game scene. Calls must go in this
 * order: loadScene, which creates childScene, then setParameters, which attaches the picture to
 * it. pTmp[0] picks both the loading picture and the map file, so with pTmp[0] = 2 the picture is
 * loading2 and the map is gfx/map2.xml.
 */
package com.mivonor.pacific.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

public class LoadScene {
	public SingleScreenScene childScene;
	private int[] pTmp;
	private GameScene mGameScene;// 引用过来得对象。
	private MyGame mContext;
	private SceneCallBack mSceneCallBack;
	private float logoCount = 0;
	private boolean loading;
	private PackerSprite load0;// 加载背景

	public LoadScene(MyGame context, SceneCallBack callbaack, int[] pTmp) {
		mContext = context;
		mSceneCallBack = callbaack;
		this.pTmp = pTmp;

	}

	private void initSprite() {
		// 初始化加载的界面
		load0 = new PackerSprite(0, 0, "loading" + pTmp[0]) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				logoCount = logoCount + pSecondsElapsed;
				// The loading flag makes loadGame start only once, even though the sprite keeps
				// being updated every frame after the first second.
				if (logoCount > 1 && loading == false) {
					loading = true;
					loadGame();// 读取游戏的资源
				}
			}
		};
		load0.setWidth(Constant.RX2 * 480);
		load0.setScaleCenter(0, 0);
		childScene.attachChild(load0);
	}

	public void setParameters(int[] pTmp) {
		this.pTmp = pTmp;
		initSprite();// 初始化加载时候的屏幕。
	}

	public void resetStartScene() {

	}

	public void loadGame() {
		new Thread() {
			@Override
			public void run() {

				//加载地图纹理
				TextureResources.loadTexturesFromAssets(mContext,
						mContext.getTextureManager(), "gfx/map" + pTmp[0] + ".xml");

				childScene.finish();
				// 进入游戏
				if (mContext.getGameScene() == null) {
					// 初始化游戏场景
					mGameScene = new GameScene(mContext, mSceneCallBack,pTmp);
					mContext.setmGame(mGameScene);
					mContext.startScene(mContext.getGameScene().childScene);
				}
				mGameScene = mContext.getGameScene();
				// 初始化游戏关卡的hud等
				mGameScene.initHUD();
				// 开始游戏
				Log.d("loadScene", "msg:startGame");
				mGameScene.startGame();
			}
		}.start();

	}

	public void loadNextRes() {
	}

	public void loadScene() {
		childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				return false;
			}

			@Override
			public void onDestroy() {
				super.onDestroy();
			}

		};
	}

}
