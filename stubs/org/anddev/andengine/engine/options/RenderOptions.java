/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.options;

public class RenderOptions {
    public RenderOptions disableExtensionVertexBufferObjects() { return null; }
    public RenderOptions disableExtensionDrawTexture() { return null; }
    protected RenderOptions() {}
}
