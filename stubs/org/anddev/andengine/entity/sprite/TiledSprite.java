/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class TiledSprite extends BaseSprite {
    public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {}
    public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {}
    public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {}
    public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {}
    public int getCurrentTileIndex() { return 0; }
    public void setCurrentTileIndex(int pTileIndex) {  }
    public void setCurrentTileIndex(int pTileColumn, int pTileRow) {  }
    public void nextTile() {  }
    protected TiledSprite() {}
}
