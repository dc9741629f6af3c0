/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    public FPSLogger() {}
    public void onUpdate(float pSecondsElapsed) {  }
    public void reset() {  }
}
