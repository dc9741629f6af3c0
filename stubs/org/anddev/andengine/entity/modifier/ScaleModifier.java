/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class ScaleModifier implements IEntityModifier {
    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {}
    public void reset() {  }
    protected ScaleModifier() {}
}
