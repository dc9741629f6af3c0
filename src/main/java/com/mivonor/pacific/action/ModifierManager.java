/*
 * Builds a fixed library of AndEngine movement, rotation and fade sequences once, when an instance
 * is constructed, and hands them out by string key. The constructor runs initModifier, which
 * creates every SequenceEntityModifier and stores it in a HashMap under keys grouped by prefix
 * ("top", "bot", "left", "right", plus a few named ones); getModifier is then a plain map lookup.
 * Paths are built from absolute moves (MoveX, MoveY, cubic Bézier) followed in most cases by a
 * final leg towards one of the recovery coordinates. The map is written only during construction,
 * so one key on one manager keeps returning the same object.
 */
package com.mivonor.pacific.action;

import com.mivonor.pacific.Constant;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.CubicBezierMoveModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveByModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseSineIn;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Holds the keyed sequences; nothing is recomputed after construction, so changing a path means
 * editing initModifier and building a new manager.
 */
public class ModifierManager {

	// movement paths keyed by entry side ("top", "bot", "left", "right") and index
	private Map<String, SequenceEntityModifier> entityModifierList;
	/**
	 * LEFT equals the -250 start that many left-entry paths write as a literal; RIGHT is 200 past
	 * twice Constant.CX and is the start x of right-entry paths. Paths such as modifier10 begin
	 * further out still, at RIGHT + 200, which is 400 past 2·CX. Changing RIGHT moves every path
	 * that uses it, including Bézier endpoints.
	 */
	public static final float LEFT = -250, RIGHT = Constant.CX * 2 + 200;

	/**
	 * The x column where many top-entry curves start and end; for example modifier15 descends from
	 * (290, -250) to (290, 250) and climbs back to (290, -250). It is also passed as the x
	 * argument of several MoveByModifier exit legs, where it acts as a relative shift rather than
	 * a position.
	 */
	public static final int centerX = 290;
	
	private final float DOWNTIME = 4;
	private final float LEFTTIME = 6;
	private final float RIGHTTIME = 6;
	private final float DOWNTIMEDUBLE = 10;

	/**
	 * Targets for the last leg of most paths. recoveryTop and recoveryLeft are fixed at -600;
	 * recoveryBottom and recoveryRight sit 100 units past Constant.BOTTOMY and Constant.RIGHTX.
	 * MoveXModifier and MoveYModifier use them as absolute targets, but MoveByModifier treats the
	 * same numbers as offsets, so a curve ending at y = -250 followed by MoveByModifier(1f,
	 * centerX, recoveryTop) finishes at y = -850 with x shifted by 290.
	 */
	private final float recoveryTop = -600, recoveryLeft = -600,
			recoveryBottom = Constant.BOTTOMY + 100, recoveryRight = Constant.RIGHTX + 100;

	private final float TOPX_60 = 60;

	private final float TOPX_220 = 290;

	private final float TOPX_400 = 400;

	/**
	 * Some of these y values feed path endpoints: LEFTY_400 starts modifier37 and ends modifier53,
	 * RIGHTY_250 ends modifier18's curve and starts modifier35's, and RIGHTY_400 and RIGHTY_40 are
	 * the start and end heights of modifier55 and modifier56.
	 */
	private final float LEFTY_40 = 40;
	private final float LEFTY_150 = 150;
	private final float LEFTY_250 = 250;
	private final float LEFTY_400 = 400;

	private final float RIGHTY_40 = 40;
	private final float RIGHTY_150 = 150;
	private final float RIGHTY_250 = 250;
	private final float RIGHTY_400 = 400;

	private Entity object;

	/**
	 * The entity is stored before the table is built, but initModifier does not read it, so the
	 * sequences do not depend on the entity's current position and only act once a caller
	 * registers one on an entity.
	 */
	public ModifierManager(Entity object) {
		this.object = object;
		initModifier();
	}

	/**
	 * Returns the sequence stored under the exact, case-sensitive key, or null when the key was
	 * never registered; "left12", "left15" to "left20" and any "right" index above 11 are absent,
	 * so callers must pass only keys put below or check for null. Repeated calls with one key
	 * return the same instance, not a new one.
	 */
	public IEntityModifier getModifier(String key) {
		return entityModifierList.get(key);
	}

