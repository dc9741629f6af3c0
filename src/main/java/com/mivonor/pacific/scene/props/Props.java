/*
 * A sprite button for one consumable item whose count is stored in Share under propsID. A
 * touch-down checks the game scene's state. If the check passes, a stocked item is used: the scene
 * applies it, a sound plays and the decremented count is saved. An empty item instead pauses the
 * scene and starts a purchase for that id. refresh shows the item at half alpha when empty.
 */
package com.mivonor.pacific.scene.props;

import javax.microedition.khronos.opengles.GL10;

import com.mivonor.pacific.MyGame;
import com.mivonor.pacific.data.Share;
import com.mivonor.pacific.pay.MyPay;
import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;

public class Props extends PackerSprite {

	public float quantity;
	private MyGame mContext;
	/** 是否可以移动 */
	private boolean pushMove;
	/** 道具id */
	private int propsID;

	public Props(float pX, float pY, String textureName, int id,
			final MyGame context) {
		super(pX, pY, textureName);
		this.mContext = context;
		setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		propsID = id;
		initQuantity();
	}

	/** 初始化道具数量 */
	private void initQuantity() {
		quantity = Share.getProps(mContext, propsID);
	}

	/** 是否可以使用道具 */
	private boolean isCanUseProp() {

		// The item is usable only while the game scene exists with its timer running. It is
		// refused when it is the bomb and a bomb is in progress, when it is the blood item and
		// health is full, when the scene disallows use, or when the scene is paused.
		if (mContext.getGameScene() != null
				&& mContext.getGameScene().isUpdateGameTime == true) {

			if (propsID == Share.ID_bomb && mContext.getGameScene().makeBomb) {
				return false;
			}
			if (propsID == Share.ID_blood
					&& mContext.getGameScene().getRole().getCurrentBlood() == mContext
							.getGameScene().getRole().getOriginalBlood()) {
				return false;
			}
			if (mContext.getGameScene().getCanUse()==false) {
			return false;
			}
			if (mContext.getGameScene().pause) {
				return false;
			}
			

			return true;
		} else {
			return false;
		}
	}

	/** 更新数量 */
	private void updateQuantity() {
		Share.setProps(mContext, propsID, quantity);
	}

	protected void logic() {
		// The count is re-read from Share before deciding, so changes stored since construction
		// are used.
		quantity = Share.getProps(mContext, propsID);
		if (quantity > 0) {
			mContext.getGameScene().UseProps(propsID);
			MyGame.getInstance().getmSoundLoader().getGameSoundMap()
					.get("useProps").play();
			quantity--;
			updateQuantity();
		} else {
			// The scene is paused before the purchase starts.
			mContext.getGameScene().pause();
			MyPay.getInstance().buyProps(propsID, 3);
		}
		refresh();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean handled = false;
		if (pSceneTouchEvent.isActionDown()) {
			pushMove = false;
			if (isCanUseProp()) {
				logic();
				mContext.getGameScene().getMyHUD().refresh();
			}
		}
		// Trace: a down sets pushMove false, so moves are claimed until the next up or cancel sets
		// it true. Moves after that return false, and every other action returns true.
		if (!pSceneTouchEvent.isActionMove() || !pushMove) {
			if (pSceneTouchEvent.isActionUp()) {
				pushMove = true;
			}
			if (pSceneTouchEvent.isActionCancel()) {
				pushMove = true;
			}
			handled = true;
		}
		return handled;
	}

	public void refresh() {
		if (quantity > 0) {
			mAlpha = 1.0f;
		} else if (quantity <= 0) {
			mAlpha = 0.5f;
		}
	}

}
