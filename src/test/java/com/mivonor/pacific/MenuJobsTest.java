/*
 * Exercises the menu and the screens it opens by clicking named buttons through GameDriver, then
 * checking which scene is on top. Before each launch the start helper stores the gift-panel level
 * (libao): 8 means no panel, while lower values show a panel in which one row can be bought with
 * BillingService's test answer. Other tests cover the back-key exit dialog, the menu music under
 * the music setting, level select with locks set by the stored current level, the record screen's
 * rows, the settings toggles and help's back button. The driver is ended after every test.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.scene.MenuScene;
import com.mivonor.pacific.scene.RecordScene;
import com.obdeto.engine.entity.scene.ObdeToScene;
import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.Arrays;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import billing.BillingService;

/** The menu, its gift panel, level select, records, settings and help. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

	private GameDriver driver;
	private MyGame game;

	@After
	public void end() {
		driver.end();
	}

	/** Starts the game with the stored gift row, waits until loading has written its values. */
	private MenuScene start(int libao) {
		Share.setLibao(RuntimeEnvironment.getApplication(), libao);
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		// Callers must go through this before using game, since start is what sets it.
		return game.mMenuScene;
	}

	/** A player who has had every gift: no gift panel. */
	private MenuScene menu() {
		return start(8);
	}

	private ObdeToScene screen(String field) {
		// Reads a screen object from the game by field name and returns its childScene, which is
		// the scene pushed on top when that screen opens.
		return GameDriver.get(GameDriver.get(game, field), "childScene");
	}

	private RectangularShape button(ObdeToScene scene, String label) {
		// The label found by name is a child of its button, so the clickable shape is the label's
		// parent.
		return (RectangularShape) GameDriver.find(scene, label).getParent();
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		MenuScene menu = menu();
		driver.click(menu, "shop");
		assertSame(screen("mShopScene"), driver.top());
		// Each screen is finished before the next click so the menu is on top again.
		driver.top().finish();
		driver.click(menu, "record");
		assertTrue(driver.top() instanceof RecordScene);
		driver.top().finish();
		driver.click(menu, "setting");
		assertSame(screen("mSettingScene"), driver.top());
		driver.top().finish();
		driver.click(menu, "help");
		assertSame(screen("mHelpScene"), driver.top());
		driver.top().finish();
		driver.click(menu, "startGame");
		assertSame(game.mLoadScene.childScene, driver.top());
		// Start game loads level 1, which the load scene records as the first entry of pTmp.
		assertEquals(1, GameDriver.<int[]>get(game.mLoadScene, "pTmp")[0]);
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		menu();
		driver.key(KeyEvent.KEYCODE_BACK);
		// The back key only opens a dialog; the activity finishes after its positive button is
		// clicked and one more step runs.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(game.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		driver.step(1);
		assertTrue(game.isFinishing());
	}

	@Test
	public void menuMusicFollowsTheMusicSetting() {
		MenuScene menu = menu();
		Music music = GameDriver.get(menu, "mMusic");
		assertTrue(music.isPlaying());
		assertEquals(1, music.getVolume(), 0);
		// Setting MUSIC_STATUS to true mutes the music; after returning from records it keeps
		// playing, but at volume 0.
		Constant.MUSIC_STATUS = true;
		driver.click(menu, "record");
		driver.top().finish();
		assertTrue(music.isPlaying());
		assertEquals(0, music.getVolume(), 0);
	}

	@Test
	public void theGiftRowOfTheStoredLevelBuysAndClosesThePanel() {
		MenuScene menu = start(2);
		BillingService.setAnswerForTests(true);
		// With stored level 2, libao3 is the row on offer; a paid answer adds 30 gold to the
		// starting 600 and moves the stored level to 3.
		driver.click(menu, "libao3");
		assertEquals(630, Share.getGold(game));
		assertEquals(3, Share.getLibao(game));
		// The panel is detached after the purchase, so a second click on libao3 grants nothing.
		assertNull(GameDriver.<Entity>get(menu, "liBao_Layout").getParent());
		driver.click(menu, "libao3");
		assertEquals("the bought row is gone", 630, Share.getGold(game));
		driver.click(menu, "record");
		assertTrue(driver.top() instanceof RecordScene);
	}

	@Test
	public void anotherGiftRowDoesNothing() {
		MenuScene menu = start(2);
		BillingService.setAnswerForTests(true);
		// libao1 is not the row for level 2, so even a paid answer leaves gold at 600, the level
		// at 2 and the panel shown.
		driver.click(menu, "libao1");
		assertEquals(600, Share.getGold(game));
		assertEquals(2, Share.getLibao(game));
		assertTrue(GameDriver.<Entity>get(menu, "liBao_Layout").isVisible());
	}

	@Test
	public void giftPanelBackBringsTheMenuBack() {
		MenuScene menu = start(0);
		// With level 0 the gift panel is up and the record click does nothing, so the menu's own
		// child scene stays on top; back then detaches the panel.
		driver.click(menu, "record");
		assertSame(menu.childScene, driver.top());
		driver.click(menu, "back");
		assertNull(GameDriver.<Entity>get(menu, "liBao_Layout").getParent());
		BillingService.setAnswerForTests(true);
		driver.click(menu, "libao1");
		assertEquals("the closed panel's row", 600, Share.getGold(game));
		driver.click(menu, "record");
		assertTrue(driver.top() instanceof RecordScene);
	}

	@Test
	public void levelSelectStartsTheChosenLevel() {
		MenuScene menu = menu();
		driver.click(menu, "goonGame");
		Object select = GameDriver.get(game, "mStartScene");
		assertTrue("a new player's level 2 is locked", GameDriver.<Entity>get(select, "lock2").isVisible());
		// Clicking a locked level's button starts nothing and leaves the level screen on top.
		driver.click(GameDriver.get(select, "button2"));
		assertSame(screen("mStartScene"), driver.top());
		driver.top().finish();
		// A stored current level of 4 unlocks levels up to 4 and leaves level 5 locked.
		Share.setCurrentLevel(game, 4);
		driver.click(menu, "goonGame");
		ObdeToScene levels = screen("mStartScene");
		assertSame(levels, driver.top());
		assertFalse(GameDriver.<Entity>get(GameDriver.get(game, "mStartScene"), "lock4").isVisible());
		assertTrue(GameDriver.<Entity>get(GameDriver.get(game, "mStartScene"), "lock5").isVisible());
		driver.click(GameDriver.get(GameDriver.get(game, "mStartScene"), "button4"));
		assertSame(game.mLoadScene.childScene, driver.top());
		assertEquals(4, GameDriver.<int[]>get(game.mLoadScene, "pTmp")[0]);
		// Starting a level detaches the level screen.
		assertNull(levels.getParent());
	}

	@Test
	public void levelSelectBackReturnsToTheMenu() {
		menu();
		driver.click(game.mMenuScene, "goonGame");
		ObdeToScene levels = driver.top();
		driver.click(GameDriver.get(GameDriver.get(game, "mStartScene"), "back"));
		assertNull(levels.getParent());
		assertSame(game.mMenuScene.childScene, driver.top());
	}

	@Test
	public void recordsShowTheStoredDistances() {
		MenuScene menu = menu();
		// With distances 0 to 50, rows 1 to 5 show 50, 40, 30, 20 and 10, that is 60 - 10 * row
		// with the largest first, and the 0 gets no row.
		Share.setDistance(game, new ArrayList<Integer>(Arrays.asList(0, 10, 20, 30, 40, 50)));
		driver.click(menu, "record");
		RecordScene records = (RecordScene) driver.top();
		for (int row = 1; row <= 5; row++) {
			assertEquals(60 - 10 * row, (int) GameDriver.get(GameDriver.get(records, "num" + row), "number"));
		}
		driver.click(button(records, "back"));
		assertNull(records.getParent());
		assertSame(menu.childScene, driver.top());
	}

	@Test
	public void settingsToggleMusicAndVibration() {
		MenuScene menu = menu();
		driver.click(menu, "setting");
		ObdeToScene settings = driver.top();
		Object scene = GameDriver.get(game, "mSettingScene");
		// The music row's right arrow sets MUSIC_STATUS, which mutes the menu music and swaps the
		// on and off sprites.
		driver.click(button(settings, "right"));
		assertTrue(Constant.MUSIC_STATUS);
		assertEquals(0, GameDriver.<Music>get(menu, "mMusic").getVolume(), 0);
		assertTrue(GameDriver.<PackerSprite>get(scene, "musicOff").isVisible());
		assertFalse(GameDriver.<PackerSprite>get(scene, "musicOn").isVisible());
		// The board's sixth child is the vibration row's left arrow.
		driver.click((RectangularShape) GameDriver.<PackerSprite>get(scene, "vibrationOn").getParent().getChild(5));
		assertTrue(Constant.SHAKE_STATUS);
		assertTrue(GameDriver.<PackerSprite>get(scene, "vibrationOff").isVisible());
		assertFalse(GameDriver.<PackerSprite>get(scene, "vibrationOn").isVisible());
		// Back is clicked on the settings object itself, not through a label's parent.
		driver.click(scene, "back");
		assertNull(settings.getParent());
		assertSame(menu.childScene, driver.top());
	}

	@Test
	public void helpAndBack() {
		MenuScene menu = menu();
		driver.click(menu, "help");
		ObdeToScene help = driver.top();
		assertSame(screen("mHelpScene"), help);
		// Help's back button is found through its label, like the other screens' buttons.
		driver.click(button(help, "back"));
		assertNull(help.getParent());
		assertSame(game.mMenuScene.childScene, driver.top());
	}
}
