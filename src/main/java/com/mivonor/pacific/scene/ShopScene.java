/*
 * Builds and runs a shop screen on an AndEngine scene. loadScene creates childScene, then
 * initSprite lays out the sprites, buttons and touch areas, and ends by calling initShopDate to
 * show the saved plane. The screen has two modes, switched by isRShow through swapShow: the prop
 * boards over a dimmed plane picture, or the plane view with the boards hidden. statePlane, roleVi
 * and the parallel lists shipsList, propsB and propsT are indexed 0 to 5 together, and the arrow
 * sprites rotate roleVi to move between planes. Gold, owned planes, the chosen plane and prop
 * counts are read from and written to Share.
 */
package com.mivonor.pacific.scene;

import javax.microedition.khronos.opengles.GL10;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mivonor.pacific.Constant;
import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.component.MyButton;
import com.mivonor.pacific.component.NumberSprite;
import com.mivonor.pacific.component.PropBoard;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.role.Role1;
import com.mivonor.pacific.role.Role2;
import com.mivonor.pacific.role.Role3;
import com.mivonor.pacific.role.Role4;
import com.mivonor.pacific.role.Role5;
import com.mivonor.pacific.role.Role6;
import com.mivonor.pacific.util.SceneCallBack;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * 商店分为两个界面,普通界面为道具界面,逻辑比较简单,第二个界面为飞机界面,
 * 也是玩家比较关注的界面,在这里有玩家的各个飞机描述,可以让玩家清楚知道他的每一架飞机的性能
 */
public class ShopScene {
	/** 弹出窗口的背景 **/
	private Rectangle boardBox;
	/** 第一界面显现或隐藏 **/
	private boolean isRShow;
	/** 在boardBox中的三个道具界面 **/
	private PropBoard board, board1, board2;
	/** 三个道具界面对应的距离 **/
	private float[][] position = { { 0, 20 }, { 140, 20 }, { 280, 20 }, { -1000, -1000 } };
	/** 存放三个道具的Bo **/
	private PackerSprite[] boar = new PackerSprite[3];
	/** 三个道具初始记录,底部的。上部的，飞机数据 **/
	private List<PackerSprite> propsB = new ArrayList<PackerSprite>(6), propsT = new ArrayList<PackerSprite>(6);
	/** 飞机数据 **/
	private PackerSprite dateLife, dateAttack, dateSpeed;
	/** 存放记录，飞机显示状态 **/
	private List<float[]> chang = new ArrayList<float[]>(4);
	/**
	 * One flag per plane, filled with six false values near the end of initSprite. initShopDate
	 * then sets the flag at statePlane, and the arrow handlers only rotate the list, so one true
	 * flag marks the plane on show.
	 */
	private List<Boolean> roleVi = new ArrayList<Boolean>(6);
	/** 价格 **/
	private NumberSprite price;
	/** 底部按钮 **/
	private MyButton comfirm, buy, back;
	/** 飞行器箭头 **/
	private PackerSprite leftPlane, rightPlane;
	/** 拥有的炸弹 生命 血 **/
	private NumberSprite bombNum, lifeNum, bloodNum;
	/** 当前选择的飞机状态 **/
	private int statePlane;
	/** 价格框 **/
	private Rectangle priceBox;
	/** 六个玩家飞机 **/
	List<Role> shipsList = new ArrayList<Role>(6);
	/** 游戏上下文 **/
	private MyGame mContext;
	/** 飞机显示的中心y **/
	private float ry;
	/** 手上总共有多少钱 **/
	private int gold;
	/** 文字info **/
	private NumberSprite goldText;
	/**
	 * Created by loadScene. initSprite, the buttons and the prop boards all use it, so loadScene
	 * must run before the other methods here.
	 */
	public SingleScreenScene childScene;
	public SmoothCamera mCamera;
	private SceneCallBack mSceneCallBack;

	/**
	 * Only stores the context and callback and reads the saved plane; no sprite exists until
	 * loadScene is called. statePlane is used as an index into six-element lists, so the saved
	 * value must be 0 to 5.
	 */
	public ShopScene(MyGame context, SceneCallBack mCallBack) {
		mContext = context;
		this.mSceneCallBack = mCallBack;
		statePlane = Share.getSelectPlane(mContext);
	}

