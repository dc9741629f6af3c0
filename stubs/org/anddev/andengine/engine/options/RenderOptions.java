/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.options;

/** Nothing is rendered, so the GL extension switches only chain. */
public class RenderOptions {
    public RenderOptions disableExtensionVertexBufferObjects() { return this; }
    public RenderOptions disableExtensionDrawTexture() { return this; }
}
