/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.source;

public abstract class BaseTextureAtlasSource {
    protected int mTexturePositionX;
    protected int mTexturePositionY;

    public BaseTextureAtlasSource(int pTexturePositionX, int pTexturePositionY) {
        mTexturePositionX = pTexturePositionX;
        mTexturePositionY = pTexturePositionY;
    }
}
