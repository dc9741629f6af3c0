/*
 * A tiled texture region whose frames are separate regions of one texture rather than cells of a
 * uniform grid. To the parent it looks like one column of N rows sized by the first frame. Every
 * coordinate and tile-size getter, however, reads the current frame's own region, so frames may
 * differ in size and position. The current index is kept here, and each change calls
 * updateTextureRegionBuffer so the buffer takes the new frame's coordinates.
 */
package com.obdeto.engine.resources.texture.region;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BasePackerTiledTextureRegion extends TiledTextureRegion {

	/**
	 * Frames indexed by tile index; null until the constructor assigns the array passed in.
	 */
	protected TextureRegion[] mTextureRegions = null;

	// ===========================================================
	// Constructors
	// ===========================================================

	public BasePackerTiledTextureRegion(final ITexture pTexture,
			final TextureRegion... pTextureRegions) {
		// The parent gets a 1-column grid with one row per frame. An empty array fails here on
		// pTextureRegions[0].
		super(pTexture, 0, 0, pTextureRegions[0].getWidth(),
				pTextureRegions[0].getHeight(), 1, pTextureRegions.length);

		// initTextureBuffer is called explicitly once the frames are set; the override below does
		// nothing while mTextureRegions is still null, as it is during the super call.
		this.mTextureRegions = pTextureRegions;
		// Set in the constructor body, which runs after the field initializers declared below, so
		// that this value is not reset to 0.
		this.mTileIndexCount = pTextureRegions.length;
		this.initTextureBuffer();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/** 获得单个TextureRegion **/
	public TextureRegion getChildTextureRegion(int index) {
		return this.mTextureRegions[index];
	}

	/** 获得纹理的X位置 **/
	public int getChildTexturePositionX(int index) {
		return this.getChildTextureRegion(index).getTexturePositionX();
	}

	/** 获得纹理的Y位置 **/
	public int getChildTexturePositionY(int index) {
		return this.getChildTextureRegion(index).getTexturePositionY();
	}

	/**
	 * The frame index lives here; every current-frame getter below reads it.
	 */
	private int mCurrentTileIndex = 0;
	private int mTileIndexCount = 0;

	@Override
	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	/** 获得当前纹理帧的X位置 **/
	public int getCurrentTileTexturePositionX() {
		return this.getChildTextureRegion(this.getCurrentTileIndex())
				.getTexturePositionX();
	}

	/** 获得当前纹理帧的Y位置 **/
	public int getCurrentTileTexturePositionY() {
		return this.getChildTextureRegion(this.getCurrentTileIndex())
				.getTexturePositionY();
	}

	/** 获得当前帧的TextureRegion **/
	public TextureRegion getCurrentTileTextureRegion() {
		return this.mTextureRegions[this.getCurrentTileIndex()];
	}

	@Override
	public float getTextureCoordinateX1() {
		return this.getCurrentTileTextureRegion().getTextureCoordinateX1();
	}

	@Override
	public float getTextureCoordinateX2() {
		return this.getCurrentTileTextureRegion().getTextureCoordinateX2();
	}

	@Override
	public float getTextureCoordinateY1() {
		return this.getCurrentTileTextureRegion().getTextureCoordinateY1();
	}

	@Override
	public float getTextureCoordinateY2() {
		return this.getCurrentTileTextureRegion().getTextureCoordinateY2();
	}

	@Override
	public int getTileHeight() {
		return this.getCurrentTileTextureRegion().getHeight();
	}

	@Override
	public int getTileWidth() {
		return this.getCurrentTileTextureRegion().getWidth();
	}

	@Override
	protected void initTextureBuffer() {
		if (this.mTextureRegions != null) {
			super.initTextureBuffer();
		}
	}

	/** 设置纹理帧递增 **/
	@Override
	public void nextTile() {
		// Wraps around the frame count; with 3 frames the index goes 0, 1, 2, 0. The count is at
		// least 1 because the constructor reads frame 0.
		this.mCurrentTileIndex = (this.mCurrentTileIndex + 1)
				% this.mTileIndexCount;
		super.updateTextureRegionBuffer();
	}

	/** 设置纹理位置 **/
	public void setChildTexturePosition(int index, int textureX, int textureY) {
		this.getChildTextureRegion(index).setTexturePosition(textureX,
				textureY);
		// Refreshes the buffer so the moved source rectangle is drawn at once if this frame is
		// current.
		this.updateTextureRegionBuffer();
	}

	/** 设置纹理位置偏移 **/
	public void setChildTexturePositionOffset(int index, int textureX,
			int textureY) {
		// Example: a frame at (10, 20) given an offset of (5, -3) moves to (15, 17).
		this.setChildTexturePosition(index, this
				.getChildTexturePositionX(index)
				+ textureX, this.getChildTexturePositionY(index) + textureY);
	}

	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		// There is no range check, so an index at or past the frame count makes the next getter
		// throw.
		this.mCurrentTileIndex = pCurrentTileIndex;
		super.updateTextureRegionBuffer();
	}

	@Override
	public void setCurrentTileIndex(final int pTileColumn, final int pTileRow) {
		// The region is a single column, so only the row selects a frame and the column is
		// ignored.
		this.setCurrentTileIndex(pTileRow * 1);
	}

	/** 设置当前帧的纹理位置 **/
	public void setCurrentTileTexturePosition(int textureX, int textureY) {
		this.setChildTexturePosition(this.getCurrentTileIndex(), textureX,
				textureY);
	}

	/** 设置当前帧的纹理位置偏移 **/
	public void setCurrentTileTexturePositionOffset(int textureX, int textureY) {
		this.setChildTexturePositionOffset(this.getCurrentTileIndex(),
				textureX, textureY);
	}

	@Override
	public void setHeight(final int pHeight) {
		super.setHeight(pHeight);
	}

	public void setTileHeight(final int pTileHeight) {
		// Sets both the frame's height and the parent's height, so getTileHeight and the parent's
		// size agree.
		this.getCurrentTileTextureRegion().setHeight(pTileHeight);
		this.setHeight(pTileHeight);
	}

	public void setTileWidth(final int pTileWidth) {
		// Same pairing as setTileHeight, applied to width.
		this.getCurrentTileTextureRegion().setWidth(pTileWidth);
		this.setWidth(pTileWidth);
	}

	@Override
	public void setWidth(final int pWidth) {
		super.setWidth(pWidth);
	}
}
