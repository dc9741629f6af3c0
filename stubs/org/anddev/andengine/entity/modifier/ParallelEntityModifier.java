/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

public class ParallelEntityModifier implements IEntityModifier {
    public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {}
    public void reset() {  }
    protected ParallelEntityModifier() {}
}
