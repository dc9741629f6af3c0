/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class MoveByModifier implements IEntityModifier {
    public MoveByModifier(float pDuration, float pX, float pY) {}
    public void reset() {  }
    protected MoveByModifier() {}
}
