/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Runs its modifiers side by side; finished when the longest one is. */
public class ParallelEntityModifier extends TimedModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(IEntityModifier... pEntityModifiers) { super(max(pEntityModifiers), null); mModifiers = pEntityModifiers; }

    private static float max(IEntityModifier[] pModifiers) {
        float duration = 0;
        for (IEntityModifier modifier : pModifiers) duration = Math.max(duration, modifier.getDuration());
        return duration;
    }

    float advance(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        for (IEntityModifier modifier : mModifiers) used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
        return used;
    }

    boolean done() {
        for (IEntityModifier modifier : mModifiers) if (!modifier.isFinished()) return false;
        return true;
    }

    public void reset() {
        super.reset();
        for (IEntityModifier modifier : mModifiers) modifier.reset();
    }
}