	/**
	 * Builds all sequences first and registers them afterwards. The variables are independent of
	 * each other, but the key-to-variable mapping below is not in numeric order, so check the put
	 * calls before editing a path by its variable number.
	 */
	private void initModifier() {
		entityModifierList = new HashMap<String, SequenceEntityModifier>();
		// Each SequenceEntityModifier here takes an IEntityModifierListener whose started and
		// finished callbacks are empty, so nothing in this class reacts when a path begins or
		// ends; the steps after the listener run one after another. This path changes only Y: -250
		// to 100 in 2s, 100 to 550 in 5s, 550 to 1000 in 2s, then to recoveryBottom in 1s, 10
		// seconds in all, with X left wherever the caller placed the entity.
		SequenceEntityModifier modifier1 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveYModifier(2f, -250, 100), new MoveYModifier(
						5f, 100, 550), new MoveYModifier(2f, 550, 1000),
				new MoveYModifier(1f, 1000, recoveryBottom));
		// Same waypoints as modifier1 but the slow leg moves: 100 to 550 takes 2s (225 units per
		// second) and 550 to 1000 takes 5s (90 per second), so the entity lingers between 550 and
		// 1000. Total is still 10 seconds.
		SequenceEntityModifier modifier2 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveYModifier(2f, -250, 100), new MoveYModifier(2f, 100,
						550), new MoveYModifier(5f, 550, 1000),
				new MoveYModifier(1f, 1000, recoveryBottom));
		// Even pacing variant: 3s for each middle leg of 450 units, 150 units per second, 9
		// seconds in total.
		SequenceEntityModifier modifier3 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveYModifier(2f, -250, 100), new MoveYModifier(3f, 100,
						550), new MoveYModifier(3f, 550, 1000),
				new MoveYModifier(1f, 1000, recoveryBottom));
		// Bottom-entry path: a 0.01s rotation snaps the entity from 0 to 180 degrees before any
		// movement, then Y climbs from Constant.CY*2 to CY*2 - 200 in 2s, to CY in 5s, to -100 in
		// 4s and to recoveryTop in 1s. Placing the rotation first makes the flip happen before the
		// climb starts.
		SequenceEntityModifier modifier4 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.01f, 0, 180), new MoveYModifier(2f,
						Constant.CY * 2, Constant.CY * 2 - 200), new MoveYModifier(
						5f, Constant.CY * 2 - 200, Constant.CY), new MoveYModifier(
						4f, Constant.CY, -100), new MoveYModifier(1f, -100,
						recoveryTop));

		// Same climb as modifier4 without the flip, so the entity keeps whatever rotation it
		// already has; the middle leg takes 3s instead of 5s, 10 seconds in all.
		SequenceEntityModifier modifier5 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new MoveYModifier(2f, Constant.CY * 2, Constant.CY * 2 - 200),
				new MoveYModifier(3f, Constant.CY * 2 - 200, Constant.CY),
				new MoveYModifier(4f, Constant.CY, -100), new MoveYModifier(
						1f, -100, recoveryTop));
		// Fastest of the bottom paths: 2s + 1s + 2s + 1s, 6 seconds in all against 10 for
		// modifier5.
		SequenceEntityModifier modifier6 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new MoveYModifier(2f, Constant.CY * 2, Constant.CY * 2 - 200),
				new MoveYModifier(1f, Constant.CY * 2 - 200, Constant.CY),
				new MoveYModifier(2f, Constant.CY, -100), new MoveYModifier(1f,
						-100, recoveryTop));

		// Left-entry horizontal path. The rotation step turns the entity from -70 to -90 degrees
		// in 0.01s, in effect setting a fixed heading, then X goes -250 to 0, 0 to 400, 400 to
		// 1000 and on to recoveryRight while Y is untouched.
		SequenceEntityModifier modifier7 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, -70, -90), new MoveXModifier(
						2f, -250, 0), new MoveXModifier(3f, 0, 400),
				new MoveXModifier(2f, 400, 1000),
				new MoveXModifier(1f, 1000, recoveryRight));
		// Identical to modifier7 except that the 0 to 400 leg takes 2s instead of 3s.
		SequenceEntityModifier modifier8 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, -70, -90), new MoveXModifier(
						2f, -250, 0), new MoveXModifier(2f, 0, 400),
				new MoveXModifier(2f, 400, 1000),
				new MoveXModifier(1f, 1000, recoveryRight));
		// Crosses in one second, 0 to RIGHT, then RIGHT to 1000 in another second; whether that
		// second leg heads right or left depends on whether RIGHT, derived from Constant.CX, is
		// below or above 1000.
		SequenceEntityModifier modifier9 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, -70, -90), new MoveXModifier(
						2f, -250, 0), new MoveXModifier(1f, 0, RIGHT),
				new MoveXModifier(1f, RIGHT, 1000),
				new MoveXModifier(1f, 1000, recoveryRight));
		// Right-entry horizontal path: heading set from 70 to 90 degrees, X enters from RIGHT +
		// 200 to RIGHT in 2s, to 100 in 3s and to -1000 in 2s, and the last 1s leg goes from -1000
		// to -600, 400 units back towards the right.
		SequenceEntityModifier modifier10 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, 70, 90), new MoveXModifier(2f, RIGHT + 200, RIGHT), new MoveXModifier(3f, RIGHT, 100), new MoveXModifier(
				2f, 100, -1000), new MoveXModifier(1f, -1000, -600));
		// Same as modifier10 with the RIGHT to 100 leg shortened to 2s; modifier12 below shortens
		// it to 1s.
		SequenceEntityModifier modifier11 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, 70, 90), new MoveXModifier(2f, RIGHT + 200, RIGHT), new MoveXModifier(2f, RIGHT, 100), new MoveXModifier(
				2f, 100, -1000), new MoveXModifier(1f, -1000, -600));

		SequenceEntityModifier modifier12 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new RotationModifier(0.01f, 70, 90), new MoveXModifier(2f, RIGHT + 200, RIGHT), new MoveXModifier(1f, RIGHT, 100), new MoveXModifier(
				2f, 100, -1000), new MoveXModifier(1f, -1000, -600));

		// Curved top-entry path. CubicBezierMoveModifier takes a duration, start point, two
		// control points and end point, here (290, -250) to (90, 1000) via (290, 300) and (RIGHT -
		// 100, 300), eased with sine in-out so the 6s curve starts and ends slowly. The following
		// MoveY leg starts at 1000, the curve's end y, so there is no jump before the drop to
		// recoveryBottom.
		SequenceEntityModifier modifier13 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {

					}
				}, new CubicBezierMoveModifier(6f, centerX, -250, centerX, 300,
						RIGHT - 100, 300, 90, 1000,
						EaseSineInOut.getInstance()),
				new MoveYModifier(1f, 1000, recoveryBottom));

		// Runs from (290, -250) to (290, 1000) with both control points at (-40, 300), which pulls
		// the curve left of the centre column before it returns to x = 290.
		SequenceEntityModifier modifier14 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new CubicBezierMoveModifier(6f, centerX, -250, -40, 300,
						-40, 300, centerX, 1000,
						EaseSineInOut.getInstance()),
				new MoveYModifier(1f, 1000, recoveryBottom));

		// Two 3s halves, each a rotation in parallel with a curve of the same length, so turning
		// and moving finish together. The first swings out towards x = 80 and down to (290, 250)
		// while turning 80 to -90; the second starts exactly there, swings out towards x = 400 and
		// back up to (290, -250) while turning -90 to -260, so position and heading are continuous
		// between halves. The final MoveY leaves from -250, the curve's end y.
		SequenceEntityModifier modifier15 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(3f, 80, -90),
						new CubicBezierMoveModifier(3f, centerX, -250, 80, -250,
								80, 250, centerX, 250, EaseSineInOut
										.getInstance())),
				new ParallelEntityModifier(
						new RotationModifier(3f, -90, -260),
						new CubicBezierMoveModifier(3f, centerX, 250, 400, 250,
								400, -250, centerX, -250, EaseSineInOut
										.getInstance())),
				new MoveYModifier(1f, -250, recoveryTop));

		// Mirror of modifier15: out towards x = 400 first, then x = 80, turning -80 to 90 and then
		// 90 to 260. Its exit is a relative MoveByModifier, so from the curve's end at (290, -250)
		// it finishes at (580, -850).
		SequenceEntityModifier modifier16 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(3f, -80,
						90), new CubicBezierMoveModifier(3f, centerX, -250, 400,
						-250, 400, 250, centerX, 250, EaseSineInOut
								.getInstance())),
				new ParallelEntityModifier(new RotationModifier(3f, 90,
						260), new CubicBezierMoveModifier(3f, centerX, 250,
						80, 250, 80, -250, centerX, -250, EaseSineInOut
								.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));

		// The curve begins at y = 290 - 320 = -30 and sweeps to (-250, 250) in 2s while turning 0
		// to 90. The exit shifts by (-600, 250), ending at (-850, 500).
		SequenceEntityModifier modifier17 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new CubicBezierMoveModifier(2f,
						centerX, 290 - 320, 290, 200, 100, 250, -250,
						250, EaseSineInOut.getInstance()),
						new RotationModifier(2f, 0, 90)),
				new MoveByModifier(1f, -600, 250));

		// The opening MoveY goes from 0 to -30 in 0.8s, the same y at which the curve starts (290
		// - 320 = -30), so switching to the curve causes no vertical jump; the curve itself sets x
		// to centerX. It then bends to (480, RIGHTY_250) while turning 0 to -120, and the exit
		// shifts by (480, recoveryBottom).
		SequenceEntityModifier modifier18 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveYModifier(0.8f, 0, -30),
				new ParallelEntityModifier(new RotationModifier(2f, 0,
						-120), new CubicBezierMoveModifier(2f, centerX, 290 - 320,
						20, 200, 80, 250, 480, RIGHTY_250, EaseSineInOut
								.getInstance())),
				new MoveByModifier(1f, 480, recoveryBottom));

		// Starts at x = 100 and ends at (400, 1000) over 6s with a slow turn to -60; the 2s exit
		// shifts by (400, recoveryBottom).
		SequenceEntityModifier modifier19 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f,
						0, -60), new CubicBezierMoveModifier(6f, 100,
						-250, 40, 400, 360, 400, 400, 1000, EaseSineInOut
								.getInstance())),
				new MoveByModifier(2f, 400, recoveryBottom));

		// Mirror of modifier19, from (400, -250) to (60, 1000) turning 0 to 60, with a 1s exit
		// shift of (60, recoveryBottom).
		SequenceEntityModifier modifier20 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f,
						0, 60), new CubicBezierMoveModifier(6f, 400,
						-250, 400, 400, 60, 400, 60, 1000,
						EaseSineInOut.getInstance())),
				new MoveByModifier(1f, 60, recoveryBottom));

		// The rotation lasts 3s while the curve lasts 4s, so the turn to -130 is complete a second
		// before the movement ends. The control x centerX - 290 is 0; the curve runs from (-250,
		// -250) to (RIGHT, -250), bending down towards y = 300, and leaves by a shift of (RIGHT,
		// recoveryTop).
		SequenceEntityModifier modifier21 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(3f,
						0, -130), new CubicBezierMoveModifier(4f,
						-250, -250, centerX - 290, 300, 260, 300,
						RIGHT, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, RIGHT, recoveryTop));

		// Mirror of modifier21 from (RIGHT, -250) to (-250, -250); the rotation starts at 90 - 90
		// = 0 and reaches 130 after 3s of the 4s curve.
		SequenceEntityModifier modifier22 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(3f,
						90 - 90, 130), new CubicBezierMoveModifier(4f,
						RIGHT, -250, 260, 300,
						0, 300, -250, -250,
						EaseSineInOut.getInstance())),
				new MoveByModifier(2f, -250, recoveryTop));

		// Starts and ends in column 480, from y = -250 to 1000, with control points far beyond
		// that range, (-250, 1300) then (-250, -700), so the 6s path bends well away from a
		// straight line.
		SequenceEntityModifier modifier23 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new CubicBezierMoveModifier(6f, 480, -250, -250,
						1300, -250, -700,
						480, 1000, EaseSineInOut.getInstance()),
				new MoveByModifier(1f, 480, recoveryBottom));

		// Same control-point pattern as modifier23 moved to column 0 with controls at x = 560; the
		// 2s exit shifts by (0, recoveryBottom), moving only vertically.
		SequenceEntityModifier modifier24 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new CubicBezierMoveModifier(6f, 0, -250,
						560, 1300, 560, -700, 0, 1000,
						EaseSineInOut.getInstance()),
				new MoveByModifier(2f, 0, recoveryBottom));

		// Turns from -80 to 150 over 6s in step with a curve from (0, -250) to (-250, 250), then
		// exits with a shift of (-250, recoveryBottom).
		SequenceEntityModifier modifier25 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f, -80,
						150), new CubicBezierMoveModifier(6f, 0, -250,
						200, 1300, 1060, 100,
						-250, 250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, -250, recoveryBottom));

		// Mirror of modifier25 from (480, -250) to (680, 250), turning 80 to -150; the exit shift
		// uses recoveryRight as x and recoveryBottom as y.
		SequenceEntityModifier modifier26 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f, 80,
						-150), new CubicBezierMoveModifier(6f, 480, -250,
						200, 1300, -700, 100,
						680, 250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryRight, recoveryBottom));
		
		// Uses Constant.CY * 2 + 200 and Constant.CY * 2 as control coordinates, so its shape
		// follows Constant.CY; it ends at (-150, 250) and shifts by (-600, 250).
		SequenceEntityModifier modifier27 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f, -40,
						110), new CubicBezierMoveModifier(6f, centerX, -250,
						200, Constant.CY * 2 + 200, Constant.CY * 2, 100,
						-150, 250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, -600, 250));

		// Mirror of modifier27 with fixed controls, ending at (610, 250) after turning 40 to -110,
		// then shifting by (recoveryRight, 250).
		SequenceEntityModifier modifier28 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f, 40,
						-110), new CubicBezierMoveModifier(6f, centerX, -250,
						200, 1300, -700, 100,
						610, 250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryRight, 250));

		// Two chained curves: the first runs 6s from (380, -250) down to (100, 850) while turning
		// 0 to 20; the second starts at (100, 850), matching that end, and runs back up to (290,
		// -250). Its rotation from 20 to 180 lasts 1s against the curve's 6s, so the entity flips
		// early and holds that angle for the remaining five seconds.
		SequenceEntityModifier modifier29 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(6f, 0,
						20), new CubicBezierMoveModifier(6f, 380, -250,
						200, 430, -100, 800,
						100, 850, EaseSineInOut.getInstance())),
				new ParallelEntityModifier(new RotationModifier(1f, 20,
						180), new CubicBezierMoveModifier(6f, 100, 850,
						200, 430, -100, 100,
						centerX, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));
		
		// One curve from (0, -250) out and back to (290, -250), with the turn from 0 to -180 done
		// in the first second of six.
		SequenceEntityModifier modifier30 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(1f, 0,
						-180), new CubicBezierMoveModifier(6f, 0, -250,
						200, 430, 100, 800,
						centerX, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));
		
		// A 4s curve from (0, -250) to (-250, 800) that swings out towards x = 400 while turning
		// -60 to 60; exits by a shift of (-250, recoveryBottom).
		SequenceEntityModifier modifier31 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(4f, -60,
						60),
						new CubicBezierMoveModifier(4f, 0, -250,
						400, 100, 400, 300,
						-250, 800, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, -250, recoveryBottom));

		// Mirror of modifier31 from (480, -250) to (RIGHT, 850), turning 60 to -60; exits by a
		// shift of (recoveryRight, 850).
		SequenceEntityModifier modifier32 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(4f, 60,
						-60),new CubicBezierMoveModifier(4f, 480, -250,
						60, 100, 60, 300,
						RIGHT, 850, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryRight, 850));

		// Starts at (290, -70); the first control x is -420 + 840 = 420 and the second -420, so
		// the path swings right and then left before returning to (290, -250) while turning -60 to
		// 260 over 5s.
		SequenceEntityModifier modifier33 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(5f, -60,
						260),new CubicBezierMoveModifier(5f, centerX, - 70,
						-420 + 840, 400, -420, 400,
						centerX, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));
		
		// Same loop with the control x values -420 then 520 and the turn reversed, 60 to -260.
		SequenceEntityModifier modifier34 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(5f, 60,
						-260),new CubicBezierMoveModifier(5f, centerX, - 70,
						-420, 400, 520, 400,
						centerX, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));
		
		// The 0.1s rotation from -70 to -90 ends at the angle where the parallel rotation begins,
		// keeping the heading continuous. The curve runs from (-250, RIGHTY_250) to (290, -250)
		// over 4s while the turn from -90 to -180 takes 3s.
		SequenceEntityModifier modifier35 = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -70,-90), new ParallelEntityModifier(new RotationModifier( 3f, -90, -180),
						new CubicBezierMoveModifier(4f, -250, RIGHTY_250, 100, RIGHTY_250,
								centerX, 100, centerX, -250,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryTop));
		
		// The 0.01s step turns -70 to 90 - 40 = 50 and the 3s turn continues from 50 to 90 + 80 =
		// 170; the curve enters from (RIGHT, 250) and leaves at (100, -250).
		SequenceEntityModifier modifier36 = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.01f, -70, 90-40), 
				new ParallelEntityModifier(new RotationModifier(3f, 90-40, 90+80),
						new CubicBezierMoveModifier(4f, RIGHT, 250, centerX + 90, 250,
								100, 100, 100, -250,EaseSineInOut.getInstance())),
				
				new MoveByModifier(1f, centerX, recoveryTop));

		// Two stages joined at (300, 350): the first curve uses EaseSineIn, so it keeps
		// accelerating through its 3s, and the second uses sine in-out over 4s. Each stage's
		// rotation lasts 2s, shorter than its curve. The second curve returns to (-250, 100) and
		// the exit shifts by (recoveryLeft, 100).
		SequenceEntityModifier modifier37 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(2f, -80, -110),
						new CubicBezierMoveModifier(3f, -250, LEFTY_400, 100, LEFTY_400,
								250, LEFTY_400, 300, 350,
								EaseSineIn.getInstance())), new ParallelEntityModifier(new RotationModifier(2f, -110, -270),
								new CubicBezierMoveModifier(4f, 300, 350, 650, 250,
										250, 100, -250, 100,
										EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 100));

		// Same staging as modifier37, entering at (-250, 200) and leaving at (-250, 450); the
		// turns go -110 to -110 + 30 = -80 and then -80 to 90.
		SequenceEntityModifier modifier38 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -90, -110), new ParallelEntityModifier(new RotationModifier(2f, -110, -110 + 30),
						new CubicBezierMoveModifier(3f, -250, 200, 100, 200,
								250, 350, 300, 350,
								EaseSineIn.getInstance())), new ParallelEntityModifier(new RotationModifier(2f, -110 + 30, 90),
								new CubicBezierMoveModifier(4f, 300, 350, 650, 450,
										250, 450, -250, 450,
										EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 450));

		// Right entry: the heading is set from 90 - 10 = 80 to 90, then the first parallel group
		// holds only a curve, so that angle is kept while moving from (RIGHT, 350) to (150, 300).
		// The second stage starts at (150, 300), turns 90 to 270 over 2s, ends at (450, 0) and
		// then shifts by (450, recoveryTop).
		SequenceEntityModifier modifier39 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 90-10, 90), new ParallelEntityModifier(
						new CubicBezierMoveModifier(3f, RIGHT, 350,
								400, 300,
								200, 300,
								150,
								300, EaseSineIn.getInstance())),
								
				
						new ParallelEntityModifier(new RotationModifier(2f, 90, 270),
								new CubicBezierMoveModifier(3f, 150, 300, 100,
										300, -100, 100,
										450, 0, EaseSineInOut.getInstance())),
				
						new MoveByModifier(1f, 450, recoveryTop));
		
		// Like modifier39, but the first curve ends at (150, 200), where the second begins; the
		// second turns 90 to -90 and ends at (480, 300), then shifts by (recoveryBottom, 300),
		// using the bottom value as an x offset.
		SequenceEntityModifier modifier40 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 90-10, 90), new ParallelEntityModifier(
						new CubicBezierMoveModifier(3f, RIGHT, 100,
								350, 100,
								200, 200,
								150,
								200, EaseSineInOut.getInstance())),
								
				
						new ParallelEntityModifier(new RotationModifier(2f, 90, -90),
								new CubicBezierMoveModifier(3f, 150, 200, 0,
										300, -50, 340,
										480, 300, EaseSineInOut.getInstance())),
						
						new MoveByModifier(1f, recoveryBottom, 300));

		
		// The parallel rotation runs 4s from -120 to 0 beside a 6s curve from (-250, 300) to (290,
		// 1000), so turning is complete two seconds before the curve ends.
		SequenceEntityModifier modifier41 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -120), new ParallelEntityModifier(new RotationModifier(4f, -120, 0),
						new CubicBezierMoveModifier(6f, -250, 300, 600, 300,
								centerX, 200, centerX, 1000,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryBottom));

		// Mirror of modifier41 entering from (490, 300); the parallel rotation runs from 140 to 0
		// and the curve ends at (290, 1000).
		SequenceEntityModifier modifier42 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(4f, 140, 0),
						new CubicBezierMoveModifier(6f, 490, 300, -260, 300,
								centerX, 200, centerX, 1000,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, centerX, recoveryBottom));

		// A rotation from -90 to -90 keeps the heading fixed for the whole 6s curve from (-250,
		// 100) to (480, 100).
		SequenceEntityModifier modifier43 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(6f, -90, -90),
						new CubicBezierMoveModifier(6f, -250, 100, 60, 400,
								400, 400, 480 , 100,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryBottom, 100));

		// Mirror of modifier43 from (480, 100) to (-250, 100) with the heading held at 90 for 3s.
		SequenceEntityModifier modifier44 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(3f, 90, 90),
						new CubicBezierMoveModifier(6f, 480, 100, 400, 400,
								60, 400, -250 , 100,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 100));

		// The first control x is 1000 + 200 = 1200 and the second -700, so the curve from (-250,
		// 300) to (RIGHT, 300) swings far to both sides; the turn from -90 to 290 covers 380
		// degrees in 3s.
		SequenceEntityModifier modifier45 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f, -90, 290),
						new CubicBezierMoveModifier(5f, -250, 300, 1000 + 200, 100,
								-700, 100, RIGHT , 300,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryBottom, 300));

		// Mirror of modifier45 from (RIGHT, 300) to (-250, 300), turning 90 to -290.
		SequenceEntityModifier modifier46 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(3f, 90, -290),
						new CubicBezierMoveModifier(5f, RIGHT, 300, -700, 100,
								1200, 100, -250 , 300,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 300));
		
		// Crosses from (-250, 300) to (RIGHT, 100) with both control points in column centerX, so
		// the change in height happens around the centre.
		SequenceEntityModifier modifier47 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f, -90, -90),
						new CubicBezierMoveModifier(6f, -250, 300, centerX, 300,
								centerX , 100, RIGHT , 100,EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryBottom, 100));

		// Same as modifier47 with the heights reversed, 100 to 300.
		SequenceEntityModifier modifier48 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f, -90, -90),
						new CubicBezierMoveModifier(6f, -250, 100, centerX, 100,
								centerX, 300, RIGHT, 300 , EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryBottom, 300));
		
		// Right-to-left version of modifier47, from (RIGHT, 300) to (-250, 100), exiting by a
		// shift of (100, recoveryTop).
		SequenceEntityModifier modifier49 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90),new ParallelEntityModifier(new RotationModifier(3f, 90, 90),
						new CubicBezierMoveModifier(5f, RIGHT, 300 , centerX, 300,
								centerX, 100, -250 , 100, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, 100, recoveryTop));

		// Has no 0.1s heading step; its parallel rotation from 90 to 90 sets and holds the angle
		// at 90 from the start of the 5s curve.
		SequenceEntityModifier modifier50 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new ParallelEntityModifier(new RotationModifier(3f, 90, 90),
						new CubicBezierMoveModifier(5f, RIGHT, 100, centerX, 100,
								centerX, 300, -250 , 300, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 300));

		// Rotation from -60 to -180 takes 4s against a 5s curve from (-250, 40) to (480, -250);
		// exits by a shift of (480, recoveryTop).
		SequenceEntityModifier modifier51 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(4f, -60, -180),
						new CubicBezierMoveModifier(5f, -250, 40, 600, 500,
								400, 300 , 480, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, 480, recoveryTop));

		// Mirror of modifier51 with a 6s curve from (RIGHT, 40) to (0, -250) and a 4s turn from 60
		// to 180; the exit shift uses 60 as x.
		SequenceEntityModifier modifier52 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(4f, 60, 180),
						new CubicBezierMoveModifier(6f, RIGHT, 40, 0, 500,
								60, 300 , 0, -250, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, 60, recoveryTop));

		// The curve from (-250, 40) returns to the left edge at (-250, LEFTY_400), with control
		// points (480, 1000) and (480, -600) pulling it across and back; exits by a shift of
		// (recoveryLeft, LEFTY_400).
		SequenceEntityModifier modifier53 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f, -90, 0),
						new CubicBezierMoveModifier(5f, -250 , 40, 480, 1000,
								480, -600 , -250, LEFTY_400, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, LEFTY_400));

		// Mirror of modifier53 ending at (600, LEFTY_400); the exit shift uses LEFTY_400 as the x
		// offset and recoveryBottom as y.
		SequenceEntityModifier modifier54 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(3f , 90, 0),
						new CubicBezierMoveModifier(5f, RIGHT, 40, 0, 1000,
								0, -600 , 600, LEFTY_400, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, LEFTY_400, recoveryBottom));

		// Enters on the left at y = RIGHTY_400 and returns to the left at RIGHTY_40 via controls
		// at y = -600 and 1000, turning -90 to 90.
		SequenceEntityModifier modifier55 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f , -90, 90),
						new CubicBezierMoveModifier(5f, -250, RIGHTY_400, 480, -600,
								480, 1000 , -250, RIGHTY_40, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, RIGHTY_40));

		// Mirror of modifier55 on the right side, turning 90 to -90 and exiting by a shift of
		// (recoveryBottom, RIGHTY_40).
		SequenceEntityModifier modifier56 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(3f , 90, -90),
						new CubicBezierMoveModifier(5f, RIGHT, RIGHTY_400, 0, -600,
								0, 1000 , RIGHT, RIGHTY_40, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryBottom, RIGHTY_40));

		// From (-250, LEFTY_400) over two control points at y = 0 to (RIGHT, 300), with the
		// heading held at -90.
		SequenceEntityModifier modifier57 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, -80, -90), new ParallelEntityModifier(new RotationModifier(3f , -90, -90),
						new CubicBezierMoveModifier(6f, -250, LEFTY_400, 60, 0,
								400 , 0, RIGHT , 300, EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryRight, 300));

		// Mirror of modifier57 from (RIGHT, LEFTY_400) to (-250, 300), heading held at 90.
		SequenceEntityModifier modifier58 = new SequenceEntityModifier(
				new IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new RotationModifier(0.1f, 80, 90), new ParallelEntityModifier(new RotationModifier(3f , 90, 90),
						new CubicBezierMoveModifier(6f, RIGHT, LEFTY_400, 400 , 0,
								60 , 0, -250, 300 , EaseSineInOut.getInstance())),
				new MoveByModifier(1f, recoveryLeft, 300));
		

		// "top0" to "top2" hold the straight paths modifier1 to modifier3; from "top3" on each
		// "topN" holds modifier number N + 10, up to "top24" for modifier34. Keys are plain
		// strings, so a caller building them from prefix and index must stay within these ranges.
		entityModifierList.put("top0", modifier1);
		entityModifierList.put("top1", modifier2);
		entityModifierList.put("top2", modifier3);
		entityModifierList.put("top3", modifier13);
		entityModifierList.put("top4", modifier14);
		entityModifierList.put("top5", modifier15);
		entityModifierList.put("top6", modifier16);
		entityModifierList.put("top7", modifier17);
		entityModifierList.put("top8", modifier18);
		entityModifierList.put("top9", modifier19);
		entityModifierList.put("top10", modifier20);
		entityModifierList.put("top11", modifier21);
		entityModifierList.put("top12", modifier22);
		entityModifierList.put("top13", modifier23);
		entityModifierList.put("top14", modifier24);
		entityModifierList.put("top15", modifier25);
		entityModifierList.put("top16", modifier26);
		entityModifierList.put("top17", modifier27);
		entityModifierList.put("top18", modifier28);
		entityModifierList.put("top19", modifier29);
		entityModifierList.put("top20", modifier30);
		entityModifierList.put("top21", modifier31);
		entityModifierList.put("top22", modifier32);
		entityModifierList.put("top23", modifier33);
		entityModifierList.put("top24", modifier34);
		
		// The three bottom-entry climbs, modifier4 to modifier6.
		entityModifierList.put("bot0", modifier4);
		entityModifierList.put("bot1", modifier5);
		entityModifierList.put("bot2", modifier6);

		// Left keys are not contiguous: after "left11" come "left13", "left14" and "left21" to
		// "left24"; indices 12 and 15 to 20 have no entry, and getModifier returns null for them.
		entityModifierList.put("left0", modifier7);
		entityModifierList.put("left1", modifier8);
		entityModifierList.put("left2", modifier9);
		entityModifierList.put("left3", modifier35);
		entityModifierList.put("left4", modifier37);
		entityModifierList.put("left5", modifier38);
		entityModifierList.put("left6", modifier41);
		entityModifierList.put("left7", modifier43);
		entityModifierList.put("left8", modifier47);
		entityModifierList.put("left9", modifier48);
		entityModifierList.put("left10", modifier51);
		entityModifierList.put("left11", modifier57);
		entityModifierList.put("left13", modifier45);
		entityModifierList.put("left14", modifier46);
		entityModifierList.put("left21", modifier53);
		entityModifierList.put("left22", modifier54);
		entityModifierList.put("left23", modifier55);
		entityModifierList.put("left24", modifier56);
		
		// Right keys cover indices 0 to 11 without gaps; "right0" to "right2" are the straight
		// paths modifier10 to modifier12, and putting them last makes no difference to lookup.
		entityModifierList.put("right3", modifier36);
		entityModifierList.put("right4", modifier39);
		entityModifierList.put("right5", modifier40);
		entityModifierList.put("right6", modifier42);
		entityModifierList.put("right7", modifier44);
		entityModifierList.put("right8", modifier49);
		entityModifierList.put("right9", modifier50);
		entityModifierList.put("right10", modifier52);
		entityModifierList.put("right11", modifier58);
		entityModifierList.put("right0", modifier10);
		entityModifierList.put("right1", modifier11);
		entityModifierList.put("right2", modifier12);
		
		


		// X-only path stored as "left0J": -250 to 0 in 2s, 0 to 120 in 5s, then a 10s leg to
		// recoveryRight, 17 seconds in all.
		SequenceEntityModifier name0 = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveXModifier(2f, -250, 0),
				new MoveXModifier(5f, 0, 120),
				new MoveXModifier(10f, 120, recoveryRight));

		// Stored as "right0J": X goes from RIGHT to 480 and to 360, then over 10s to recoveryTop,
		// which here is used as an x target of -600.
		SequenceEntityModifier name1 = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new MoveXModifier(2f, RIGHT, 480),
				new MoveXModifier(5f, 480, 360), new MoveXModifier(10f, 360, recoveryTop));

		// Fade: each cycle raises alpha from 0.1 to 1 over 10s and lowers it back over 10s; the
		// LoopEntityModifier is built without a loop count and repeats that 20s cycle.
		SequenceEntityModifier transparent = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new LoopEntityModifier(new SequenceEntityModifier(
						new AlphaModifier(10f, 0.1f, 1f), new AlphaModifier(10f,
								1f, 0.1f))));

		// A 16s cycle: alpha goes 0.2 to 0.5 while X moves -10 to 0 and Y 0 to 5, then all three
		// go back together. MoveX and MoveY set absolute coordinates, so the entity is held within
		// a 10 by 5 box at the origin of its parent's coordinates.
		SequenceEntityModifier transparent1 = new SequenceEntityModifier(
				new IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity entity) {
					}
				}, new LoopEntityModifier(new SequenceEntityModifier(
						new ParallelEntityModifier(new AlphaModifier(8f, 0.2f, 0.5f),
								new MoveXModifier(8f, -10, 0), new MoveYModifier(8f, 0,
										5)), new ParallelEntityModifier(new AlphaModifier(8f, 0.5f, 0.2f),
								new MoveXModifier(8f, 0, -10), new MoveYModifier(8f, 5,
										0)))));

		// The fade keys are spelled in mixed case, "tranSparent" and "tranSparent1", and the "J"
		// keys stand apart from the numbered left and right ranges; lookups must use these exact
		// spellings.
		entityModifierList.put("tranSparent", transparent);
		entityModifierList.put("tranSparent1", transparent1);
		entityModifierList.put("right0J", name1);
		entityModifierList.put("left0J", name0);
	}
}
