/*
 * A group entity whose constructors and touch handling all defer to ViewGroupEntity unchanged,
 * adding no state of its own.
 */
package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class ListViewEntity extends ViewGroupEntity {

	public ListViewEntity(float pX, float pY) {
		super(pX, pY);
	}
	
	public ListViewEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
	
	public ListViewEntity(float pX, float pY, float pWidth, float pHeight, RectangleVertexBuffer pVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pVertexBuffer);
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// Whatever the group's handler returns decides whether the touch is consumed here.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
