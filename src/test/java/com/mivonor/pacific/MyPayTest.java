/*
 * Checks what MyPay grants and shows for the gift row, a recharge pack bought during play, shop
 * props, the revive offer and map activation. Each test first uses BillingService's unpaid answer,
 * expecting exactly one Toast and nothing changed, then sets a paid answer with
 * setAnswerForTests(true). It then checks the values stored in Share and the numbers the sprites
 * draw. A new GameDriver is loaded before every test and ended after it.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.component.NumberSprite;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.pay.MyPay;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.MyHUD;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

/**
 * What MyPay grants and shows, one test per kind of purchase, each with an unpaid answer
 * (nothing changes and a Toast tells the player) and then a paid one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPayTest {

	private GameDriver driver;
	private MyGame game;

	@Before
	public void start() {
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
	}

	@After
	public void end() {
		driver.end();
	}

	/** The number a NumberSprite draws, read from its attached digit tiles left to right. */
	private static int shown(NumberSprite number) {
		List<PackerSprite> digits = new ArrayList<PackerSprite>(GameDriver.<List<PackerSprite>>get(number, "nlist"));
		// Only tiles still attached are drawn, so detached ones are dropped. Sorting by x then
		// reads them left to right, each tile index being a digit: tiles at x 40, 0 and 20 with
		// indexes 0, 6 and 3 read 630.
		digits.removeIf(digit -> digit.getParent() == null);
		digits.sort(Comparator.comparing(PackerSprite::getX));
		StringBuilder text = new StringBuilder();
		for (PackerSprite digit : digits) {
			text.append(digit.getCurrentTileIndex());
		}
		return Integer.parseInt(text.toString());
	}

	/** Asserts that one Toast, and only one, was shown since the given count. */
	private static void toldOnce(int toastsBefore) {
		// The count is compared with the one taken before the action, so Toasts shown at launch
		// are not counted.
		assertEquals("the player is told", toastsBefore + 1, ShadowToast.shownToastCount());
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	private void openShop() {
		// Back first closes the gift panel so the shop button can take the click.
		driver.click(game.mMenuScene, "back");
		driver.click(game.mMenuScene, "shop");
		assertSame(game.getShopScene().childScene, driver.top());
	}

	@Test
	public void giftRowGrantsItsGoldAndMovesThePanelToTheNextRow() {
		int toasts = ShadowToast.shownToastCount();
		driver.click(game.mMenuScene, "libao1");
		toldOnce(toasts);
		assertEquals(600, Share.getGold(game));
		// Unpaid, gold stays at the starting 600 and libao stays at 0.
		assertEquals(0, Share.getLibao(game));

		// Next run the panel offers the same row again; this time it is paid.
		driver.end();
		// The paid answer is set before the new run starts, and that run offers the same row
		// again.
		BillingService.setAnswerForTests(true);
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		driver.click(game.mMenuScene, "libao1");
		// The paid row 1 adds 10 gold and moves libao to 1.
		assertEquals(610, Share.getGold(game));
		assertEquals(1, Share.getLibao(game));
	}

	@Test
	public void rechargePackGrantsPlaySceneGoldShownInTheShopAndTheRunningGame() {
		GameScene gameScene = driver.playLevel1();
		MyHUD hud = gameScene.getMyHUD();
		// Pausing shows the HUD's shop button; in the shop, getGold opens the recharge screen held
		// in the game's mPlayScene field.
		driver.click((PackerSprite) GameDriver.get(hud, "pause"));
		driver.click(hud, "shop");
		assertSame(game.getShopScene().childScene, driver.top());
		driver.click(GameDriver.find(game.getShopScene().childScene, "getGold"));
		Object recharge = GameDriver.get(game, "mPlayScene");
		NumberSprite shopGold = GameDriver.get(game.getShopScene(), "goldText");
		NumberSprite hudGold = GameDriver.get(hud, "goldText");
		// Gold here includes anything picked up while playing, so the checks are relative to it.
		int gold = Share.getGold(game);

		int toasts = ShadowToast.shownToastCount();
		driver.click(recharge, "one");
		toldOnce(toasts);
		assertEquals(gold, Share.getGold(game));
		assertEquals(gold, shown(shopGold));
		assertEquals(gold, shown(hudGold));

		BillingService.setAnswerForTests(true);
		driver.click(recharge, "one");
		// Pack "one" adds 600, and the new total shows in the shop, in the HUD's number and in the
		// HUD's gold field.
		assertEquals(gold + 600, Share.getGold(game));
		assertEquals(gold + 600, shown(shopGold));
		assertEquals(gold + 600, shown(hudGold));
		assertEquals(gold + 600, (int) GameDriver.<Integer>get(hud, "gold"));
	}

	@Test
	public void propsFromTheShopBoardAreAddedAndCounted() {
		openShop();
		Object bombBoard = GameDriver.get(game.getShopScene(), "board");
		NumberSprite bombs = GameDriver.get(game.getShopScene(), "bombNum");
		// The player starts with 3 bombs, and a paid board purchase adds 3 more.
		assertEquals(3, shown(bombs));

		int toasts = ShadowToast.shownToastCount();
		driver.click(bombBoard, "button");
		toldOnce(toasts);
		assertEquals(3f, Share.getProps(game, Share.ID_bomb), 0);
		assertEquals(3, shown(bombs));

		BillingService.setAnswerForTests(true);
		driver.click(bombBoard, "button");
		assertEquals(6f, Share.getProps(game, Share.ID_bomb), 0);
		assertEquals(6, shown(bombs));
	}

	@Test
	public void reviveOfferBuysLivesAndBringsThePlaneBack() {
		GameScene gameScene = driver.playLevel1();
		MyHUD hud = gameScene.getMyHUD();
		Role role = gameScene.getRole();
		// With no spare lives, the plane's blood set to zero and onHurt called, the revive board
		// is offered.
		Share.setProps(game, Share.ID_life, 0);
		role.setCurrentBlood(0);
		role.onHurt();
		Entity offer = GameDriver.get(hud, "reviveBoard");
		assertTrue("revive offered", offer.isVisible());

		int toasts = ShadowToast.shownToastCount();
		driver.click(hud, "rAffirm");
		toldOnce(toasts);
		// Unpaid, the board stays open and the plane stays down with no lives added.
		assertTrue(offer.isVisible());
		assertFalse(role.isLive());
		assertEquals(0f, Share.getProps(game, Share.ID_life), 0);

		BillingService.setAnswerForTests(true);
		driver.click(hud, "rAffirm");
		assertFalse("offer closed", offer.isVisible());
		assertTrue("plane back", role.isLive());
		assertTrue(role.isVisible());
		// Three bought, one spent on coming back.
		assertEquals(2f, Share.getProps(game, Share.ID_life), 0);
		// The HUD's plane counter matches the two lives left.
		assertEquals(2, shown(GameDriver.<NumberSprite>get(hud, "planeNum")));
	}

	@Test
	public void buyMapActivatesAndClosesTheActivationBoard() {
		MyHUD hud = driver.playLevel1().getMyHUD();
		// displayActivity shows the activation board, which a paid buyMap closes.
		hud.displayActivity();
		Entity board = GameDriver.get(hud, "activityBoard");

		int toasts = ShadowToast.shownToastCount();
		// buyMap is called directly on the MyPay singleton, not through a button.
		MyPay.getInstance().buyMap();
		toldOnce(toasts);
		assertFalse(Share.getIsActivity(game));
		assertTrue(board.isVisible());

		BillingService.setAnswerForTests(true);
		MyPay.getInstance().buyMap();
		assertTrue(Share.getIsActivity(game));
		assertFalse(board.isVisible());
	}
}
