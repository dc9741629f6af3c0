/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;

public class SequenceEntityModifier implements IEntityModifier {
    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {}
    public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {}
    public void reset() {  }
    protected SequenceEntityModifier() {}
}
