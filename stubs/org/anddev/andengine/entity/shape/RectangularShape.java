/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.opengl.vertex.VertexBuffer;

public abstract class RectangularShape extends Shape {
    protected float mWidth;
    protected float mHeight;
    public RectangularShape(float pX, float pY, float pWidth, float pHeight, org.anddev.andengine.opengl.vertex.VertexBuffer pVertexBuffer) {}
    public float getWidth() { return 0; }
    public float getHeight() { return 0; }
    public float getBaseHeight() { return 0; }
    public void setWidth(float pWidth) {  }
    public void setSize(float pWidth, float pHeight) {  }
    public float getTopY() { return 0; }
    public float getRightX() { return 0; }
    public float getRightY() { return 0; }
    public float getBottomX() { return 0; }
    public float getBottomY() { return 0; }
    public float getCentreX() { return 0; }
    public float getCentreY() { return 0; }
    public void setCentrePosition(float pX, float pY) {  }
    public void setCentrePositionX(float pX) {  }
    public void setCentrePositionY(float pY) {  }
    public void setBottomPosition(float pX, float pY) {  }
    public void setBottomPositionY(float pY) {  }
    public void setRightPosition(float pX, float pY) {  }
    public void setRightPositionY(float pY) {  }
    public void setLeftPosition(float pX, float pY) {  }
    public void setLeftPositionX(float pX) {  }
    public void setTopPositionY(float pY) {  }
    protected RectangularShape() {}
}