	/** 购买飞机 **/
	private void buyPlane() {
		// Works on a copy of the cached gold. For example, with 500 gold and a price of 300, temp
		// becomes 200, which is written to Share and then read back into gold.
		int temp = gold;
		// 判断钱够不够
		if (temp - Constant.money[statePlane] >= 0) {
			// 判断是否拥有这架飞机
			if (Share.getBuyPlane(mContext, statePlane)) {
				// The plane is already owned, so nothing is charged and the buttons are left as
				// they are.
				Toast.makeText(mContext, "您已经拥有该款飞机，不用再购买", Toast.LENGTH_SHORT).show();
			} else {
				// 提示成功。刷新购买按钮
				temp -= Constant.money[statePlane];
				Share.setGold(mContext, temp);
				gold = Share.getGold(mContext);
				// Marks the plane owned before isComfirm runs, so the confirm button becomes the
				// active one and the price shows 0.
				Share.setBuyPlane(mContext, statePlane, true);
				goldText.update(temp);
				price.update(0f);
				Toast.makeText(mContext, "您已经成功购买该款飞机", Toast.LENGTH_SHORT).show();
				isComfirm(true, statePlane);
			}
		} else {
			Toast.makeText(mContext, "您的金币不足，请及时充值", Toast.LENGTH_SHORT).show();
			// Not enough gold: the callback is asked for target 14, the same call the getGold
			// sprite makes.
			mSceneCallBack.Into(14, null);
		}
	}

	/**
	 * Used when leaving the shop while Constant.LAST_SCENE is 1. It saves the shown plane as the
	 * selection if it is owned, then refreshes and shows the game scene's HUD so its gold matches
	 * what was spent here.
	 */
	private void goonGame() {
		// 已购买且未选中时，设为当前飞机
		if (Share.getBuyPlane(mContext, statePlane)) {
			if (Share.getSelectPlane(mContext) != statePlane) {
				Share.setSelectPlane(mContext, statePlane);
			}
		}
		mContext.getGameScene().getMyHUD().refreshGold();
		mContext.getGameScene().getMyHUD().setShown(true);
		mContext.getGameScene().getMyHUD().refresh();
	}

	/**
	 * 界面显示初始化数据
	 */
	private void initShopDate() {

		// isRShow is false the first time, so this shows the prop boards, registers their touch
		// areas and dims the plane pictures.
		swapShow();

		// Needs the six false entries that initSprite adds just before calling this method; on an
		// empty list, set would throw IndexOutOfBoundsException.
		roleVi.set(statePlane, true);
		shipsList.get(statePlane).setVisible(true);
		// Centres the plane horizontally on CX and vertically on ry, the bottom edge of line2.
		shipsList.get(statePlane).setPosition(Constant.CX - shipsList.get(statePlane).getWidth() / 2, ry - shipsList.get(statePlane).getHeight() / 2);

		propsT.get(statePlane).setVisible(true);

		// Bar widths come from the plane's data row: column 0 is speed as is, column 1 is life
		// divided by 10, and column 2 is attack times 20 plus 10. For example, an attack of 3
		// gives a bar 70 wide. These replace the starting widths set in initSprite.
		dateSpeed.setWidth(Constant.planeData[statePlane][0]);
		dateLife.setWidth(Constant.planeData[statePlane][1] / 10);
		dateAttack.setWidth(Constant.planeData[statePlane][2] * 20 + 10);

		// Chooses between buy and confirm from the saved ownership of this plane.
		isComfirm(Share.getBuyPlane(mContext, statePlane), statePlane);

		// Fills the top-bar counts and the gold text from Share.
		freshProp();
	}

