/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/** Moves along the cubic Bezier curve from (x1,y1) to (x4,y4) with control points (x2,y2), (x3,y3). */
public class CubicBezierMoveModifier extends TimedModifier {
    private final float[] mPoints;
    private final IEaseFunction mEaseFunction;
    public CubicBezierMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3, float pY3, float pX4, float pY4, IEaseFunction pEaseFunction) {
        super(pDuration, null);
        mPoints = new float[] { pX1, pY1, pX2, pY2, pX3, pY3, pX4, pY4 };
        mEaseFunction = pEaseFunction;
    }
    void apply(Entity pEntity, float pPercentage) {
        final float t = mEaseFunction == null ? pPercentage : mEaseFunction.getPercentage(pPercentage), u = 1 - t;
        final float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        final float[] p = mPoints;
        pEntity.setPosition(a * p[0] + b * p[2] + c * p[4] + d * p[6], a * p[1] + b * p[3] + c * p[5] + d * p[7]);
    }
}
