/*
 * A text view whose touch handler consumes every touch on it, returning true without changing any
 * state; its constructor passes straight to TextViewEntity with the given font.
 */
package com.obdeto.engine.entity.view.widget;

import android.app.Dialog;
import android.content.Context;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

public class EditTextEntity extends TextViewEntity {
	
	public EditTextEntity(final float pX, final float pY, final Font pFont) {
		super(pX, pY, pFont);
	}

	private void init(Context context) {
		new EditDialog(context);
	}

	private class EditDialog extends Dialog {

		public EditDialog(Context context) {
			super(context);
		}
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return true;
	}
}
