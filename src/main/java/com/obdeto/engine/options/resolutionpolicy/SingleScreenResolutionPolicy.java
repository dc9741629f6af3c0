/*
 * Sizes the render surface to exactly the width and height that the parent's measure specs give,
 * with no aspect-ratio change; both specs must be in EXACTLY mode.
 */
package com.obdeto.engine.options.resolutionpolicy;

import android.view.View;

import org.anddev.andengine.engine.options.resolutionpolicy.BaseResolutionPolicy;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class SingleScreenResolutionPolicy extends BaseResolutionPolicy {
	
	@Override
	public void onMeasure(final RenderSurfaceView pRenderSurfaceView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
        // Runs before sizing so that AT_MOST or UNSPECIFIED specs are rejected instead of being
        // used as sizes.
        throwOnNotMeasureSpecEXACTLY(pWidthMeasureSpec, pHeightMeasureSpec);
        pRenderSurfaceView.setMeasuredDimensionProxy(View.MeasureSpec.getSize(pWidthMeasureSpec), View.MeasureSpec.getSize(pHeightMeasureSpec));
    }
}
