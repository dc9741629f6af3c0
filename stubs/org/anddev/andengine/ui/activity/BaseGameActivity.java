/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public abstract class BaseGameActivity extends android.app.Activity {
    protected Engine mEngine;
    public Engine getEngine() { return null; }
    public TextureManager getTextureManager() { return null; }
    public FontManager getFontManager() { return null; }
    public abstract Engine onLoadEngine();
    public abstract void onLoadResources();
    public abstract Scene onLoadScene();
    public abstract void onLoadComplete();
    protected BaseGameActivity() {}
}
