/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
    public LoopEntityModifier(IEntityModifier pEntityModifier) {}
    public void reset() {  }
    protected LoopEntityModifier() {}
}
