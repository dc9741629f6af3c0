/*
 * Checks the engine layer on MyGame activities that Robolectric builds and creates: the camera's
 * aspect under each ratio mode, how SingleScreenScene places a small background, removal of a
 * ViewGroupEntity child, and how TextViewEntity lays out right-aligned text over a background.
 * Mode overrides getRatioMode with a static field, so camera() sets that field before each build.
 */
package com.obdeto.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivonor.pacific.MyGame;
import com.obdeto.engine.activity.SingleScreenActivity;
import com.obdeto.engine.entity.scene.SingleScreenScene;
import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.Gravity;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.TextViewEntity;
import com.obdeto.engine.resources.texture.region.PackerTiledTextureRegion;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine layer's screen, scene and view rules, on MyGame's engine as onCreate makes it. */
@RunWith(RobolectricTestRunner.class)
public class EngineLayerTest {

	/** MyGame with another ratio mode. */
	public static class Mode extends MyGame {
		/**
		 * Static because Robolectric constructs the activity itself, so no argument can reach it;
		 * camera() sets it before each build.
		 */
		static int mode;

		@Override
		protected int getRatioMode() {
			return mode;
		}
	}

	private static Camera camera(int mode) {
		Mode.mode = mode;
		return Robolectric.buildActivity(Mode.class).create().get().getCamera();
	}

	@Test
	public void everyRatioModeKeepsTheScreensShape() {
		// The height-zoomout camera's width-to-height ratio is the reference; modes 0 to 3 must
		// each match it within 0.01.
		Camera screen = camera(SingleScreenActivity.RATIO_MODE_HEIGHT_ZOOMOUT);
		float shape = screen.getWidth() / screen.getHeight();
		for (int mode = 0; mode < 4; mode++) {
			Camera camera = camera(mode);
			assertEquals("mode " + mode, shape, camera.getWidth() / camera.getHeight(), 0.01f);
		}
	}

	@Test
	public void aSmallBackgroundIsScaledAboutItsCentreToCoverTheScreen() {
		MyGame game = Robolectric.buildActivity(MyGame.class).create().get();
		SingleScreenScene scene = new SingleScreenScene();
		scene.init(game, null);
		Rectangle background = new Rectangle(0, 0, 100, 100);
		scene.setBackground(background);
		float w = scene.getScreenWidth(), h = scene.getScreenHeight();
		// Points one unit in from each screen corner must lie inside the background, so it must
		// cover the whole screen and not only its 100 by 100 start.
		assertTrue(background.contains(1, 1) && background.contains(w - 1, h - 1));
		assertTrue(background.contains(1, h - 1) && background.contains(w - 1, 1));
	}

	@Test
	public void aGroupChildDetachedAsAnEntityLeavesTheGroup() {
		ViewGroupEntity group = new ViewGroupEntity(0, 0, 100, 100);
		Rectangle child = new Rectangle(10, 10, 20, 20);
		group.attachChild(child);
		// The cast picks the IEntity overload of detachChild; the group must still drop the child,
		// clear its parent and count no children.
		assertTrue(group.detachChild((IEntity) child));
		assertNull(child.getParent());
		assertEquals(0, group.getChildCount());
	}

	@Test
	public void rightGravityAlignsTheTextRightAndTheBackgroundStaysBehindIt() {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(128, 128, TextureOptions.NEAREST);
		PackerSprite background = new PackerSprite(0, 0, new PackerTiledTextureRegion(atlas, new TextureRegion(atlas, 0, 0, 100, 40)));
		TextViewEntity view = new TextViewEntity(0, 0, null);
		view.setGravity(Gravity.RIGHT);
		view.setText("gold");
		view.setBackground(background);
		// The background is set after the text but must still be child 0, so it is drawn behind
		// the text.
		assertSame("drawn first", background, view.getChild(0));
		RectangularShape text = (RectangularShape) view.getChild(1);
		// Right gravity puts the text's right edge on the view's right edge, while its top stays
		// at the view's y.
		assertEquals(view.getRightX(), text.getX() + text.getWidth(), 0.01f);
		assertEquals(view.getY(), text.getY(), 0.01f);
	}

}
