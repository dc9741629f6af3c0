/*
 * Plays whole levels with PlaySupport's pilot and checks what follows a boss's sinking: the level
 * 1 boss fight, the result board's tally and stored values, level 2 loading into the same scene,
 * and level 7 restarting its enemy script instead of ending. Each test launches a fresh
 * GameDriver, either through start or by hand. play steps the game and drags the plane under
 * targets until a condition holds, and driver.until and driver.await wait for later states.
 * Internal state is read by field name through GameDriver.get and GameDriver.find, so renaming
 * those fields in the game breaks these tests.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.data.EnemyInfo;
import com.mivonor.pacific.data.GameControler;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.boss.Boss1;
import com.mivonor.pacific.enemy.boss.Boss7;
import com.mivonor.pacific.enemy.boss.Maps7;
import com.mivonor.pacific.role.Helper;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.LoadScene;
import com.mivonor.pacific.scene.MyHUD;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.TextureResources;

import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The boss fight, the result board, the next level and level 7's loop. */
@RunWith(RobolectricTestRunner.class)
public class GameWinTest extends PlaySupport {

	/**
	 * Returns the first enemy in the scene's enemy vector that is an instance of the type, cast to
	 * it, or null when none is; subclasses match too because isInstance is used.
	 */
	private <T extends IEnemyAction> T find(Class<T> type) {
		for (IEnemyAction e : scene().getEnemyVector()) {
			if (type.isInstance(e)) {
				return type.cast(e);
			}
		}
		return null;
	}

	private Entity hud(String field) {
		return GameDriver.get(scene().getMyHUD(), field);
	}

	/**
	 * Reads the HUD object stored under the field name, then that object's "number" field, which
	 * is the value its number display holds.
	 */
	private int shown(String field) {
		return GameDriver.<Integer>get(GameDriver.<Object>get(scene().getMyHUD(), field), "number");
	}

	/** Level 1 from the start button, played by dragging and firing until the win board's buttons are offered. */
	private GameScene winLevelOne() {
		// Twenty spare lives and one helper are stored before level 1 starts, giving the pilot
		// room to reach the boss.
		GameScene scene = start(20, 1);
		play("the win board", () -> hud("overBoard").isVisible());
		// The board becomes visible before its buttons do, so waiting for "next" lets callers
		// click it at once.
		driver.until("the board's buttons", () -> hud("next").isVisible());
		return scene;
	}

	@Test
	public void levelOneIsWonByDraggingThePlaneAndLettingItFire() {
		GameScene scene = start(20, 1);
		// A one-element array lets the lambda below keep the boss it found, since a lambda can
		// only capture effectively final locals.
		Boss1[] boss = new Boss1[1];
		play("the boss", () -> (boss[0] = find(Boss1.class)) != null);
		// The boss appears only after at least 20 seconds of game time.
		assertTrue(GameDriver.<Float>get(scene, "gameTime") >= 20);
		PackerSprite hull = GameDriver.get(boss[0], "ship");
		// The boss is centred: its x plus half its hull's width equals the screen's centre x, to
		// within 0.01.
		assertEquals(Constant.CX, boss[0].getX() + hull.getWidth() / 2, 0.01f);
		assertEquals(10, scene.getEp().gapsTime, 0);
		// Playing goes on until the boss's isDeath flag is set; the role is read only after that.
		play("the boss sunk", () -> GameDriver.<Boolean>get(boss[0], "isDeath"));
		Role role = role();
		assertTrue(GameDriver.<List<?>>get(boss[0], "turretList").isEmpty());
		assertTrue(GameDriver.find(boss[0], "boss1d").isVisible());
		assertFalse(scene.isCheck);
		assertFalse(scene.isTouchAble);
		assertFalse(scene.isUpdateGameTime);
		assertFalse(role.isFire);
		// An odd status on both helpers is taken as their leaving; the next lines follow helper 1
		// until its status is 1 and it has climbed more than 100 px.
		assertTrue("the wingmen leave", role.getHelper1().getStatu() % 2 == 1 && role.getHelper2().getStatu() % 2 == 1);
		Helper wingman = role.getHelper1();
		float y = wingman.getY();
		driver.await("the wingman flying off", () -> wingman.getStatu() == 1 && wingman.getY() < y - 100);
		// The win board is still hidden while the wingman leaves; it appears only later.
		assertFalse(hud("overBoard").isVisible());
		driver.until("the win board", () -> hud("overBoard").isVisible());
		// After flying off, the plane rests at x 220 and y -1000.
		assertEquals("the plane flew off the top", -1000, role.getY(), 0.5f);
		assertEquals(220, role.getX(), 0.5f);
		assertTrue(hud("gameWin").isVisible());
		assertFalse(hud("gameOver").isVisible());
	}

