/*
 * Builds the level-select screen. The constructor reads the highest unlocked level from Share.
 * loadScene creates the scene, then initSprite fills it with a background, a board, a title, six
 * level buttons, five lock icons and a back button. Releasing a level button passes that button's
 * {level, fireLevel} pair to gotoGame, which opens only unlocked levels. loadScene must run before
 * initSprite or any touch, because every button is built with childScene.
 */
package com.mivonor.pacific.scene;

import android.util.Log;
import android.view.KeyEvent;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class StartScene {
	public SingleScreenScene childScene;
	private PackerSprite bg, fg;
	private MyGame mContext;
	/** 场景回调 */
	private SceneCallBack mSceneCallBack;
	private PackerSprite lock2, lock3, lock4, lock5, lock6;
	private int currentLevel;
	private int fireLevel;
	/**
	 * The highest unlocked level is held at no more than 6, matching the six level buttons.
	 * fireLevel travels as the second element of every level choice.
	 */
	public StartScene(MyGame context, SceneCallBack sceneCallBack) {
		mContext = context;
		mSceneCallBack = sceneCallBack;
		currentLevel = Share.getCurrentLevel(mContext);
		if (currentLevel >= 6) {
			currentLevel = 6;
		}
		fireLevel=7;
	}

	public void loadScene() {

		// The anonymous subclass makes key-up events report as not handled by this scene.
		childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
				return false;
			}
		};
		// This must run after childScene is assigned, because each MyButton constructor receives
		// childScene.
		initSprite();
	}
 
	/**
	 * levelInfo is {level, fireLevel}. A level above currentLevel is ignored, so a locked button
	 * does nothing. Otherwise the game is entered with code 10 and this scene is finished.
	 */
	private void gotoGame(int levelInfo[]) {
		Log.d("guanqian", "xuanzhe:" + levelInfo[0] + "currentLevel:"
				+ currentLevel);
		if (currentLevel >= levelInfo[0]) {
			mContext.Into(10, levelInfo);
			childScene.finish();
		}
	}

	/** 加入精灵 */
	public void initSprite() {
		bg = new PackerSprite(0, 0, "mainBg");
		fg = new PackerSprite(66, 127, "board");
		// The board is centred on the screen, and every later element is placed relative to its
		// top or bottom edge.
		fg.setCentrePosition(Constant.CX, Constant.CY);

		PackerSprite logo = new  PackerSprite(210,154, "battle");
		// The title sits 55 px below the board's top edge. This 55 px step is also the row spacing
		// used by the buttons below.
		logo.setCentrePosition(fg.getCentreX(),fg.getTopY()+55);
		
		
		// 关卡1；
		final int[] button1P = { 1, fireLevel };
		// 关卡2;
		final int[] button2P = { 2, fireLevel };
		// 关卡3;
		final int[] button3P = { 3, fireLevel };
		// 关卡4;
		final int[] button4P = { 4, fireLevel };
		// 关卡5;
		final int[] button5P = { 5, fireLevel };
		// 关卡6;
		final int[] button6P = { 6, fireLevel };

		// 创建按钮1
		button1 = new MyButton(139, 193, "start1", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Only the release starts a level, so a press alone never leaves the scene.
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button1P);
				}
				// The result of MyButton's own handling is returned, so the base button behaviour
				// is kept.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Button k is centred at board top + 55*(k+1). Button 1 is at top+110, one row under the
		// title, and button 6 is at top+385.
		button1.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 2);

		button2 = new MyButton(139, 255, "start2", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button2P);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		button2.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 3);

		button3 = new MyButton(139, 317, "start3", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button3P);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		button3.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 4);

		button4 = new MyButton(139, 379, "start4", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button4P);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		button4.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 5);

		button5 = new MyButton(139, 441, "start5", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button5P);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		button5.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 6);

		button6 = new MyButton(139, 503, "start6", mContext, 197, 50, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					gotoGame(button6P);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		button6.setCentrePosition(fg.getCentreX(), fg.getTopY() + 55 * 7);

		// 创建锁图标
		lock2 = new PackerSprite(346, 257, "lock");
		// All buttons share the 197x50 size, so their tops are 55 apart. Lock k therefore uses
		// button1's top + 55*(k-1) - 10, which lines it up with row k, 10 px higher, just right of
		// the buttons. Lock 2 gets +55*1 - 10.
		lock2
				.setLeftPosition(button1.getRightX(), button1.getY() + 55 * 2 - 10);
		lock3 = new PackerSprite(346, 323, "lock");
		lock3
				.setLeftPosition(button1.getRightX(), button1.getY() + 55 * 3 - 10);
		lock4 = new PackerSprite(346, 387, "lock");
		lock4
				.setLeftPosition(button1.getRightX(), button1.getY() + 55 * 4 - 10);
		lock5 = new PackerSprite(346, 448, "lock");
		lock5
				.setLeftPosition(button1.getRightX(), button1.getY() + 55 * 5 - 10);
		lock6 = new PackerSprite(346, 512, "lock");
		lock6
				.setLeftPosition(button1.getRightX(), button1.getY() + 55 * 6 - 10);

		back = new MyButton(184, 572, "back", mContext, 107, 43, childScene) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					// Going back uses the scene callback with code 0, whereas starting a level
					// goes through mContext with code 10.
					mSceneCallBack.Into(0, null);
					childScene.finish();
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// The back button is centred 55 px above the board's bottom edge.
		back.setCentrePosition(fg.getCentreX(), fg.getBottomY() - 55);

		// Level n hides lock2 through lockn. For example, currentLevel 4 hides locks 2–4 and
		// leaves locks 5 and 6 as they were. Level 1 sets every lock visible. A value below 1
		// matches no case and changes nothing.
		switch (currentLevel) {
		case 1:
			lock2.setVisible(true);
			lock3.setVisible(true);
			lock4.setVisible(true);
			lock5.setVisible(true);
			lock6.setVisible(true);
			break;
		case 2:
			lock2.setVisible(false);
			break;
		case 3:
			lock2.setVisible(false);
			lock3.setVisible(false);
			break;
		case 4:
			lock2.setVisible(false);
			lock3.setVisible(false);
			lock4.setVisible(false);
			break;
		case 5:
			lock2.setVisible(false);
			lock3.setVisible(false);
			lock4.setVisible(false);
			lock5.setVisible(false);
			break;
		case 6:
			lock2.setVisible(false);
			lock3.setVisible(false);
			lock4.setVisible(false);
			lock5.setVisible(false);
			lock6.setVisible(false);
			break;
		default:
			break;
		}

		// Children are drawn in attach order, so the background goes first and the locks are
		// attached after the buttons to draw on top of them.
		childScene.attachChild(bg);

		childScene.attachChild(fg);

		childScene.attachChild(logo);
		childScene.attachChild(button1);
		childScene.attachChild(button2);
		childScene.attachChild(button3);
		childScene.attachChild(button4);
		childScene.attachChild(button5);
		childScene.attachChild(button6);

		childScene.attachChild(lock2);
		childScene.attachChild(lock3);
		childScene.attachChild(lock4);
		childScene.attachChild(lock5);
		childScene.attachChild(lock6);
		// Registering a touch area lets the scene deliver touches to that button's onAreaTouched.
		childScene.registerTouchArea(button1);
		childScene.registerTouchArea(button2);
		childScene.registerTouchArea(button3);
		childScene.registerTouchArea(button4);

		childScene.registerTouchArea(button5);
		childScene.registerTouchArea(button6);
		childScene.attachChild(back);

	}

	/**
	 * The buttons and back are null until initSprite assigns them.
	 */
	private MyButton button1;
	private MyButton button2;
	private MyButton button3;
	private MyButton button4;

	private MyButton button5;
	private MyButton button6;
	private PackerSprite back;
}
