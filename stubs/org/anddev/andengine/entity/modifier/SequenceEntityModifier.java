/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers one after another; time left over when one finishes goes to the next. */
public class SequenceEntityModifier extends TimedModifier {
    private final IEntityModifier[] mModifiers;
    private int mIndex;

    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) { this(null, pEntityModifiers); }
    public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {
        super(sum(pEntityModifiers), pEntityModifierListener);
        mModifiers = pEntityModifiers;
    }

    private static float sum(IEntityModifier[] pModifiers) {
        float duration = 0;
        for (IEntityModifier modifier : pModifiers) duration += modifier.getDuration();
        return duration;
    }

    float advance(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        for (; mIndex < mModifiers.length; mIndex++) {
            left -= mModifiers[mIndex].onUpdate(left, pItem);
            if (!mModifiers[mIndex].isFinished()) break;
        }
        return pSecondsElapsed - left;
    }

    boolean done() { return mIndex >= mModifiers.length; }

    public void reset() {
        super.reset();
        mIndex = 0;
        for (IEntityModifier modifier : mModifiers) modifier.reset();
    }
}
