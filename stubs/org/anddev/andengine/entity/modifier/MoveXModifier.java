/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {
    public MoveXModifier(float pDuration, float pFromX, float pToX) {}
    public void reset() {  }
    protected MoveXModifier() {}
}
