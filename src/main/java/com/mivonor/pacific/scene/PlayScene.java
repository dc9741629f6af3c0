/*
 * Builds a full-screen gold shop scene: loadScene creates a SingleScreenScene and fills it with a
 * background, a board, a column of seven gold-amount sprites beside a matching column of seven
 * price buttons, and a back button. Each price button checks its click flag after MyButton's own
 * touch handling has run; when the flag is raised, it clears it and passes its own MyPay price
 * constant to MyPay.getInstance().buyGold. The back button finishes the scene. A button only
 * receives touches once it is registered on childScene, which reLayoutTouch does for the price
 * buttons and initSprite2 does for the back button.
 */
package com.mivonor.pacific.scene;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.pay.MyPay;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;

public class PlayScene {

	private MyGame mContext;
	private SceneCallBack mSceneCallBack;
	/**
	 * Created in loadScene and null until then; every builder method here dereferences it, so
	 * loadScene must run first.
	 */
	public SingleScreenScene childScene;
	/**
	 * Kept in fields so reLayoutTouch and unLayoutTouch register and unregister the very same
	 * button instances.
	 */
	private MyButton backPrepaid, one, two, four, five, six, eight, ten;
	private PackerSprite play;

	/**
	 * Full-screen container sized to the screen; it holds the amount sprites and price buttons so
	 * they are attached to the scene as one group.
	 */
	ViewGroupEntity Buy_Layout;
	public final static int ONE_gold = 600;
	public final static int TWO_gold = 1500;
	public final static int FOUR_gold = 4000;
	public final static int FIVE_gold = 5000;
	public final static int SIX_gold = 9000;
	public final static int SEVEN_gold = 14000;
	public final static int EIGHT_gold = 20000;

	public PlayScene(MyGame mContext, SceneCallBack mSceneCallBack) {
		this.mContext = mContext;
		this.mSceneCallBack = mSceneCallBack;

	}

	
	
