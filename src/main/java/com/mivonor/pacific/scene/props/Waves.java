/*
 * A PackerSprite built from a position and a tiled texture region, adding nothing beyond the base
 * sprite.
 */
package com.mivonor.pacific.scene.props;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

public class Waves extends PackerSprite {

	
	
	public Waves(float pX, float pY, PackerTiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}


}