	/**
	 * Must run after childScene exists, because PropBoard and MyButton receive it. Sprites are
	 * created, sized by Constant.RX, and attached near the end in the order they are drawn.
	 */
	private void initSprite() {
		// 背景
		final PackerSprite mainBg = new PackerSprite(0, 0, "mainBg");
		// This blend function makes the setAlpha values blend with what is behind.
		mainBg.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Half-transparent full-screen backdrop; the blend function above makes the alpha take
		// effect.
		mainBg.setAlpha(0.5f);
		PackerSprite bg = new PackerSprite(0, 0, "shopBg");
		bg.setSize(bg.getWidth() * Constant.RX, bg.getHeight() * Constant.RX);
		bg.setCentrePositionX(Constant.CX);
		// 导航栏top_e
		final PackerSprite top = new PackerSprite(0, 0, "top");
		top.setSize(top.getWidth() * Constant.RX, top.getHeight() * Constant.RX);
		top.setCentrePositionX(Constant.CX);
		// 横线
		PackerSprite line3 = new PackerSprite(0, top.getBottomY() + 1, "planeColumn2");
		// A 2-pixel rule as wide as the scaled 480-wide screen, directly under the top bar.
		line3.setSize(480 * Constant.RX, 2);
		// 六架飞机的图片
		PackerSprite bomb = new PackerSprite(0, 91, "P51");
		PackerSprite lifeT = new PackerSprite(0, 91, "P40");
		PackerSprite bloodT = new PackerSprite(0, 91, "F4F");
		PackerSprite b1 = new PackerSprite(0, 91, "spitfire");
		PackerSprite b2 = new PackerSprite(0, 91, "P38");
		PackerSprite b3 = new PackerSprite(0, 91, "p61");
		// 打包飞机图片
		propsB.add(bomb);
		propsB.add(lifeT);
		propsB.add(bloodT);
		propsB.add(b1);
		propsB.add(b2);
		propsB.add(b3);

		// 第二界面的飞机数据
		PackerSprite bombD = new PackerSprite(40, 9, "P51T");
		PackerSprite lifeD = new PackerSprite(40, 9, "P40T");
		PackerSprite bloodD = new PackerSprite(40, 9, "F4FT");
		PackerSprite b1T = new PackerSprite(40, 9, "SPITFIRET");
		PackerSprite b2T = new PackerSprite(40, 9, "P38T");
		PackerSprite b3T = new PackerSprite(40, 9, "P61T");
		// 打包飞机数据
		propsT.add(bombD);
		propsT.add(lifeD);
		propsT.add(bloodD);
		propsT.add(b1T);
		propsT.add(b2T);
		propsT.add(b3T);
		// 两个界面的道具
		for (int i = 0; i < propsB.size(); i++) {
			PackerSprite temp = propsB.get(i);
			temp.setSize(temp.getWidth() * Constant.RX, temp.getHeight() * Constant.RX);
			temp.setCentrePositionX(Constant.CX);
			temp.setTopPositionY(line3.getBottomY());
			temp.setVisible(false);
		}
		// Only the saved plane's picture is shown at start. The first picture's scaled bottom sets
		// tempY, from which all the data rows below are placed.
		propsB.get(statePlane).setVisible(true);
		float tempY = propsB.get(0).getBottomY();
		float airW = TextureResources.getPackerRegion("left").getWidth();
		// 包装商店的各种道具数据
		bombNum = new NumberSprite(Constant.RX * 132, Constant.RX * 63.5f, "numberG", 0, 0.7f, false);
		lifeNum = new NumberSprite(Constant.RX * 384, Constant.RX * 63.5f, "numberG", 0, 0.7f, false);
		bloodNum = new NumberSprite(Constant.RX * 260, Constant.RX * 63.5f, "numberG", 0, 0.7f, false);
		// 当前金币
		goldText = new NumberSprite(180, 10, "numberY", 0, 1, true);
		// 包装到导航栏
		bombNum.attachToEntity(top);
		bloodNum.attachToEntity(top);
		lifeNum.attachToEntity(top);

		// Invisible container (alpha 0) holding the three prop boards at offsets taken from the
		// position table.
		boardBox = new Rectangle(0, top.getBottomY(), 400, 110);
		boardBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		boardBox.setAlpha(0);
		boardBox.setCentrePositionX(Constant.CX);
		// 道具面板
		board = new PropBoard(position[0][0], position[0][1], mContext, "bomb", "bombT", "gold_one", childScene);
		board.setPropsDate(12, 3);
		board1 = new PropBoard(position[1][0], position[1][1], mContext, "blood", "bloodT", "gold_one", childScene);
		board1.setPropsDate(11, 3);
		board2 = new PropBoard(position[2][0], position[2][1], mContext, "plane", "planeT", "gold_one", childScene);
		board2.setPropsDate(13, 3);
		boardBox.attachChild(board);
		boardBox.attachChild(board1);
		boardBox.attachChild(board2);

		boar[0] = board;
		boar[1] = board1;
		boar[2] = board2;

		// chang receives the first three rows of position as the same array objects, not copies.
		for (int i = 0; i < boar.length; i++) {
			float[] kk = position[i];
			chang.add(kk);
		}
		// 添加角色
		// 初始化角色
		Role roleA = new Role1(183,482,"role1",0,0,0);
		roleA.setVisible(false);
		Role roleB = new Role2(183,482,"role2",0,0,0);
		roleB.setVisible(false);
		Role roleC = new Role3(183,482,"role3",0,0,0);
		roleC.setVisible(false);
		Role roleD = new Role4(183,482,"role4",0,0,0);
		roleD.setVisible(false);
		Role roleE = new Role5(183,482,"role5",0,0,0);
		roleE.setVisible(false);
		Role roleF = new Role6(183,482,"role6",0,0,0);
		roleF.setVisible(false);
		shipsList.add(roleA);
		shipsList.add(roleB);
		shipsList.add(roleC);
		shipsList.add(roleD);
		shipsList.add(roleE);
		shipsList.add(roleF);

		PackerSprite line = new PackerSprite(0, tempY, "planeColumn2");
		line.setSize(480 * Constant.RX, 2);

		// 数据各行间隔17
		PackerSprite date = new PackerSprite(8, 1 * 17 + tempY, "planeDate");
		// Bars start one pixel below their rows: attack at tempY+18, life at tempY+35 and speed at
		// tempY+52. The widths set here are replaced in initShopDate.
		PackerSprite attack = new PackerSprite(56, 1 * 17 + tempY + 1, "dateI");
		attack.setSize(68, attack.getHeight());
		PackerSprite life = new PackerSprite(56, 2 * 17 + tempY + 1, "dateI");
		life.setSize(114, attack.getHeight());
		PackerSprite speed = new PackerSprite(56, 3 * 17 + tempY + 1, "dateI");
		speed.setSize(51, attack.getHeight());

		dateAttack = attack;
		dateLife = life;
		dateSpeed = speed;

		priceBox = new Rectangle(Constant.CX + 100, 1 * 17 + tempY, 100, 110);
		priceBox.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		priceBox.setAlpha(0);

		PackerSprite my = new PackerSprite(0, 0, "enemy10003");
		my.setCurrentTileIndex(1);
		// The price digits start 10 pixels right of the coin icon inside priceBox.
		price = new NumberSprite(my.getWidth() + 10, 0, "numberY", 0, 1, false);

		priceBox.attachChild(my);
		price.attachToEntity(priceBox);

		PackerSprite line2 = new PackerSprite(0, 5 * 17 + tempY, "planeColumn");
		line2.setSize(480 * Constant.RX, 40);
		// 飞机数据
		for (int i = 0; i < propsT.size(); i++) {
			PackerSprite temp = propsT.get(i);
			line2.attachChild(temp);
			temp.setVisible(false);
		}
		// ry is the bottom of line2: line2 starts at tempY+85 and is 40 high. With a tempY of 100,
		// the planes are centred at y 225.
		ry = 5 * 17 + tempY + 40;

		// Left arrow. On release, removing the first flag and appending it shifts each flag down
		// one index. So with plane 2 shown, plane 1 comes next, and plane 0 wraps to 5. The loop
		// then shows only the matching plane, picture and data sprite, updates statePlane, the
		// bars and the buttons, and switches to the plane view.
		final PackerSprite leftP = new PackerSprite(10, 4, "leftP") {
			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				if (arg0.isActionDown()) {
					setScale(1.05f);
				}
				if (arg0.isActionUp()) {
					boolean temp = roleVi.get(0);
					roleVi.remove(0);
					roleVi.add(temp);
					setScale(1);
					// 按roleVi设置各飞机的显示
					for (int i = 0; i < shipsList.size(); i++) {
						shipsList.get(i).setVisible(roleVi.get(i));
						// Undoes the 0.5 dimming that swapShow applies in prop mode, before
						// swapShow below hides the boards.
						propsB.get(i).setAlpha(1);
						shipsList.get(i).setPosition(Constant.CX - shipsList.get(i).getWidth() / 2, ry - shipsList.get(i).getHeight() / 2);
						// 对应的设置可见不可见
						propsB.get(i).setVisible(roleVi.get(i));
						propsT.get(i).setVisible(roleVi.get(i));
						if (roleVi.get(i)) {
							statePlane = i;
							dateSpeed.setWidth(Constant.planeData[i][0]);
							dateLife.setWidth(Constant.planeData[i][1] / 10);
							dateAttack.setWidth(Constant.planeData[i][2] * 20 + 10);

							isComfirm(Share.getBuyPlane(mContext, i), i);
						}
					}
					isRShow = true;
					swapShow();
					mContext.getmSoundLoader().gameSoundMap.get("mainMenuBack").play();
				}
				Log.d("leftp", "touch event");
				return super.onAreaTouched(arg0, arg1, arg2);
			}
		};
		leftP.animate(370);
		// Right arrow. Removing the last flag and inserting it at index 0 shifts each flag up one,
		// so plane 2 moves to 3 and plane 5 wraps to 0. The rest works as for the left arrow.
		final PackerSprite rightP = new PackerSprite(Constant.CX * 2 - 40, 4, "rightP") {
			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				if (arg0.isActionDown()) {
					setScale(1.05f);
				}
				if (arg0.isActionUp()) {
					boolean temp = roleVi.get(5);
					roleVi.remove(5);
					roleVi.add(0, temp);
					setScale(1);
					for (int i = 0; i < shipsList.size(); i++) {
						shipsList.get(i).setVisible(roleVi.get(i));
						propsB.get(i).setAlpha(1);
						shipsList.get(i).setPosition(Constant.CX - shipsList.get(i).getWidth() / 2, ry - shipsList.get(i).getHeight() / 2);
						// 对应的设置可见不可见
						propsB.get(i).setVisible(roleVi.get(i));
						propsT.get(i).setVisible(roleVi.get(i));
						if (roleVi.get(i)) {
							statePlane = i;
							dateSpeed.setWidth(Constant.planeData[i][0]);
							dateLife.setWidth(Constant.planeData[i][1] / 10);
							dateAttack.setWidth(Constant.planeData[i][2] * 20 + 10);

							isComfirm(Share.getBuyPlane(mContext, i), i);
						}
					}

					isRShow = true;
					swapShow();
					mContext.getmSoundLoader().gameSoundMap.get("mainMenuBack").play();
				}
				Log.d("rightp", "touch event");
				return super.onAreaTouched(arg0, arg1, arg2);
			}
		};
		rightP.animate(370);
		leftPlane = leftP;
		rightPlane = rightP;
		line2.attachChild(leftP);
		line2.attachChild(rightP);

		// Back button. It acts only when the inherited onClick flag is set, and clears that flag.
		// In the plane view it returns to the prop boards. Otherwise it leaves the shop, running
		// goonGame first when Constant.LAST_SCENE is 1 and else setting it to 0.
		back = new MyButton(10, Constant.CY * 2 - 50, "buttonBg2", "buttonHit2", "back", mContext, 111, 45, childScene) {

			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				super.onAreaTouched(arg0, arg1, arg2);
				if (onClick) {
					onClick = false;
					if (isRShow) {
						isRShow = false;

						swapShow();
					} else {
						if (Constant.LAST_SCENE == 1) {
							goonGame();
						} else {
							Constant.LAST_SCENE = 0;
						}
						childScene.finish();
					}
				}
				return true;
			}

		};
		back.setLeftPosition(10, Constant.CY * 2 - 70);
		// Buy button. Its touch area is registered only while isComfirm shows the plane as not
		// owned.
		buy = new MyButton(Constant.CX * 2f, Constant.CY * 2 - 120, "buttonBg2", "buttonHit2", "buy", mContext, 111, 45, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				super.onAreaTouched(arg0, arg1, arg2);
				if (onClick) {
					onClick = false;
					buyPlane();
				}
				return true;
			}
		};
		// Placed 85 below line2, under the plane display.
		buy.setBottomPosition(Constant.CX * 2f - 10, line2.getBottomY() + 85);

		// Confirm button, touchable only for owned planes. On release it saves the shown plane as
		// selected if it is owned and not yet selected, then leaves the shop the same way as back.
		comfirm = new MyButton(Constant.CX * 2f, Constant.CY * 2 - 50, "buttonBg2", "buttonHit2", "comfirm", mContext, 111, 45, childScene) {
			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				super.onAreaTouched(arg0, arg1, arg2);
				if (onClick) {
					onClick = false;
					if (arg0.isActionUp()) {
						// 已购买且未选中时，设为当前飞机
						if (Share.getBuyPlane(mContext, statePlane)) {
							if (Share.getSelectPlane(mContext) != statePlane) {
								Share.setSelectPlane(mContext, statePlane);
							}
						}
						if (Constant.LAST_SCENE == 1) {
							goonGame();
						} else {
							Constant.LAST_SCENE = 0;
						}
						childScene.finish();
					}
				}
				return true;
			}
		};
		comfirm.setBottomPosition(Constant.CX * 2f - 10, Constant.CY * 2 - 70);

		PackerSprite line4 = new PackerSprite(0, Constant.CY * 2 - 125, "planeColumn2");
		line4.setSize(480 * Constant.RX, 2);

		final PackerSprite goldbg = new PackerSprite(282, Constant.CY * 2, "goldBox");
		goldbg.setBottomPosition(Constant.CX * 2f - 10, Constant.CY * 2 - 10);
		// gold caches Share's value; buyPlane and freshProp reread it after changes.
		gold = Share.getGold(mContext);
		goldText.attachToEntity(goldbg);
		goldText.update(gold);
		// Gold shortcut. It scales up while pressed, and on release plays the menu sound and calls
		// the callback with target 14.
		PackerSprite getGold = new PackerSprite(161, 741, "getGold") {
			@Override
			public boolean onAreaTouched(TouchEvent arg0, float arg1, float arg2) {
				if (arg0.isActionDown()) {
					setScale(1.05f);
				}
				if (arg0.isActionUp()) {
					setScale(1);
					mContext.getmSoundLoader().getGameSoundMap().get("mainMenuBack").play();
					mSceneCallBack.Into(14, null);
				}
				return true;
			}
		};
		getGold.setRightPosition(goldbg.getX(), goldbg.getY() - 2);

		// Children are drawn in attach order: backgrounds first, then the boards and data rows,
		// with the planes added by the later loop on top.
		childScene.attachChild(mainBg);
		childScene.attachChild(bg);
		childScene.attachChild(top);
		childScene.attachChild(line3);
		for (int i = 0; i < propsB.size(); i++) {
			childScene.attachChild(propsB.get(i));
		}
		childScene.attachChild(boardBox);
		childScene.attachChild(line);
		// The arrows and getGold are registered here; isComfirm registers buy or confirm, and
		// swapShow the boards.
		childScene.registerTouchArea(leftP);
		childScene.registerTouchArea(rightP);
		childScene.registerTouchArea(getGold);
		childScene.attachChild(attack);
		childScene.attachChild(life);
		childScene.attachChild(speed);
		childScene.attachChild(date);
		childScene.attachChild(priceBox);
		childScene.attachChild(line2);
		childScene.attachChild(back);
		childScene.attachChild(line4);
		childScene.attachChild(buy);
		childScene.attachChild(comfirm);
		childScene.attachChild(goldbg);
		childScene.attachChild(getGold);

		for (int i = 0; i < shipsList.size(); i++) {
			childScene.attachChild(shipsList.get(i));
			shipsList.get(i).setCurrentTile(3);
			// Six false flags, one per plane, needed before initShopDate marks the shown one.
			roleVi.add(false);
		}
		initShopDate();
	}

	// 是否可以确认this
	private void isComfirm(boolean b, int index) {
		if (!b) {
			price.update(Constant.money[index]);
			buy.setAlpha(1);
			comfirm.setAlpha(0.6f);
			childScene.registerTouchArea(buy);
			childScene.unregisterTouchArea(comfirm);
			childScene.unregisterTouchArea(comfirm);
		} else {
			price.update(0f);
			buy.setAlpha(0.6f);
			comfirm.setAlpha(1);
			childScene.registerTouchArea(comfirm);
			childScene.unregisterTouchArea(buy);
			childScene.unregisterTouchArea(buy);
		}
	}

	// 切换道具面板的显示
	private void swapShow() {
		if (isRShow) {
			boardBox.setVisible(false);
			board.unregisterBoard();
			board1.unregisterBoard();
			board2.unregisterBoard();
		} else {
			boardBox.setVisible(true);
			board.registerBoard();
			board1.registerBoard();
			board2.registerBoard();
			for (int i = 0; i < propsB.size(); i++) {
				propsB.get(i).setAlpha(0.5f);
			}
		}
	}

	// 刷新道具
	public void freshProp() {
		bombNum.update(Share.getProps(mContext, Share.ID_bomb));
		lifeNum.update(Share.getProps(mContext, Share.ID_life));
		bloodNum.update(Share.getProps(mContext, Share.ID_blood));
		gold = Share.getGold(mContext);
		goldText.update(gold);
	}

	/**
	 * Entry point: builds the scene, lays out its content through initSprite, and adds an FPS
	 * logger. onResume refreshes props and gold, and onKeyUp returns false so key releases are not
	 * consumed here.
	 */
	public void loadScene() {
		childScene = new SingleScreenScene() {

			@Override
			public void onResume() {
				super.onResume();
				freshProp();
			}

			@Override
			public boolean onKeyUp(int keyCode, KeyEvent event) {
				return false;
			}
		};
		initSprite();
		childScene.registerUpdateHandler(new FPSLogger());
	}
}
