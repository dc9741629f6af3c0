/*
 * Runs a stack of ObdeToScene layers as children of the engine's single root Scene, where the last
 * attached child is the top layer. startSceneForResult pauses the current top and attaches the new
 * scene, and finishScene detaches a scene, hands its result down and resumes the layer beneath.
 * Key, touch and sub-activity results go to the top layer, while activity pause and resume fan out
 * to every layer. Scene attach and detach sequences run under one lock object.
 */
package com.obdeto.engine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obdeto.engine.entity.scene.DialogScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.event.EventDispatcher;
import com.obdeto.engine.resources.ResourcesManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.SingleTouchControler;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * 管理scene对象和engine事件传递.
 * 
 * 
 */
public abstract class ObdeToActivity extends LayoutGameActivity {

	/**
	 * Lock shared by startSceneForResult and finishScene, so a lookup of the top scene and the
	 * attach or detach that follows happen as one step.
	 */
	private Object synChildSceneObject = new Object();

	/**
	 * 返回最上层的OrangeGameScene.
	 */
	private ObdeToScene getLastScene() {
		// Children are scanned from last to first, since the most recently attached
		// ObdeToScene is the top one. Other entity types are skipped, and null means no game
		// scene is left.
		Scene mScene = getScene();
		if (mScene != null) {
			for (int i = mScene.getChildCount() - 1; i >= 0; i--) {
				IEntity tmp = mScene.getChild(i);
				if (tmp != null && tmp instanceof ObdeToScene) {
					return (ObdeToScene) tmp;
				}
			}
		}
		return null;
	}

	/**
	 * show engine version.
	 */
	protected void ToastEngineVersion() {
		Toast.makeText(this, "Engine version is 1.0", Toast.LENGTH_SHORT).show();
	}

	public void disabledMultiTouch() {
		// The engine's single-touch controller takes one pointer at a time.
		if (MultiTouch.isSupported(this)) {
			this.getEngine().setTouchController(new SingleTouchControler());
			MultiTouch.isSupportedDistinct(this);
		}
	}

	public void enableMultiTouch() {
		// A MultiTouchException is swallowed, leaving the current touch controller in place.
		try {
			if (MultiTouch.isSupported(this)) {
				this.getEngine().setTouchController(new MultiTouchController());
				MultiTouch.isSupportedDistinct(this);
			}
		} catch (final MultiTouchException e) {

		}
	}

	// ===================================================================
	/**
	 * 删除引擎scene对象.
	 */
	public void finishScene(final ObdeToScene scene) {
		// A null scene does nothing.
		if (scene != null) {
			synchronized (synChildSceneObject) {
				// Detaching first is what lets getLastScene return the layer that was underneath.
				getScene().detachChild(scene);
				final ObdeToScene lastScene = getLastScene();
				if (lastScene != null) {
					// 把结束的scene的处理结果传递给下一层scene
					if (scene.getResultCode() >= 0)
						lastScene.onSceneResult(scene.getRequestCode(), scene.getResultCode(), scene.getResultBundle());
					// Undoes the onPause and setVisible(false) that startSceneForResult applied to
					// this layer when the finished scene was opened.
					lastScene.onResume();
					lastScene.setVisible(true);
				} else {
					// When no game scene remains, the activity itself is closed.
					this.finish();
				}
			}
		}
	}

	/**
	 * 返回引擎运作摄像机fixed大小后的摄像机.
	 */
	public Camera getCamera() {
		return getEngine().getCamera();
	}

	@Override
	public Engine getEngine() {
		return super.getEngine();
	}

	/**
	 * 设置布局.
	 */
	@Override
	protected int getLayoutID() {
		// Looked up by name at runtime, so the app package must contain a layout called main;
		// getIdentifier gives 0 when it is missing.
		return this.getResources().getIdentifier("main", "layout", this.getApplication().getPackageName());
	}

	/**
	 * 设置显示surfaceview.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		return this.getResources().getIdentifier("game_rendersurfaceview", "id", this.getApplication().getPackageName());
	}

	public Scene getScene() {
		return getEngine().getScene();
	}

	// ===================================================================

	/**
	 * 可以使用在SubActivity，就是在游戏中调用了系统自带的多媒体的时候使用。
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The Android result goes to the top scene only, and the default handling runs only when
		// no ObdeToScene is attached.
		final ObdeToScene lastScene = getLastScene();
		if (lastScene != null) {
			lastScene.onActivityResult(requestCode, resultCode, data);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// Both singletons are initialised before onInit and engine creation, so subclass code and
		// onLoadResources can use them.
		EventDispatcher.init();
		ResourcesManager.init();

		// Runs before super.onCreate so values a subclass sets here are ready when onLoadEngine
		// calls onCreateEngineOptions.
		onInit();
		super.onCreate(pSavedInstanceState);

		// mEngine exists only after super.onCreate, which is why the render options are changed
		// after that call.
		final EngineOptions mEngineOptions = mEngine.getEngineOptions();
		// 关掉opengl扩展
		mEngineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		mEngineOptions.getRenderOptions().disableExtensionDrawTexture();
	}

	/**
	 * 返回引擎Builder.
	 */
	protected abstract EngineOptions onCreateEngineOptions();

