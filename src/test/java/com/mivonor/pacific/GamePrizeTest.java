package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mivonor.pacific.bullet.Bullet;
import com.mivonor.pacific.data.EnemyInfo;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.enemy.AnimatedEnemy;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.prize.Prize;
import com.mivonor.pacific.role.Helper;
import com.mivonor.pacific.role.Role;
import com.mivonor.pacific.scene.GameScene;
import com.mivonor.pacific.scene.MyHUD;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Prizes and helper planes, in level 1 from the menu's start button. */
@RunWith(RobolectricTestRunner.class)
public class GamePrizeTest extends PlaySupport {

	/** Keeps the plane under the script's k-th enemy until it is shot down, and returns the prize it drops. */
	private Prize shootDown(int k) {
		EnemyInfo info = scene().getGameControler().getOriginalEmenyReadyList().get(k);
		AnimatedEnemy carrier = (AnimatedEnemy) scene().getGameControler().getOriginalEmenyList().get(k);
		List<IEnemyAction> enemies = scene().getEnemyVector();
		driver.until("enemy " + k + " in play", () -> enemies.contains(carrier) || carrier.isDeath());
		for (IEnemyAction e : enemies) {
			if (carrier.isDeath() && e instanceof Prize && e.getEmenyType() == info.getPrize() && !e.isDeath()) {
				return (Prize) e;
			}
		}
		for (int i = 0; i < 3000; i++) {
			Set<IEnemyAction> before = new HashSet<IEnemyAction>(enemies);
			if (i % 4 == 0 && scene().isTouchAble && onScreen(centre(carrier))) {
				float[] c = centre(carrier);
				fly(c[0], c[1] + 200);
			}
			driver.step(1);
			if (carrier.isDeath()) {
				for (IEnemyAction e : enemies) {
					if (!before.contains(e) && e instanceof Prize && e.getEmenyType() == info.getPrize()) {
						return (Prize) e;
					}
				}
				fail("no prize " + info.getPrize());
			}
			assertTrue("enemy " + k + " got away", enemies.contains(carrier));
		}
		throw new AssertionError("enemy " + k + " never shot down");
	}

	/** The first of the frames that the prize pickUp saw taken last showed (0, 5 or 10). */
	private int lastFrames;

	/**
	 * Drags the plane onto the prize until it is taken, and returns how many prizes of its kind
	 * were taken meanwhile: a random enemy's prize of that kind may drift in beside it, or drop
	 * from an enemy that rams the plane and be taken in the same step, before its first frame change.
	 */
	private int pickUp(Prize prize) {
		int taken = 0;
		for (int i = 0; !prize.isDeath(); i++) {
			assertTrue(i < 500);
			float[] c = centre(prize);
			if (c[0] > 10 && c[0] < 2 * Constant.CX - 10 && c[1] > 10 && c[1] < 2 * Constant.CY - 10) {
				driver.drag(c[0], c[1]);
			}
			List<IEnemyAction> before = new ArrayList<IEnemyAction>(scene().getEnemyVector());
			List<IEnemyAction> alike = new ArrayList<IEnemyAction>();
			List<IEnemyAction> carriers = new ArrayList<IEnemyAction>();
			for (IEnemyAction e : before) {
				if (e.isDeath()) {
					continue;
				}
				if (e instanceof Prize && e.getEmenyType() == prize.getEmenyType()) {
					alike.add(e);
				} else if (!(e instanceof Prize) && e instanceof AnimatedEnemy && GameDriver.<Integer>get(e, "prize") == prize.getEmenyType()) {
					carriers.add(e);
				}
			}
			driver.step(1);
			// the scene takes prizes in its list's order, and one that an enemy drops is added at the end
			for (IEnemyAction e : alike) {
				if (e.isDeath()) {
					taken++;
					lastFrames = GameDriver.<Integer>get(e, "num");
				}
			}
			int dropped = 0;
			for (IEnemyAction e : carriers) {
				dropped += e.isDeath() ? 1 : 0;
			}
			for (IEnemyAction e : scene().getEnemyVector()) {
				dropped -= !before.contains(e) && e instanceof Prize && e.getEmenyType() == prize.getEmenyType() && !e.isDeath() ? 1 : 0;
			}
			if (dropped > 0) {
				taken += dropped;
				lastFrames = 0;
			}
		}
		return taken;
	}

