/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/** Sized from the region's tile; the current tile lives in the region (reached through getTextureRegion()). */
public class TiledSprite extends BaseSprite {
    public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) { this(pX, pY, pTiledTextureRegion, null); }
    public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) { this(pX, pY, pWidth, pHeight, pTiledTextureRegion, null); }
    public TiledSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
        this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion, pRectangleVertexBuffer);
    }
    public TiledSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pRectangleVertexBuffer);
    }
    private TiledTextureRegion region() { return (TiledTextureRegion) getTextureRegion(); }
    public int getCurrentTileIndex() { return region().getCurrentTileIndex(); }
    public void setCurrentTileIndex(int pTileIndex) { region().setCurrentTileIndex(pTileIndex); }
    public void setCurrentTileIndex(int pTileColumn, int pTileRow) { region().setCurrentTileIndex(pTileColumn, pTileRow); }
    public void nextTile() { region().nextTile(); }
}
