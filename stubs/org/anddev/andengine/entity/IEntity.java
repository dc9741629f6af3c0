/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity;

public interface IEntity {
    public interface IEntityMatcher {
        boolean matches(IEntity pEntity);
    }
    float getX();
    float getY();
    int getChildCount();
    IEntity getChild(int pIndex);
    void attachChild(IEntity pEntity) throws IllegalStateException;
    boolean detachChild(IEntity pEntity);
    IEntity getParent();
    void setParent(IEntity pEntity);
    boolean isVisible();
    void setVisible(boolean pVisible);
    void onAttached();
    void onDetached();
    void onUpdate(float pSecondsElapsed);
    float[] convertLocalToSceneCoordinates(float pX, float pY);
    float[] convertSceneToLocalCoordinates(float pX, float pY);
}
