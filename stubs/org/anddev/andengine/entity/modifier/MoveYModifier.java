/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;

public class MoveYModifier implements IEntityModifier {
    public MoveYModifier(float pDuration, float pFromY, float pToY) {}
    public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener) {}
    public void reset() {  }
    protected MoveYModifier() {}
}
