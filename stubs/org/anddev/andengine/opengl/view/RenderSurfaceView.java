/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.opengl.view;

import android.content.Context;

public class RenderSurfaceView extends android.opengl.GLSurfaceView {
    public RenderSurfaceView(Context pContext) { super(pContext); }
    public RenderSurfaceView(Context pContext, android.util.AttributeSet pAttrs) { super(pContext, pAttrs); }
    public void setMeasuredDimensionProxy(int pMeasuredWidth, int pMeasuredHeight) {  }
}
