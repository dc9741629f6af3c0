package com.mivonor.pacific;

/**
 * Game-wide values. CX, CY, RX and RX2 are set from the camera in MyGame.onLoadComplete; until
 * then they describe the 480x800 design camera.
 */
public class Constant {

	/** Camera centre. */
	public static float CX = 240f;
	public static float CY = 400f;

	/** Camera width / 480, never below 1. */
	public static float RX = 1f;

	/** Camera width / 480, may be below 1. */
	public static float RX2 = 1f;

	/**
	 * Recycle line below the screen. The camera is always 800 high and the downward paths run to y
	 * 1000, so enemies are recycled from y 900 on, once out of sight.
	 */
	public static final float BOTTOMY = 1000f;

	/**
	 * Recycle line right of the screen. Right-side enemies start as far as CX * 2 + 400 and a
	 * portrait camera is at most 800 wide, so recycling from x 1300 on spares them; the paths that
	 * leave right still all pass it.
	 */
	public static final float RIGHTX = 1400f;

	/** true mutes the music. */
	public static boolean MUSIC_STATUS = false;

	/** true lets the game vibrate. */
	public static boolean SHAKE_STATUS = false;

	/** Where the shop or settings was opened from: 0 the menu, 1 the game. */
	public static int LAST_SCENE = 0;

	/** Gold price of planes 0 to 5. Plane 0 is given on the first run. */
	public static int[] money = { 0, 1500, 4000, 5000, 9000, 14000 };

	/**
	 * Per plane: speed (px/s per px of drag, at most the role's speed-up value), blood, extra
	 * damage per bullet.
	 */
	public static int[][] planeData = { { 40, 400, 0 }, { 28, 800, 1 }, { 45, 600, 1 },
			{ 48, 700, 2 }, { 50, 900, 2 }, { 55, 1100, 3 } };
}
