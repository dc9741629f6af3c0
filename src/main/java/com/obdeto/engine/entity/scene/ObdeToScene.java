package com.obdeto.engine.entity.scene;

import android.content.Intent;
import android.view.KeyEvent;

import com.obdeto.engine.activity.ObdeToActivity;
import com.obdeto.engine.entity.scene.tool.SceneBundle;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.resources.texture.TextureResources;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * 替代Scene类,需要结合OrangeActivity使用 {@link ObdeToActivity}
 * 1.新的生命周期 {@link onCreate} {@link onStart} {@link onResume} {@link onStartGame}
 * {@link onStopGame} {@link onPause} {@link onDestroy}
 * 2.附加的子Entity自动绑定Touch
 * 3.全新的场景切换方式，附带简单的数据交流方式 {@link SceneBundle}
 * 4.取消onKeyDown(); 需要使用到的请使用{@link onKeyUp}代替
 * 5.ChildScene 为了适合游戏场景，设置 {@link setChildScene} {@link getChildScene}无用，请使用
 * ----------GameScene {@link GameScene} 的UiScene {@link setUiScene}实现
 * 
 */
public class ObdeToScene extends Scene {
	/** 数据绑定BundleObject **/
	private SceneBundle bundle;
	/** onActivityResult 请求编码 **/
	private int requestCode = -1;
	/** setResult 返回编码 **/
	private int resultCode = -1;
	/** setResult 返回Bundle **/
	private SceneBundle resultBundle = null;
	/** 成功返回数据 **/
	public static final int RESULT_OK = 0;
	/** 取消返回数据 **/
	public static final int RESULT_CANCELED = 1;
	/** 是否禁止Touch操作 **/
	private boolean mIgnoreTouch = false;
	/** 引擎Engine **/
	private Engine mEngine;
	/** Activity 生命周期使用的Activity **/
	private ObdeToActivity activity;

	/***************************************************************************
	 * Scene Override
	 **************************************************************************/

	/**
	 * 注册触摸
	 * 
	 * @param touchArea
	 */
	private void registerTouchArea(final IEntity touchArea) {
		if (touchArea instanceof ITouchArea) {
			// Dispatches to the public override, which also registers the children of a
			// ViewGroupEntity. Entities that are not ITouchArea are ignored.
			this.registerTouchArea((ITouchArea) touchArea);
		}
	}

	/**
	 * 将该场景下的子Entity都进行Touch绑定
	 * 参照 {@link attachChild(final IEntity pEntity, final int pIndex)}
	 */
	@Override
	public void attachChild(final IEntity entity) throws IllegalStateException {
		// If super.attachChild throws, for example because the entity already has a parent, no
		// touch area is registered.
		super.attachChild(entity);
		this.registerTouchArea(entity);
	}

	/**
	 * 将该场景下的子Entity都进行Touch绑定
	 * 参照 {@link attachChild(final IEntity pEntity, final int pIndex)}
	 */
	@Override
	public boolean attachChild(final IEntity entity, final int index)
			throws IllegalStateException {
		final boolean attached = super.attachChild(entity, index);
		// Registers only on a real attach, so a failed attach leaves no stray touch area.
		if (attached) {
			this.registerTouchArea(entity);
		}
		return attached;
	}

	/**
	 * 将删除绑定
	 * 参照 {@link detachChild(IEntity pEntity)}
	 */
	@Override
	public boolean detachChild(final IEntity pEntity) {
		// Unregisters only a child of this scene, before detaching it: a ViewGroupEntity drops its
		// own children once detached, and they must be unregistered with it.
		if (pEntity instanceof ITouchArea && pEntity.getParent() == this) {
			this.unregisterTouchArea((ITouchArea) pEntity);
		}
		return super.detachChild(pEntity);
	}

	/**
	 * 将删除绑定
	 * 参照 {@link detachChild(IEntity pEntity)}
	 */
	@Override
	public void detachChildren() {
		// 先解除子项的触摸绑定，分离后子项已不可获取
		final int childCount = this.getChildCount();
		// Nothing is detached inside the loop, so the count taken before it stays valid for every
		// index.
		for (int index = 0; index < childCount; index++) {
			IEntity child = this.getChild(index);
			if (child instanceof ITouchArea) {
				this.unregisterTouchArea((ITouchArea) child);
			}
		}
		super.detachChildren();
	}

