/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.IEntity.IEntityMatcher;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.util.SmartList;
import org.anddev.andengine.util.Transformation;

public class Entity implements IEntity {
    protected float mX;
    protected float mY;
    protected float mRotation;
    protected float mAlpha;
    protected boolean mVisible;
    protected boolean mIgnoreUpdate;
    protected SmartList<IEntity> mChildren;
    public Entity() {}
    public Entity(float pX, float pY) {}
    public float getX() { return 0; }
    public float getY() { return 0; }
    public void setPosition(float pX, float pY) {  }
    public float getRotation() { return 0; }
    public void setRotation(float pRotation) {  }
    public void setRotationCenter(float pX, float pY) {  }
    public float getRotationCenterX() { return 0; }
    public float getRotationCenterY() { return 0; }
    public void setScale(float pScale) {  }
    public void setScaleCenter(float pX, float pY) {  }
    public float getScaleCenterX() { return 0; }
    public boolean isScaled() { return false; }
    public void setAlpha(float pAlpha) {  }
    public void setColor(float pRed, float pGreen, float pBlue) {  }
    public boolean isVisible() { return false; }
    public void setVisible(boolean pVisible) {  }
    public void setIgnoreUpdate(boolean pIgnoreUpdate) {  }
    public void setZIndex(int pZIndex) {  }
    public IEntity getParent() { return null; }
    public void setParent(IEntity pEntity) {  }
    public int getChildCount() { return 0; }
    public IEntity getChild(int pIndex) { return null; }
    public void attachChild(IEntity pEntity) throws IllegalStateException {  }
    public boolean attachChild(IEntity pEntity, int pIndex) throws IllegalStateException { return false; }
    public boolean detachChild(IEntity pEntity) { return false; }
    public IEntity detachChild(IEntityMatcher pEntityMatcher) { return null; }
    public void detachChildren() {  }
    public boolean detachChildren(IEntityMatcher pEntityMatcher) { return false; }
    public void registerEntityModifier(IEntityModifier pEntityModifier) {  }
    public void clearEntityModifiers() {  }
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {  }
    public Transformation getLocalToParentTransformation() { return null; }
    public float[] convertLocalToSceneCoordinates(float pX, float pY) { return null; }
    public void reset() {  }
    protected void onManagedUpdate(float pSecondsElapsed) {  }
    public void onDetached() {  }
}
