/*
 * Checks Turret's firing, bomb damage and death on turrets of the enemies with type codes 64 and
 * 1003, built by a running level 1. start plays level 1 through GameDriver, so gameScene has
 * advanced and currentTimeMillis holds a step time. bulletsShot calls shoot directly, outside the
 * update loop, and measures how much the enemy bullet list grows. The explosion checks read the
 * game scene's explode list the same way.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.enemy.Ship;
import com.mivonor.pacific.explode.IExplode;
import com.mivonor.pacific.gun.turret.Turret;
import com.mivonor.pacific.scene.GameScene;

import java.util.List;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turret's rules, on the turrets of warships and bosses built by a running level 1. */
@RunWith(RobolectricTestRunner.class)
public class TurretTest {

	private GameDriver driver;
	private GameScene gameScene;

	@Before
	public void start() {
		driver = new GameDriver();
		gameScene = driver.playLevel1();
	}

	@After
	public void end() {
		driver.end();
	}

	/** The turrets of a warship or boss of the given type code, built as the level script builds it. */
	private List<Turret> turrets(int type) {
		// The cast holds for the codes these tests use, 64 and 1003.
		Ship ship = (Ship) gameScene.getGameControler().getEnemy(type);
		return GameDriver.get(ship, "turretList");
	}

	/** Calls shoot for four game seconds and counts the enemy bullets it makes. */
	private int bulletsShot(Turret turret) {
		assertTrue("the level has run a step", gameScene.currentTimeMillis > 0);
		int before = gameScene.getEmenyGunVector().size();
		// Runs 4 divided by the step time calls, so a step of 0.02 gives about 200 calls; the
		// assert above keeps the divisor above zero.
		for (int i = 0; i < 4 / gameScene.currentTimeMillis; i++) {
			turret.shoot();
		}
		return gameScene.getEmenyGunVector().size() - before;
	}

	@Test
	public void shootsOnlyWhileFiring() {
		// Turret 0 of type 64 starts with firing off.
		Turret turret = turrets(64).get(0);
		assertFalse(turret.getFire());
		assertEquals(0, bulletsShot(turret));
		turret.setFire(true);
		assertTrue(bulletsShot(turret) > 0);
		turret.setFire(false);
		assertEquals(0, bulletsShot(turret));
	}

	@Test
	public void aBombPulseTakesBloodFromArmedTurretsOnly() {
		Ship ship = (Ship) gameScene.getGameControler().getEnemy(64);
		List<Turret> turrets = GameDriver.get(ship, "turretList");
		// Turret 0 starts idle with 40 blood, and turret 5 is already firing.
		Turret idle = turrets.get(0), armed = turrets.get(5);
		assertEquals(40, idle.getBlood());
		assertTrue(armed.getFire());
		// setBlood with the unchanged value is called while makeBomb is set, and the flag is
		// cleared straight after, so only this call sees it; only the firing turret's blood drops,
		// to 30.
		gameScene.makeBomb = true;
		ship.setBlood(ship.getBlood());
		gameScene.makeBomb = false;
		assertEquals(40, idle.getBlood());
		assertEquals(30, armed.getBlood());
	}

	@Test
	public void deathStopsFiringExplodesAndShowsTheWreck() {
		Turret gun = turrets(64).get(5);
		Turret deck = turrets(1003).get(0);
		// The first turret dies through onDeath, the second through onDeathPlane; each must stop
		// firing and add exactly one explosion on the game scene's child scene.
		for (Turret turret : new Turret[] { gun, deck }) {
			List<IExplode> explodes = gameScene.getExplodeVector();
			int before = explodes.size();
			turret.setFire(true);
			if (turret == gun) {
				turret.onDeath();
				assertEquals("destroyed frame", 1, turret.getCurrentTileIndex());
			} else {
				turret.onDeathPlane();
				assertTrue("wreck shown", turret.isVisible());
			}
			assertFalse(turret.getFire());
			assertEquals(0, bulletsShot(turret));
			assertEquals(before + 1, explodes.size());
			RectangularShape explode = (RectangularShape) explodes.get(before);
			// The turret's centre in scene space, which must match the new explosion's centre
			// within 0.01.
			float[] centre = turret.convertLocalToSceneCoordinates(turret.getWidth() / 2, turret.getHeight() / 2);
			assertEquals(centre[0], explode.getX() + explode.getWidth() / 2, 0.01f);
			assertEquals(centre[1], explode.getY() + explode.getHeight() / 2, 0.01f);
			assertSame(gameScene.getChildScene(), explode.getParent());
		}
	}
}
