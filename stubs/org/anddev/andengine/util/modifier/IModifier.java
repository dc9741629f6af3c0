/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
    void reset();
    boolean isFinished();
    float getDuration();
    /** Advances by at most pSecondsElapsed and returns the seconds used. */
    float onUpdate(float pSecondsElapsed, T pItem);
}