	/** 结束当前Scene **/
	public void finish() {
		// Runs onPause then onDestroy before the activity removes the scene. onStopGame is not
		// called here. This needs init() to have run, or getActivity() is null.
		onPause();
		onDestroy();
		getActivity().finishScene(this);
	}

	/** 获取当前Scene绑定的Activity **/
	public ObdeToActivity getActivity() {
		return activity;
	}

	/** 获取当前场景的绑定数据 **/
	public SceneBundle getBundle() {
		return bundle;
	}

	/** 获取Engine **/
	public Engine getEngine() {
		return mEngine;
	}

	/** 获取{@link onActivityResult}的requestCode编码 **/
	public int getRequestCode() {
		return requestCode;
	}

	/** 获取{@link onSceneResult}的返回数据 **/
	public SceneBundle getResultBundle() {
		return resultBundle;
	}

	/** 获取{@link setResult} {@link onSceneResult}的resultCode编码 **/
	public int getResultCode() {
		return resultCode;
	}

	/**
	 * 初始化
	 * 
	 * @param activity
	 * @param bundle
	 */
	public final void init(ObdeToActivity activity, SceneBundle bundle) {
		// The fields must be set before onCreate, because subclasses read getActivity() and
		// getEngine() there. BaseScreenScene reads the camera size.
		this.activity = activity;
		this.bundle = bundle;
		this.mEngine = activity.getEngine();

		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListenerBindingEnabled(true);
		// Front to back means the topmost touch area receives a touch before the areas under it.
		this.setOnAreaTouchTraversalFrontToBack();

		// Fixed start order: onCreate, onStart, onResume, onStartGame. The method is final, so
		// subclasses cannot change this order.
		onCreate(bundle);
		onStart();
		onResume();
		onStartGame();
	}

	/** 是否禁止Touch **/
	public boolean isIgnoreTouch() {
		return mIgnoreTouch;
	}

	/** 从Assets加载图片 **/
	public void loadResourcesFromAssets(String... path) {
		TextureResources.loadTexturesFromAssets(activity,
				activity.getTextureManager(), path);
	}

	/**
	 * 加载byte[]图片
	 * 参照 {@link TextureResources#loadTexturesFromByte(TextureManager, int, int, String, byte[])}
	 */
	public void loadTexturesFromByte(final TextureManager manager,
			final int width, final int height, final String key, byte[] byteArray) {
		TextureResources.loadTexturesFromByte(manager, width, height, key,
				byteArray);
	}

	/**
	 * 从SD卡加载图片
	 * 参照 {@link TextureResources#loadTexturesFromSdcard}
	 */
	public void loadTexturesFromSdcard(int width, int height, String key,
			String path) {
		TextureResources.loadTexturesFromSdcard(this.activity.getTextureManager(),
				width, height, key, path);
	}

