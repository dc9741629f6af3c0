/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/** Repeats its modifier forever (restarting it with the time left over), so it never finishes. */
public class LoopEntityModifier extends TimedModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pEntityModifier) { super(Float.POSITIVE_INFINITY, null); mModifier = pEntityModifier; }

    float advance(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        while (true) {
            final float used = mModifier.onUpdate(left, pItem);
            left -= used;
            if (!mModifier.isFinished()) return pSecondsElapsed;
            mModifier.reset();
            if (used <= 0 || left <= 0) return pSecondsElapsed - left;
        }
    }

    boolean done() { return false; }

    public void reset() {
        super.reset();
        mModifier.reset();
    }
}
