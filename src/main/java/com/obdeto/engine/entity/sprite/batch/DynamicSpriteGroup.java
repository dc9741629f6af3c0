package com.obdeto.engine.entity.sprite.batch;

import android.util.Log;

import javax.microedition.khronos.opengles.GL11;

import com.obdeto.engine.entity.sprite.batch.vbo.DynamicSpriteBatchTextureRegionBuffer;
import com.obdeto.engine.entity.sprite.batch.vbo.DynamicSpriteBatchVertexBuffer;
import com.obdeto.engine.entity.view.ViewGroupEntity;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.batch.SpriteGroup;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.BaseTextureRegion;
import org.anddev.andengine.util.SmartList;

/**
 * SpriteGroup that batches BaseSprites at any depth below its children, not only its direct
 * children.
 */
public class DynamicSpriteGroup extends SpriteGroup {

	public DynamicSpriteGroup(final ITexture pTexture, final int pCapacity) {
		super(pTexture, pCapacity,new DynamicSpriteBatchVertexBuffer(pCapacity, GL11.GL_STATIC_DRAW, true), //
				new DynamicSpriteBatchTextureRegionBuffer(pCapacity, GL11.GL_STATIC_DRAW, true));
	}
	
	public void attachChild(final ViewGroupEntity pRectangle) {
		super.attachChild(pRectangle);
	}

	@Deprecated
	@Override
	public void attachChild(final Rectangle rectangle) {
		super.attachChild(rectangle);
	}
	
	@Override
	public void drawWithoutChecks(final BaseSprite pBaseSprite) {
		if (pBaseSprite.isVisible()) {
			final BaseTextureRegion textureRegion = pBaseSprite.getTextureRegion();
			// The positions of the ancestors below this group are added; the group's own
			// transformation already applies to the whole batch.
			float ofsetX = 0;
			float ofsetY = 0;
			IEntity entity = pBaseSprite.getParent();
			while (entity != null && entity != this) {
				ofsetX += entity.getX();
				ofsetY += entity.getY();
				entity = entity.getParent();
			}
			// Unrotated, unscaled sprites are added as a plain rectangle plus that offset.
			// Otherwise the vertices come from the local-to-parent transformation and
			// ofsetX/ofsetY are not applied.
			if (pBaseSprite.getRotation() == 0 && !pBaseSprite.isScaled()) {
				this.mSpriteBatchVertexBuffer.add(pBaseSprite.getX() + ofsetX, pBaseSprite.getY() + ofsetY, pBaseSprite.getWidth(), pBaseSprite.getHeight());
			} else {
				this.mSpriteBatchVertexBuffer.add(pBaseSprite.getWidth(), pBaseSprite.getHeight(), pBaseSprite.getLocalToParentTransformation());
			}
			this.mSpriteBatchTextureRegionBuffer.add(textureRegion);
			// Counts sprites added to this batch. Invisible sprites are not counted, and neither
			// are their children.
			this.mIndex++;
		}
	}

	/**
	 * Adds every BaseSprite descendant depth first, each one before its own children. The
	 * children of an invisible entity are skipped.
	 */
	protected void drawWithoutChildrenChecks(IEntity pIEntity) {
		if (pIEntity.getChildCount() > 0 && pIEntity.isVisible()) {
			int count = pIEntity.getChildCount();
			for (int i = 0; i < count; i++) {
				// count is read once. If children are removed mid-loop, getChild throws, and that
				// index is logged and skipped.
				try {
					IEntity s = pIEntity.getChild(i);
					if (s instanceof BaseSprite) {
						this.drawWithoutChecks((BaseSprite) s);
					}
					drawWithoutChildrenChecks(s);
				} catch (IndexOutOfBoundsException e) {
					Log.e("onUpdateSpriteBatch", "IndexOutOfBoundsException");
				}
			}
		}
	}

	@Override
	protected boolean onUpdateSpriteBatch() {
		final SmartList<IEntity> childEntity = this.mChildren;
		if (childEntity != null) {
			final int childCount = childEntity.size();
			for (int i = 0; i < childCount; i++) {
				try {
					final IEntity pEntity = childEntity.get(i);
					if (pEntity instanceof BaseSprite) {
						this.drawWithoutChecks((BaseSprite) pEntity);
					}
					this.drawWithoutChildrenChecks(pEntity);
				} catch (IndexOutOfBoundsException e) {
					Log.e("onUpdateSpriteBatch", "IndexOutOfBoundsException");
				}
			}
			// false is returned only when the child list is null.
			return true;
		}
		return false;
	}
}
