/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Counts frames and seconds; logs nothing. */
public class FPSLogger implements IUpdateHandler {
    private int mFrames;
    private float mSeconds;
    public void onUpdate(float pSecondsElapsed) { mFrames++; mSeconds += pSecondsElapsed; }
    public void reset() { mFrames = 0; mSeconds = 0; }
}
