/*
 * Draws one Shape tiled vertically as a background that scrolls continuously. onUpdate advances
 * mParallaxValue by the constructor's rate every second and also updates the shape. onDraw turns
 * that value into an offset and stamps copies of the shape down the screen until the camera height
 * is covered.
 */
package com.mivonor.pacific.scene.props;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.BaseBackground;
import org.anddev.andengine.entity.shape.Shape;

public class AutoBackground extends BaseBackground {
	// ===========================================================
	// Fields
	// ===========================================================

	private float mParallaxChangePerSecond;
	protected float mParallaxValue;
	private int mParallaxEntityCount;
	private final ArrayList<Shape> mParallaxEntities = new ArrayList<Shape>();
	private float mParallaxFactor;
	private Shape mShape;

	// ===========================================================
	// Constructors
	// ===========================================================

	public AutoBackground(float change, Shape shape) {

		this.mParallaxChangePerSecond = change;
		this.mShape = shape;
		// The drawn offset is value * change/2. With change 40, after 2 s the value is 80 and the
		// offset is 80*20 = 1600.
		this.mParallaxFactor = change / 2;
	}

	public boolean detachParallaxEntity(final Shape pBackgroundEntity) {
		// The count is decremented first and restored if remove fails, so it changes only when the
		// shape really was in the list.
		this.mParallaxEntityCount--;
		final boolean changed = this.mParallaxEntities
				.remove(pBackgroundEntity);
		if (changed == false) {
			this.mParallaxEntityCount++;
		}
		return changed;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onDraw(final GL10 pGL, final Camera pCamera) {
		onDrawMy(pGL, this.mParallaxValue, pCamera);
	}

	public void onDrawMy(final GL10 pGL, final float pParallaxValue,
			final Camera pCamera) {
		pGL.glPushMatrix();

		final float baseOffset = pParallaxValue * mParallaxFactor;
		final float cameraHeight = pCamera.getHeight();
		final float shapeHeight = mShape.getHeightScaled();

		// Java's % keeps the dividend's sign. A positive remainder is shifted up one tile, so the
		// start ends in (-h, 0] and the first copy begins at or above the top edge. Example: h
		// 800, offset 1000 gives 200, then -600.
		float repeatOffset = baseOffset % shapeHeight;

		while (repeatOffset > 0) {
			repeatOffset -= shapeHeight;
		}

		pGL.glTranslatef(0, repeatOffset, 0);

		// The do-while draws at least one copy. Example: camera 800, h 800, start -600 draws at
		// -600 and at 200, then stops at 1000.
		do {
			mShape.onDraw(pGL, pCamera);
			pGL.glTranslatef(0, shapeHeight, 0);
			repeatOffset += shapeHeight;
		} while (repeatOffset < (cameraHeight - 2));

		// Popping restores the matrix, so the translations do not leak into later drawing.
		pGL.glPopMatrix();
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		this.mParallaxValue += pSecondsElapsed * this.mParallaxChangePerSecond;
		mShape.onUpdate(pSecondsElapsed);
	}

	/**
	 * Both setColor overrides are empty, so tint requests have no effect on this background.
	 */
	@Override
	public void setColor(final float pRed, final float pGreen,
			final float pBlue, final float pAlpha) {
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

}
