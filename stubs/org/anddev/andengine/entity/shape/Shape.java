/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.shape;

import javax.microedition.khronos.opengles.GL10;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity implements IShape {
    public Shape(float pX, float pY) { super(pX, pY); }
    /**
     * Ignores both arguments; the engine's Shape stores them as its drawing blend functions.
     */
    public void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction) {}
    public abstract boolean collidesWith(IShape pOtherShape);
    public abstract boolean contains(float pX, float pY);
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }
    public abstract float getHeightScaled();
    public void onDraw(GL10 pGL, Camera pCamera) {}
    protected void onInitDraw(GL10 pGL) {}
}
