/*
 * Drives the whole program in Robolectric through a GameDriver: it starts the program, enters
 * level 1, and checks props, death and revive, the pause menu with its settings and shop, leaving
 * for the menu, Android pause and resume, the back key and vibration. launch waits for first-run
 * setup, so a test can rewrite stored props before play enters the level. play launches only when
 * no driver exists yet, so it works with or without an earlier launch. flownIn caches the game
 * scene and its HUD, and every later helper reads the plane and HUD through those fields.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.MyHUD;
import com.mivonor.pacific.scene.ShopScene;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/** Props, death and revive, pause menu, leaving the game, Android keys and vibration. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	/**
	 * Toast text that the tests expect when a prop is empty or a revive is refused; it is compared
	 * as it stands.
	 */
	private static final String UNPAID = "支付未成功，未获得任何物品";

	/**
	 * Set by launch. end() calls it after each test, so every test must start the program through
	 * launch or play.
	 */
	private GameDriver d;
	private MyGame game;
	/**
	 * Game scene and its HUD, cached by flownIn once the plane has arrived; these fields are null
	 * until then.
	 */
	private GameScene gs;
	private MyHUD hud;

	@After
	public void end() {
		d.end();
	}

	/** Starts the program and waits for its first-run setup, so that stored props can be set. */
	private void launch() {
		d = new GameDriver();
		game = d.game;
		// Stored oil reads 1000 only after the first run has written its defaults, so props set
		// before this could be overwritten.
		d.await("first-run setup", () -> Share.getOil(game) == 1000);
	}

	/** Starts level 1 from the menu's start button and waits until the plane has flown in. */
	private void play() {
		if (d == null) {
			launch();
		}
		// Closes what the menu shows first, then presses start, which opens the loading scene
		// before the level.
		d.click(game.mMenuScene, "back");
		d.click(game.mMenuScene, "startGame");
		flownIn();
	}

	private void flownIn() {
		// The scene's game flag is checked as well as the scene itself, because the scene exists
		// while the plane is still flying in.
		d.until("the plane has flown in", () -> game.getGameScene() != null && game.getGameScene().game);
		gs = game.getGameScene();
		hud = gs.getMyHUD();
	}

	private Role role() {
		return gs.getRole();
	}

	private boolean shown(Object owner, String field) {
		// A board or button counts as shown when the named HUD entity is visible, not merely when
		// it exists.
		return GameDriver.<Entity>get(owner, field).isVisible();
	}

	/** Lets the enemies shoot at the plane until it has lost blood. */
	private void waitForHit() {
		int blood = role().getCurrentBlood();
		// Waits on a strict drop, so the plane must already be hurtable. A hit taken while
		// invincible would not count.
		d.until("an enemy hits the plane", () -> role().getCurrentBlood() < blood);
	}

	/** Leaves the plane one blood, then lets an enemy finish it. */
	private void dieByEnemy(String then, BooleanSupplier condition) {
		// One blood left means the next enemy hit finishes the plane, so the caller's condition
		// decides what dying leads to.
		role().setCurrentBlood(1);
		d.until(then, condition);
	}

	/** Presses and releases a HUD button without a game step in between, so no hit can follow. */
	private void tap(String field) {
		RectangularShape shape = GameDriver.get(hud, field);
		// The button's centre is converted from local to scene coordinates, which are the
		// coordinates the touch events use.
		float[] c = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		d.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		d.touch(MotionEvent.ACTION_UP, c[0], c[1]);
	}

	/** Drags left from the middle of the screen until the role thread moves the plane. */
	private void dragMovesThePlane() {
		// The drag starts at the screen centre and moves 20 units left. Only a change in x is
		// awaited, so any movement by the role thread passes.
		float x = role().getX(), cx = game.mCamera.getWidth() / 2, cy = game.mCamera.getHeight() / 2;
		d.touch(MotionEvent.ACTION_DOWN, cx, cy);
		d.touch(MotionEvent.ACTION_MOVE, cx - 20, cy);
		// await is used here instead of until, so the role thread moves the plane without further
		// engine steps.
		d.await("the plane follows the drag", () -> role().getX() != x);
		d.touch(MotionEvent.ACTION_UP, cx - 20, cy);
	}

	@Test
	public void bloodBottleHealsThePlane() {
		play();
		waitForHit();
		tap("blood");
		assertEquals(role().getOriginalBlood(), role().getCurrentBlood());
		// Stored props start at 3 after first-run setup, so 2 shows that exactly one blood bottle
		// was spent.
		assertEquals(2f, Share.getProps(game, 11), 0);
	}

	@Test
	public void bombSendsTheBomberThatHurtsWhatIsOnScreen() {
		play();
		// Enemy types up to 10000 are enemies; prizes carry larger types, such as 10003 for the
		// coin, so they are left out.
		d.until("an enemy on screen", () -> gs.getEnemyVector().stream().anyMatch(e -> e.isInCamera() && e.getEmenyType() <= 10000));
		d.click(hud, "bomb");
		assertTrue("the bomber flies", gs.makeBomb);
		assertEquals(2f, Share.getProps(game, 12), 0);
		d.click(hud, "bomb");
		// A second click while the bomber is in the air leaves the stored count at 2, so no bomb
		// was spent.
		assertEquals("no second bomb while the bomber flies", 2f, Share.getProps(game, 12), 0);
		// The bomb strikes once half a second of game steps (0.018 s each) has passed: on the 28th
		// step since the first click.
		d.step(27 - 2);
		Map<IEnemyAction, Integer> before = new HashMap<>();
		for (IEnemyAction e : gs.getEnemyVector()) {
			if (e.isInCamera() && e.getEmenyType() <= 10000 && !e.isDeath()) {
				before.put(e, e.getBlood());
			}
		}
		assertFalse(before.isEmpty());
		d.step(1);
		int hurt = 0;
		for (Map.Entry<IEnemyAction, Integer> e : before.entrySet()) {
			IEnemyAction enemy = e.getKey();
			// An enemy that has left the camera without dying is skipped, because the bomb only
			// reaches what is on screen.
			if (enemy.isDeath() || enemy.isInCamera()) {
				assertTrue("lost 10 blood or died", enemy.isDeath() || enemy.getBlood() <= e.getValue() - 10);
				hurt++;
			}
		}
		assertTrue(hurt > 0);
		d.until("the bomber has gone", () -> !gs.makeBomb);
	}

	@Test
	public void emptyPropPausesAndAsksToBuyAndPropsWaitWhilePaused() {
		launch();
		// With no blood bottle stored, the blood button opens the pause menu and a refusal toast
		// instead of healing.
		Share.setProps(game, 11, 0);
		play();
		waitForHit();
		int blood = role().getCurrentBlood();
		d.click(hud, "blood");
		assertTrue("paused", gs.pause);
		assertFalse(gs.game);
		assertTrue("pause menu", shown(hud, "buttonBoard"));
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
		assertEquals(0f, Share.getProps(game, 11), 0);
		// Blood and both prop counts are unchanged: nothing was bought, and the bomb button does
		// nothing while paused.
		assertEquals(blood, role().getCurrentBlood());
		d.click(hud, "bomb");
		assertFalse("no bomb while paused", gs.makeBomb);
		assertEquals(3f, Share.getProps(game, 12), 0);
	}

	@Test
	public void spareLifeBringsThePlaneBack() {
		play();
		// Lives start at 3, so the first drop below 3 is the moment a spare life is spent.
		dieByEnemy("a spare life is spent", () -> Share.getProps(game, 13) < 3);
		assertEquals(2f, Share.getProps(game, 13), 0);
		assertEquals(role().getOriginalBlood(), role().getCurrentBlood());
		d.until("the plane flies in again", () -> role().isLive() && gs.isTouchAble && gs.isCheck);
		assertTrue(game.mCamera.isRectangularShapeVisible(role()));
		assertTrue(gs.game);
		assertFalse(shown(hud, "reviveBoard"));
	}

	@Test
	public void noLifeLeftOffersReviveAndItsBackShowsTheLoseBoard() {
		launch();
		Share.setProps(game, 13, 0);
		play();
		dieByEnemy("the revive offer", () -> shown(hud, "reviveBoard"));
		// Game time stops while the revive offer is shown.
		assertFalse(gs.isUpdateGameTime);
		d.click(hud, "rAffirm");
		assertEquals(UNPAID, ShadowToast.getTextOfLatestToast());
		// The offer stays open after the refusal, and the plane stays dead with no life added.
		assertTrue("refused: the offer stays", shown(hud, "reviveBoard"));
		assertEquals(0f, Share.getProps(game, 13), 0);
		assertFalse(role().isLive());
		d.click(hud, "rBack");
		assertFalse(shown(hud, "reviveBoard"));
		assertTrue(shown(hud, "overBoard"));
		assertTrue("lose board", shown(hud, "gameOver"));
		assertFalse(shown(hud, "gameWin"));
	}

	@Test
	public void resultBoardShopKeepsThePricePaidForAPlane() {
		launch();
		Share.setProps(game, 13, 0);
		Share.setGold(game, 2000);
		play();
		dieByEnemy("the revive offer", () -> shown(hud, "reviveBoard"));
		d.click(hud, "rBack");
		// The result board's buttons appear only after a while, so the test waits for the shop
		// button itself.
		d.until("the result board's buttons", () -> shown(hud, "shopO"));
		int gold = Share.getGold(game);
		d.click(hud, "shopO");
		ShopScene shop = game.getShopScene();
		d.click(shop, "rightPlane");
		d.click(shop, "buy");
		d.click(shop, "back");
		// Two back clicks are needed to leave the shop and return to the result board.
		d.click(shop, "back");
		assertTrue("back at the result board", shown(hud, "overBoard"));
		assertTrue(Share.getBuyPlane(game, 1));
		// Exactly the listed price of plane 1 is taken from the gold read just before entering the
		// shop.
		assertEquals(gold - Constant.money[1], Share.getGold(game));
	}

	@Test
	public void pauseMenuSettingsAndShopComeBackAndContinueChangesThePlane() {
		launch();
		// Owning plane 1 lets the shop's confirm select it during the pause.
		Share.setBuyPlane(game, 1, true);
		play();
		d.click(hud, "pause");
		assertTrue(gs.pause);
		assertFalse(gs.game);
		assertTrue(shown(hud, "buttonBoard"));

		d.click(hud, "set");
		// Settings opened from inside the game record scene 1; leaving for the menu records 0.
		assertEquals(1, Constant.LAST_SCENE);
		assertTrue("HUD hidden", hud.isQuit);
		// The settings scene is now on top of the game's scene; its back button must restore the
		// game's scene and the HUD.
		assertNotSame(gs.childScene, d.top());
		d.click(GameDriver.get(game, "mSettingScene"), "back");
		assertSame(gs.childScene, d.top());
		assertFalse(hud.isQuit);
		assertTrue("back at the pause menu", shown(hud, "buttonBoard"));

		d.click(hud, "shop");
		assertSame(game.getShopScene().childScene, d.top());
		d.click(game.getShopScene(), "rightPlane");
		d.click(game.getShopScene(), "comfirm");
		// Confirming in the shop closes it, stores the selection and returns to the paused game.
		assertEquals(1, Share.getSelectPlane(game));
		assertSame(gs.childScene, d.top());
		assertTrue("back at the pause menu", shown(hud, "buttonBoard"));
		assertTrue(gs.pause);

		d.click(hud, "toContiue");
		assertFalse(gs.pause);
		assertTrue(gs.game);
		assertFalse(shown(hud, "buttonBoard"));
		// The new plane is built only on continue: selected plane 1 flies in as type 2.
		assertEquals(2, role().getType());
		d.until("the new plane flies in", () -> role().isLive() && gs.isTouchAble);
		dragMovesThePlane();
	}

	@Test
	public void menuAsksThenReturnsToTheMenuAndSavesTheDistance() {
		play();
		d.click(hud, "pause");
		d.click(hud, "menu");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("asks first", "是否返回主菜单", shadowOf(dialog).getMessage());
		assertSame(gs, game.getGameScene());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog's click is handled on the main looper, so the looper is idled before its
		// effects are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(game.getGameScene());
		assertTrue(gs.dead);
		assertSame(game.mMenuScene.childScene, d.top());
		assertEquals(0, Constant.LAST_SCENE);
		// Returning to the menu stores the distance flown, and the tests expect 10 among the
		// stored distances.
		assertTrue(Share.getDistance(game).contains(10));
	}

	@Test
	public void androidPauseSavesAndPausesAndResumeWaitsForContinue() {
		play();
		ActivityController<MyGame> controller = GameDriver.get(shadowOf(game), "controller");
		// Stored gold and oil are zeroed first, so 600 and 1000 afterwards can only come from the
		// save done on pause.
		Share.setGold(game, 0);
		Share.setOil(game, 0);
		controller.pause();
		assertEquals(600, Share.getGold(game));
		assertEquals(1000, Share.getOil(game));
		assertTrue(gs.pause);
		assertTrue(shown(hud, "buttonBoard"));
		controller.resume();
		float y = role().getY();
		// 60 steps after resume must not move the plane: resuming keeps the game paused until
		// continue is pressed.
		d.step(60);
		assertTrue("still paused", gs.pause);
		assertFalse(gs.game);
		assertEquals(y, role().getY(), 0);
		d.click(hud, "toContiue");
		assertTrue(gs.game);
		assertFalse(gs.pause);
		dragMovesThePlane();
	}

	@Test
	public void backKeyIsIgnoredWhileLoadingAndInTheGame() {
		launch();
		d.click(game.mMenuScene, "back");
		d.click(game.mMenuScene, "startGame");
		// While loading, the back key must leave the loading scene on top.
		assertSame(game.mLoadScene.childScene, d.top());
		d.key(KeyEvent.KEYCODE_BACK);
		assertSame(game.mLoadScene.childScene, d.top());
		flownIn();
		d.key(KeyEvent.KEYCODE_BACK);
		assertSame(gs.childScene, d.top());
		assertTrue(gs.game);
		// No dialog has been created by this test so far, so the back key opened none during play
		// or in the pause menu.
		assertNull(ShadowAlertDialog.getLatestDialog());
		d.click(hud, "pause");
		d.key(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(hud, "buttonBoard"));
		assertSame(gs.childScene, d.top());
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void vibratesOnAHitWhileVibrationIsOnAndNotWhenOff() {
		launch();
		Constant.SHAKE_STATUS = true;
		play();
		ShadowVibrator vibrator = shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE));
		waitForHit();
		assertEquals(50, vibrator.getMilliseconds());
		// reset clears the recorded duration, so 0 afterwards means the second hit did not
		// vibrate.
		ShadowVibrator.reset();
		Constant.SHAKE_STATUS = false;
		waitForHit();
		assertEquals(0, vibrator.getMilliseconds());
	}
}
