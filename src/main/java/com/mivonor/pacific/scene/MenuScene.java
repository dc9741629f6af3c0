/*
 * Builds the game's main menu screen and, on first entry, a gift-pack panel laid over it.
 * loadScene creates childScene with back-key and pause/resume handling, then initSprite places the
 * background, the logo and six menu buttons that route through SceneCallBack.Into codes or open a
 * RecordScene. The constructor then reads a stored pack index. If that index is below 8 and the
 * static isOnline flag is still false, the menu buttons are unregistered and initView overlays
 * eight purchase rows, of which only the row at that index is enabled. Buying that row or pressing
 * back closes the panel through unLayoutTouch and re-enables the menu through mainTouch.
 */
package com.mivonor.pacific.scene;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.pay.MyPay;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene {
	
	/**
	 * Full-screen panel holding the gift-pack rows and the back button; initView builds it only
	 * when the panel is shown, so it stays null otherwise.
	 */
	ViewGroupEntity liBao_Layout;
	MyButton libao1, libao2, libao3, libao4, libao5, libao6, libao7, libao8, back;
	public MyGame mContext;
	public SingleScreenScene childScene;
	private SceneCallBack mSceneCallBack;
	/**
	 * Static, so it is shared by every MenuScene: once one instance shows the panel, later
	 * instances skip it while the flag stays true.
	 */
	public static boolean isOnline = false;
	private PackerSprite bg,board;
	/**
	 * When true, the back key only clears this flag instead of asking to quit.
	 */
	private boolean moreg;
	private Music mMusic;
	private MyButton startGame;
	private MyButton moreGame;
	private MyButton setting;
	private MyButton help;
	private MyButton shop;
	private MyButton goonGame;
	public boolean isNewGame;
	private MyButton record;
	/**
	 * The order matters: loadScene must run first, because initView, mainTouch and mainUnTouch all
	 * use childScene and the menu buttons that it creates.
	 */
	public MenuScene(MyGame context,SceneCallBack mSceneCallBack) {
		mContext = context;
		this.mSceneCallBack = mSceneCallBack;
		
		/**
		 * 在MenuScene做个加载音乐
		 */
		mMusic = mContext.getmSoundLoader().gameMusicMap.get("menu");

		loadScene();
		int libao = Share.getLibao(mContext);
		// The panel is shown only for a stored index below 8 and only when no earlier instance has
		// set isOnline. For example, a stored value of 3 shows the panel with the fourth row
		// active, while 8 or more goes straight to the menu.
		if (libao < 8 && !MenuScene.isOnline) {
			MenuScene.isOnline = true;
			// Menu buttons are unregistered before the panel is attached, so while it is open only
			// the panel's registered buttons react to touches.
			mainUnTouch();
			initView(libao);
		} else {
			mainTouch();
		}

	}

	/**
	 * 初始化页面
	 * 
	 * @param index
	 */
	private void initView(int index) {
		// The panel is sized from childScene's right and bottom edges, so it covers the whole
		// scene.
		liBao_Layout = new ViewGroupEntity(0, 0, childScene.getRightX(), childScene.getBottomY());
		PackerSprite boardSprite = new PackerSprite(0, 0, "board");
		// A 400×660 backdrop centred on the screen; the back button's height below is taken from
		// its bottom edge.
		boardSprite.setSize(400, 660);
		boardSprite.setCentrePosition(Constant.CX, Constant.CY);
		liBao_Layout.attachChild(boardSprite);
		PackerSprite dlyjSprite = new PackerSprite(0, 0, "lb_dlyj");
		dlyjSprite.setCentrePosition(boardSprite.getCentreX(), 70);
		liBao_Layout.attachChild(dlyjSprite);
		// Rows are 65 units apart starting at y=130, so row i sits at y = i*65+130. For example,
		// row 0 is at 130 and row 7 at 585. Labels sit at x=50, and the value sprites below sit at
		// x=170.
		PackerSprite lb1Sprite = new PackerSprite(50, 0 * 65 + 130, "lb1");
		PackerSprite lb2Sprite = new PackerSprite(50, 1 * 65 + 130, "lb2");
		PackerSprite lb3Sprite = new PackerSprite(50, 2 * 65 + 130, "lb3");
		PackerSprite lb4Sprite = new PackerSprite(50, 3 * 65 + 130, "lb4");
		PackerSprite lb5Sprite = new PackerSprite(50, 4 * 65 + 130, "lb5");
		PackerSprite lb6Sprite = new PackerSprite(50, 5 * 65 + 130, "lb6");
		PackerSprite lb7Sprite = new PackerSprite(50, 6 * 65 + 130, "lb7");
		PackerSprite lb8Sprite = new PackerSprite(50, 7 * 65 + 130, "lb8");
		
		PackerSprite lb10jbSprite = new PackerSprite(50+120, 0 * 65 + 130, "lb_10jb");
		PackerSprite lb20jbSprite = new PackerSprite(50+120, 1 * 65 + 130, "lb_20jb");
		PackerSprite lb30jbSprite = new PackerSprite(50+120, 2 * 65 + 130, "lb_30jb");
		PackerSprite lb40jbSprite = new PackerSprite(50+120, 3 * 65 + 130, "lb_40jb");
		
		PackerSprite buy400goldSprite = new PackerSprite(50+120, 4 * 65 + 130, "buy_400gold");
		PackerSprite buy450goldSprite = new PackerSprite(50+120, 5 * 65 + 130, "buy_450gold");
		PackerSprite buy500goldSprite = new PackerSprite(50+120, 6 * 65 + 130, "buy_500gold");
		PackerSprite buy550goldSprite = new PackerSprite(50+120, 7 * 65 + 130, "buy_550gold");
		
		// Each purchase button starts 10 units right of its row's value sprite and is 111×45. Only
		// this first button is raised 8 units, to y=122; the other rows use their row y unchanged.
		libao1 = new MyButton(10+lb10jbSprite.getRightX(), 0 * 65 + 130-8, "buttonBg2", "buttonHit2", "buy_font_001yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				// onClick is set by MyButton's own touch handling; the purchase runs only if
				// libaoTrue has also enabled this row through setOnInvalid. It returns true only
				// when a purchase is started, so other touches are not reported as consumed.
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						// The panel is detached and its buttons unregistered, so the bought row
						// cannot buy again.
						unLayoutTouch();
						mainTouch();
						// The pack's MyPay constant is passed to buyGold after the panel is closed
						// and the menu re-enabled, so the menu is usable again whatever buyGold
						// does.
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan1);
						b = true;
					}
				}
				return b;
			};
		};
		libao2 = new MyButton(10+lb20jbSprite.getRightX(), 1 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_001yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan2);
						b = true;
					}
				}
				return b;
			};
		};
		libao3 = new MyButton(10+lb30jbSprite.getRightX(), 2 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_001yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan3);
						b = true;
					}
				}
				return b;
			};
		};
		libao4 = new MyButton(10+lb40jbSprite.getRightX(), 3 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_001yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan4);
						b = true;
					}
				}
				return b;
			};
		};
		// Rows five to eight reuse the same handler with a different label asset and their own
		// MyPay constant; the layout follows the same row formula.
		libao5 = new MyButton(10+buy400goldSprite.getRightX(), 4 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_01yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan5);
						b = true;
					}
				}
				return b;
			};
		};
		libao6 = new MyButton(10+buy450goldSprite.getRightX(), 5 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_01yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan6);
						b = true;
					}
				}
				return b;
			};
		};
		libao7 = new MyButton(10+buy500goldSprite.getRightX(), 6 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_01yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan7);
						b = true;
					}
				}
				return b;
			};
		};
		libao8 = new MyButton(10+buy550goldSprite.getRightX(), 7 * 65 + 130, "buttonBg2", "buttonHit2", "buy_font_01yuan", mContext, 111, 45, childScene){
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean b = false;
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					if (getOnInvalid()) {
						onClick = false;
						unLayoutTouch();
						mainTouch();
						MyPay.getInstance().buyGold(MyPay.Pay_001yuan8);
						b = true;
					}
				}
				return b;
			};
		};

		// Back is placed 40 units above the backdrop's bottom edge and is centred horizontally
		// below. It closes the panel without buying and always reports the touch as consumed.
		back = new MyButton(0, boardSprite.getBottomY() - 40, "buttonBg2", "buttonHit2", "back", mContext, 111, 45, childScene) {
			@Override
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					onClick = false;
					mainTouch();
					unLayoutTouch();
				}

				return true;
			};
		};

		back.setCentrePositionX(boardSprite.getCentreX());
		liBao_Layout.attachChild(lb1Sprite);
		liBao_Layout.attachChild(lb2Sprite);
		liBao_Layout.attachChild(lb3Sprite);
		liBao_Layout.attachChild(lb4Sprite);
		liBao_Layout.attachChild(lb5Sprite);
		liBao_Layout.attachChild(lb6Sprite);
		liBao_Layout.attachChild(lb7Sprite);
		liBao_Layout.attachChild(lb8Sprite);
		
		liBao_Layout.attachChild(lb10jbSprite);
		liBao_Layout.attachChild(lb20jbSprite);
		liBao_Layout.attachChild(lb30jbSprite);
		liBao_Layout.attachChild(lb40jbSprite);
		
		liBao_Layout.attachChild(buy400goldSprite);
		liBao_Layout.attachChild(buy450goldSprite);
		liBao_Layout.attachChild(buy500goldSprite);
		liBao_Layout.attachChild(buy550goldSprite);

		liBao_Layout.attachChild(libao1);
		liBao_Layout.attachChild(libao2);
		liBao_Layout.attachChild(libao3);
		liBao_Layout.attachChild(libao4);
		liBao_Layout.attachChild(libao5);
		liBao_Layout.attachChild(libao6);
		liBao_Layout.attachChild(libao7);
		liBao_Layout.attachChild(libao8);
		liBao_Layout.attachChild(back);

		// The panel is attached before any of its touch areas are registered; libaoTrue then
		// registers only the chosen row and back.
		childScene.attachChild(liBao_Layout);
		libaoTrue(index);

	}

	/**
	 * 激活当前礼包按钮的onInvalid属性并注册触摸
	 * 
	 * @param index
	 */
	private void libaoTrue(int index) {
		// Only one row is enabled and registered. For an index outside 0–7, for instance a
		// negative stored value, no row is enabled and only back can close the panel.
		if (index == 0) {
			libao1.setOnInvalid(true);
			childScene.registerTouchArea(libao1);
		} else if (index == 1) {
			libao2.setOnInvalid(true);
			childScene.registerTouchArea(libao2);
		} else if (index == 2) {
			libao3.setOnInvalid(true);
			childScene.registerTouchArea(libao3);
		} else if (index == 3) {
			libao4.setOnInvalid(true);
			childScene.registerTouchArea(libao4);
		} else if (index == 4) {
			libao5.setOnInvalid(true);
			childScene.registerTouchArea(libao5);
		} else if (index == 5) {
			libao6.setOnInvalid(true);
			childScene.registerTouchArea(libao6);
		} else if (index == 6) {
			libao7.setOnInvalid(true);
			childScene.registerTouchArea(libao7);
		} else if (index == 7) {
			libao8.setOnInvalid(true);
			childScene.registerTouchArea(libao8);
		}
		childScene.registerTouchArea(back);
	}

	/**
	 * 主页面触摸事件的注册
	 */
	private void mainTouch() {
		// Registers the six menu buttons that initSprite created, which are children of the
		// invisible board.
		childScene.registerTouchArea(startGame);
		childScene.registerTouchArea(record);
		childScene.registerTouchArea(setting);
		childScene.registerTouchArea(help);
		childScene.registerTouchArea(shop);
		childScene.registerTouchArea(goonGame);

	}

	/**
	 * 主页面触摸事件的去除
	 */
	private void mainUnTouch() {
		childScene.unregisterTouchArea(startGame);
		childScene.unregisterTouchArea(record);
		childScene.unregisterTouchArea(setting);
		childScene.unregisterTouchArea(help);
		childScene.unregisterTouchArea(shop);
		childScene.unregisterTouchArea(goonGame);
	}

	/**
	 * Shows a short Toast on the scene's activity.
	 */
	private void toast(String str) {
		Toast.makeText(childScene.getActivity(), str, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 礼包页面触摸事件的去除
	 */
	private void unLayoutTouch() {
		// The panel is detached and every row is unregistered, not just the active one, because
		// the caller does not track which row was enabled.
		childScene.detachChild(liBao_Layout);
		childScene.unregisterTouchArea(libao1);
		childScene.unregisterTouchArea(libao2);
		childScene.unregisterTouchArea(libao3);
		childScene.unregisterTouchArea(libao4);
		childScene.unregisterTouchArea(libao5);
		childScene.unregisterTouchArea(libao6);
		childScene.unregisterTouchArea(libao7);
		childScene.unregisterTouchArea(libao8);
		childScene.unregisterTouchArea(back);
	}

	public void initSprite() {
		/**
		 * 背景
		 */
		bg = new PackerSprite(0, 0, "huan_bg");
		childScene.attachChild(bg);
		bg.setCentrePosition(Constant.CX, Constant.CY);
		// The board sprite is created and centred horizontally but not attached to childScene.
		PackerSprite bgbd = new PackerSprite(0, 0, "mainBgBoard");
		bgbd.setCentrePositionX(Constant.CX);
		PackerSprite title_fish = new PackerSprite(0, 30, "huan_logo");
		title_fish.setScale(Constant.RX2);
		title_fish.setCentrePositionX(Constant.CX);
		childScene.attachChild(title_fish);
		// A fully transparent 201×310 rectangle centred on screen serves as the parent for the
		// menu buttons, so their coordinates are relative to its top-left corner.
		Rectangle board = new Rectangle(0, 0, 201,310);
		board.setCentrePosition(Constant.CX, Constant.CY);
		board.setAlpha(0);
		// The continue button sits at y=-30, above the board's top edge. Unlike the other buttons,
		// it calls Into(13, null) on any action-up before passing the event to MyButton and
		// returns MyButton's result.
		goonGame = new MyButton(0,-30, "toContinue", mContext,199,51, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionUp()){
					mSceneCallBack.Into(13, null);
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		// Menu buttons are 87 units apart from y=100: start at 100, shop at 187 and ranking at
		// 274. Settings and honor share y=361, with honor at x=148 so its 52-wide box ends at 200
		// inside the 201-wide board.
		startGame = new MyButton(0,100, "huan_start", mContext,199,51, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					// Start passes the two-element array {1,1} as the Into argument. The other
					// callbacks pass null, and ranking opens a RecordScene directly.
					mSceneCallBack.Into(10, new int[]{1,1});
					onClick=false;
				}
				return true;
			}
		};
		shop = new MyButton(0, 100+1*87, "huan_shop", mContext,199,51, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick){
					onClick=false;
					mSceneCallBack.Into(6,null);
				}
				return true;
			}
		};
		record = new MyButton(0, 100+2*87, "huan_ranking", mContext,199,51, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick){
					onClick=false;
					childScene.startScene(new RecordScene());
				}
				return true;
			}
		};
		setting = new MyButton(0, 100+3*87,"buttonBg1","buttonHit1", "huan_settings", mContext,52,52, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					onClick = false;
					mSceneCallBack.Into(3,null);
				}
				return true;
			}
		};
		help = new MyButton(148, 100+3*87,"buttonBg1","buttonHit1", "huan_honor", mContext,52,52, childScene){
			public boolean onAreaTouched(org.anddev.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				if (onClick) {
					onClick = false;
					mSceneCallBack.Into(4, null);
				}
				return true;
			}
		};
		
		board.attachChild(setting);
		board.attachChild(help);
		board.attachChild(startGame);
		board.attachChild(shop);
		board.attachChild(record);
		board.attachChild(goonGame);
		// The board is attached last, so its buttons draw above the background and the logo.
		childScene.attachChild(board);
	}
	
	public void loadScene(){
		childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				// b stays false for the back key, so the scene reports that key as not handled;
				// every other key is delegated to the superclass.
				boolean b = false;
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				{
					Log.d("tag", "msgback");
					if(moreg){
						
						moreg = false;
					}else{
						// The Handler is built on the calling thread's Looper, so the quit dialog
						// is shown on a later pass of that thread's message loop rather than
						// inside the key callback.
						new Handler().post(new Runnable() {
							
							@Override
							public void run() {
								new AlertDialog.Builder(MyGame.getInstance())
								.setTitle("提示")
								.setMessage("是否退出游戏")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Confirming finishes the game activity; Cancel has an
										// empty listener, so the dialog simply closes.
										MyGame.getInstance().finish();
									}
								}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								}).show();
							}
						});
						
					}
					break;
				}
				default:
					b = super.onKeyUp(keyCode, event);
					break;
				}

				return b;
			}
			
			/**
			 * 暂停音乐
			 */
			@Override
			public void onPause() {
				super.onPause();
				// Any exception from pausing the music is swallowed, so the scene's pause still
				// completes.
				try {
					mMusic.pause();
				} catch (Exception e) {
				}
			}
			
			/**
			 * 继续播放音乐
			 */
			@Override
			public void onResume() {
				super.onResume();
				// The status flag works inversely to volume: when MUSIC_STATUS is true, all music
				// is set to volume 0, and when it is false, to 1.
				if(Constant.MUSIC_STATUS){
					MenuScene.this.mContext.getmSoundLoader().setAllMusicVolume(0);
				}else{
					MenuScene.this.mContext.getmSoundLoader().setAllMusicVolume(1);
				}
				// Menu music resumes only while MyGame has no game scene, so returning to the app
				// during play does not restart it.
				if (MyGame.getInstance().getGameScene() == null) {
					try {
						mMusic.resume();
					} catch (Exception e) {
					}
				}
			}
		};
		initSprite();
	}
	
	/**
	 * 暂停播放音乐
	 */
	public void stopMusic(){
		// Pauses the menu track directly; unlike onPause, an exception here is not caught.
		mMusic.pause();
	}

	/**
	 * Has an empty body, so pushed item codes are ignored by this scene.
	 */
	public void onPushItem(int ch){}

}
