/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util;

/** Affine 2D transform: x' = a*x + c*y + tx, y' = b*x + d*y + ty. */
public class Transformation {
    private final float a, b, c, d, tx, ty;

    public Transformation(float pA, float pB, float pC, float pD, float pTX, float pTY) {
        a = pA; b = pB; c = pC; d = pD; tx = pTX; ty = pTY;
    }

    public float[] transform(float pX, float pY) {
        return new float[] { a * pX + c * pY + tx, b * pX + d * pY + ty };
    }

    public float[] inverseTransform(float pX, float pY) {
        final float det = a * d - b * c, x = pX - tx, y = pY - ty;
        return new float[] { (d * x - c * y) / det, (a * y - b * x) / det };
    }
}
