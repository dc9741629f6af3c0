/*
 * Draws the in-game overlay for a level. It has a top strip with the health bar, gold count, two
 * prop counters and a pause button, plus bomb and blood prop buttons on the left. Four boards open
 * on demand: pause menu, result board, revive offer and activity offer. The field current records
 * which modal board is open so that setShown(true) can reopen it after the shop or settings
 * scenes, while setShown(false) sets isQuit, which makes every button handler decline touches.
 * While the result board updates, displayPoint reveals the score rows one at a time and then
 * stores the best score and, on a win, the gold. A board's buttons are registered as touch areas
 * only while it is shown, and the pause button is unregistered while a board covers it.
 */
package com.mivonor.pacific.scene;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.component.NumberSprite;
import com.mivonor.pacific.component.NumberSprite2;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.pay.MyPay;
import com.mivonor.pacific.scene.props.Props;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.input.touch.TouchEvent;

public class MyHUD extends HUD {
	/**
	 * Dark rectangle attached to the hp bar that covers the lost share of health; updateHp sets
	 * its width and x offset every call.
	 */
	private Rectangle hpCovery;
	private PackerSprite hp;

	/**
	 * Full width of the hp sprite, read once in initForever; updateHp scales it by the
	 * current-to-original blood ratio.
	 */
	private float hpWidth;
	/**
	 * need to show number
	 */
	private NumberSprite goldText;
	private Props plane;
	private NumberSprite planeNum;
	private Props bomb;
	private NumberSprite bombNum;
	private Props blood;
	private NumberSprite bloodNum;
	private Props helper;
	private NumberSprite helperNum;

	private MyButton shop;
	private MyButton menu;
	private MyButton set;
	private MyButton toContiue;

	/**
	 * buttons on overBoard
	 */
	private MyButton shopO;

	private MyButton next;
	private MyButton menuO;

	private PackerSprite pause;
	/**
	 * Set false on a down on the pause sprite and true on an up, so move events after an up are
	 * not consumed until the next down.
	 */
	private boolean pauseMove;
	private PackerSprite bombBg;
	private PackerSprite bloodBg;
	private PackerSprite gameOver;
	private PackerSprite gameWin;

	private Rectangle buttonBoard;

	private PackerSprite overBoard;

	private MyGame mContext;
	private MyButton aAffirm;
	private MyButton aBack;
	private PackerSprite activityBoard;
	private MyButton rAffirm;
	private MyButton rBack;
	private PackerSprite reviveBoard;
	private PackerSprite buyTwo;
	private PackerSprite buySix;

	private MyButton replayO;
	/**
	 * Count-up state: displayTimes collects frame time, num is the reveal step (0 to 6), and
	 * update switches the count-up on; playOver sets update, and step six or unTouchOverBoard
	 * clears it.
	 */
	private float displayTimes;
	private int num;
	private boolean update;
	private NumberSprite2 goldN;
	private NumberSprite2 goldP;
	private NumberSprite2 bombN;
	private NumberSprite2 bombP;
	private NumberSprite2 bloodN;
	private NumberSprite2 bloodP;
	private NumberSprite2 lifeN;
	private NumberSprite2 lifeP;
	private NumberSprite2 totalN;
	private NumberSprite2 historyN;

	/**
	 * Per-level tallies of gold, blood, bomb and life pickups, worth 10, 20, 50 and 30 points each
	 * on the result board; replay zeroes them.
	 */
	public int goNt, blNt, boNt, liNt;

	private SceneCallBack mSceneCallBack;
	/**
	 * Array passed on every scene change through mSceneCallBack.Into; pTmp[0] is used as the level
	 * number when unlocking the next level, and pTmp[1] is set to 1 when leaving for the main
	 * menu.
	 */
	private int[] pTmp;
	private Music overMusic;
	private boolean isWin;

