/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveYModifier extends TimedModifier {
    private final float mFrom, mTo;
    public MoveYModifier(float pDuration, float pFromY, float pToY) { this(pDuration, pFromY, pToY, null); }
    public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        mFrom = pFromY;
        mTo = pToY;
    }
    void apply(Entity pEntity, float pPercentage) { pEntity.setPosition(pEntity.getX(), lerp(mFrom, mTo, pPercentage)); }
}
