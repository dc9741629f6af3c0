/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {
    protected abstract int getLayoutID();
    protected abstract int getRenderSurfaceViewID();
    protected LayoutGameActivity() {}
}
