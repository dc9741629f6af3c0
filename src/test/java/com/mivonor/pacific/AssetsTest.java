/*
 * Checks, under Robolectric and GameDriver, that the game's assets match its code. The first test
 * strips comments from every main source, collects the string literals passed to region-taking
 * calls, and checks which packs resolve them and some tile counts. The second parses the seven
 * level scripts through GameControler and checks their order, paths, maps, bosses and enemy types.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.action.ModifierManager;
import com.mivonor.pacific.data.EnemyInfo;
import com.mivonor.pacific.data.GameControler;
import com.mivonor.pacific.enemy.IEnemyAction;
import com.mivonor.pacific.scene.GameScene;
import com.obdeto.engine.resources.texture.TextureResources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The texture packs give every region name the code asks for, and the level scripts parse
 * into enemies. The names are read from the sources under src/main/java, not typed here.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	/** Calls whose string arguments are texture region names. */
	private static final Pattern REGION_CALL = Pattern.compile("(?:\\bnew\\s+(?:PackerSprite|MyButton|Turret|Tower|Storage"
			+ "|NumberSprite2?|PropBoard|RoleBullet|Props|AnimatedEnemy|Maps\\d|Role\\d)|\\bsuper|\\.(?:initTurret|initDate|getPackerRegion))\\s*\\(");
	/** MyButton's default background and hit regions. */
	private static final Pattern REGION_FIELD = Pattern.compile("\\bpTextureRegion\\w*\\s*=\\s*\"([^\"]*)\"");
	/**
	 * Matches a double-quoted literal, stepping over backslash escapes; group 1 is the text
	 * between the quotes.
	 */
	private static final Pattern LITERAL = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

	private GameDriver driver;

	@After
	public void end() {
		driver.end();
	}

	/**
	 * The checked exception is wrapped so that this method can serve as a stream map function.
	 */
	private static String source(Path file) {
		try {
			return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	/** Every main source file's text without its comments. */
	private static List<String> sources() throws IOException {
		// The try closes the directories the walk holds open; sorting keeps the file order the
		// same between runs.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			return files.filter(p -> p.toString().endsWith(".java")).sorted().map(AssetsTest::source)
					.map(AssetsTest::withoutComments).collect(Collectors.toList());
		}
	}

	private static String withoutComments(String code) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < code.length(); i++) {
			char c = code.charAt(i);
			if (c == '"' || c == '\'') {
				int j = i + 1;
				while (code.charAt(j) != c) {
					j += code.charAt(j) == '\\' ? 2 : 1;
				}
				out.append(code, i, j + 1);
				i = j;
			} else if (code.startsWith("//", i)) {
				// Stops just before the newline so that the loop's i++ keeps it: a // x, newline,
				// b becomes a, space, newline, b.
				i = code.indexOf('\n', i) < 0 ? code.length() : code.indexOf('\n', i) - 1;
			} else if (code.startsWith("/*", i)) {
				i = code.indexOf("*/", i) + 1;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/** The argument text of the call whose opening parenthesis ends at from. */
	private static String arguments(String code, int from) {
		// from is just past the opening parenthesis; the loop ends one past the matching close,
		// which the substring drops.
		int depth = 1;
		int i = from;
		for (; depth > 0; i++) {
			char c = code.charAt(i);
			if (c == '"') {
				// Skips to the literal's closing quote, so in ("a(b", x) the inner parenthesis
				// leaves depth alone.
				i = code.indexOf('"', i + 1);
				while (code.charAt(i - 1) == '\\') {
					i = code.indexOf('"', i + 1);
				}
			} else if (c == '(') {
				depth++;
			} else if (c == ')') {
				depth--;
			}
		}
		return code.substring(from, i - 1);
	}

	/**
	 * The region names written as literals in region-taking calls; a literal joined to something by
	 * "+" is a dynamic prefix and goes to prefixes instead.
	 */
	private static Set<String> literalRegionNames(List<String> sources, Set<String> prefixes) {
		Set<String> names = new TreeSet<String>();
		for (String code : sources) {
			Matcher call = REGION_CALL.matcher(code);
			while (call.find()) {
				String args = arguments(code, call.end());
				Matcher literal = LITERAL.matcher(args);
				while (literal.find()) {
					// A literal is joined when a + follows or precedes it, ignoring spaces: in (0,
					// 0, "enemy" + type) the text enemy goes to prefixes.
					boolean joined = args.substring(literal.end()).trim().startsWith("+")
							|| args.substring(0, literal.start()).trim().endsWith("+");
					(joined ? prefixes : names).add(literal.group(1));
				}
			}
			Matcher field = REGION_FIELD.matcher(code);
			while (field.find()) {
				names.add(field.group(1));
			}
		}
		return names;
	}

	private static Set<String> range(String prefix, int from, int to) {
		Set<String> names = new TreeSet<String>();
		for (int i = from; i <= to; i++) {
			names.add(prefix + i);
		}
		return names;
	}

	/** The names of the set that no loaded pack gives. */
	private static Set<String> missing(Set<String> names) {
		Set<String> missing = new TreeSet<String>();
		for (String name : names) {
			try {
				// Only a NullPointerException from the lookup marks a name as missing.
				TextureResources.getPackerRegion(name);
			} catch (NullPointerException e) {
				missing.add(name);
			}
		}
		return missing;
	}

	private static int frames(String name) {
		return TextureResources.getPackerRegion(name).getTileCount();
	}

	@Test
	public void thePacksGiveEveryRegionNameTheCodeAsksFor() throws IOException {
		driver = new GameDriver();
		MyGame game = driver.game;
		List<String> sources = sources();
		Set<String> prefixes = new TreeSet<String>();
		Set<String> literal = literalRegionNames(sources, prefixes);
		// A lower bound, so a scan that has broken and finds too few names fails here.
		assertTrue("the scan finds the code's literal names, " + literal.size(), literal.size() >= 278);
		// There must be exactly these three dynamic prefixes; the ranges added to menu below cover
		// their numbers.
		assertEquals("[bulletE, enemy, loading]", prefixes.toString());

		// Cross-check of the scan: no other literal of the code names a region that the packs give.
		Set<String> unscanned = new TreeSet<String>();
		for (String code : sources) {
			Matcher any = LITERAL.matcher(code);
			while (any.find()) {
				unscanned.add(any.group(1));
			}
		}
		// What is left are literals outside the scanned calls that a pack loaded so far still
		// resolves, that is, region names the scan misses.
		unscanned.removeAll(literal);
		unscanned.removeAll(missing(unscanned));
		assertEquals("region names used outside the scanned calls", "[]", unscanned.toString());

		// map<n>L* come with the level's own pack; the rest before the menu.
		Set<String> menu = new TreeSet<String>(literal);
		menu.removeIf(name -> name.matches("map\\dL\\d+"));
		menu.addAll(range("loading", 1, 7));
		menu.addAll(range("enemy", 1, 14));
		menu.addAll(range("enemy", 20, 21));
		menu.addAll(range("enemy", 10001, 10005));
		menu.addAll(range("bulletE", 1, 14));
		menu.addAll(range("bulletE", 21, 27));
		assertEquals("missing at the menu", "[]", missing(menu).toString());
		for (int n = 1; n <= 7; n++) {
			final String level = "map" + n + "L";
			Set<String> map = literal.stream().filter(name -> name.matches(level + "\\d+")).collect(Collectors.toCollection(TreeSet::new));
			assertFalse(level, map.isEmpty());
			// Before its own pack loads, each of the level's names must be missing; earlier map
			// packs stay loaded, so none of them may hold these names.
			assertEquals("only in gfx/map" + n + ".xml", map, missing(map));
			TextureResources.loadTexturesFromAssets(game, game.getTextureManager(), "gfx/map" + n + ".xml");
			assertEquals("missing from gfx/map" + n + ".xml", "[]", missing(map).toString());
		}

		// Fixed tile counts: 10 for each of these two, 7 per role, 4 per bulletR, and at least 15
		// for enemy10005.
		for (String digits : new String[] { "numberY", "numberG" }) {
			assertEquals(digits, 10, frames(digits));
		}
		for (String name : range("role", 1, 6)) {
			assertEquals(name, 7, frames(name));
		}
		for (String name : range("bulletR", 1, 3)) {
			assertEquals(name, 4, frames(name));
		}
		assertTrue("enemy10005", frames("enemy10005") >= 15);
	}

	@Test
	public void eachLevelScriptParsesIntoEnemies() throws IOException {
		driver = new GameDriver();
		MyGame game = driver.game;
		// Playing level 1 supplies the GameScene and level 1's pack, so the loop loads packs only
		// from level 2 on.
		GameScene gameScene = driver.playLevel1();
		String controler = source(Paths.get("src/main/java/com/mivonor/pacific/data/GameControler.java"));
		// Takes the span from getEnemy's declaration to getEnemyBullet's, which assumes getEnemy
		// comes first; each case label in it is a type that getEnemy builds.
		String getEnemy = controler.substring(controler.indexOf("IEnemyAction getEnemy("), controler.indexOf("EnemyBullet getEnemyBullet("));
		Set<Integer> made = new TreeSet<Integer>();
		Matcher label = Pattern.compile("case\\s+(\\d+)\\s*:").matcher(getEnemy);
		while (label.find()) {
			made.add(Integer.valueOf(label.group(1)));
		}
		assertTrue(made.size() > 30);

		ModifierManager paths = new ModifierManager(gameScene.getChildScene());
		Set<Integer> scripted = new TreeSet<Integer>();
		for (int n = 1; n <= 7; n++) {
			if (n > 1) {
				TextureResources.loadTexturesFromAssets(game, game.getTextureManager(), "gfx/map" + n + ".xml");
			}
			// {n, 1} is the level and the fire level, as Into takes them for scene code 10.
			GameControler level = new GameControler(game, gameScene, new int[] { n, 1 });
			List<EnemyInfo> script = level.getOriginalEmenyReadyList();
			List<IEnemyAction> enemies = level.getOriginalEmenyList();
			assertFalse(n + ".xml", script.isEmpty());
			assertEquals(script.size(), enemies.size());
			Set<Integer> types = new TreeSet<Integer>();
			float time = 0;
			for (EnemyInfo enemy : script) {
				// Trigger times may repeat but never fall: 3, 3, 5 passes, while 5, 3 fails.
				assertTrue(n + ".xml: times rise", enemy.getTiggerTime() >= time);
				time = enemy.getTiggerTime();
				// Only types up to 14 need a path, and that path's number must resolve in
				// ModifierManager.
				if (enemy.getEmenyType() <= 14) {
					assertTrue(n + ".xml: path " + enemy.getModifierNum(), paths.getModifier(enemy.getModifierNum()) != null);
				}
				types.add(enemy.getEmenyType());
			}
			// Each script holds its map type 100 + n, e.g. 103 in 3.xml; levels 1 to 6 must end
			// with boss 1000 + n.
			assertTrue(n + ".xml: its map", types.contains(100 + n));
			if (n <= 6) {
				assertEquals(n + ".xml: the boss last", 1000 + n, script.get(script.size() - 1).getEmenyType());
			}
			scripted.addAll(types);
		}
		// Every type that getEnemy builds must appear in some script.
		Set<Integer> never = new TreeSet<Integer>(made);
		never.removeAll(scripted);
		assertEquals("types no script uses", "[]", never.toString());
	}
}
