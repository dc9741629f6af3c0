/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends BaseTextureRegion {
    public TiledTextureRegion(ITexture pTexture, int pTexturePositionX, int pTexturePositionY, int pWidth, int pHeight, int pTileColumns, int pTileRows) {}
    public int getTileCount() { return 0; }
    public int getTileWidth() { return 0; }
    public int getTileHeight() { return 0; }
    public int getCurrentTileIndex() { return 0; }
    public void setCurrentTileIndex(int pTileIndex) {  }
    public void setCurrentTileIndex(int pTileColumn, int pTileRow) {  }
    public void nextTile() {  }
    public TiledTextureRegion deepCopy() { return null; }
    protected TiledTextureRegion() {}
}
