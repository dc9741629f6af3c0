/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.scene;

import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Touch dispatch (scene coordinates): child scene first, then the pointer's bound listener or
 * area, then the touch areas (registration order, or last registered first when front to back)
 * whose contains() holds, then the scene touch listener. With binding on, whatever takes a DOWN
 * gets the rest of that pointer's gesture.
 */
public class Scene extends Entity {
    public interface ITouchArea {
        boolean contains(float pX, float pY);
        boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
    }
    public interface IOnSceneTouchListener {
        boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
    }

    private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
    private final HashMap<Integer, ITouchArea> mBoundAreas = new HashMap<Integer, ITouchArea>();
    private final HashSet<Integer> mBoundListener = new HashSet<Integer>();
    private boolean mTouchAreaBinding, mListenerBinding, mFrontToBack, mChildSceneModalTouch;
    private IOnSceneTouchListener mOnSceneTouchListener;
    private volatile Scene mChildScene;

    /** Appends; the same area may be registered more than once. */
    public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
    /** Removes the first registration. */
    public boolean unregisterTouchArea(ITouchArea pTouchArea) { return mTouchAreas.remove(pTouchArea); }

    public void setTouchAreaBindingEnabled(boolean pTouchAreaBindingEnabled) {
        mTouchAreaBinding = pTouchAreaBindingEnabled;
        if (!pTouchAreaBindingEnabled) mBoundAreas.clear();
    }

    public void setOnSceneTouchListenerBindingEnabled(boolean pOnSceneTouchListenerBindingEnabled) {
        mListenerBinding = pOnSceneTouchListenerBindingEnabled;
        if (!pOnSceneTouchListenerBindingEnabled) mBoundListener.clear();
    }

    public void setOnAreaTouchTraversalFrontToBack() { mFrontToBack = true; }
    public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) { mOnSceneTouchListener = pOnSceneTouchListener; }

    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        final Scene child = mChildScene;
        if (child != null && (child.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) return true;
        final Integer id = pSceneTouchEvent.getPointerID();
        final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        final boolean down = pSceneTouchEvent.isActionDown(), end = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel();
        final IOnSceneTouchListener listener = mOnSceneTouchListener;
        if (down) {
            mBoundListener.remove(id);
            mBoundAreas.remove(id);
        } else {
            if (end ? mBoundListener.remove(id) : mBoundListener.contains(id)) {
                if (listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent)) return true;
            }
            final ITouchArea bound = end ? mBoundAreas.remove(id) : mBoundAreas.get(id);
            if (bound != null && touch(bound, pSceneTouchEvent, x, y)) return true;
        }
        final Object[] areas = mTouchAreas.toArray();
        for (int i = 0; i < areas.length; i++) {
            final ITouchArea area = (ITouchArea) areas[mFrontToBack ? areas.length - 1 - i : i];
            if (area.contains(x, y) && touch(area, pSceneTouchEvent, x, y)) {
                if (down && mTouchAreaBinding) mBoundAreas.put(id, area);
                return true;
            }
        }
        if (listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
            if (down && mListenerBinding) mBoundListener.add(id);
            return true;
        }
        return false;
    }

    /** Hands the area the scene point converted into its local space. */
    private static boolean touch(ITouchArea pArea, TouchEvent pEvent, float pX, float pY) {
        final float[] local = pArea instanceof IEntity ? ((IEntity) pArea).convertSceneToLocalCoordinates(pX, pY) : new float[] { pX, pY };
        return pArea.onAreaTouched(pEvent, local[0], local[1]);
    }

    public Scene getChildScene() { return mChildScene; }
    public void setChildScene(Scene pChildScene) { setChildScene(pChildScene, false, false, false); }

    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
        pChildScene.setParent(this);
        mChildSceneModalTouch = pModalTouch;
        mChildScene = pChildScene;
    }

    public void clearChildScene() { mChildScene = null; }
    public void setBackgroundEnabled(boolean pEnabled) {}

    /** The child scene is updated after this scene. */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        final Scene child = mChildScene;
        if (child != null) child.onUpdate(pSecondsElapsed);
    }
}
