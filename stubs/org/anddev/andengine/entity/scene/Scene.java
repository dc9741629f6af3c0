/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
    public interface ITouchArea {
        boolean contains(float pX, float pY);
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }
    public Scene() {}
    public void registerTouchArea(ITouchArea pTouchArea) {  }
    public boolean unregisterTouchArea(ITouchArea pTouchArea) { return false; }
    public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {  }
    public void setOnSceneTouchListenerBindingEnabled(boolean pOnSceneTouchListenerBindingEnabled) {  }
    public void setOnAreaTouchTraversalFrontToBack() {  }
    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {  }
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) { return false; }
    public Scene getChildScene() { return null; }
    public void setChildScene(Scene pChildScene) {  }
    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {  }
    public void clearChildScene() {  }
    public void setBackgroundEnabled(boolean pEnabled) {  }
}
