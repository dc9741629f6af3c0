/*
 * An invisible rectangle that carries a column of six water sprites spaced gap apart, using
 * "water3" when isDir is false and "water1" when it is true. Every 0.1 s each sprite moves down by
 * pdx, fading and growing with its distance from min. Past max it restarts at min, or after
 * ondeath it leaves the list and stops moving. setScaf supplies the growth factor; until it is
 * called, scale is 0 and the size formula gives 0.
 */
package com.mivonor.pacific.scene.props;

import com.obdeto.engine.entity.sprite.PackerSprite;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.primitive.Rectangle;

public class Waters extends Rectangle {
	private PackerSprite w1, w2, w3, w4, w5, w;
	private boolean isFirst = true;
	private List<PackerSprite> wList;
	private List<PackerSprite> wListTop;
	private float pdx, px;
	private float time, width, height;
	private float speed = 60;
	private boolean isDeath;
	private boolean hasTop;
	private int gap;
	private float scale, max, min, n;
	private PackerSprite t1, t2, t3, t4, t5, t;

	public Waters(float pX, float pY, float pWidth, float pHeight, int gap,
			boolean isDir, int off) {
		super(pX, pY, pWidth, pHeight);
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Alpha 0 hides the rectangle's own fill, while the sprites set their own alpha.
		setAlpha(0);
		hasTop = isDir;
		this.gap = gap;
		width = pWidth;
		wList = new ArrayList<PackerSprite>();
		height = pHeight;
		wListTop = new ArrayList<PackerSprite>();
		if (isDir == false) {
			w1 = new PackerSprite(0, 0, "water3");
			w1.setScale(.2f);
			// Each sprite is centred horizontally, with the first at y = height, the rectangle's
			// bottom edge in local space.
			w1.setPosition(pWidth / 2 - w1.getWidth() / 2, height);
			attachChild(w1);

			w2 = new PackerSprite(0, 0, "water3");
			w2.setScale(.2f);
			attachChild(w2);
			w2.setPosition(pWidth / 2 - w2.getWidth() / 2, height + gap);

			w3 = new PackerSprite(0, 0, "water3");
			w3.setScale(.2f);
			attachChild(w3);
			w3.setPosition(pWidth / 2 - w3.getWidth() / 2, height + gap * 2);

			w4 = new PackerSprite(0, 0, "water3");
			w4.setScale(.2f);
			attachChild(w4);
			w4.setPosition(pWidth / 2 - w4.getWidth() / 2, height + gap * 3);

			w5 = new PackerSprite(0, 0, "water3");
			w5.setScale(.2f);
			attachChild(w5);
			w5.setPosition(pWidth / 2 - w5.getWidth() / 2, height + gap * 4);

			w = new PackerSprite(0, 0, "water3");
			w.setScale(.2f);
			attachChild(w);
			w.setPosition(pWidth / 2 - w.getWidth() / 2, height + gap * 5);

			// Update treats list order as irrelevant, since every sprite follows the same rule.
			wList.add(w);
			wList.add(w1);
			wList.add(w2);
			wList.add(w3);
			wList.add(w4);
			wList.add(w5);

			// off/2 is integer division, so off 5 shifts the column left by 2 from centre. This x
			// is applied from the first update onward.
			px = pWidth / 2 - w1.getWidth() / 2 - off / 2;
			// The column travels from min (the first sprite's start) to max (the sixth sprite's
			// start, five gaps lower).
			max = height + gap * 5;
			min = height;
			pdx = 3;
		} else {
			w1 = new PackerSprite(0, 0, "water1");
			w1.setScale(.2f);
			w1.setPosition(pWidth / 2 - w1.getWidth() / 2, height);
			attachChild(w1);

			w2 = new PackerSprite(0, 0, "water1");
			w2.setScale(.2f);
			attachChild(w2);
			w2.setPosition(pWidth / 2 - w2.getWidth() / 2, height + gap);

			w3 = new PackerSprite(0, 0, "water1");
			w3.setScale(.2f);
			attachChild(w3);
			w3.setPosition(pWidth / 2 - w3.getWidth() / 2, height + gap * 2);

			w4 = new PackerSprite(0, 0, "water1");
			w4.setScale(.2f);
			attachChild(w4);
			w4.setPosition(pWidth / 2 - w4.getWidth() / 2, height + gap * 3);

			w5 = new PackerSprite(0, 0, "water1");
			w5.setScale(.2f);
			attachChild(w5);
			w5.setPosition(pWidth / 2 - w5.getWidth() / 2, height + gap * 4);

			w = new PackerSprite(0, 0, "water1");
			w.setScale(.2f);
			attachChild(w);
			w.setPosition(pWidth / 2 - w.getWidth() / 2, height + gap * 5);

			wList.add(w);
			wList.add(w1);
			wList.add(w2);
			wList.add(w3);
			wList.add(w4);
			wList.add(w5);
			px = pWidth / 2 - w1.getWidth() / 2 - off / 2;
			max = height + gap * 5;
			min = height;
			pdx = 6;
		}

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		time += pSecondsElapsed;
		// Steps happen only once 0.1 s has built up, and any excess time is dropped. This gives
		// about 30 px/s for pdx 3 and 60 px/s for pdx 6.
		if (time >= .1f) {
			time = 0;
		} else {
			return;
		}

		// Iterating backwards keeps indices valid when a sprite is removed.
		for (int i = (wList.size() - 1); i >= 0; i--) {

			PackerSprite s = wList.get(i);
			s.setPosition(px, s.getY() + pdx);
			// v is 0 at min and 1 at max. Example: gap 20, a sprite 50 below min gives v 0.5 and
			// alpha 0.5. With scale 0.4, its size is (0.4+0.5)*0.4 = 0.36.
			float v = Math.abs((s.getY() - min) / (gap * 5));
			float a = (scale + v) * (scale);
			s.setAlpha(1 - v);
			s.setScale(a);
			// A recycled sprite restarts at min with alpha 0.9 and scale 0.2 until the next step
			// recomputes both.
			if (s.getY() >= max) {
				if (isDeath) {
					wList.remove(i);
				} else {
					s.setPosition(px, min);
					s.setAlpha(.9f);
					s.setScale(.2f);
				}

			}
		}
	}

	/**
	 * After this call, a sprite reaching max is taken off the list instead of recycled, so it
	 * stops moving.
	 */
	public void ondeath() {
		isDeath = true;
	}

	public void setScaf(float d) {
		scale = d;
	}

}