	/**
	 * 希望类继承后去实现就调用，这里就没有做了.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 可以初始化特定的应用程式参数.
	 */
	protected abstract void onInit();

	/**
	 * 把按键事件交给最上层scene处理.
	 */
	@Deprecated
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		final ObdeToScene lastScene = getLastScene();
		// The top scene's return value decides whether the key is consumed.
		return lastScene != null ? lastScene.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	/**
	 * 把按键事件交给最上层scene处理.
	 */
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent event) {
		final ObdeToScene lastScene = getLastScene();
		return lastScene != null ? lastScene.onKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
	}

	/**
	 * 返回一个引擎实例.
	 */
	@Override
	public Engine onLoadEngine() {
		return new Engine(onCreateEngineOptions());
	}

	@Override
	public void onLoadResources() {
		ResourcesManager.getInstance().getFontResources()
				.loadDefaultFont(this.getTextureManager(), this.getFontManager(), "defaultFont", 0, 32, Color.BLACK);
	}

	@Override
	public Scene onLoadScene() {
		// The root Scene is the engine's scene, and every ObdeToScene is attached to it as a
		// child.
		return new Scene() {
			/**
			 * 最后一个没有被忽略的scene将优先接受处理touchevent.
			 */
			@Override
			public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
				// When the top layer ignores touch, the event falls to the root's own handling,
				// not to the next ObdeToScene down.
				final ObdeToScene lastScene = getLastScene();
				return lastScene != null && !lastScene.isIgnoreTouch() ? lastScene.onSceneTouchEvent(pSceneTouchEvent)
						: super.onSceneTouchEvent(pSceneTouchEvent);
			}
		};
	}

	/**
	 * 遍历所有scene暂停.
	 */
	@Override
	protected void onPause() {
		// Every layer is paused in attach order, not only the top one.
		super.onPause();
		final Scene mScene = getScene();
		if (mScene != null) {
			final int tmpSize = mScene.getChildCount();
			for (int i = 0; i < tmpSize; i++) {
				final IEntity mEntity = mScene.getChild(i);
				if (mEntity != null && mEntity instanceof ObdeToScene) {
					((ObdeToScene) mEntity).onPause();
				}
			}
		}
	}

	/**
	 * 遍历所有scene打开.
	 */
	@Override
	protected void onResume() {
		// Every layer is resumed, including those below the top that startSceneForResult had
		// paused.
		super.onResume();
		final Scene mScene = getScene();
		if (mScene != null) {
			final int tmpSize = mScene.getChildCount();
			for (int i = 0; i < tmpSize; i++) {
				final IEntity mEntity = mScene.getChild(i);
				if (mEntity != null && mEntity instanceof ObdeToScene) {
					((ObdeToScene) mEntity).onResume();
				}
			}
		}
	}

	/**
	 * 初始化scene并把它加到最上层运行.
	 */
	public ObdeToScene startScene(final ObdeToScene scene) {
		// With no bundle, the request code becomes -1.
		return startScene(scene, null);
	}

	public ObdeToScene startScene(final ObdeToScene scene, final SceneBundle pBundle) {
		return startSceneForResult(scene, pBundle, -1);
	}

	public ObdeToScene startSceneForResult(final ObdeToScene scene, final int requestCode) {
		return startSceneForResult(scene, null, requestCode);
	}

	public ObdeToScene startSceneForResult(final ObdeToScene scene, final SceneBundle pBundle, final int requestCode) {
		if (scene != null) {
			// The request code and bundle are set before the scene is attached, so its init can
			// rely on them.
			scene.setRequestCode(requestCode);
			scene.init(this, pBundle);
			synchronized (synChildSceneObject) {
				// 暂停原来最上层的scene，新scene不是对话框时将其隐藏
				final ObdeToScene lastScene = getLastScene();
				if (lastScene != null) {
					lastScene.onPause();
					// A DialogScene leaves the layer below visible so it shows through; other
					// scenes hide it.
					if (!(scene instanceof DialogScene)) {
						lastScene.setVisible(false);
					}
				}
				// Attached last, so getLastScene now returns this scene.
				getScene().attachChild(scene);
			}
		}
		return scene;
	}
}
