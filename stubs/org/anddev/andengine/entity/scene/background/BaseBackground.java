/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;
import org.anddev.andengine.engine.camera.Camera;

public abstract class BaseBackground {
    public void onDraw(GL10 pGL, Camera pCamera) {  }
    public void onUpdate(float pSecondsElapsed) {  }
    public void setColor(float pRed, float pGreen, float pBlue) {  }
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {  }
    protected BaseBackground() {}
}
