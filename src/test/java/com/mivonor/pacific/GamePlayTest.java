/*
 * Checks level 1 as the menu's start button builds it: the loading screen, the level read from its
 * map and script, the selected plane's fly-in and touch steering, the plane's volleys, scripted
 * and random enemies, and hits in both directions. Tests either press start themselves through
 * pressStart or use start from PlaySupport, and they share its driver, game, scene and role.
 * Timing is checked in engine steps and read back as the scene's gameTime. FRAME bounds when a
 * scripted enemy may appear.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.bullet.enemy.EnemyBullet;
import com.mivonor.pacific.bullet.role.RoleBullet;
import com.mivonor.pacific.data.EnemyInfo;
import com.mivonor.pacific.data.GameControler;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.enemy.boss.Boss1;
import com.mivonor.pacific.enemy.boss.Maps1;
import com.mivonor.pacific.enemy.boss.Ship1;
import com.mivonor.pacific.enemy.parts.Ship20;
import com.mivonor.pacific.prize.Prize;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.role.Role6;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.LoadScene;
import com.obdeto.engine.resources.texture.TextureResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 1 from the menu's start button, its plane, and the play itself. */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest extends PlaySupport {

	/**
	 * One engine step in seconds of game time. A timed event must fall within FRAME after its
	 * trigger, which means on the first step past it.
	 */
	private static final float FRAME = 0.018188477f;

	private float gameTime() {
		// The scene's private game clock, read by reflection. It is what the script compares
		// trigger times against.
		return GameDriver.<Float>get(scene(), "gameTime");
	}

	/** Starts MyGame and presses start, without waiting for the level. */
	private void pressStart() {
		driver = new GameDriver();
		game = driver.game;
		// Unlike GameFlowTest's launch, this only waits for the driver's load and does not check
		// the first-run defaults.
		driver.loaded();
		driver.click(game.mMenuScene, "back");
		driver.click(game.mMenuScene, "startGame");
	}

	@Test
	public void startShowsTheLoadingScreenThenBuildsTheLevelFromItsMapAndScript() {
		pressStart();
		LoadScene load = GameDriver.get(game, "mLoadScene");
		assertSame(load.childScene, driver.top());
		assertNotNull(GameDriver.find(load.childScene, "loading1"));
		// 45 steps × 0.0182 s ≈ 0.82 s, still inside the first second, so no game scene may exist
		// yet.
		driver.step(45);
		assertNull("nothing is loaded during the first second", scene());
		driver.until("the level built", this::built);
		GameScene scene = scene();
		assertSame(scene.childScene, driver.top());
		assertNotNull(TextureResources.getPackerRegionNoDeepCopy("map1L1"));
		assertNotNull(GameDriver.find(scene.childScene, "waterBg"));
		assertSame(scene.getMyHUD(), driver.engine.getCamera().getHUD());
		assertTrue(scene.getMyHUD().isVisible());
		// 1.xml: eleven enemies, each built while the script is read
		GameControler script = scene.getGameControler();
		List<EnemyInfo> infos = script.getCurrentEmenyReadyList();
		List<IEnemyAction> enemies = script.getCurrentEmenyList();
		assertEquals(11, infos.size());
		assertEquals(11, enemies.size());
		EnemyInfo second = infos.get(1), third = infos.get(2);
		// The second entry of the script fires at 1 s. Its position, path name and prize are read
		// from the script as written.
		assertEquals(1f, second.getTiggerTime(), 0);
		assertEquals(1, second.getEmenyType());
		assertEquals("top0", second.getModifierNum());
		assertEquals(80f, second.getX(), 0);
		assertEquals(-100f, second.getY(), 0);
		assertEquals(10003, second.getPrize());
		// The third entry has no prize of its own; a 0 here shows the second entry's prize was not
		// carried over to it.
		assertEquals("a prize is not carried to the next enemy", 0, third.getPrize());
		assertEquals(20f, infos.get(10).getTiggerTime(), 0);
		assertTrue(enemies.get(0) instanceof Maps1);
		assertEquals(1, enemies.get(1).getEmenyType());
		assertTrue(enemies.get(5) instanceof Ship1);
		assertTrue(enemies.get(6) instanceof Ship20);
		assertTrue(enemies.get(10) instanceof Boss1);
	}

	@Test
	public void theSelectedPlaneFliesInThenTakesTouchAndFires() {
		driver = new GameDriver();
		game = driver.game;
		driver.loaded();
		// Plane index 5 must be built as Role6, with its blood taken from row 5 of planeData.
		Share.setSelectPlane(game, 5);
		driver.click(game.mMenuScene, "back");
		driver.click(game.mMenuScene, "startGame");
		driver.until("the plane", this::built);
		Role role = role();
		assertTrue(role instanceof Role6);
		assertEquals(Constant.planeData[5][1], role.getOriginalBlood());
		assertEquals(1, role.getFireLevel());
		assertFalse(scene().isTouchAble);
		assertFalse(scene().isUpdateGameTime);
		assertFalse(role.isFire);
		float y = role.getY();
		Set<Integer> flaps = new HashSet<Integer>();
		for (int i = 0; i < 20; i++) {
			driver.step(1);
			// Reads wings2's current tile on each of 20 steps; exactly two distinct tiles means
			// the wings alternate while flying in.
			flaps.add(GameDriver.<AnimatedSprite>get(role, "wings2").getCurrentTileIndex());
		}
		assertEquals("both wings flap", 2, flaps.size());
		// It starts below the screen (y over twice CY) and rises during the fly-in.
		assertTrue("it flies in from below", role.getY() < y && y > 2 * Constant.CY);
		assertFalse(scene().isTouchAble);
		driver.until("its arrival", () -> scene().isUpdateGameTime);
		// Arrival is marked by game time starting to run. At that point touch, collision checks
		// and firing are all enabled together.
		assertEquals(Constant.CX + 400, role.getY(), 0.01f);
		assertTrue(scene().isTouchAble);
		assertTrue(scene().isCheck);
		assertTrue(scene().game);
		assertTrue(scene().getCanUse());
		assertTrue(role.isFire);
		driver.step(10);
		assertFalse(scene().getRoleGunVector().isEmpty());
	}

	@Test
	public void draggingMovesThePlaneOnlyOnceItHasArrived() {
		pressStart();
		driver.until("the plane flying in", this::built);
		driver.touch(MotionEvent.ACTION_DOWN, Constant.CX, Constant.CY);
		driver.touch(MotionEvent.ACTION_MOVE, Constant.CX + 40, Constant.CY);
		// During the fly-in, moves are ignored: no press is recorded and no offset is stored.
		assertFalse("no steering during the fly-in", role().down);
		assertEquals(0, role().xPos, 0);
		driver.touch(MotionEvent.ACTION_UP, Constant.CX + 40, Constant.CY);
		driver.until("its arrival", () -> scene().isTouchAble);
		Role role = role();
		float x = role.getX(), y = role.getY();
		driver.touch(MotionEvent.ACTION_DOWN, Constant.CX, Constant.CY);
		driver.touch(MotionEvent.ACTION_MOVE, Constant.CX + 8, Constant.CY - 4);
		assertTrue(role.down);
		// The stored offsets equal the move's distance from the press, 8 right and 4 up, so
		// steering is relative, not absolute.
		assertEquals(8, role.xPos, 0.01f);
		assertEquals(-4, role.yPos, 0.01f);
		// The role thread keeps carrying the plane in the stored direction, so it travels well
		// past the 8-unit drag.
		driver.await("the plane carried right and up", () -> role.getX() > x + 100);
		assertTrue(role.getY() < y - 30);
		driver.touch(MotionEvent.ACTION_UP, Constant.CX + 8, Constant.CY - 4);
		assertFalse(role.down);
		// Release clears both direction values, so the plane stops.
		assertEquals(0, GameDriver.<Float>get(role, "directionX"), 0);
		assertEquals(0, GameDriver.<Float>get(role, "directionY"), 0);
	}

	@Test
	public void thePlaneFiresOneBulletAVolleyAtFireLevelOne() {
		GameScene scene = start(3, 0);
		Role role = role();
		assertEquals(1, role.getFireLevel());
		// Bullets already present are marked seen, so only those fired during the loop count as
		// new volleys.
		Set<Bullet> seen = new HashSet<Bullet>(scene.getRoleGunVector());
		int volleys = 0;
		for (int i = 0; i < 110; i++) {
			driver.step(1);
			List<Bullet> fresh = new ArrayList<Bullet>();
			for (Bullet b : scene.getRoleGunVector()) {
				// off screen: the parked wingmen's shots, until the role thread's first pass stands them by
				if (seen.add(b) && onScreen(centre(b))) {
					fresh.add(b);
				}
			}
			if (fresh.isEmpty()) {
				continue;
			}
			volleys++;
			assertEquals(1, fresh.size());
			Bullet b = fresh.get(0);
			assertTrue(b instanceof RoleBullet);
			assertTrue(sized(b, "bulletR1"));
			// The bullet leaves from the plane's horizontal centre, within half a unit.
			assertEquals(role.getX() + role.getWidth() / 2, b.getX() + b.getWidth() / 2, 0.5f);
			// Damage is the fire level, 1, plus the damage listed for plane 0.
			assertEquals(1 + Constant.planeData[0][2], b.getDamage());
			float by = b.getY();
			assertTrue(by < role.getY());
			driver.step(1);
			assertTrue("it flies up", b.getY() < by);
			// The extra step used to check flight also advances the loop count, so the 110 steps
			// stay 110.
			i++;
		}
		// a volley every 0.13 s, on the first step past it: every 8th step
		assertEquals(110 / 8, volleys, 1);
	}

	@Test
	public void scriptedEnemiesComeOnTimeOnTheirPathsAndRandomGroupsJoin() {
		GameScene scene = start(3, 0);
		// The plane is parked at the bottom centre first, away from the enemies' entry edges.
		fly(20, 2 * Constant.CY);
		GameControler script = scene.getGameControler();
		List<EnemyInfo> infos = script.getOriginalEmenyReadyList();
		List<EnemyInfo> ready = script.getCurrentEmenyReadyList();
		List<IEnemyAction> built = script.getOriginalEmenyList();
		Set<IEnemyAction> known = new HashSet<IEnemyAction>(built);
		known.addAll(scene.getEnemyVector());
		// Entries already released by start count as emitted; each later drop in the ready list
		// releases the next one in script order.
		int emitted = infos.size() - ready.size(), randoms = 0;
		int[] checkAt = new int[infos.size()];
		float[][] at = new float[infos.size()][];
		// The loop runs until the script is empty and the fourth enemy's path has been checked.
		for (int step = 0; !ready.isEmpty() || step <= checkAt[3]; step++) {
			assertTrue("the script runs out by 20 s", step < 1200);
			driver.step(1);
			float time = gameTime();
			if (emitted < infos.size() - ready.size()) {
				EnemyInfo info = infos.get(emitted);
				IEnemyAction enemy = built.get(emitted);
				// An enemy must appear on the first step at or past its trigger time, no more than
				// one FRAME late.
				assertTrue(info.getTiggerTime() + " at " + time, time >= info.getTiggerTime() && time - FRAME < info.getTiggerTime());
				assertTrue(scene.getEnemyVector().contains(enemy));
				assertSame(scene.getViewS(), ((IEntity) enemy).getParent());
				if (enemy instanceof AnimatedEnemy) {
					assertEquals(info.getX(), enemy.getXEx(), 0);
					assertEquals(info.getY(), enemy.getYEx(), 0);
				}
				// The path check comes 55 steps after release. The position used for comparison is
				// sampled at 5 steps, leaving 50 steps (≈ 0.91 s) to measure the movement.
				checkAt[emitted] = step + 55;
				emitted++;
			}
			// the second enemy flies top0: straight down; the fourth left0: straight right
			for (int k : new int[] { 1, 3 }) {
				IEnemyAction e = built.get(k);
				if (checkAt[k] == 0) {
					continue;
				} else if (step == checkAt[k] - 50) {
					at[k] = new float[] { e.getXEx(), e.getYEx() };
				} else if (step == checkAt[k]) {
					if (k == 1) {
						// Flying top0 keeps x at its scripted 80 while y grows by over 100 in
						// those 50 steps.
						assertEquals(80, e.getXEx(), 0);
						assertTrue(e.getYEx() > at[k][1] + 100);
					} else {
						assertEquals(150, e.getYEx(), 0);
						assertTrue(e.getXEx() > at[k][0] + 80);
					}
				}
			}
			for (IEnemyAction e : scene.getEnemyVector()) {
				// Any enemy that is neither built by the script nor a prize is a random one.
				// Random enemies sit directly in the scene, not in the scrolling view used by
				// scripted ones.
				if (known.add(e) && !(e instanceof Prize)) {
					randoms++;
					assertTrue(e instanceof AnimatedEnemy);
					assertSame(scene.childScene, ((IEntity) e).getParent());
					assertTrue(Arrays.asList(1, 2, 3, 4, 5, 6).contains(e.getEmenyType()));
					// Random enemies start 200 units past the left, right or top edge.
					assertTrue("it enters from an edge", e.getXEx() == -200 || e.getXEx() == 2 * Constant.CX + 200 || e.getYEx() == -200);
				}
			}
		}
		assertEquals(infos.size(), emitted);
		assertTrue(randoms > 0);
	}

	@Test
	public void bulletsHitEnemiesAndEnemiesAndTheirBulletsHurtThePlane() {
		GameScene scene = start(3, 0);
		// 1.xml: a type 1 plane comes at 1 s down x 80, carrying a coin
		AnimatedEnemy first = (AnimatedEnemy) scene.getGameControler().getOriginalEmenyList().get(1);
		int blood = first.getBlood();
		// The plane is parked 150 above the bottom, under x 80, where the first plane flies down
		// into its fire.
		fly(80 + first.getWidth() / 2, 2 * Constant.CY - 150);
		driver.until("a first hit", () -> first.getBlood() < blood);
		assertTrue(GameDriver.<Boolean>get(first, "isHurt"));
		assertFalse(scene.getExplodeVector().isEmpty());
		int points = scene.getPoint();
		driver.until("the enemy shot down", first::isDeath);
		assertTrue(scene.getPoint() > points);
		// Shot-down enemies are moved to x 2000, off screen.
		assertEquals(2000, first.getX(), 0);
		boolean coin = false;
		for (IEnemyAction e : scene.getEnemyVector()) {
			coin |= e.getEmenyType() == 10003;
		}
		assertTrue("its coin drops", coin);

		Role role = role();
		driver.await("the plane no longer invincible", () -> !role.isInvincible());
		AnimatedEnemy rammed = null;
		for (int i = 0; rammed == null; i++) {
			assertTrue("an enemy on screen", i < 1000);
			driver.await("the plane no longer invincible", () -> !role.isInvincible());
			driver.step(5);
			rammed = planeOnScreen();
			// Only an enemy for which alone holds is picked, so the blood change can be read from
			// the ram alone.
			rammed = rammed != null && alone(rammed) ? rammed : null;
		}
		int planeBlood = role.getCurrentBlood(), enemyBlood = rammed.getBlood();
		float[] c = centre(rammed);
		driver.drag(c[0], c[1]);
		driver.step(1);
		// A ram takes each side's collision damage from the other, and leaves the plane
		// invincible.
		assertEquals(planeBlood - rammed.getCollisionHurt(), role.getCurrentBlood());
		assertTrue(rammed.getBlood() <= enemyBlood - role.getCollisionHurt());
		assertTrue(role.isInvincible());

		EnemyBullet shot = null;
		for (int i = 0; shot == null; i++) {
			assertTrue("a lone enemy bullet on screen", i < 5000);
			driver.step(1);
			// a hit in that step leaves the plane invincible for a while: the shot is picked once it can hurt again
			driver.await("the plane no longer invincible", () -> !role.isInvincible());
			for (EnemyBullet b : scene.getEmenyGunVector()) {
				// The shot is taken only while touch works, and only if it is visible, on screen
				// and more than 150 below the top.
				if (scene.isTouchAble && b.isVisible() && onScreen(centre(b)) && centre(b)[1] > 150 && alone(b)) {
					shot = b;
				}
			}
		}
		// full blood, so that the shot cannot be the one that brings the plane down
		role.setCurrentBlood(role.getOriginalBlood());
		planeBlood = role.getCurrentBlood();
		c = centre(shot);
		driver.drag(c[0], c[1]);
		driver.step(1);
		assertEquals(planeBlood - shot.getDamage(), role.getCurrentBlood());
		// A bullet that hits is removed from the enemy bullet list.
		assertFalse(scene.getEmenyGunVector().contains(shot));
	}
}
