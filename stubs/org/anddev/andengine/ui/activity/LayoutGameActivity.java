/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.ui.activity;

import android.view.View;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
    protected abstract int getLayoutID();
    protected abstract int getRenderSurfaceViewID();

    /** Sets the layout and hooks the render view's touches and size to the engine; a missing layout or view is tolerated. */
    @Override
    protected void onSetContentView() {
        final int layoutID = getLayoutID(), viewID = getRenderSurfaceViewID();
        if (layoutID != 0) setContentView(layoutID);
        final View view = viewID == 0 ? null : findViewById(viewID);
        if (view == null) return;
        if (view instanceof RenderSurfaceView) ((RenderSurfaceView) view).setResolutionPolicy(mEngine.getEngineOptions().getResolutionPolicy());
        view.setOnTouchListener(mEngine);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> mEngine.setSurfaceSize(r - l, b - t));
    }
}
