/*
 * Runs the game as one activity on an AndEngine-style engine. It asks for an 800x800 portrait
 * view, caps the engine at 55 frames per second and loads two texture atlases from assets. When
 * loading completes, it derives screen-scale constants and starts the init scene. Scenes then
 * request navigation through the SceneCallBack Into method, which builds the requested scene and
 * switches to its child scene. The instance is stored in a static field in onCreate, so other
 * classes, such as bullets, reach the camera, game scene and sound loader through getInstance.
 */
package com.mivonor.pacific;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.mivonor.pacific.pay.MyPay;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.HelpScene;
import com.mivonor.pacific.scene.InitScene;
import com.mivonor.pacific.scene.LoadScene;
import com.mivonor.pacific.scene.MenuScene;
import com.mivonor.pacific.scene.PlayScene;
import com.mivonor.pacific.scene.SettingScene;
import com.mivonor.pacific.scene.ShopScene;
import com.mivonor.pacific.scene.StartScene;
import com.mivonor.pacific.sound.SoundLoader;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.LimitedFPSEngine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;

import unnamed._7723;

public class MyGame extends SingleScreenActivity implements SceneCallBack{

	private Handler tost;

	/**
	 * Assigned in onCreate; getInstance returns null before that.
	 */
	private static MyGame mMyGame;

	public Camera mCamera;

	// GameScene
	public GameScene mGameScene;

	private HelpScene mHelpScene;

	public LoadScene mLoadScene;

	public MenuScene mMenuScene;

	private PlayScene mPlayScene;

	// SettingScene
	private SettingScene mSettingScene;

	// ShopScene
	private ShopScene mShopScene;

	private SoundLoader mSoundLoader;

	// StartScene
	private StartScene mStartScene;

	private boolean isCurrentSceneMenu;

	/**
	 * Cleared while Into builds and switches scenes and set again once the switch is done; read
	 * through isTouchable().
	 */
	private boolean isTouchable;
	//是否为测试版本
	public static boolean isTest = true;

	private ObdeToScene intoScene;

	public MyGame() {
		tost = new Handler();
		mSoundLoader = new SoundLoader();
	}