	private PackerSprite buyBack;
	/**
	 * True while the HUD is hidden by setShown(false); every button handler then returns false, so
	 * the touch is not consumed here.
	 */
	public boolean isQuit;
	private NumberSprite2 distanceNum;
	private GameScene mGameScene;
	private PackerSprite oilBoard;
	private NumberSprite2 oilNum;
	/**
	 * 1 while the pause board is open, 2 once the result board has been shown, 0 otherwise;
	 * setShown(true) reads it to decide what to reopen.
	 */
	private int current;
	/**
	 * In-memory gold shown in goldText; refreshGold(int) adds to it, and it is written back to
	 * Share only at the last reveal step of a won level.
	 */
	int gold;

	/**
	 * Builds the top strip first, then the pause, result, revive and activity boards; children
	 * attached later draw over earlier ones, so the offer boards end up on top.
	 */
	public MyHUD(MyGame context, SceneCallBack callBack, int[] tmp) {
		this.mContext = context;
		this.mSceneCallBack = callBack;
		this.pTmp = tmp;
		this.mGameScene = context.getGameScene();
		initForever();
		initPause();
		initOver();
		initActionBoard();
	}

	/**
	 * Runs every frame from the result board's onManagedUpdate. Each time more than 0.5 s has
	 * built up, it advances num and reveals the next row, so the reveal takes six steps, about
	 * three seconds. Time past the threshold is dropped because displayTimes resets to 0 instead
	 * of being reduced by 0.5.
	 */
	private void displayPoint(float dt) {
		if (update) {
			displayTimes += dt;
			if (displayTimes > 0.5) {
				num++;
				displayTimes = 0;
				if (num == 1) {
					goldN.update(goNt);
					goldP.update(goNt *10);
				} else if (num == 2) {
					bombN.update(boNt);
					bombP.update(boNt * 50);
				} else if (num == 3) {
					bloodN.update(blNt);
					bloodP.update(blNt * 20);
				} else if (num == 4) {
					lifeN.update(liNt);
					lifeP.update(liNt * 30);
				} else if (num == 5) {
					// The total adds the scene's own points to the pickup points; for example
					// getPoint 100, goNt 3, boNt 1, blNt 2 and liNt 0 give 100 + 30 + 50 + 40 + 0
					// = 220.
					int x = mContext.getGameScene().getPoint();
					int p = x + (goNt * 10) + (boNt * 50) + (blNt * 20)
							+ (liNt * 30);
					totalN.update(p);
					float t = Share.getPoint(mContext);
					historyN.update(t);

					// Only a strictly higher total replaces the stored best; the history row shows
					// the best as read before this write.
					if (p > t) {
						Share.setPoint(mContext, p);
					}
				} else if (num == 6) {
					// The buttons are registered only here, so none can be pressed before the
					// count-up ends; after a loss next is dimmed and left unregistered, and it
					// stays hidden whenever pTmp[0] is 7.
					if (isWin) {
						next.setAlpha(1.0f);
						registerTouchArea(next);
						Share.setGold(mContext, gold);
					} else {
						next.setAlpha(0.6f);
						unregisterTouchArea(next);
					}
					registerTouchArea(shopO);
					registerTouchArea(menuO);
					shopO.setVisible(true);
					menuO.setVisible(true);
					if (pTmp[0] != 7) {
						next.setVisible(true);
					}
					// Clearing num and update stops the count-up, so the next playOver starts
					// again at the first row.
					num = 0;
					update = false;
				}
			}
		}
	}

