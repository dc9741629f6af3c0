/*
 * Provides a reusable explosion sprite that the game pool hands out and takes back. It is created
 * off-screen at (-2000,-2000). move shows it, places it and plays its animation once. When that
 * animation ends, the listener raises particle1ShouldRecovery, which the pool reads through
 * isShoudRecovery. setReplacement clears the flag and hides the sprite so it can be handed out
 * again. particle1Modifier pairs a 2-second scale from 1 to 2 with a listener that starts the
 * animation and raises the same flag when the scale finishes.
 */
package com.mivonor.pacific.explode;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.util.modifier.IModifier;

public class Explode extends PackerSprite implements IExplode {
	protected boolean particle1ShouldRecovery;
	/**
	 * This listener is the only path by which move marks the explosion as finished.
	 */
	protected AnimatedSprite.IAnimationListener mAnimationListener;
	protected SequenceEntityModifier particle1Modifier;
	protected int explodeType;

	public Explode() {
		super(-2000, -2000, "explode");
		init();
	}

	@Override
	public void attExplode(Scene scene) {
	}

	@Override
	public void init() {
		mAnimationListener = new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
				particle1ShouldRecovery = true;
			}
		};
		particle1Modifier = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						animate(70,false);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						particle1ShouldRecovery = true;
					}
				}, new ScaleModifier(2,1f,2f));
	}

	@Override
	public boolean isShoudRecovery() {
		return particle1ShouldRecovery;
	}

	@Override
	public void move(float x, float y) {
		// Updates are switched on before animating, because a sprite that ignores updates would
		// never advance frames or reach onAnimationEnd.
		setIgnoreUpdate(false);
		setVisible(true);
		setPosition(x,y);
			// Frames last 70 ms and the animation does not loop, so the end callback fires exactly
			// once per move.
			animate(70,false,mAnimationListener);
	}

	@Override
	public void resetShouldRecovery() {
		particle1ShouldRecovery = false;
	}

	@Override
	public void resetStatu() {
		setVisible(false);
		// Parks the sprite hidden at (2000,2000) with updates off.
		setPosition(2000, 2000);
		setIgnoreUpdate(true);
	}
	public void setReady(){
		setVisible(true);
		setIgnoreUpdate(false);
	}
	@Override
	public void setReplacement() {
		// The flag is cleared first so that the pool does not treat this sprite as finished again.
		// The modifier is reset and entity modifiers are cleared so that a reused explosion starts
		// at its initial scale state, and the tint returns to white.
		resetShouldRecovery();
		particle1Modifier.reset();
		clearEntityModifiers();
		setColor(1, 1, 1);
		setVisible(false);
		setIgnoreUpdate(true);
	}

	@Override
	public void setScaf(float scaf) {
		this.setScale(scaf);
	}

	@Override
	public void unloadBuffer() {
		unloadBuffers();
	}
	@Override
	public int getExplodeType(){
		// This class never assigns explodeType, so it stays 0 unless a subclass sets it.
		return explodeType;
	}

}
