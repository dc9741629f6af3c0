/*
 * Starts the game through GameDriver, waits until Share reports the first-run flag, then checks
 * the first-run gold, oil, selected plane and props, and that the six menu buttons are visible. It
 * also prints a one-line summary of the menu to standard output.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.data.Share;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts, loads, and reaches its menu. README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private GameDriver driver;

	@After
	public void end() {
		driver.end();
	}

	@Test
	public void launchReachesTheMenuWithTheFirstRunGifts() {
		driver = new GameDriver();
		MyGame game = driver.game;
		// Waits, under this label, until getIsFirst returns true.
		driver.until("first-run setup", () -> Share.getIsFirst(game));
		assertEquals(600, Share.getGold(game));
		assertEquals(1000, Share.getOil(game));
		assertEquals(0, Share.getSelectPlane(game));
		// Each of props 11 through 14 starts at 3.
		for (int id = 11; id <= 14; id++) {
			assertEquals(3f, Share.getProps(game, id), 0);
		}
		StringBuilder shown = new StringBuilder("The menu is up. Buttons:");
		for (String button : new String[] { "startGame", "shop", "record", "setting", "help", "goonGame" }) {
			RectangularShape shape = GameDriver.get(game.mMenuScene, button);
			assertTrue(button, shape.isVisible());
			shown.append(' ').append(button);
		}
		// Records whether the gift panel field is set, without asserting it.
		shown.append(". Gift panel up: ").append(GameDriver.<Object>get(game.mMenuScene, "liBao_Layout") != null);
		shown.append(". Gold ").append(Share.getGold(game)).append(", oil ").append(Share.getOil(game)).append('.');
		System.out.println(shown);
	}
}
