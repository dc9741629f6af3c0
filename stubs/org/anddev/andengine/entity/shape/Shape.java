/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
    public Shape(float pX, float pY) {}
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {  }
    public boolean collidesWith(IShape pOtherShape) { return false; }
    public boolean contains(float pX, float pY) { return false; }
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }
    public float getHeightScaled() { return 0; }
    public void onDraw(GL10 pGL, Camera pCamera) {  }
    public void onUpdate(float pSecondsElapsed) {  }
    protected void onInitDraw(GL10 pGL) {  }
    protected Shape() {}
}
