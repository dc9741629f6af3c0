/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

/** Relative move: each update adds the share of (x, y) for the progress made since the last one. */
public class MoveByModifier extends TimedModifier {
    private final float mX, mY;
    private float mDone;
    public MoveByModifier(float pDuration, float pX, float pY) { super(pDuration, null); mX = pX; mY = pY; }
    void apply(Entity pEntity, float pPercentage) {
        final float step = pPercentage - mDone;
        mDone = pPercentage;
        pEntity.setPosition(pEntity.getX() + mX * step, pEntity.getY() + mY * step);
    }
    public void reset() { super.reset(); mDone = 0; }
}
