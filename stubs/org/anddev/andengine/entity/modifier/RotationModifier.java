/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class RotationModifier implements IEntityModifier {
    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {}
    public void reset() {  }
    protected RotationModifier() {}
}
