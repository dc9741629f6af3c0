/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends TimedModifier {
    private final float mFrom, mTo;
    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) { super(pDuration, null); mFrom = pFromRotation; mTo = pToRotation; }
    void apply(Entity pEntity, float pPercentage) { pEntity.setRotation(lerp(mFrom, mTo, pPercentage)); }
}
