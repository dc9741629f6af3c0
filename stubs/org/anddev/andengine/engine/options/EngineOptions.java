/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;

public class EngineOptions {
    public enum ScreenOrientation { LANDSCAPE, PORTRAIT }
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, BaseResolutionPolicy pResolutionPolicy, Camera pCamera) {}
    public RenderOptions getRenderOptions() { return null; }
    public EngineOptions setNeedsMusic(boolean pNeedsMusic) { return null; }
    public EngineOptions setNeedsSound(boolean pNeedsSound) { return null; }
    protected EngineOptions() {}
}
