/*
 * Animated sprite whose tile state lives in a PackerTiledTextureRegion. Tile reads, tile changes
 * and nextTile all go to that region rather than to AnimatedSprite's own fields. When
 * followTextureRegionSize is set, changing the tile by index also resizes the sprite to the new
 * tile's dimensions. On detach it can unload the region, its texture buffer and its vertex buffer
 * from the active buffer object manager.
 */
package com.obdeto.engine.entity.sprite;

import com.obdeto.engine.resources.texture.TextureResources;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.buffer.TextureRegionBuffer;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class PackerSprite extends AnimatedSprite {

	// ===========================================================
	// Fields
	// ===========================================================
	
	private int oldTileIndex = 0;
	
	/**
	 * Off by default, so the sprite keeps the size it was constructed with; only
	 * setCurrentTileIndex(int) reads this flag.
	 */
	private boolean followTextureRegionSize = false;
	
	/**
	 * On by default, so onDetached unloads the buffers; turn it off to keep them loaded after the
	 * sprite is detached.
	 */
	private boolean autoUnloadBuffer = true;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public PackerSprite(final float pX, final float pY, final float pWidth, final float pHeight, final PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pPackerTiledTextureRegion);
	}
	
	public PackerSprite(final float pX, final float pY, final float pWidth, final float pHeight, final PackerTiledTextureRegion pPackerTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pPackerTextureRegion, pRectangleVertexBuffer);
	}
	
	/**
	 * Each String constructor resolves the name with TextureResources.getPackerRegion and passes
	 * the region on to the matching region constructor.
	 */
	public PackerSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String pTiledTextureName){
		this(pX, pY, pWidth, pHeight, TextureResources.getPackerRegion(pTiledTextureName));
	}

	public PackerSprite(final float pX, final float pY, final float pWidth, final float pHeight, final String pTiledTextureName, final RectangleVertexBuffer pRectangleVertexBuffer){
		this(pX, pY, pWidth, pHeight, TextureResources.getPackerRegion(pTiledTextureName), pRectangleVertexBuffer);
	}
	
	public PackerSprite(final float pX, final float pY, final PackerTiledTextureRegion pPackerTiledTextureRegion) {
		super(pX, pY, pPackerTiledTextureRegion);
	}
	
	public PackerSprite(final float pX, final float pY, final PackerTiledTextureRegion pPackerTextureRegion, final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pPackerTextureRegion, pRectangleVertexBuffer);
	}
	
	public PackerSprite(final float pX, final float pY, final String pTiledTextureName){
		this(pX, pY, TextureResources.getPackerRegion(pTiledTextureName));
	}
	
	public PackerSprite(final float pX, final float pY, final String pTiledTextureName, final RectangleVertexBuffer pRectangleVertexBuffer){
		this(pX, pY, TextureResources.getPackerRegion(pTiledTextureName), pRectangleVertexBuffer);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	@Override
	public int getCurrentTileIndex(){
		// Reads the index from the packer region, so it reflects changes made through nextTile and
		// both setCurrentTileIndex overloads.
		return this.getTextureRegion().getCurrentTileIndex();
	}

	@Override
	public PackerTiledTextureRegion getTextureRegion() {
		// Every constructor supplies a PackerTiledTextureRegion, directly or by name, so this cast
		// holds.
		return (PackerTiledTextureRegion) super.getTextureRegion();
	}

	public boolean isAutoUnloadBuffer() {
		return autoUnloadBuffer;
	}

	public boolean isFollowTextureRegionSize() {
		return followTextureRegionSize;
	}
	
	@Override
	public void nextTile(){
		this.getTextureRegion().nextTile();
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
		// Runs after super.onDetached, so the buffers are unloaded only once the base detach has
		// finished.
		if (this.isAutoUnloadBuffer()) {
			this.unloadBuffers();
		}
	}
	
	public void setAutoUnloadBuffer(boolean autoUnloadBuffer) {
		this.autoUnloadBuffer = autoUnloadBuffer;
	}
	
	@Override
	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow){
		// This overload changes the tile directly: it never resizes the sprite and leaves
		// oldTileIndex unchanged.
		this.getTextureRegion().setCurrentTileIndex(pTileColumn, pTileRow);
	}

	@Override
	public void setCurrentTileIndex(int pTileIndex) {
		// Setting the same index as the last call skips the size check. Example: tile 3 is 32x48
		// and tile 4 is 64x48, so going from 3 to 4 calls setSize(64, 48), and setting 4 again
		// leaves the size alone.
		if (followTextureRegionSize && oldTileIndex != pTileIndex) { // 不一样，需要修改大小
			// The old size must be read before the tile switches, because getTileWidth and
			// getTileHeight report the current tile.
			final float oldWidth = this.getTextureRegion()
					.getTileWidth(); // 更新前的图片宽高
			final float oldHeight = this.getTextureRegion()
					.getTileHeight();
			this.getTextureRegion().setCurrentTileIndex(pTileIndex); // 更新图片
			final float newWidth = this.getTextureRegion()
					.getTileWidth(); // 更新图片后的宽高
			final float newHeight = this.getTextureRegion()
					.getTileHeight();

			// setSize runs only when the width or the height actually differs.
			if (oldWidth != newWidth || oldHeight != newHeight) {
				this.setSize(newWidth, newHeight);
			}
		} else {
			this.getTextureRegion().setCurrentTileIndex(pTileIndex);
		}
		// Recorded in both branches, so the next comparison uses the latest index even if
		// following was off when it was set.
		oldTileIndex = pTileIndex;
	}

	public void setFollowTextureRegionSize(boolean followTextureRegionSize) {
		this.followTextureRegionSize = followTextureRegionSize;
	}

	/**
	 * Can also be called directly; onDetached calls it only while autoUnloadBuffer is true.
	 */
	public void unloadBuffers() {
		((PackerTiledTextureRegion) super.mTextureRegion).unloadFromActiveBufferObjectManager();
		
		final TextureRegionBuffer textureRegionBuffer = super.mTextureRegion.getTextureBuffer();

		// Only managed buffers are unloaded; unmanaged ones are left as they are.
		if (textureRegionBuffer.isManaged()) {
			textureRegionBuffer.unloadFromActiveBufferObjectManager();
		}
		
		final VertexBuffer vertexBuffer = super.getVertexBuffer();
		if (vertexBuffer.isManaged()) {
			vertexBuffer.unloadFromActiveBufferObjectManager();
		}
	}
}
