/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.opengl.vertex.VertexBuffer;

/**
 * Rectangle of mWidth x mHeight at (mX, mY) in its parent. Rotation and scale centres start at the
 * middle of the constructed size. Corner helpers use parent coordinates and the unscaled size:
 * Top = top-left, Right = top-right, Bottom = bottom-right, Left = bottom-left.
 */
public abstract class RectangularShape extends Shape {
    protected float mWidth;
    protected float mHeight;
    private final float mBaseHeight;

    public RectangularShape(float pX, float pY, float pWidth, float pHeight, VertexBuffer pVertexBuffer) {
        super(pX, pY);
        mWidth = pWidth;
        mHeight = mBaseHeight = pHeight;
        mRotationCenterX = mScaleCenterX = pWidth / 2;
        mRotationCenterY = mScaleCenterY = pHeight / 2;
    }

    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
    public float getBaseHeight() { return mBaseHeight; }
    public float getHeightScaled() { return mHeight * mScale; }
    public void setWidth(float pWidth) { mWidth = pWidth; }
    public void setSize(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
    public float getTopY() { return mY; }
    public float getRightX() { return mX + mWidth; }
    public float getRightY() { return mY; }
    public float getBottomX() { return mX + mWidth; }
    public float getBottomY() { return mY + mHeight; }
    public float getCentreX() { return mX + mWidth / 2; }
    public float getCentreY() { return mY + mHeight / 2; }
    public void setCentrePosition(float pX, float pY) { setPosition(pX - mWidth / 2, pY - mHeight / 2); }
    public void setCentrePositionX(float pX) { setPosition(pX - mWidth / 2, mY); }
    public void setCentrePositionY(float pY) { setPosition(mX, pY - mHeight / 2); }
    public void setBottomPosition(float pX, float pY) { setPosition(pX - mWidth, pY - mHeight); }
    public void setBottomPositionY(float pY) { setPosition(mX, pY - mHeight); }
    public void setRightPosition(float pX, float pY) { setPosition(pX - mWidth, pY); }
    public void setRightPositionY(float pY) { setPosition(mX, pY); }
    public void setLeftPosition(float pX, float pY) { setPosition(pX, pY - mHeight); }
    public void setLeftPositionX(float pX) { setPosition(pX, mY); }
    public void setTopPositionY(float pY) { setPosition(mX, pY); }

    /** The four corners in scene coordinates (x0,y0 .. x3,y3), through every parent. */
    public float[] getSceneVertices() {
        final float[] v = new float[8], c = { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
        for (int i = 0; i < 8; i += 2) System.arraycopy(convertLocalToSceneCoordinates(c[i], c[i + 1]), 0, v, i, 2);
        return v;
    }

    /** Scene point inside the rotated and scaled rectangle. */
    public boolean contains(float pX, float pY) {
        final float[] p = convertSceneToLocalCoordinates(pX, pY);
        return p[0] >= 0 && p[0] <= mWidth && p[1] >= 0 && p[1] <= mHeight;
    }

    /** Scene-space quads overlap; visibility and ignore-update play no part. */
    public boolean collidesWith(IShape pOtherShape) {
        return pOtherShape instanceof RectangularShape
                && overlap(getSceneVertices(), ((RectangularShape) pOtherShape).getSceneVertices());
    }

    /** Separating-axis test of two parallelograms given as 4 corners each. */
    public static boolean overlap(float[] pA, float[] pB) { return !separated(pA, pA, pB) && !separated(pB, pA, pB); }

    private static boolean separated(float[] pQuad, float[] pA, float[] pB) {
        for (int e = 0; e < 4; e += 2) {
            final float nx = pQuad[e + 1] - pQuad[e + 3], ny = pQuad[e + 2] - pQuad[e];
            float aMin = Float.MAX_VALUE, aMax = -Float.MAX_VALUE, bMin = aMin, bMax = aMax;
            for (int i = 0; i < 8; i += 2) {
                final float a = pA[i] * nx + pA[i + 1] * ny, b = pB[i] * nx + pB[i + 1] * ny;
                aMin = Math.min(aMin, a); aMax = Math.max(aMax, a);
                bMin = Math.min(bMin, b); bMax = Math.max(bMax, b);
            }
            if (aMax < bMin || bMax < aMin) return true;
        }
        return false;
    }
}
