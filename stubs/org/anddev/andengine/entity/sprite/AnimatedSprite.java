/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Frame animation advanced by the seconds of each update while the sprite is updated. Frames are
 * set through the overridable setCurrentTileIndex(int). Loop count -1 = forever, n = n + 1 plays;
 * a finished animation stays on its last frame and then calls its listener.
 */
public class AnimatedSprite extends TiledSprite {
    public interface IAnimationListener {
        void onAnimationEnd(AnimatedSprite pAnimatedSprite);
    }

    /** One animation, swapped in whole, so a call from another thread never mixes two. */
    private static final class Animation {
        final long[] mDurations;
        final int[] mFrames;
        final int mLoops;
        final long mTotal;
        final IAnimationListener mListener;
        double mMillis;
        int mFrame;
        Animation(long[] pDurations, int[] pFrames, int pLoops, IAnimationListener pListener) {
            mDurations = pDurations; mFrames = pFrames; mLoops = pLoops; mListener = pListener;
            long total = 0;
            for (long duration : pDurations) total += duration;
            mTotal = total;
        }
    }

    /**
     * Only animate sets or replaces this animation, and only reaching the end clears it. This stub
     * lacks AndEngine's stopAnimation and isAnimationRunning, so a looping animation here can only
     * be replaced by another call to animate.
     */
    private volatile Animation mAnimation;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) { super(pX, pY, pTiledTextureRegion); }
    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion) { super(pX, pY, pWidth, pHeight, pTiledTextureRegion); }
    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) { super(pX, pY, pTiledTextureRegion, pRectangleVertexBuffer); }
    public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion, RectangleVertexBuffer pRectangleVertexBuffer) { super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pRectangleVertexBuffer); }

    public AnimatedSprite animate(long pFrameDurationEach) { return animate(pFrameDurationEach, -1, null); }
    public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop) { return animate(pFrameDurationEach, pLoop ? -1 : 0, null); }
    public AnimatedSprite animate(long pFrameDurationEach, int pLoopCount) { return animate(pFrameDurationEach, pLoopCount, null); }
    public AnimatedSprite animate(long pFrameDurationEach, boolean pLoop, IAnimationListener pAnimationListener) { return animate(pFrameDurationEach, pLoop ? -1 : 0, pAnimationListener); }

    public AnimatedSprite animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pAnimationListener) {
        final int count = ((TiledTextureRegion) getTextureRegion()).getTileCount();
        final long[] durations = new long[count];
        java.util.Arrays.fill(durations, pFrameDurationEach);
        return animate(durations, 0, count - 1, pLoopCount, pAnimationListener);
    }

    public AnimatedSprite animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
        return animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0, null);
    }

    private AnimatedSprite animate(long[] pFrameDurations, int pFirst, int pLast, int pLoopCount, IAnimationListener pListener) {
        final int[] frames = new int[pLast - pFirst + 1];
        for (int i = 0; i < frames.length; i++) frames[i] = pFirst + i;
        return start(new Animation(pFrameDurations, frames, pLoopCount, pListener));
    }

    public AnimatedSprite animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
        return start(new Animation(pFrameDurations, pFrames, pLoopCount, null));
    }

    private AnimatedSprite start(Animation pAnimation) {
        mAnimation = pAnimation;
        setCurrentTileIndex(pAnimation.mFrames[0]);
        return this;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        final Animation a = mAnimation;
        if (a != null) {
            final long total = a.mTotal;
            a.mMillis += pSecondsElapsed * 1000.0;
            final boolean end = a.mLoops >= 0 && a.mMillis >= total * (a.mLoops + 1.0);
            int frame = a.mFrames.length - 1;
            if (!end) {
                double t = a.mMillis % total;
                for (frame = 0; frame < a.mFrames.length - 1 && t >= a.mDurations[frame]; frame++) t -= a.mDurations[frame];
            }
            if (frame != a.mFrame) {
                a.mFrame = frame;
                setCurrentTileIndex(a.mFrames[frame]);
            }
            if (end && mAnimation == a) {
                mAnimation = null;
                if (a.mListener != null) a.mListener.onAnimationEnd(this);
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
