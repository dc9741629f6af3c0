/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier extends TimedModifier {
    private final float mFrom, mTo;
    public ScaleModifier(float pDuration, float pFromScale, float pToScale) { super(pDuration, null); mFrom = pFromScale; mTo = pToScale; }
    void apply(Entity pEntity, float pPercentage) { pEntity.setScale(lerp(mFrom, mTo, pPercentage)); }
}
