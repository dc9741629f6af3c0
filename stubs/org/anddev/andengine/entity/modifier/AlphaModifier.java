/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class AlphaModifier implements IEntityModifier {
    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {}
    public void reset() {  }
    protected AlphaModifier() {}
}
