/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;

/** A rectangle on a texture; the buffer is a GL-free holder. */
public abstract class BaseTextureRegion {
    protected ITexture mTexture;
    protected int mTexturePositionX, mTexturePositionY, mWidth, mHeight;
    private TextureRegionBuffer mTextureRegionBuffer;

    public BaseTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight) {
        mTexture = pTexture;
        mTexturePositionX = pTexturePositionX;
        mTexturePositionY = pTexturePositionY;
        mWidth = pWidth;
        mHeight = pHeight;
        initTextureBuffer();
    }

    public ITexture getTexture() { return mTexture; }
    public int getWidth() { return mWidth; }
    public int getHeight() { return mHeight; }
    public void setWidth(int pWidth) { mWidth = pWidth; updateTextureRegionBuffer(); }
    public void setHeight(int pHeight) { mHeight = pHeight; updateTextureRegionBuffer(); }
    public int getTexturePositionX() { return mTexturePositionX; }
    public int getTexturePositionY() { return mTexturePositionY; }
    public void setTexturePosition(int pX, int pY) { mTexturePositionX = pX; mTexturePositionY = pY; updateTextureRegionBuffer(); }
    public float getTextureCoordinateX1() { return (float) mTexturePositionX / mTexture.getWidth(); }
    public float getTextureCoordinateY1() { return (float) mTexturePositionY / mTexture.getHeight(); }
    public float getTextureCoordinateX2() { return (float) (mTexturePositionX + mWidth) / mTexture.getWidth(); }
    public float getTextureCoordinateY2() { return (float) (mTexturePositionY + mHeight) / mTexture.getHeight(); }
    public TextureRegionBuffer getTextureBuffer() { return mTextureRegionBuffer; }
    /**
     * This stub makes a GL-free holder whose isManaged() is false. AndEngine's version builds a
     * buffer object that carries this region's texture coordinates for drawing.
     */
    protected void initTextureBuffer() { mTextureRegionBuffer = new TextureRegionBuffer(); }
    /** Nothing to upload without GL. */
    protected void updateTextureRegionBuffer() {}
}
