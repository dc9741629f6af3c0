/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.SurfaceHolder;
import org.anddev.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;

/** Never given a renderer, so no GL thread starts; the surface callbacks are ignored. */
public class RenderSurfaceView extends android.opengl.GLSurfaceView {
    private BaseResolutionPolicy mResolutionPolicy;

    public RenderSurfaceView(Context pContext) { super(pContext); }
    public RenderSurfaceView(Context pContext, android.util.AttributeSet pAttrs) { super(pContext, pAttrs); }

    public void setResolutionPolicy(BaseResolutionPolicy pResolutionPolicy) { mResolutionPolicy = pResolutionPolicy; }
    public void setMeasuredDimensionProxy(int pMeasuredWidth, int pMeasuredHeight) { setMeasuredDimension(pMeasuredWidth, pMeasuredHeight); }

    @Override
    protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
        if (mResolutionPolicy == null) super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
        else mResolutionPolicy.onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
    }

    @Override public void surfaceCreated(SurfaceHolder pHolder) {}
    @Override public void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {}
    @Override public void surfaceDestroyed(SurfaceHolder pHolder) {}
    @Override public void surfaceRedrawNeeded(SurfaceHolder pHolder) {}
    /**
     * Runs the finish callback at once, since nothing draws; GLSurfaceView itself runs it only
     * after its GL thread renders the next frame.
     */
    @Override public void surfaceRedrawNeededAsync(SurfaceHolder pHolder, Runnable pFinishDrawing) { pFinishDrawing.run(); }
}
