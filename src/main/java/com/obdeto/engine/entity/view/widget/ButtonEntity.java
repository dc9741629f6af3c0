/*
 * Turns a tiled sprite into a touchable button: touch events drive a pressed flag that selects the
 * texture tile, and a completed press fires a listener. Tile 0 shows the normal look, tile 1 the
 * pressed look and tile 2 the disabled look, each used only if the region holds that many tiles.
 * The enabled flag and the touch flag are shared by onAreaTouched, setState and setEnabled, so a
 * button disabled while held shows the right tile again when it is enabled.
 */
package com.obdeto.engine.entity.view.widget;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

public class ButtonEntity extends PackerSprite {

	/**
	 * Stays true until setEnabled(false); while false, touches still update isTouch, but no tile
	 * changes and no click fires.
	 */
	private boolean enabled = true;
	/**
	 * Set by ACTION_DOWN and cleared by cancel, by leaving the bounds or by release; a click needs
	 * it still true at ACTION_UP, so a press that slid out and back in does not click.
	 */
	private boolean isTouch = false;
	private OnClickListener onClickListener;

	public ButtonEntity(final float pX, final float pY, final float pWidth, final float pHeight, final PackerTiledTextureRegion pTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTextureRegion);
		init();
	}
	
	public ButtonEntity(final float pX, final float pY, final float pWidth, final float pHeight, final PackerTiledTextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pRectangleVertexBuffer);
		init();
	}

	public ButtonEntity(final float pX, final float pY, final float pWidth, final float pHeight, final String pTextureName) {
		super(pX, pY, pWidth, pHeight, pTextureName);
		init();
	}
	
	public ButtonEntity(final float pX, final float pY, final float pWidth, final float pHeight, final String pTextureName, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pTextureName, pRectangleVertexBuffer);
		init();
	}

	public ButtonEntity(final float pX, final float pY, final PackerTiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		init();
	}
	
	public ButtonEntity(final float pX, final float pY, final PackerTiledTextureRegion pTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureRegion, pRectangleVertexBuffer);
		init();
	}
	
	public ButtonEntity(final float pX, final float pY, final String pTextureName) {
		super(pX, pY, pTextureName);
		init();
	}
	
	public ButtonEntity(final float pX, final float pY, final String pTextureName, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pTextureName, pRectangleVertexBuffer);
		init();
	}
	
	private void init() {
	}

	/**
	 * 按下、弹起
	 */
	private void setState(boolean isTouch) {
		Log.d("setState", "setState");
		this.isTouch = isTouch;
		// When disabled only the flag is recorded, so the disabled tile stays until
		// setEnabled(true) reapplies this state.
		if(enabled) {
			int tileCount = getTextureRegion().getTileCount();
			if(isTouch) {
				// With a single-tile region the pressed look is skipped and tile 0 stays.
				if(tileCount > 1)
					getTextureRegion().setCurrentTileIndex(1);
			}
			else {
				getTextureRegion().setCurrentTileIndex(0);
			}
		}
	}

	public OnClickListener getOnClickListener() {
		return onClickListener;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		
		// An invisible button returns false so the touch is not consumed; every event on a visible
		// one returns true.
		if (isVisible()) {
			if(pSceneTouchEvent.isActionDown()) {
				setState(true);
			} else if(pSceneTouchEvent.isActionCancel() || !contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				setState(false);
			} else {
				// Example: down sets tile 1, then an up inside with isTouch still true sets tile 0
				// and calls the listener if one is set and the button is enabled.
				if(pSceneTouchEvent.isActionUp() && isTouch) {
					setState(false);
					if(onClickListener != null && enabled) {
						onClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				}
			}
			return true;
		}

		return false;
	}
	
	public void setEnabled(boolean enabled) {
		Log.d("setEnabled", "setEnabled");
		this.enabled = enabled;
		if(enabled) {
			// Re-enabling reapplies the remembered touch state; with a 3-tile region, tile 2
			// becomes tile 0, or tile 1 if the button is still held.
			setState(isTouch);
		} else {
			// 禁用状态
			int tileCount = getTextureRegion().getTileCount();
			// A region with 2 or fewer tiles has no disabled look, so the current tile is kept.
			if(tileCount > 2)
				getTextureRegion().setCurrentTileIndex(2);
		}
	}
	
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public static interface OnClickListener {
		void onClick(ButtonEntity pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
