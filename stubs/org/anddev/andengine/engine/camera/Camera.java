/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.RectangularShape;

public class Camera {
    public Camera(float pX, float pY, float pWidth, float pHeight) {}
    public float getWidth() { return 0; }
    public float getHeight() { return 0; }
    public float getMinX() { return 0; }
    public float getMaxX() { return 0; }
    public float getMinY() { return 0; }
    public float getMaxY() { return 0; }
    public boolean isRectangularShapeVisible(RectangularShape pRectangularShape) { return false; }
    public void setHUD(HUD pHUD) {  }
    protected Camera() {}
}
