/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class AnimatedSprite extends TiledSprite {
    public interface IAnimationListener {
        void onAnimationEnd(AnimatedSprite pAnimatedSprite);
    }
    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {}
    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) {}
    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {}
    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) {}
    public AnimatedSprite animate(long pFrameDurationEach) { return null; }
    public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop) { return null; }
    public AnimatedSprite animate(long pFrameDurationEach, int pLoopCount) { return null; }
    public AnimatedSprite animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) { return null; }
    public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) { return null; }
    public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) { return null; }
    public AnimatedSprite animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) { return null; }
    protected AnimatedSprite() {}
}
