/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { LANDSCAPE, PORTRAIT }
    private final BaseResolutionPolicy mResolutionPolicy;
    private final Camera mCamera;
    private final RenderOptions mRenderOptions = new RenderOptions();
    private boolean mNeedsMusic, mNeedsSound;

    /**
     * Fullscreen and screen orientation are ignored in this stub, unlike AndEngine, which keeps
     * both for the engine to read.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, BaseResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mResolutionPolicy = pResolutionPolicy;
        mCamera = pCamera;
    }

    public RenderOptions getRenderOptions() { return mRenderOptions; }
    public BaseResolutionPolicy getResolutionPolicy() { return mResolutionPolicy; }
    public Camera getCamera() { return mCamera; }
    public boolean needsMusic() { return mNeedsMusic; }
    public boolean needsSound() { return mNeedsSound; }
    public EngineOptions setNeedsMusic(boolean pNeedsMusic) { mNeedsMusic = pNeedsMusic; return this; }
    public EngineOptions setNeedsSound(boolean pNeedsSound) { mNeedsSound = pNeedsSound; return this; }
}
