/*
 * Drives the shop and the recharge screen with GameDriver clicks, and reads their private fields
 * by name to check what is shown. Saved gold, bought and selected planes, and toast texts are
 * checked through Share. startAtTheMenu stores a Libao value of 8 before the driver is made, then
 * waits for loading. Each test opens the shop with shop(), which also checks that the shop's child
 * scene is on top. Gold starts at 600, as the recharge total and the failed purchase show.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.PlayScene;
import com.mivonor.pacific.scene.ShopScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import billing.BillingService;

/** The shop and its back, and the recharge screen; the shop is opened from the menu of a player who has had every gift. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	private GameDriver driver;
	private MyGame game;

	@Before
	public void startAtTheMenu() {
		// Stored before GameDriver starts the game, so the value is already saved when the game
		// runs.
		Share.setLibao(RuntimeEnvironment.getApplication(), 8);
		driver = new GameDriver();
		game = driver.game;
		// Tests click menu buttons only after this returns.
		driver.loaded();
	}

	@After
	public void end() {
		driver.end();
	}

	private ShopScene shop() {
		driver.click(game.mMenuScene, "shop");
		ShopScene shop = game.getShopScene();
		// The shop is shown as its childScene, which must now be the top of the scene stack.
		assertSame(shop.childScene, driver.top());
		return shop;
	}

	private static int shown(Object numberSprite) {
		// The int a number sprite displays, read from its private number field.
		return GameDriver.get(numberSprite, "number");
	}

	private PlayScene recharge() {
		// The recharge scene is reached through MyGame's private mPlayScene field, and its child
		// scene must be on top.
		PlayScene recharge = GameDriver.get(game, "mPlayScene");
		assertSame(recharge.childScene, driver.top());
		return recharge;
	}

	@Test
	public void arrowsBrowseThePlanes() {
		ShopScene shop = shop();
		// Planes run 0 to 5. Right from plane 0 gives 1 and hides boardBox; two lefts from 1 pass
		// 0 and wrap to 5.
		driver.click(shop, "rightPlane");
		assertShown(shop, 1);
		assertFalse(GameDriver.<Entity>get(shop, "boardBox").isVisible());
		driver.click(shop, "leftPlane");
		driver.click(shop, "leftPlane");
		assertShown(shop, 5);
	}

	@Test
	public void theShopOpensOnTheSavedPlane() {
		Share.setSelectPlane(game, 2);
		assertShown(shop(), 2);
	}

	private void assertShown(ShopScene shop, int plane) {
		// Checks the selected index, that of the six planes only this one's role and picture are
		// visible, and that the stat bars and price come from Constant's tables.
		assertEquals(plane, (int) GameDriver.get(shop, "statePlane"));
		List<Role> planes = GameDriver.get(shop, "shipsList");
		List<PackerSprite> pictures = GameDriver.get(shop, "propsB");
		for (int i = 0; i < 6; i++) {
			assertEquals(i == plane, planes.get(i).isVisible());
			assertEquals(i == plane, pictures.get(i).isVisible());
		}
		// Bar widths come from the plane's planeData row: speed as it is, life over ten, attack
		// times 20 plus 10, so an attack of 3 gives a width of 70.
		assertEquals(Constant.planeData[plane][0], GameDriver.<RectangularShape>get(shop, "dateSpeed").getWidth(), 0);
		assertEquals(Constant.planeData[plane][1] / 10, GameDriver.<RectangularShape>get(shop, "dateLife").getWidth(), 0);
		assertEquals(Constant.planeData[plane][2] * 20 + 10, GameDriver.<RectangularShape>get(shop, "dateAttack").getWidth(), 0);
		assertEquals(Constant.money[plane], shown(GameDriver.get(shop, "price")));
	}

	@Test
	public void buyingAPlaneTakesItsPrice() {
		// From 2000 gold the purchase leaves 500, so plane 1 costs 1500; the selected plane stays
		// 0 after buying.
		Share.setGold(game, 2000);
		ShopScene shop = shop();
		driver.click(shop, "rightPlane");
		driver.click(shop, "buy");
		assertEquals(500, Share.getGold(game));
		assertEquals(500, shown(GameDriver.get(shop, "goldText")));
		// 500 is drawn as three digit sprites in goldText's nlist.
		assertEquals("one sprite a digit", 3, GameDriver.<List<?>>get(GameDriver.get(shop, "goldText"), "nlist").size());
		assertTrue(Share.getBuyPlane(game, 1));
		assertEquals(0, Share.getSelectPlane(game));
		assertEquals("您已经成功购买该款飞机", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tooLittleGoldOpensTheRecharge() {
		ShopScene shop = shop();
		driver.click(shop, "rightPlane");
		driver.click(shop, "buy");
		// 600 gold is less than plane 1's price, so the gold stays, the plane stays unbought, and
		// recharge() then checks that the recharge screen is on top.
		assertEquals(600, Share.getGold(game));
		assertFalse(Share.getBuyPlane(game, 1));
		assertEquals("您的金币不足，请及时充值", ShadowToast.getTextOfLatestToast());
		recharge();
	}

	@Test
	public void anOwnedPlaneIsNotBoughtAgain() {
		ShopScene shop = shop();
		// Each arrow onto a plane for sale registers buy once more, and one onto an owned plane
		// removes two registrations, so buy is still live when the arrows come back to plane 0.
		driver.click(shop, "rightPlane");
		driver.click(shop, "rightPlane");
		driver.click(shop, "leftPlane");
		driver.click(shop, "leftPlane");
		driver.click(shop, "buy");
		// Plane 0 counts as owned, so the gold stays at 600 and the already-owned toast shows.
		assertEquals(600, Share.getGold(game));
		assertEquals("您已经拥有该款飞机，不用再购买", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmingAnOwnedPlaneSelectsIt() {
		// Plane 2 is marked bought first; two right arrows reach it, and comfirm saves it as
		// selected, detaches the shop and puts the menu's child scene back on top.
		Share.setBuyPlane(game, 2, true);
		ShopScene shop = shop();
		driver.click(shop, "rightPlane");
		driver.click(shop, "rightPlane");
		driver.click(shop, "comfirm");
		assertEquals(2, Share.getSelectPlane(game));
		assertNull(shop.childScene.getParent());
		assertSame(game.mMenuScene.childScene, driver.top());
	}

	@Test
	public void backShowsTheBoardsAgainThenLeaves() {
		ShopScene shop = shop();
		driver.click(shop, "rightPlane");
		// After an arrow has hidden boardBox, the first back restores it and keeps the shop on
		// top; only the second back detaches the shop.
		driver.click(shop, "back");
		assertTrue(GameDriver.<Entity>get(shop, "boardBox").isVisible());
		assertSame(shop.childScene, driver.top());
		driver.click(shop, "back");
		assertNull(shop.childScene.getParent());
		assertSame(game.mMenuScene.childScene, driver.top());
	}

	@Test
	public void rechargePacksAddTheirGold() {
		ShopScene shop = shop();
		driver.click(GameDriver.find(shop.childScene, "getGold"));
		PlayScene recharge = recharge();
		// The billing stub then answers every purchase as paid, so each pack click adds its gold.
		BillingService.setAnswerForTests(true);
		String[] packs = { "one", "two", "four", "five", "six", "eight", "ten" };
		// Paired with packs by position: "eight" goes with SEVEN_gold and "ten" with EIGHT_gold.
		int[] gold = { PlayScene.ONE_gold, PlayScene.TWO_gold, PlayScene.FOUR_gold, PlayScene.FIVE_gold, PlayScene.SIX_gold,
				PlayScene.SEVEN_gold, PlayScene.EIGHT_gold };
		// The starting gold; each pack's gold is added to it in turn.
		int total = 600;
		for (int i = 0; i < packs.length; i++) {
			driver.click(recharge, packs[i]);
			total += gold[i];
			assertEquals(packs[i], total, Share.getGold(game));
		}
		// Held so its parent can be checked after backPrepaid.
		ObdeToScene scene = recharge.childScene;
		driver.click(recharge, "backPrepaid");
		assertNull(scene.getParent());
		assertSame(shop.childScene, driver.top());
		// The shop's gold display shows the new total once the recharge screen closes.
		assertEquals(total, shown(GameDriver.get(shop, "goldText")));
	}
}