	/** 场景的开始activity返回数据 **/
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
	}

	/** 初始化创建 **/
	public void onCreate(SceneBundle bundle) {
	}

	/** 场景销毁 **/
	public void onDestroy() {
	}

	/** @deprecated 使用 {@link onKeyUp} 替代 **/
	@Deprecated
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return false;
	}

	/**
	 * 按键按起
	 * 默认按{@link KeyEvent#KEYCODE_BACK}自动执行{@link finish}
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Only BACK is handled and consumed. Every other key returns false.
		boolean ret = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			ret = true;
			break;
		}
		return ret;
	}

	/** 从Assets加载图片 **/
	public void onLoadResourcesFromAssets(String path) {
		TextureResources.loadTexturesFromAssets(activity,
				activity.getTextureManager(), path);
	}

	/**
	 * 暂停
	 */
	public void onPause() {
	}

	/**
	 * 重新启动
	 */
	public void onResume() {
	}

	/** 场景的结束startForResult() 返回数据 **/
	public void onSceneResult(final int requestCode, final int resultCode,
			final SceneBundle data) {
	}

	/**
	 * 场景触摸事件，交给父类处理后总是返回<code>true</code>
	 */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent event) {
		// Always reports the event as handled, even when no touch area took it.
		super.onSceneTouchEvent(event);
		return true;
	}

	/**
	 * 场景初始化启动
	 **/
	public void onStart() {
	}

	/** 初始化游戏启动 **/
	public void onStartGame() {
	}

	/**
	 * 游戏停止
	 **/
	public void onStopGame() {
	}

	/**
	 * 注册触摸
	 * ViewGroupEntity的子项一并注册
	 */
	@Override
	public void registerTouchArea(ITouchArea touchArea) {
		super.registerTouchArea(touchArea);
		// Each child goes back through this override, so nested ViewGroupEntity children are
		// registered at every depth.
		if (touchArea instanceof ViewGroupEntity) {
			final ViewGroupEntity groupEntity = (ViewGroupEntity) touchArea;
			final int groupChildCount = groupEntity.getChildCount();
			for (int index = 0; index < groupChildCount; index++) {
				IEntity child = groupEntity.getChild(index);
				if (child != null && child instanceof ITouchArea) {
					registerTouchArea((ITouchArea) child);
				}
			}
		}

	}

	/**
	 * 重置界面
	 */
	public void resetGameScene() {
		this.reset();
		// Runs the whole start sequence again with the first bundle. onPause and onDestroy are not
		// called before it.
		this.init(getActivity(), this.getBundle());
	}

	/** 是否禁止Touch **/
	public void setIgnoreTouch(boolean isTouch) {
		mIgnoreTouch = isTouch;
	}

	/** 设置{@link onActivityResult}的requestCode编码 **/
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	/** 设置{@link onSceneResult}返回数据 {@link setResult(int, SceneBundle)} **/
	public void setResult(int resultCode) {
		// Also clears any result bundle set earlier.
		setResult(resultCode, null);
	}

	/** 设置{@link onSceneResult}返回数据 **/
	public void setResult(int resultCode, SceneBundle data) {
		// Before any call, resultCode stays -1, which is neither RESULT_OK (0) nor RESULT_CANCELED
		// (1).
		this.resultCode = resultCode;
		this.resultBundle = data;
	}

	/**
	 * 启动游戏
	 * 1.自动调用{@link onStartGame}
	 */
	public void startGame() {
		// The engine is started before onStartGame, so the hook runs with the engine running.
		getEngine().start();
		onStartGame();
	}

	/** 开始游戏界面，恢复更新和Touch **/
	public void startGameScene() {
		// Only clears the two flags. No lifecycle hook is called.
		setIgnoreUpdate(false);
		setIgnoreTouch(false);
	}

	/**
	 * 启动新的场景，无返回数据
	 * 需要返回数据，请使用{@link startSceneForResult}
	 */
	public ObdeToScene startScene(ObdeToScene scene) {
		return this.getActivity().startScene(scene);
	}

	/**
	 * 启动新的场景，无返回数据
	 * 需要返回数据，请使用{@link startSceneForResult}
	 */
	public ObdeToScene startScene(ObdeToScene scene, SceneBundle bundle) {
		return this.getActivity().startScene(scene, bundle);
	}

	/** 启动新的场景，需要返回数据 {@link onSceneResult} **/
	public ObdeToScene startSceneForResult(ObdeToScene scene,
			int requestCode) {
		return this.getActivity().startSceneForResult(scene, requestCode);
	}

	/** 启动新的场景，需要返回数据 {@link onSceneResult} **/
	public ObdeToScene startSceneForResult(ObdeToScene scene,
			SceneBundle bundle, int requestCode) {
		return this.getActivity().startSceneForResult(scene, bundle, requestCode);
	}

	/**
	 * 停止游戏
	 * 1.自动调用{@link onStopGame}
	 */
	public void stopGame() {
		// The engine is stopped before onStopGame runs.
		getEngine().stop();
		onStopGame();
	}

	/** 停止游戏界面，禁止更新和Touch **/
	public void stopGameScene() {
		setIgnoreUpdate(true);
		setIgnoreTouch(true);
	}

	/**
	 * 解除注册触摸
	 * ViewGroupEntity的子项一并解除
	 */
	@Override
	public boolean unregisterTouchArea(ITouchArea touchArea) {
		// The result only tells whether this area itself was registered, not its children.
		boolean isTouch = super.unregisterTouchArea(touchArea);
		if (touchArea instanceof ViewGroupEntity) {
			final ViewGroupEntity groupEntity = (ViewGroupEntity) touchArea;
			final int groupChildCount = groupEntity.getChildCount();
			for (int index = 0; index < groupChildCount; index++) {
				IEntity child = groupEntity.getChild(index);
				if (child != null && child instanceof ITouchArea) {
					unregisterTouchArea((ITouchArea) child);
				}
			}
		}
		return isTouch;
	}
}
