/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class AlphaModifier extends TimedModifier {
    private final float mFrom, mTo;
    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) { super(pDuration, null); mFrom = pFromAlpha; mTo = pToAlpha; }
    void apply(Entity pEntity, float pPercentage) { pEntity.setAlpha(lerp(mFrom, mTo, pPercentage)); }
}