	/**
	 * Builds the activity and revive offer boards, each centred on screen and hidden until
	 * displayActivity or displayRevive shows it. Their buttons are placed relative to each title's
	 * bottom edge, 55 below on the activity board and 45 on the revive board.
	 */
	private void initActionBoard() {
		activityBoard = new PackerSprite(0, 0, "board");
		PackerSprite title = new PackerSprite(0, 0, "isActivity");
		activityBoard.attachChild(title);
		title.setCentrePosition(activityBoard.getWidth() / 2,
				activityBoard.getHeight() / 2 - 30);
		activityBoard.setCentrePosition(Constant.CX, Constant.CY);
		aAffirm = new MyButton(30, 140, "buttonBg2", "buttonHit2", "comfirm",
				mContext, 111, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				// Pattern shared by every button here: while the HUD is hidden the touch is
				// declined; otherwise it is consumed, and the action runs only when onClick is
				// set, clearing it first so one press acts once.
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						MyPay.getInstance().buyMap();
					}
					return true;
				}
				return false;
			}
		};
		aAffirm.setBottomPositionY(title.getBottomY() + 55);
		aBack = new MyButton(252, 140, "buttonBg2", "buttonHit2", "back",
				mContext, 111, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						backHome();
					}
					return true;
				}
				return false;
			}
		};
		aBack.setBottomPosition(activityBoard.getWidth() - 30,
				title.getBottomY() + 55);
		activityBoard.attachChild(aAffirm);
		activityBoard.attachChild(aBack);

		reviveBoard = new PackerSprite(0, 0, "board");
		PackerSprite title0 = new PackerSprite(0, 0, "isRevive");
		reviveBoard.attachChild(title0);
		// The revive title is centred using the activity board's size; both boards are built from
		// the same "board" image.
		title0.setCentrePosition(activityBoard.getWidth() / 2,
				activityBoard.getHeight() / 2);
		reviveBoard.setCentrePosition(Constant.CX, Constant.CY);
		rAffirm = new MyButton(36, 140, "buttonBg2", "buttonHit2", "comfirm",
				mContext, 111, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						// Confirming the revive asks MyPay for buyProps(13, 3); this handler does
						// not close the board.
						MyPay.getInstance().buyProps(13, 3);
					}
					return true;
				}
				return false;
			}
		};
		rAffirm.setBottomPositionY(title0.getBottomY() + 45);
		rBack = new MyButton(278, 140, "buttonBg2", "buttonHit2", "back",
				mContext, 111, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						// Declining the revive closes the offer and shows the result board as a
						// loss.
						unDisplayRevive();
						playOver(false);
					}
					return true;
				}
				return false;
			}
		};
		rBack.setBottomPosition(activityBoard.getWidth() - 36,
				title0.getBottomY() + 45);
		reviveBoard.attachChild(rAffirm);
		reviveBoard.attachChild(rBack);
		attachChild(reviveBoard);
		attachChild(activityBoard);
		reviveBoard.setVisible(false);
		activityBoard.setVisible(false);
	}

	/**
	 * Builds the always-visible top strip as a fully transparent 480×56 rectangle carrying the hp
	 * bar, gold count, plane and helper counters and the pause sprite, then scales it by
	 * Constant.RX2 and centres it horizontally at the top. Blood and bomb buttons sit on separate
	 * backgrounds whose tops are 275 and 380 above 2 * Constant.CY. Only blood, bomb and pause get
	 * touch areas here.
	 */
	private void initForever() {
		PackerSprite hpBg = new PackerSprite(12, 0, "hpBg");
		hp = new PackerSprite(7, 30, "hp");
		hpBg.attachChild(hp);
		hpWidth = hp.getWidth();
		goldText = new NumberSprite(hpWidth + 16, 1, "numberY", 0, 0.7f, true);

		hpCovery = new Rectangle(0, 0, 0, hp.getHeight());
		hpCovery.setColor(0.3f, 0.3f, 0.2f);
		hp.attachChild(hpCovery);
		pause = new PackerSprite(421, 17, "pause") {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (isQuit) {
					return false;
				}
				// A down pauses the game scene and plays the pause sound from the game sound map.
				if (pSceneTouchEvent.isActionDown()) {
					mContext.getGameScene().pause();
					pauseMove = false;
					MyGame.getInstance().getmSoundLoader()
							.getGameSoundMap().get("pause").play();
				}
				// After an up, move events return false until the next down resets pauseMove.
				if (pSceneTouchEvent.isActionMove() && pauseMove) {
					return false;
				}
				if (pSceneTouchEvent.isActionUp()) {
					pauseMove = true;
				}
				return true;
			}
		};
		plane = new Props(228, 13, "plane", 13, mContext);
		planeNum = new NumberSprite(289, 26, "numberG",
				(int) plane.quantity, 0.7f, false);
		PackerSprite x0 = new PackerSprite(275, 32, "numberx");
		helper = new Props(325, 13, "helper", 14, mContext);
		helperNum = new NumberSprite(383, 26, "numberG",
				(int) helper.quantity, 0.7f, false);
		PackerSprite x1 = new PackerSprite(370, 32, "numberx");
		Rectangle forever = new Rectangle(0, 0, 480, 56);
		forever.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		forever.setAlpha(0f);
		goldText.attachToEntity(forever);
		// Starting gold comes from Share, the same store refreshGold() rereads.
		gold = Share.getGold(mContext);
		goldText.update(gold);
		goldText.setUnit(new PackerSprite(0, 0, "enemy10003"));
		forever.attachChild(hpBg);
		forever.attachChild(plane);
		forever.attachChild(x0);
		forever.attachChild(helper);
		forever.attachChild(x1);
		helperNum.attachToEntity(forever);
		planeNum.attachToEntity(forever);
		forever.attachChild(pause);
		forever.setScale(Constant.RX2);
		forever.setCentrePosition(Constant.CX, forever.getHeight() / 2);

		this.blood = new Props(0, 0, "blood", 11, mContext);
		this.bloodNum = new NumberSprite(19, 49, "numberG",
				(int) blood.quantity, 0.7f, false);
		PackerSprite blx0 = new PackerSprite(6, 50, "numberx");
		bloodBg = new PackerSprite(0, 2 * Constant.CY - 275, "backBg");
		bloodBg.setSize(60, 73);
		bloodBg.attachChild(blood);
		bloodBg.attachChild(blx0);
		bloodNum.attachToEntity(bloodBg);

		this.bomb = new Props(0, 0, "bomb", 12, mContext);
		this.bombNum = new NumberSprite(19, 49, "numberG", (int) bomb.quantity,
				0.7f, false);
		PackerSprite bmx0 = new PackerSprite(6, 50, "numberx");
		bombBg = new PackerSprite(0, 2 * Constant.CY - 380, "backBg");
		bombBg.setSize(60, 73);
		bombBg.attachChild(bomb);
		bombBg.attachChild(bmx0);
		bombNum.attachToEntity(bombBg);

		attachChild(forever);
		attachChild(bloodBg);
		attachChild(bombBg);
		registerTouchArea(blood);
		registerTouchArea(bomb);
		registerTouchArea(pause);
	}

	/**
	 * Builds the result board with count and points columns for gold, bomb, blood and life, plus
	 * total and best rows, and shop, next and menu buttons that stay hidden until displayPoint's
	 * last step. The board's update hook drives displayPoint, and it starts with updates ignored
	 * so the count-up runs only after playOver unfreezes it.
	 */
	private void initOver() {
		// over board
		overMusic = mContext.getmSoundLoader().gameMusicMap.get("over");
		overBoard = new PackerSprite(0, 0, "overBg") {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				displayPoint(pSecondsElapsed);
			}
		};
		overBoard.setCentrePosition(Constant.CX, Constant.CY - 30);

		gameOver = new PackerSprite(100, 16, "gameOver");
		gameWin = new PackerSprite(100, 16, "gameWin");
		goldN = new NumberSprite2(164, 103, "numberY", 0, 1.0f, false);
		goldN.setVisible(true);
		goldN.attachToEntity(overBoard);
		goldP = new NumberSprite2(281, 103, "numberY", 0, 1.0f, false);
		goldP.attachToEntity(overBoard);
		bombN = new NumberSprite2(164, 185, "numberY", 0, 1.0f, false);
		bombN.attachToEntity(overBoard);
		bombP = new NumberSprite2(281, 185, "numberY", 0, 1.0f, false);
		bombP.attachToEntity(overBoard);
		bloodN = new NumberSprite2(164, 268, "numberY", 0, 1.0f, false);
		bloodN.attachToEntity(overBoard);
		bloodP = new NumberSprite2(281, 268, "numberY", 0, 1.0f, false);
		bloodP.attachToEntity(overBoard);
		lifeN = new NumberSprite2(164, 350, "numberY", 0, 1.0f, false);
		lifeN.attachToEntity(overBoard);
		lifeP = new NumberSprite2(281, 350, "numberY", 0, 1.0f, false);
		lifeP.attachToEntity(overBoard);
		totalN = new NumberSprite2(207, 417, "numberY", 0, 1.0f, false);
		totalN.attachToEntity(overBoard);
		historyN = new NumberSprite2(207, 460, "numberY", 0, 1.0f, false);
		historyN.attachToEntity(overBoard);
		next = new MyButton(259, 529, "buttonBg2", "buttonHit2", "next",
				mContext, 141, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						// Closing both boards first sets canUse true and registers the pause
						// button again before the scene starts the next level.
						unTouchButtonBoard();
						unTouchOverBoard();
						nextPlay();
						mContext.getGameScene().getMyHUD().setShown(false);
						// Cleared after setShown(false) so a later setShown(true) does not reopen
						// the result board.
						current = 0;
						mContext.getGameScene().game = false;
					}
					return true;
				}
				return false;
			}
		};
		shopO = new MyButton(3, 529, "buttonBg2", "buttonHit2", "shop",
				mContext, 141, 45, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						mSceneCallBack.Into(6, pTmp);
						Constant.LAST_SCENE = 1;
						// current stays 2 here, so setShown(true) on return runs playOver again and
						// reopens this board.
						mContext.getGameScene().getMyHUD().setShown(false);
						unTouchOverBoard();
					}
					return true;
				}
				return false;
			}
		};
		menuO = new MyButton(100, 589, "menu", mContext, 199, 51, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						backHome();
					}
					return true;
				}
				return false;
			}
		};
		overBoard.attachChild(gameOver);
		overBoard.attachChild(gameWin);
		overBoard.attachChild(shopO);
		overBoard.attachChild(next);
		overBoard.attachChild(menuO);
		attachChild(overBoard);
		overBoard.setVisible(false);
		// Ignoring updates keeps displayPoint from running while the board is hidden.
		overBoard.setIgnoreUpdate(true);
		shopO.setVisible(false);
		next.setVisible(false);
		menuO.setVisible(false);
	}

	/**
	 * Builds the pause board as a transparent 201×310 rectangle centred on screen, holding four
	 * buttons stacked 87 px apart (2 * 43.5): continue at 0, then settings, shop and menu. It
	 * starts hidden with its buttons unregistered.
	 */
	private void initPause() {
		// the button board
		buttonBoard = new Rectangle(0, 0, 201, 310);
		buttonBoard.setCentrePosition(Constant.CX, Constant.CY);
		buttonBoard.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		buttonBoard.setAlpha(0);
		toContiue = new MyButton(0, 0, "toContinue", mContext, 199, 51, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						// Continue resumes the game, rereads gold from Share and then closes the
						// board, which sets canUse true again.
						mContext.getGameScene().goonGame();
						refreshGold();
						unTouchButtonBoard();
					}
					return true;
				}
				return false;
			}
		};
		set = new MyButton(0, 2 * 43.5f, "set", mContext, 199, 51, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						// Settings and shop leave current at 1, so setShown(true) on return
						// reopens this board.
						mSceneCallBack.Into(3, pTmp);
						Constant.LAST_SCENE = 1;
						mContext.getGameScene().getMyHUD().setShown(false);
					}
					return true;
				}
				return false;
			}
		};
		shop = new MyButton(0, 2 * 43.5f*2, "shop", mContext, 199, 51, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						mSceneCallBack.Into(6, pTmp);
						Constant.LAST_SCENE = 1;
						mContext.getGameScene().getMyHUD().setShown(false);
					}
					return true;
				}
				return false;
			}
		};
		menu = new MyButton(0, 3 * 43.5f*2, "menu", mContext, 199, 51, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (!isQuit) {
					if (onClick) {
						onClick = false;
						backHome();
					}
					return true;
				}
				return false;
			}
		};
		buttonBoard.attachChild(toContiue);
		buttonBoard.attachChild(set);
		buttonBoard.attachChild(shop);
		buttonBoard.attachChild(menu);
		attachChild(buttonBoard);
		buttonBoard.setVisible(false);
		buttonBoard.setIgnoreUpdate(true);
		unTouchButtonBoard();
	}

	/**
	 * Asks for confirmation in a dialog built inside a Runnable posted to a new Handler, bound to
	 * the calling thread's Looper; cancel does nothing. Confirm sets pTmp[1] to 1, saves the run's
	 * distance, hides the HUD, marks the scene dead and out of game, finishes its child scene,
	 * clears MyGame's game reference and switches to scene 0.
	 */
	public void backHome() {
		new Handler().post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(MyGame.getInstance())
						.setTitle("提示")
						.setMessage("是否返回主菜单")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										pTmp[1] = 1;
										Share.saveRecord(mContext.getGameScene().getDistance());
										mContext.getGameScene().getMyHUD()
												.setShown(false);
										mContext.getGameScene().dead = true;
										mContext.getGameScene().game = false;
										mContext.getGameScene().getChildScene()
												.finish();

										mContext.setmGame(null);
										mSceneCallBack.Into(0, pTmp);
										Constant.LAST_SCENE = 0;
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		});
	}

	/**
	 * Hides the prop buttons and swaps the pause button's touch area for the activity board's two
	 * buttons; unDisplayActivity reverses each step.
	 */
	public void displayActivity() {
		this.bombBg.setVisible(false);
		this.bloodBg.setVisible(false);
		activityBoard.setVisible(true);
		unregisterTouchArea(pause);
		registerTouchArea(aAffirm);
		registerTouchArea(aBack);
	}

	/**
	 * Same swap as displayActivity but for the revive board; unDisplayRevive reverses it.
	 */
	public void displayRevive() {
		this.bombBg.setVisible(false);
		this.bloodBg.setVisible(false);

		reviveBoard.setVisible(true);
		unregisterTouchArea(pause);
		registerTouchArea(rAffirm);
		registerTouchArea(rBack);
	}

	public void doUpdate() {
		updateHp();
	}

	/**
	 * Shows or hides the whole HUD and sets isQuit to the opposite. On show, current 1 reopens the
	 * pause board and current 2 calls playOver again with the stored isWin, turning the count-up
	 * back on. Any other case, including every hide, closes all four boards and their touch areas
	 * but leaves current unchanged.
	 */
	public void setShown(boolean b) {
		this.setVisible(b);
		if (b) {
			isQuit = false;
		} else {
			isQuit = true;
		}
		if (current == 1 && b) {
			touchButtonBoard();
		} else if (current == 2 && b) {
			playOver(isWin);
		} else {
			unTouchButtonBoard();
			unTouchOverBoard();
			unDisplayRevive();
			unDisplayActivity();
		}
	}

	protected void nextPlay() {
		mContext.getGameScene().nextPlay();
	}

	/**
	 * unTouchButtonBoard sets canUse true, so setCanUse(false) must stay after it to leave the
	 * scene disabled. The method then records current 2 and the outcome, picks the win or lose
	 * title, and unfreezes the board so displayPoint runs. It also removes the pause touch area,
	 * stops the game music, saves scene data and plays the over music.
	 */
	public void playOver(boolean isWin) {
		unTouchButtonBoard();
		update = true;
		this.bombBg.setVisible(false);
		this.bloodBg.setVisible(false);
		MyGame.getInstance().getGameScene().setCanUse(false);
		current = 2;
		this.isWin = isWin;
		if (isWin) {
			// A won level unlocks the next one on the level-select screen.
			Share.setCurrentLevel(mContext, Math.max(Share.getCurrentLevel(mContext), pTmp[0] + 1));
			gameOver.setVisible(false);
			gameWin.setVisible(true);
		} else {
			gameOver.setVisible(true);
			gameWin.setVisible(false);
		}
		overBoard.setVisible(true);
		overBoard.setIgnoreUpdate(false);
		unregisterTouchArea(pause);
		mContext.getGameScene().stopAllMusic();
		mContext.getGameScene().saveData();
		overMusic.play();
	}

	/**
	 * Rereads the four prop counts from Share; the plane counter shows the ID_life count and the
	 * helper counter the ID_helper count.
	 */
	public void refresh() {
		planeNum.update(Share.getProps(mContext, Share.ID_life));
		helperNum.update(Share.getProps(mContext, Share.ID_helper));
		bombNum.update(Share.getProps(mContext, Share.ID_bomb));
		bloodNum.update(Share.getProps(mContext, Share.ID_blood));
	}

	/**
	 * Replaces the in-memory gold with the stored value, dropping amounts added through
	 * refreshGold(int) that no win has saved yet.
	 */
	public void refreshGold() {
		gold = Share.getGold(mContext);
		goldText.update(gold);
	}

	/**
	 * Adds to the shown gold without saving it; only a win's last reveal step writes it to Share.
	 */
	public void refreshGold(int more) {
		gold += more;
		goldText.update(gold);
	}

	/**
	 * Zeroes the tallies before the scene restarts, so the next result board counts only the new
	 * run.
	 */
	protected void replay() {
		goNt = 0;
		boNt = 0;
		blNt = 0;
		liNt = 0;
		mContext.getGameScene().replay();
	}

	public void setPtmp(int[] tmp) {
		this.pTmp = tmp;
	}

	/**
	 * Disables scene use, sets current to 1, lets the board update and registers its four buttons;
	 * the pause button stays registered.
	 */
	public void touchButtonBoard() {
		MyGame.getInstance().getGameScene().setCanUse(false);
		current = 1;
		buttonBoard.setVisible(true);
		buttonBoard.setIgnoreUpdate(false);
		registerTouchArea(toContiue);
		registerTouchArea(set);
		registerTouchArea(shop);
		registerTouchArea(menu);
	}

	public void unDisplayActivity() {
		this.bombBg.setVisible(true);
		this.bloodBg.setVisible(true);
		activityBoard.setVisible(false);
		registerTouchArea(pause);
		unregisterTouchArea(aAffirm);
		unregisterTouchArea(aBack);
	}

	public void unDisplayRevive() {
		this.bombBg.setVisible(true);
		this.bloodBg.setVisible(true);
		registerTouchArea(pause);
		reviveBoard.setVisible(false);
		unregisterTouchArea(rAffirm);
		unregisterTouchArea(rBack);
	}

	/**
	 * Also sets canUse true on every call, including calls from setShown(false) and playOver.
	 */
	public void unTouchButtonBoard() {
		buttonBoard.setVisible(false);
		buttonBoard.setIgnoreUpdate(true);
		unregisterTouchArea(toContiue);
		unregisterTouchArea(set);
		unregisterTouchArea(shop);
		unregisterTouchArea(menu);
		MyGame.getInstance().getGameScene().setCanUse(true);
	}

	/**
	 * Reverses the visible changes of playOver and stops the count-up by clearing update; num is
	 * left as it is, and the over music is paused rather than stopped.
	 */
	protected void unTouchOverBoard() {
		unregisterTouchArea(shopO);
		unregisterTouchArea(next);
		unregisterTouchArea(menuO);
		shopO.setVisible(false);
		next.setVisible(false);
		menuO.setVisible(false);
		overBoard.setVisible(false);
		overBoard.setIgnoreUpdate(true);
		registerTouchArea(pause);
		overMusic.pause();
		this.bombBg.setVisible(true);
		this.bloodBg.setVisible(true);
		update = false;
	}

	/**
	 * Covers the right part of the bar: w is the filled width, so hpWidth 100, current 30 and ori
	 * 120 give w = 25, leaving a cover 75 wide at x 25. A negative w, when current blood is below
	 * zero, makes the cover full width at x 0. The local current shadows the field current, which
	 * this method leaves unchanged, and nothing runs without a game scene.
	 */
	public void updateHp() {
		if (mContext.getGameScene() != null) {
			float current = mContext.getGameScene().getRole()
					.getCurrentBlood();
			float ori = mContext.getGameScene().getRole().getOriginalBlood();
			float w = hpWidth * current / ori;
			hpCovery.setWidth(hp.getWidth() - w);
			if (w >= 0) {
				hpCovery.setPosition(w, getY());
			} else {
				hpCovery.setPosition(0, getY());
				hpCovery.setWidth(hpWidth);
			}
		}
	}
}