	private void changeScene(ObdeToScene childScene) {
		startScene(childScene);
	}
	/**
	 * Shows a confirmation dialog. The positive button finishes the activity and then ends the
	 * process with System.exit; the negative button only closes the dialog.
	 */
	private void exitBy2Click() {  
		new AlertDialog.Builder(mMyGame).setTitle("\u63d0\u793a").setMessage("\u662f\u5426\u9000\u51fa\u6e38\u620f")
				.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						MyGame.mMyGame.finish();
						System.exit(0);
					}
				}).setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
    }

	public static MyGame getInstance() {
		return mMyGame;
	}

	/* (non-Javadoc)
	 * @see com.mivonor.pacific.util.SceneCallBack#Back(int)
	 */
	@Override
	public void Back(int sceneCode) {
	}

	/* (non-Javadoc)
	 * @see com.mivonor.pacific.util.SceneCallBack#Into(int, int[])
	 */
	@Override
	public void Into(int sceneCode,int[] param) {
		isTouchable = false;
		// Most cases create a fresh scene object, load it and start its child scene. A code no
		// case matches leaves the current scene in place but still ends with touch enabled.
		switch (sceneCode) {
		// Menu music is stopped before switching to the load, shop or game scene.
		case 10:
			if(mMenuScene!=null){
				mMenuScene.stopMusic();
			}
			mLoadScene = new LoadScene(this,this,param);
			mLoadScene.loadScene();
			// The parameters go to the constructor and are set again after loadScene, before the
			// child scene built by loadScene is started.
			mLoadScene.setParameters(param);
			startScene(mLoadScene.childScene);
			break;
		case 0:
			Log.d("tag", "mMenuScene:"+mMenuScene);
			mMenuScene = new MenuScene(this,this);
			changeScene(mMenuScene.childScene);
			break;
		case 13:
			mStartScene = new StartScene(this,this);
			mStartScene.loadScene();
			changeScene(mStartScene.childScene);
			break;
		case 3:
			mSettingScene = new SettingScene(this,this);
			mSettingScene.loadScene();
			changeScene(mSettingScene.childScene);
			break;
		case 4:			
			mHelpScene = new HelpScene(this,this);
			mHelpScene.loadScene();
			changeScene(mHelpScene.childScene);
			break;		
		case 6:	
			if(mMenuScene!=null){
				mMenuScene.stopMusic();
			}
			Log.d("tag", "mShopScene:"+mShopScene);
			mShopScene = new ShopScene(this,this);
			mShopScene.loadScene();
			changeScene(mShopScene.childScene);
			// freshProp runs after the switch, on the newly built shop scene.
			mShopScene.freshProp();
			
			break;
		case 1:
			if(mMenuScene!=null){
				mMenuScene.stopMusic();
			}
			// No scene is built here: mGameScene must already have been set through setmGame, or
			// this dereference throws.
			changeScene(mGameScene.childScene);
			break;	
		case 14:
			mPlayScene = new PlayScene(this,this);
			mPlayScene.loadScene();
			changeScene(mPlayScene.childScene);
			break;
		}
		isTouchable = true;
	}

	@Override
	protected float getDesiredHeight() {
		return 800.0f;
	}

	@Override
	protected float getDesiredWidth() {
		return 800.0f;
	}

	public GameScene getGameScene() {
		return mGameScene;
	}

	@Override
	protected int getRatioMode() {
		// The ratio is fitted by height against the desired 800x800 size.
		return RATIO_MODE_HEIGHT_ZOOMOUT;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}


	public ShopScene getShopScene() {
		return mShopScene;
	}


	public SoundLoader getmSoundLoader() {
		return mSoundLoader;
	}

	public boolean isTouchable() {
		return isTouchable;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		_7723.toast(this);
		super.onCreate(bundle);
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored before MyPay init so that code running from here on can reach the activity
		// through getInstance.
		mMyGame = this;
		MyPay.getInstance().init(this);
		MenuScene.isOnline = false;
		
		System.out.println("heigth : " + dm.heightPixels); 
		System.out.println("width : " + dm.widthPixels);
		
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}

	@Override
	protected void onInit() {

	}

	@Override
	public void onLoadComplete() {
		mCamera = getCamera();
		Constant.CY = getCamera().getHeight() / 2;
		Constant.CX = getCamera().getWidth() / 2;
		// The scale is taken against a 480-wide reference. A 960-wide camera gives CX 480 and rx
		// 2.0, which is stored in both RX and RX2. A 400-wide camera gives rx about 0.83, which
		// only RX2 takes; RX keeps its previous value.
		float rx = Constant.CX*2/480.0f;
		if(rx>1){
			Constant.RX = rx ;
		}
		Constant.RX2 = rx;
		Log.d("tag2", "CY:"+Constant.CY+" CX:"+Constant.CX);

		// The init scene is started before gotoMenu is called on it.
		InitScene mScenes = new InitScene(this,this);
		startScene(mScenes.getChildrenScene());	
		mScenes.gotoMenu();
	}

	@Override
	public Engine onLoadEngine() {
		return new LimitedFPSEngine(onCreateEngineOptions(), 55);
	}

	@Override
	public void onLoadResources() {
		TextureResources.loadTexturesFromAssets(this, getTextureManager(),
				"gfx/init.xml");
		TextureResources.loadTexturesFromAssets(this, getTextureManager(),
				"gfx/scene.xml");
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The game scene is paused only when it exists and already has a HUD.
		if (mGameScene != null && mGameScene.getMyHUD() != null) {
			mGameScene.pause();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Multi-touch is enabled again on every resume.
		enableMultiTouch();
	}





	public void setmGame(GameScene mGameScene) {
		this.mGameScene = mGameScene;
	}

	/**
	 * Each call posts the toast to the handler and then returns the handler, so calling this
	 * getter also shows the message.
	 */
	public Handler getToast() {
		tost.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(MyGame.this, "每日赠送500油", Toast.LENGTH_SHORT).show();
			}
		});
		return tost;
	}



}