	@Test
	public void theResultBoardTalliesTheRunStoresTheBestScoreAndTheGoldAndOffersTheWayOn() {
		GameScene scene = winLevelOne();
		MyHUD hud = scene.getMyHUD();
		// Each gold scores 10, each bomb 50, each blood 20 and each life 30, on top of the run's
		// points; for example 1000 points with 5 gold, 2 bombs, 0 blood and 1 life gives 1000 + 50
		// + 100 + 0 + 30 = 1180.
		int total = scene.getPoint() + hud.goNt * 10 + hud.boNt * 50 + hud.blNt * 20 + hud.liNt * 30;
		assertEquals(hud.goNt, shown("goldN"));
		assertEquals(hud.goNt * 10, shown("goldP"));
		assertEquals(hud.boNt * 50, shown("bombP"));
		assertEquals(hud.blNt * 20, shown("bloodP"));
		assertEquals(hud.liNt * 30, shown("lifeP"));
		assertEquals(total, shown("totalN"));
		// No best had been stored before this run, so historyN shows 0 and the stored point
		// becomes this run's total.
		assertEquals("the best before this run", 0, shown("historyN"));
		assertEquals(total, Share.getPoint(game));
		// Stored gold starts at 600 and grows by the gold picked up in the run.
		assertEquals(600 + hud.goNt, Share.getGold(game));
		assertEquals("level 2 unlocked", 2, Share.getCurrentLevel(game));
		// Being visible is not enough for a button; it must also be registered among the HUD's
		// touch areas to take a click.
		List<?> touchAreas = GameDriver.get(hud, "mTouchAreas");
		for (String button : new String[] { "next", "shopO", "menuO" }) {
			assertTrue(button, hud(button).isVisible());
			assertTrue(button, touchAreas.contains(hud(button)));
		}
	}

	@Test
	public void nextLoadsLevelTwoIntoTheSameGameScene() {
		GameScene scene = winLevelOne();
		MyHUD hud = scene.getMyHUD();
		Role first = role();
		// The fire level is read before loading so it can be compared with the new plane's.
		int fire = first.getFireLevel();
		driver.click(hud, "next");
		LoadScene load = GameDriver.get(game, "mLoadScene");
		// Clicking next puts the load scene's child scene on top and hides the HUD while level 2
		// loads.
		assertSame(load.childScene, driver.top());
		assertNotNull(GameDriver.find(load.childScene, "loading2"));
		assertFalse(hud.isVisible());
		// Passing the old role makes awaitLevel wait until a different plane exists.
		awaitLevel(first);
		// Level 2 reuses the same GameScene, and the camera keeps the same HUD.
		assertSame(scene, scene());
		assertSame(hud, driver.engine.getCamera().getHUD());
		assertTrue(hud.isVisible());
		assertFalse(hud("overBoard").isVisible());
		assertNotNull(TextureResources.getPackerRegionNoDeepCopy("map2L1"));
		List<EnemyInfo> script = scene.getGameControler().getOriginalEmenyReadyList();
		// Level 2's enemy script has ten entries, starting with type 102 and ending with 1002.
		assertEquals(10, script.size());
		assertEquals(102, script.get(0).getEmenyType());
		assertEquals(1002, script.get(9).getEmenyType());
		assertEquals("the fire level carries over", fire, role().getFireLevel());
		assertTrue(scene.game);
	}

	@Test
	public void levelSevenRestartsItsScriptWhenBoss7Sinks() {
		// The driver is built by hand rather than through start, because level 7 is entered
		// through Into instead of the start button.
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		// Prop 13 holds the spare lives, as in PlaySupport.start; 30 of them keep the pilot in the
		// fight through Boss7.
		Share.setProps(game, 13, 30);
		driver.click(game.mMenuScene, "back");
		// as the level screen's seventh level would start it
		game.Into(10, new int[] { 7, 1 });
		// A null previous role means any built plane ends the wait.
		awaitLevel(null);
		GameScene scene = scene();
		assertNotNull(find(Maps7.class));
		assertNotNull(GameDriver.find(scene.childScene, "map7L5"));
		// The controller is kept here so the test can show that a new one replaces it once the
		// boss is down.
		GameControler script = scene.getGameControler();
		Boss7[] boss = new Boss7[1];
		// Plays until a Boss7 exists and its lifeState flag is true, which this test takes as
		// sunk.
		play("Boss7 sunk", () -> (boss[0] = find(Boss7.class)) != null && GameDriver.<Boolean>get(boss[0], "lifeState"));
		assertNotSame(script, scene.getGameControler());
		// Game time is reset almost to zero, below 0.15 s.
		assertTrue(GameDriver.<Float>get(scene, "gameTime") < 0.15f);
		List<EnemyInfo> ready = scene.getGameControler().getCurrentEmenyReadyList();
		assertTrue(ready.size() >= 8);
		// The new ready list holds at least eight entries and ends with type 1007.
		assertEquals(1007, ready.get(ready.size() - 1).getEmenyType());
		assertEquals(0, scene.getEp().gapsTime, 0);
		// A few more steps show the level still running, with time updates and touch on and no
		// result board.
		driver.step(5);
		assertTrue("the level goes on", scene.game && scene.isUpdateGameTime && scene.isTouchAble);
		assertFalse(hud("overBoard").isVisible());
	}
}
