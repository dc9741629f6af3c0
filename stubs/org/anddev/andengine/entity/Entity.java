/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity;

import java.util.concurrent.CopyOnWriteArrayList;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.SmartList;
import org.anddev.andengine.util.Transformation;

/**
 * Scene-graph node. mX/mY/mRotation/mAlpha/mVisible/mIgnoreUpdate are the state itself (the game
 * writes them directly). Lists are copy-on-write, so other threads may change them during an update.
 */
public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mRotation;
    protected float mAlpha = 1;
    protected boolean mVisible = true;
    protected boolean mIgnoreUpdate;
    protected SmartList<IEntity> mChildren = new SmartList<IEntity>();
    protected float mRotationCenterX, mRotationCenterY, mScale = 1, mScaleCenterX, mScaleCenterY;
    protected float mRed = 1, mGreen = 1, mBlue = 1;
    protected int mZIndex;
    private volatile IEntity mParent;
    private final CopyOnWriteArrayList<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();
    private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();

    public Entity() {}
    public Entity(float pX, float pY) { mX = pX; mY = pY; }
    public float getX() { return mX; }
    public float getY() { return mY; }
    public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
    public float getRotation() { return mRotation; }
    public void setRotation(float pRotation) { mRotation = pRotation; }
    public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
    public float getRotationCenterX() { return mRotationCenterX; }
    public float getRotationCenterY() { return mRotationCenterY; }
    public void setScale(float pScale) { mScale = pScale; }
    public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
    public float getScaleCenterX() { return mScaleCenterX; }
    public boolean isScaled() { return mScale != 1; }
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
    public void setColor(float pRed, float pGreen, float pBlue) { mRed = pRed; mGreen = pGreen; mBlue = pBlue; }
    public boolean isVisible() { return mVisible; }
    public void setVisible(boolean pVisible) { mVisible = pVisible; }
    public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
    public IEntity getParent() { return mParent; }
    public void setParent(IEntity pEntity) { mParent = pEntity; }
    public int getChildCount() { return mChildren.size(); }
    public IEntity getChild(int pIndex) { return mChildren.get(pIndex); }

    public void attachChild(IEntity pEntity) throws IllegalStateException { attach(pEntity, mChildren.size()); }

    /** Inserts at pIndex; false when the index is out of range. Does not go through attachChild(IEntity). */
    public boolean attachChild(IEntity pEntity, int pIndex) throws IllegalStateException {
        return pIndex >= 0 && pIndex <= mChildren.size() && attach(pEntity, pIndex);
    }

    private boolean attach(IEntity pEntity, int pIndex) {
        if (pEntity.getParent() != null) throw new IllegalStateException("pEntity already has a parent!");
        pEntity.setParent(this);
        mChildren.add(Math.min(pIndex, mChildren.size()), pEntity);
        pEntity.onAttached();
        return true;
    }

    /** Detaches a child; a non-child gives false quietly. */
    public boolean detachChild(IEntity pEntity) { return detach(pEntity); }

    private boolean detach(IEntity pEntity) {
        if (pEntity == null || !mChildren.remove(pEntity)) return false;
        pEntity.setParent(null);
        pEntity.onDetached();
        return true;
    }

    public IEntity detachChild(IEntityMatcher pEntityMatcher) {
        for (IEntity child : mChildren) if (pEntityMatcher.matches(child) && detach(child)) return child;
        return null;
    }

    public void detachChildren() { for (IEntity child : mChildren) detach(child); }

    public boolean detachChildren(IEntityMatcher pEntityMatcher) {
        boolean detached = false;
        for (IEntity child : mChildren) if (pEntityMatcher.matches(child)) detached |= detach(child);
        return detached;
    }

    public void onAttached() {}
    public void onDetached() {}

    /** null is ignored (the game registers missing paths). */
    public void registerEntityModifier(IEntityModifier pEntityModifier) { if (pEntityModifier != null) mEntityModifiers.add(pEntityModifier); }
    public void clearEntityModifiers() { mEntityModifiers.clear(); }
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }

    /** Scale about the scale centre, rotate (degrees, clockwise on screen) about the rotation centre, then translate. */
    public Transformation getLocalToParentTransformation() {
        final double r = Math.toRadians(mRotation);
        final float s = mScale, cos = (float) Math.cos(r), sin = (float) Math.sin(r);
        final float x = mScaleCenterX * (1 - s) - mRotationCenterX, y = mScaleCenterY * (1 - s) - mRotationCenterY;
        return new Transformation(s * cos, s * sin, -s * sin, s * cos,
                cos * x - sin * y + mRotationCenterX + mX, sin * x + cos * y + mRotationCenterY + mY);
    }

    public float[] convertLocalToSceneCoordinates(float pX, float pY) {
        final float[] p = getLocalToParentTransformation().transform(pX, pY);
        final IEntity parent = mParent;
        return parent == null ? p : parent.convertLocalToSceneCoordinates(p[0], p[1]);
    }

    public float[] convertSceneToLocalCoordinates(float pX, float pY) {
        final IEntity parent = mParent;
        final float[] p = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
        return getLocalToParentTransformation().inverseTransform(p[0], p[1]);
    }

    /**
     * This reset leaves the colour and the children as they are, unlike AndEngine, whose reset
     * also sets the colour back to white and resets each child in turn.
     */
    public void reset() {
        mVisible = true;
        mIgnoreUpdate = false;
        mRotation = 0;
        mScale = mAlpha = 1;
        for (IEntityModifier modifier : mEntityModifiers) modifier.reset();
        for (IUpdateHandler handler : mUpdateHandlers) handler.reset();
    }

    /** One update: nothing at all while ignore-update is set. */
    public void onUpdate(float pSecondsElapsed) { if (!mIgnoreUpdate) onManagedUpdate(pSecondsElapsed); }

    /** Modifiers (finished ones removed), update handlers, then the children in attach order. */
    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IEntityModifier modifier : mEntityModifiers) {
            if (!mEntityModifiers.contains(modifier)) continue;
            modifier.onUpdate(pSecondsElapsed, this);
            if (modifier.isFinished()) mEntityModifiers.remove(modifier);
        }
        for (IUpdateHandler handler : mUpdateHandlers) handler.onUpdate(pSecondsElapsed);
        for (IEntity child : mChildren) if (child.getParent() == this) child.onUpdate(pSecondsElapsed);
    }
}
