/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveXModifier extends TimedModifier {
    private final float mFrom, mTo;
    public MoveXModifier(float pDuration, float pFromX, float pToX) { super(pDuration, null); mFrom = pFromX; mTo = pToX; }
    void apply(Entity pEntity, float pPercentage) { pEntity.setPosition(lerp(mFrom, mTo, pPercentage), pEntity.getY()); }
}
