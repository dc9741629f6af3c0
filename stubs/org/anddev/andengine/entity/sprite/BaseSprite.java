/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.primitive.BaseRectangle;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public abstract class BaseSprite extends BaseRectangle {
    protected BaseTextureRegion mTextureRegion;
    public BaseSprite(float pX, float pY, float pWidth, float pHeight, BaseTextureRegion pTextureRegion) { this(pX, pY, pWidth, pHeight, pTextureRegion, null); }
    /**
     * This stub only stores the region. AndEngine's BaseSprite also sets its blend function from
     * the texture's options.
     */
    public BaseSprite(float pX, float pY, float pWidth, float pHeight, BaseTextureRegion pTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {
        super(pX, pY, pWidth, pHeight, pRectangleVertexBuffer);
        mTextureRegion = pTextureRegion;
    }
    public BaseTextureRegion getTextureRegion() { return mTextureRegion; }
}
