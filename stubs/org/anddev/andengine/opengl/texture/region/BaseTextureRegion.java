/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

public abstract class BaseTextureRegion {
    protected ITexture mTexture;
    public BaseTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {}
    public ITexture getTexture() { return null; }
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public void setWidth(int pWidth) {  }
    public void setHeight(int pHeight) {  }
    public int getTexturePositionX() { return 0; }
    public int getTexturePositionY() { return 0; }
    public void setTexturePosition(int pX, int pY) {  }
    public float getTextureCoordinateX1() { return 0; }
    public float getTextureCoordinateY1() { return 0; }
    public float getTextureCoordinateX2() { return 0; }
    public float getTextureCoordinateY2() { return 0; }
    public TextureRegionBuffer getTextureBuffer() { return null; }
    protected void initTextureBuffer() {  }
    protected void updateTextureRegionBuffer() {  }
    protected BaseTextureRegion() {}
}
