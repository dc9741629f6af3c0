package com.obdeto.engine.entity.view;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.util.GLHelper;
import org.anddev.andengine.opengl.vertex.RectangleVertexBuffer;

/**
 * Container that is meant to be used through the RectangularShape attach/detach overloads. The
 * IEntity attach overloads do nothing, and the size can grow to cover children.
 */
public class ViewGroupEntity extends ViewEntity {

	// ===========================================================
	// Fields
	// ===========================================================
	private boolean autoFixWidthHeight = false;	

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * initialize a ViewGroup object at position (x, y) with zero size.
	 * it grows its width, height to fit its RectangularShape children when they are attached.
	 * @param pX
	 * @param pY
	 */
	public ViewGroupEntity(float pX, float pY) {
		super(pX, pY, 0, 0);
		// Only this constructor turns on auto-sizing. The others keep the size they are given.
		autoFixWidthHeight = true;
		init();
	}
	/**
	 * initialize a ViewGroup object at position (x, y) with the given width, height.
	 * its size is not adjusted to its children.
	 * you can call this constructor when the layout can be fully decided before itself has any RectangularShape child. 
	 * @param pX
	 * @param pY
	 * @param pWidth should be bigger than or equal to the width needed by its RectangularShape children. 
	 * @param pHeight should be bigger than or equal to the height needed by its RectangularShape children.
	 */
	public ViewGroupEntity(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
		init();
	}

	public ViewGroupEntity(final float pX, final float pY,
			final float pWidth, final float pHeight,
			final RectangleVertexBuffer pRectangleVertexBuffer) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBuffer);
		init();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Deprecated
	@Override
	public void attachChild(IEntity pEntity) throws IllegalStateException {
		// not call this method directly
	}  
	
	/**
	 * Size is grown after the child is attached, using the child's final position.
	 */
	public void attachChild(RectangularShape pRectangularShape) throws IllegalStateException {
		super.attachChild(pRectangularShape);
		fixWidthHeight(pRectangularShape);
	}

	@Deprecated
	@Override
	public boolean attachChild(IEntity pEntity, int pIndex)
			throws IllegalStateException {
		// not call this method directly
		return false;
	}

	public boolean attachChild(RectangularShape pRectangularShape, int pIndex)
			throws IllegalStateException {
		boolean ok = super.attachChild(pRectangularShape, pIndex);
		if (ok) {
			fixWidthHeight(pRectangularShape);
		}
		return ok;
	}
	
	/**
	 * The matcher overload never detaches anything and returns null. The IEntity overload passes a
	 * RectangularShape child on to the RectangularShape overload, and returns false for others.
	 */
	@Deprecated
	@Override
	public IEntity detachChild(IEntityMatcher pEntityMatcher) {
		return null;
	}

	@Deprecated
	@Override
	public boolean detachChild(IEntity pEntity) {
		return pEntity instanceof RectangularShape && detachChild((RectangularShape) pEntity);
	}

	public boolean detachChild(RectangularShape pRecShape) {
		boolean ok = super.detachChild(pRecShape);
		if (ok) {
			// The size is not shrunk after removal. fixWidthHeight only grows, so the group keeps
			// at least its previous size.
			fixWidthHeight();
		}
		return ok;
	}
	
	@Override
	public void detachChildren() {
		super.detachChildren();
		// Only an auto-sized group goes back to 0x0; a group given its size keeps it.
		if (autoFixWidthHeight) {
			setSize(0, 0);
		}
	}

	@Override
	public boolean detachChildren(IEntityMatcher pEntityMatcher) {
		boolean ok = super.detachChildren(pEntityMatcher);
		if (ok && autoFixWidthHeight) {
			setSize(0, 0);
		}
		return ok;
	}
	
	@Override
	public void onDetached() {
		super.onDetached();
		// Detaching the group also detaches its children, and resets an auto-sized group to 0x0.
		detachChildren();
	}

	@Override
	protected void onInitDraw(final GL10 pGL10) {
		super.onInitDraw(pGL10);

		// The group is drawn untextured, with texture and texture-coordinate arrays off, and at
		// alpha 0 from init.
		GLHelper.disableTextures(pGL10);
		GLHelper.disableTexCoordArray(pGL10);
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	/**
	 * grow the size of this group, if {@link #autoFixWidthHeight} is set,
	 * so that it is enough (>=) for all RectangularShape children
	 */
	private void fixWidthHeight() {
		try {
			// Exceptions are logged, not rethrown, so a failure can leave the size only partly
			// grown.
			for (IEntity entity : mChildren) {
				if (entity instanceof RectangularShape) {
					fixWidthHeight((RectangularShape) entity);
				}
			}
		} catch (IndexOutOfBoundsException e) {
			Log.e("fixWidthHeight", "IndexOutOfBoundsException");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * grow the size of this group, if {@link #autoFixWidthHeight} is set,
	 * so that it is enough (>=) for the given child
	 */
	private void fixWidthHeight(RectangularShape pRecShape) {
		if (autoFixWidthHeight && pRecShape != null) {
			try {
				final float mWidth = this.getWidth();
				final float mHeight = this.getHeight();
				
				float x = pRecShape.getBottomX();
				float y = pRecShape.getBottomY();
				// Each axis takes the larger of the current size and the child's bottom value. For
				// example, width 40 and bottom x 60 give 60, while width 80 stays 80.
				x = x > mWidth ? x : mWidth;
				y = y > mHeight ? y : mHeight;
				setSize(x, y);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void init() {
		// Every constructor calls this, so a group starts at alpha 0.
		setAlpha(0);
	}
}
