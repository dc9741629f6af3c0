/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene (camera) coordinates; the action values are MotionEvent's. */
public class TouchEvent {
    public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2, ACTION_CANCEL = 3, ACTION_OUTSIDE = 4;
    private final float mX, mY;
    private final int mAction, mPointerID;

    private TouchEvent(float pX, float pY, int pAction, int pPointerID) { mX = pX; mY = pY; mAction = pAction; mPointerID = pPointerID; }

    public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) { return new TouchEvent(pX, pY, pAction, pPointerID); }
    public void recycle() {}
    public float getX() { return mX; }
    public float getY() { return mY; }
    public int getPointerID() { return mPointerID; }
    public boolean isActionDown() { return mAction == ACTION_DOWN; }
    public boolean isActionUp() { return mAction == ACTION_UP; }
    public boolean isActionMove() { return mAction == ACTION_MOVE; }
    public boolean isActionCancel() { return mAction == ACTION_CANCEL; }
    public boolean isActionOutside() { return mAction == ACTION_OUTSIDE; }
}
