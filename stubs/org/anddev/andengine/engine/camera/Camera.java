/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.RectangularShape;

/** Fixed camera rectangle [minX, maxX] x [minY, maxY] in scene coordinates, with an optional HUD. */
public class Camera {
    private final float mMinX, mMinY, mMaxX, mMaxY;
    private volatile HUD mHUD;

    public Camera(float pX, float pY, float pWidth, float pHeight) {
        mMinX = pX;
        mMinY = pY;
        mMaxX = pX + pWidth;
        mMaxY = pY + pHeight;
    }

    public float getWidth() { return mMaxX - mMinX; }
    public float getHeight() { return mMaxY - mMinY; }
    public float getMinX() { return mMinX; }
    public float getMaxX() { return mMaxX; }
    public float getMinY() { return mMinY; }
    public float getMaxY() { return mMaxY; }

    /** The shape's scene-space quad (rotation and scale of every parent included) meets the camera rectangle. */
    public boolean isRectangularShapeVisible(RectangularShape pRectangularShape) {
        return RectangularShape.overlap(pRectangularShape.getSceneVertices(), new float[] { mMinX, mMinY, mMaxX, mMinY, mMaxX, mMaxY, mMinX, mMaxY });
    }

    public void setHUD(HUD pHUD) { mHUD = pHUD; }
    public HUD getHUD() { return mHUD; }
    public boolean hasHUD() { return mHUD != null; }
}
