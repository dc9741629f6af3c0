/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.buffer.SpriteBatchTextureRegionBuffer;
import org.anddev.andengine.opengl.vertex.SpriteBatchVertexBuffer;

/** Batched drawing is not done without GL; the group is an ordinary entity holding its buffers. */
public class SpriteGroup extends Entity {
    protected SpriteBatchVertexBuffer mSpriteBatchVertexBuffer;
    protected SpriteBatchTextureRegionBuffer mSpriteBatchTextureRegionBuffer;
    protected int mIndex;
    public SpriteGroup(ITexture pTexture, int pCapacity, SpriteBatchVertexBuffer pSpriteBatchVertexBuffer, SpriteBatchTextureRegionBuffer pSpriteBatchTextureRegionBuffer) {
        mSpriteBatchVertexBuffer = pSpriteBatchVertexBuffer;
        mSpriteBatchTextureRegionBuffer = pSpriteBatchTextureRegionBuffer;
    }
    public void attachChild(Rectangle pRectangle) { super.attachChild(pRectangle); }
    protected void drawWithoutChecks(BaseSprite pBaseSprite) {}
    protected boolean onUpdateSpriteBatch() { return false; }
}