	@Test
	public void prizesHealAddABombACoinAHelperAndChangeTheGun() {
		GameScene scene = start(20, 0);
		MyHUD hud = scene.getMyHUD();
		Role role = role();
		// 1.xml: a coin at 1 s, a heal at 3 s, a gun at 9 s, a bomb at 11 s, a helper at 13 s
		Prize coin = shootDown(1);
		int gold = GameDriver.<Integer>get(hud, "gold"), coins = hud.goNt;
		// each coin taken adds one gold: this one, and any random enemy's coin that homed in beside it
		int taken = pickUp(coin);
		assertEquals(coins + taken, hud.goNt);
		assertEquals(gold + taken, (int) GameDriver.<Integer>get(hud, "gold"));

		Prize heal = shootDown(3);
		// one ram, away from the heal, so that the plane has blood to win back
		for (int i = 0; role.getCurrentBlood() == role.getOriginalBlood(); i++) {
			assertTrue("the plane rammed", i < 1000);
			driver.await("the plane no longer invincible", () -> !role.isInvincible());
			AnimatedEnemy e = planeOnScreen();
			if (e == null || Math.hypot(centre(e)[0] - centre(heal)[0], centre(e)[1] - centre(heal)[1]) < 150) {
				driver.step(1);
				continue;
			}
			float[] c = centre(e);
			driver.drag(c[0], c[1]);
			driver.step(1);
		}
		int blood = role.getCurrentBlood(), heals = hud.blNt;
		taken = pickUp(heal);
		int healed = Math.min(role.getOriginalBlood(), blood + taken * (role.getOriginalBlood() / 3));
		assertEquals(heals + taken, hud.blNt);
		// a third back for each heal taken, up to full blood, less what may have hit the plane in the same step
		assertTrue(role.getCurrentBlood() + " after " + blood, role.getCurrentBlood() <= healed && role.getCurrentBlood() > healed - 30);

		Prize gun = shootDown(7);
		int fire = role.getFireLevel();
		taken = pickUp(gun);
		// each gun prize taken raises the fire level, and the frames of the last one, which change every 5 s until it is taken, choose the gun
		int current = GameDriver.<Integer>get(role, "currentGun");
		assertEquals(lastFrames / 5, current);
		assertEquals(fire + taken, role.getFireLevel());
		// the plane's next volley comes from that gun; flown down first, for at the top edge a volley leaves the screen at once
		fly(Constant.CX, 2 * Constant.CY - 150);
		String region = null;
		Set<Bullet> seen = new HashSet<Bullet>(scene.getRoleGunVector());
		boolean fired = false;
		for (int i = 0; i < 20 && !fired; i++) {
			driver.step(1);
			// a random gun prize taken meanwhile changes the gun before the step's volley
			region = new String[] { "bulletR1", "bulletR3", "bulletR2" }[GameDriver.<Integer>get(role, "currentGun")];
			for (Bullet b : scene.getRoleGunVector()) {
				fired |= seen.add(b) && !sized(b, "bulletE11") && sized(b, region);
			}
		}
		assertTrue(region, fired);

		Prize bomb = shootDown(8);
		float bombs = Share.getProps(game, 12);
		int bombed = hud.boNt;
		taken = pickUp(bomb);
		assertEquals(bombs + taken, Share.getProps(game, 12), 0);
		assertEquals(bombed + taken, hud.boNt);

		Prize helper = shootDown(9);
		int helped = hud.liNt;
		// a random enemy's helper prize may have called the wingmen in already: they leave first
		role.getHelper1().leavesStage();
		role.getHelper2().leavesStage();
		driver.await("the wingmen gone", () -> !role.getHelper1().isInstage() && !role.getHelper2().isInstage());
		pickUp(helper);
		assertEquals(helped + 1, hud.liNt);
		// the new helper is spent at once: both wingmen are called in
		assertEquals(0, Share.getProps(game, 14), 0);
		driver.await("both wingmen called in", () -> role.getHelper1().isInstage() && role.getHelper2().isInstage());
	}

	@Test
	public void helpersJoinFollowAndFireAndAFallenOneIsReplaced() {
		GameScene scene = start(20, 1.5f);
		Role role = role();
		Helper one = role.getHelper1(), two = role.getHelper2();
		assertEquals("each wingman costs half a helper", 0.5f, Share.getProps(game, 14), 0);
		driver.await("both wingmen called in", () -> one.isInstage() && two.isInstage());
		driver.await("both wingmen beside the plane", () -> one.getStatu() == 2 && two.getStatu() == 2);
		float[] rc = centre(role);
		driver.await("the wingmen following", () -> Math.abs(one.getX() - (rc[0] - 10 - one.getWidth())) < 0.01f
				&& Math.abs(two.getX() - (rc[0] + 10)) < 0.01f && Math.abs(one.getY() - (rc[1] - 10)) < 0.01f);
		fly(rc[0] + 120, rc[1] - 200);
		float[] moved = centre(role);
		driver.await("the wingmen following the plane", () -> Math.abs(one.getX() - (moved[0] - 10 - one.getWidth())) < 0.01f
				&& Math.abs(two.getY() - (moved[1] - 10)) < 0.01f);
		Set<Bullet> seen = new HashSet<Bullet>(scene.getRoleGunVector());
		boolean helperShot = false;
		for (int i = 0; i < 40 && !helperShot; i++) {
			driver.step(1);
			for (Bullet b : scene.getRoleGunVector()) {
				if (seen.add(b) && sized(b, "bulletE11")) {
					helperShot = Math.abs(centre(b)[0] - centre(one)[0]) < 0.5f || Math.abs(centre(b)[0] - centre(two)[0]) < 0.5f;
				}
			}
		}
		assertTrue(helperShot);
		// the left wingman is left one blood, so that the next enemy it rams, or the next shot at it, finishes it
		one.setCurrentBlood(1);
		for (int i = 0; one.getCurrentBlood() > 0 && Share.getProps(game, 14) > 0; i++) {
			assertTrue("the left wingman shot down", i < 3000);
			float[] to = null;
			for (AnimatedEnemy e : one.getStatu() == 2 && scene.isTouchAble ? planesOnScreen() : new ArrayList<AnimatedEnemy>()) {
				float[] ec = centre(e), hc = centre(one), pc = centre(role);
				float x = ec[0] + pc[0] - hc[0], y = ec[1] + pc[1] - hc[1];
				if (x > 10 && x < 2 * Constant.CX - 10 && y > 60 && y < 2 * Constant.CY - 50) {
					to = new float[] { x, y };
				}
			}
			if (to == null) {
				driver.step(3);
				continue;
			}
			driver.drag(to[0], to[1]);
			driver.step(1);
		}
		// the role thread replaces it: no engine step meanwhile, so nothing can hit the new one
		driver.await("a new left wingman", () -> Share.getProps(game, 14) == 0 && one.isInstage());
		assertEquals("the plane itself never fell", 20, Share.getProps(game, 13), 0);
		assertEquals(one.getOriginalBlood(), one.getCurrentBlood());
	}
}
