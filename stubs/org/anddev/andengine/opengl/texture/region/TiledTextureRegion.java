/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

/** The region cut into columns x rows equal tiles; the current tile index counts row by row. */
public class TiledTextureRegion extends BaseTextureRegion {
    private final int mTileColumns, mTileRows;
    private int mCurrentTileIndex;

    public TiledTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
        super(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    public int getTileCount() { return mTileColumns * mTileRows; }
    public int getTileWidth() { return mWidth / mTileColumns; }
    public int getTileHeight() { return mHeight / mTileRows; }
    public int getCurrentTileIndex() { return mCurrentTileIndex; }
    public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; updateTextureRegionBuffer(); }
    public void setCurrentTileIndex(int pTileColumn, int pTileRow) { setCurrentTileIndex(pTileRow * mTileColumns + pTileColumn); }
    public void nextTile() { setCurrentTileIndex((getCurrentTileIndex() + 1) % getTileCount()); }
    public TiledTextureRegion deepCopy() { return new TiledTextureRegion(mTexture, mTexturePositionX, mTexturePositionY, mWidth, mHeight, mTileColumns, mTileRows); }
}
