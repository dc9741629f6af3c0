/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;

/**
 * Shared modifier run: the listener's onModifierStarted at the first update, onModifierFinished
 * once when done, both on the updating thread. Value modifiers set from + (to - from) * progress.
 */
abstract class TimedModifier implements IEntityModifier {
    private final IEntityModifierListener mListener;
    private boolean mStarted, mFinished;
    final float mDuration;
    float mElapsed;

    TimedModifier(float pDuration, IEntityModifierListener pListener) { mDuration = pDuration; mListener = pListener; }

    public float getDuration() { return mDuration; }
    public boolean isFinished() { return mFinished; }
    public void reset() { mStarted = mFinished = false; mElapsed = 0; }

    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) return 0;
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) mListener.onModifierStarted(this, pItem);
        }
        final float used = advance(pSecondsElapsed, pItem);
        if (done()) {
            mFinished = true;
            if (mListener != null) mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    float advance(float pSecondsElapsed, IEntity pItem) {
        final float left = mDuration - mElapsed, used = Math.min(pSecondsElapsed, left);
        mElapsed = used == left ? mDuration : mElapsed + used;
        apply((Entity) pItem, mDuration > 0 ? mElapsed / mDuration : 1);
        return used;
    }

    boolean done() { return mElapsed >= mDuration; }

    void apply(Entity pEntity, float pPercentage) {}

    static float lerp(float pFrom, float pTo, float pPercentage) { return pFrom + (pTo - pFrom) * pPercentage; }
}