	/**
	 * Builds the shop and registers its touch areas; it reads childScene for the screen size and
	 * attaches everything to it, so it may only run after loadScene has created childScene.
	 */
	private void initSprite2() {
		
		play = new PackerSprite(0,0,"mainBg");
		childScene.attachChild(play);
		PackerSprite title = new PackerSprite(0, 0, "board");
		// After setSize the board is 660 high, so the title's centre Y set below becomes 660 / 2 =
		// 330 and the back button's bottom becomes 660 + 100 = 760.
		title.setSize(400, 660);
		title.setCentrePosition(Constant.CX, Constant.CY);
		PackerSprite buyGoldTitle = new PackerSprite(50, 0, "buyGoldYDMM");
		buyGoldTitle.setCentrePositionY(title.getHeight() / 2f);
		Buy_Layout = new ViewGroupEntity(0, 0, childScene.getScreenWidth(),
				childScene.getScreenHeight());

		PackerSprite pp = new PackerSprite(142, 20, "prepaid");
		pp.setScale(1.4f);
		// Centre X is half the board width plus 20, that is 400 / 2 + 20 = 220, the same value
		// later used for the back button so the two line up.
		pp.setCentrePositionX(title.getWidth() / 2f + 20);

		// Amount sprites form a column 40 units right of the title, spaced by one seventh of the
		// title's height, one slot per pack; for a title 700 high, dd is 100 and the rows sit at
		// startY, startY + 100, up to startY + 600.
		float startX = buyGoldTitle.getRightX() + 40;
		float startY = buyGoldTitle.getY()
				+ buyGoldTitle.getBaseHeight() / 14f-30;
		float dd = buyGoldTitle.getHeight() / 7f;
		PackerSprite num1 = new PackerSprite(startX, startY + 0 * dd,
				"gold_one");
		PackerSprite num2 = new PackerSprite(startX, startY + 1 * dd,
				"gold_two");
		PackerSprite num4 = new PackerSprite(startX, startY + 2 * dd,
				"gold_four");
		PackerSprite num5 = new PackerSprite(startX, startY + 3 * dd,
				"gold_five");
		PackerSprite num6 = new PackerSprite(startX, startY + 4 * dd,
				"gold_six");
		PackerSprite num7 = new PackerSprite(startX, startY + 5 * dd,
				"gold_seven");
		PackerSprite num8 = new PackerSprite(startX, startY + 6 * dd,
				"gold_eight");
		dd=buyGoldTitle.getHeight() / 7f;
		// Buttons reuse that spacing but start from the title's Y plus 10 rather than startY, so
		// button i sits at title Y + 10 + i * dd, 20 units right of the first amount sprite, each
		// with its own label image.
		one = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 0
				* dd, "buttonBg2", "buttonHit2", "buy_1yuan", mContext, 111,
				45, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The superclass handler runs first and is what raises onClick; reading and then
				// clearing the flag afterwards sends one purchase request per raised flag.
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold(MyPay.Pay_1yuan );
				}
				// Returning true consumes every touch on the button, whether or not a click
				// completed.
				return true;
			}
		};
		two = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 1 * dd,
				"buttonBg2", "buttonHit2", "buy_1_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_2yuan);
				}
				return true;
			}
		};
		four = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 2 * dd,
				"buttonBg2", "buttonHit2", "buy_3_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_4yuan);;
				}
				return true;
			}
		};
		five = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 3 * dd,
				"buttonBg2", "buttonHit2", "buy_4_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_5yuan);;
				}
				return true;
			}
		};
		six = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 4 * dd,
				"buttonBg2", "buttonHit2", "buy_5_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_6yuan);;
				}
				return true;
			}
		};
		eight = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 5 * dd,
				"buttonBg2", "buttonHit2", "buy_7_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_8yuan);;
				}
				return true;
			}
		};
		ten = new MyButton(num1.getRightX() + 20, buyGoldTitle.getY() + 10 + 6 * dd,
				"buttonBg2", "buttonHit2", "buy_9_9yuan", mContext, 111, 45,
				childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
				if (this.onClick) {
					this.onClick = false;
					// 执行onClick操作
					MyPay.getInstance().buyGold( MyPay.Pay_10yuan);;
				}
				return true;
			}
		};

		backPrepaid = new MyButton(0, 0, "buttonBg2", "buttonHit2", "back", mContext, 111, 45, childScene) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (this.onClick) {
                    this.onClick = false;// 执行onClick操作
                	// Finishing childScene closes the shop; nothing else is done on the way out.
                	PlayScene.this.childScene.finish();

                }
                return true;
            }
        };
        // Placed below the board: centre X 220, matching the prepaid sprite, and bottom at the
        // board height plus 100.
        backPrepaid.setCentrePositionX(title.getWidth()/2f+20);
        backPrepaid.setBottomPositionY(title.getHeight() + 100);

		// Amount sprites and buttons go into Buy_Layout rather than into the board, so their
		// positions are screen coordinates, not board-relative ones.
		Buy_Layout.attachChild(buyGoldTitle);
		Buy_Layout.attachChild(num1);
		Buy_Layout.attachChild(num2);
		Buy_Layout.attachChild(num4);
		Buy_Layout.attachChild(num5);
		Buy_Layout.attachChild(num6);
		Buy_Layout.attachChild(num7);
		Buy_Layout.attachChild(num8);

		Buy_Layout.attachChild(one);
		Buy_Layout.attachChild(two);
		Buy_Layout.attachChild(four);
		Buy_Layout.attachChild(five);
		Buy_Layout.attachChild(six);
		Buy_Layout.attachChild(eight);
		Buy_Layout.attachChild(ten);
		// Attach order is draw order: pp, then the board, then the back button, then Buy_Layout,
		// so the shop rows are drawn over the board.
		childScene.attachChild(pp);
		childScene.attachChild(title);
		childScene.attachChild(backPrepaid);

		childScene.attachChild(Buy_Layout);
		// Attaching alone does not route touches to a button; the seven price buttons are
		// registered here and the back button on the next line.
		reLayoutTouch();
		childScene.registerTouchArea(backPrepaid);
	}
	private void myToast(Context contexrt, String message) {
		Toast.makeText(contexrt, message, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Registers the seven price buttons as touch areas; unLayoutTouch undoes exactly this set, and
	 * backPrepaid is in neither.
	 */
	private void reLayoutTouch() {
		childScene.registerTouchArea(one);
		childScene.registerTouchArea(two);
		childScene.registerTouchArea(four);
		childScene.registerTouchArea(five);
		childScene.registerTouchArea(six);
		childScene.registerTouchArea(eight);
		childScene.registerTouchArea(ten);
	}

	@SuppressWarnings("unused")
	private void unLayoutTouch() {
		childScene.unregisterTouchArea(one);
		childScene.unregisterTouchArea(two);
		childScene.unregisterTouchArea(four);
		childScene.unregisterTouchArea(five);
		childScene.unregisterTouchArea(six);
		childScene.unregisterTouchArea(eight);
		childScene.unregisterTouchArea(ten);
	}
	/**
	 * Creates childScene first and only then builds the sprites, since initSprite2 depends on it.
	 */
	public void loadScene() {
		childScene = new SingleScreenScene() {
			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				// Returning false leaves key-up events unconsumed by this scene.
				return false;
			}
		};
		initSprite2();
		// AndEngine's FPSLogger, run as an update handler, logs the frame rate while this scene
		// updates.
		childScene.registerUpdateHandler(new FPSLogger());
	}
}
