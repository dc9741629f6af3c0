/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.texture;

public interface ITexture {
    int getWidth();
    int getHeight();
}
