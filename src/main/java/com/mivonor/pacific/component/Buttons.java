/*
 * Thin subclass of the engine's ButtonEntity; both constructors give it the same position and
 * background region.
 */
package com.mivonor.pacific.component;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class Buttons extends ButtonEntity {

	public Buttons(float pX, float pY, String pTextureRegionB) {
		super(pX, pY, pTextureRegionB);
	}
	public Buttons(float pX, float pY, String pTextureRegionB,String pTextureRegionH) {
		super(pX, pY, pTextureRegionB);
		
	}

}
