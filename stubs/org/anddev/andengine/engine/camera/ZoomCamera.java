/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
    public ZoomCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
}
