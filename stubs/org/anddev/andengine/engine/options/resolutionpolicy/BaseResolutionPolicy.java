/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseResolutionPolicy {
    protected static void throwOnNotMeasureSpecEXACTLY(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        if (MeasureSpec.getMode(pWidthMeasureSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(pHeightMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("This resolution policy needs MeasureSpec.EXACTLY for width and height");
        }
    }
    public abstract void onMeasure(RenderSurfaceView pRenderSurfaceView, int pWidthMeasureSpec, int pHeightMeasureSpec);
}
