/*
 * Builds a settings board with a music row and a vibration row, each an on/off indicator between
 * two arrow buttons, plus a back button. Both arrows in a row flip the same shared flag,
 * Constant.MUSIC_STATUS or Constant.SHAKE_STATUS, then call updateVoice or updateVibration. Those
 * methods show the matching on or off sprite and move the touch registration to it on the engine's
 * update thread; updateVoice also sets the volume of all music. loadScene must run before
 * initSprite, since every build step writes to childScene.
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

public class SettingScene {

	private MyGame mContext;
	private SceneCallBack mSceneCallBack;
	/**
	 * Created by loadScene and null before it.
	 */
	public SingleScreenScene childScene;
	private MyButton back;
	private PackerSprite bg, board;
	/**
	 * Each on/off pair shares one position; the update methods keep exactly one of each pair
	 * visible and registered at a time.
	 */
	private PackerSprite musicOn, musicOff;
	private PackerSprite vibrationOn, vibrationOff;

	public SettingScene(MyGame context, SceneCallBack sceneCallBack) {
		mContext = context;
		mSceneCallBack = sceneCallBack;
	}

	private void goonGame() {
	}

	private void setAllMusicVolume(float volume) {
		mContext.getmSoundLoader().setAllMusicVolume(volume);
	}

	public void initSprite() {

		bg = new PackerSprite(0, 0, "mainBg");
		childScene.attachChild(bg);

		board = new PackerSprite(0, 0, "board");
		board.setCentrePosition(Constant.CX, Constant.CY);
		// Coordinates are relative to the board this button is attached to.
		back = new MyButton(117, 446, "buttonBg2", "buttonHit2", "back",
				mContext, 111, 45, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					// When Constant.LAST_SCENE is nonzero it is set to 1 and the game scene's HUD
					// is shown again before the scene finishes; when it is 0 the scene just
					// finishes.
					if (Constant.LAST_SCENE != 0) {
						Constant.LAST_SCENE = 1;
						SettingScene.this.mContext.getGameScene().getMyHUD().setShown(true);
					}
					SettingScene.this.childScene.finish();
				}
				return true;
			}
		};
		PackerSprite setTitle = new PackerSprite(115, 38, "set");

		PackerSprite label1 = new PackerSprite(29, 150, "sound");
		PackerSprite label2 = new PackerSprite(29, 255, "key");

		MyButton left1 = new MyButton(110, 140, "buttonBg1", "buttonHit1",
				"left", mContext, 52, 52, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					// The conditional is plain negation, so false becomes true and true becomes
					// false; the left and right arrows both toggle rather than step in a
					// direction.
					Constant.MUSIC_STATUS = !Constant.MUSIC_STATUS ? true
							: false;
					SettingScene.this.updateVoice();
				}
				return true;
			}

		};
		MyButton left2 = new MyButton(110, 245, "buttonBg1", "buttonHit1",
				"left", mContext, 52, 52, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					Constant.SHAKE_STATUS = !Constant.SHAKE_STATUS ? true
							: false;
					SettingScene.this.updateVibration();
				}
				return true;
			}

		};

		// Indicator sprites consume every touch and act on none, since both branches return true.
		musicOn = new PackerSprite(188, 150, "open") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					return true;
				}
				return true;
			}
		};
		musicOff = new PackerSprite(188, 150, "close") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					return true;
				}
				return true;
			}
		};

		vibrationOn = new PackerSprite(188, 255, "open") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					return true;
				}

				return true;
			}
		};
		vibrationOff = new PackerSprite(188, 255, "close") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					return true;
				}
				return true;
			}
		};

		MyButton right1 = new MyButton(280, 140, "buttonBg1", "buttonHit1",
				"right", mContext, 52, 52, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					Constant.MUSIC_STATUS = !Constant.MUSIC_STATUS ? true
							: false;
					SettingScene.this.updateVoice();

				}
				return true;
			}
		};

		MyButton right2 = new MyButton(280, 245, "buttonBg1", "buttonHit1",
				"right", mContext, 52, 52, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;// 执行onClick操作
					Constant.SHAKE_STATUS = !Constant.SHAKE_STATUS ? true
							: false;
					SettingScene.this.updateVibration();
				}
				return true;
			}
		};

		board.attachChild(setTitle);
		board.attachChild(label1);
		board.attachChild(label2);
		board.attachChild(left1);
		board.attachChild(right1);
		board.attachChild(left2);
		board.attachChild(right2);

		board.attachChild(musicOn);
		board.attachChild(musicOff);
		board.attachChild(vibrationOn);
		board.attachChild(vibrationOff);
		board.attachChild(back);
		childScene.attachChild(board);

		// Only the back button and the four arrows are registered here; the indicators are
		// registered by the update methods below.
		childScene.registerTouchArea(back);
		childScene.registerTouchArea(left1);
		childScene.registerTouchArea(right1);
		childScene.registerTouchArea(left2);
		childScene.registerTouchArea(right2);
		// Until these calls hide one sprite of each pair, both are visible; the calls sync the
		// board to the current flags and set the music volume.
		updateVibration();
		updateVoice();
	}

	/**
	 * MUSIC_STATUS true means silent: volume 0 and the close sprite; false gives volume 1.0 and
	 * the open sprite.
	 */
	public void updateVoice() {
		if (Constant.MUSIC_STATUS) {
			setAllMusicVolume(0);
		} else {
			setAllMusicVolume(1.0f);
		}
		// The volume changes at once on the calling thread, while the visibility and touch-area
		// changes are posted through runOnUpdateThread, so the scene's children and touch-area
		// list are changed on the engine's update thread.
		mContext.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!Constant.MUSIC_STATUS) {
					// The hidden sprite is unregistered and the shown one registered, so only the
					// visible indicator remains a touch area.
					musicOff.setVisible(false);
					childScene.unregisterTouchArea(musicOff);
					musicOn.setVisible(true);
					childScene.registerTouchArea(musicOn);
				} else {
					musicOn.setVisible(false);
					childScene.unregisterTouchArea(musicOn);
					musicOff.setVisible(true);
					childScene.registerTouchArea(musicOff);
				}
			}
		});

	}

	/**
	 * The same swap as in updateVoice, applied to the vibration pair and driven by SHAKE_STATUS;
	 * it changes only what is displayed.
	 */
	public void updateVibration() {
		mContext.getEngine().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!Constant.SHAKE_STATUS) {
					vibrationOff.setVisible(false);
					childScene.unregisterTouchArea(vibrationOff);
					vibrationOn.setVisible(true);
					childScene.registerTouchArea(vibrationOn);
				} else {
					vibrationOn.setVisible(false);
					childScene.unregisterTouchArea(vibrationOn);
					vibrationOff.setVisible(true);
					childScene.registerTouchArea(vibrationOff);
				}
			}
		});

	}

	/**
	 * Creates childScene before calling initSprite, which attaches sprites and registers touch
	 * areas on it.
	 */
	public void loadScene() {
		childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				// Returning false leaves key-up events unconsumed by this scene.
				return false;
			}
		};
		initSprite();
	}
}
