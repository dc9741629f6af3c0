/*
 * Shows a single string through a ChangeableText child, with an optional sprite behind it and a
 * gravity that places the text inside the view's bounds. setText keeps the child in step with the
 * stored string and reruns the layout; setBackground resizes the view to the sprite and lays the
 * text out again.
 */
package com.obdeto.engine.entity.view.widget;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.Gravity;
import com.obdeto.engine.entity.view.ViewEntity;
import com.obdeto.engine.resources.font.FontResources;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class TextViewEntity extends ViewEntity {

	private String text = "";
	private ChangeableText changeableText;
	private Gravity gravity = Gravity.CENTER; // 默认居中
	private PackerSprite bgSprite; // 背景
	/**
	 * Font used each time setText builds a new ChangeableText.
	 */
	private Font pFont;
	
	public TextViewEntity(float pX, float pY) {
		this(pX, pY, FontResources.getDefaultFont("defaultFont"));
	}

	public TextViewEntity(float pX, float pY, Font pFont) {
		super(pX, pY, 0, 0);
		this.pFont = pFont;
		// Seeding with a space creates the text child, because the stored empty string is shorter.
		setText(" ");
	}

	private void attachText(String pText) {
		changeableText = new ChangeableText(0, 0, pFont, pText);
		changeableText.setZIndex(0);
		attachChild(changeableText);
	}
	
	private void changeTextLayout() {
		if(changeableText != null) {
			// Every gravity starts from the view's top-left; LEFT, TOP and CENTER leave the text
			// there.
			changeableText.setPosition(getX(), getY());
			if(gravity == Gravity.LEFT || gravity == Gravity.TOP) {
				
			} else if(gravity == Gravity.RIGHT) {
				changeableText.setRightPosition(getRightX(), getRightY());
			} else if(gravity == Gravity.BOTTOM) {
				changeableText.setBottomPositionY(getBottomY());
			} else if(gravity == Gravity.CENTER) {
				
			} else if(gravity == Gravity.CENTER_HORIZONTAL) {
				changeableText.setCentrePositionX(getCentreX());
			} else if(gravity == Gravity.CENTER_VERTICAL) {
				changeableText.setCentrePositionY(getCentreY());
			}
		}
	}
	
	@Override
	protected void onInitDraw(GL10 gl) {
		super.onInitDraw(gl);
	}
	
	public void setBackground(PackerSprite bgSprite) {
		if(bgSprite != null) {
			this.bgSprite = bgSprite;
			// Z index -1 against the text's 0, and attached first, so the text is drawn over it.
			this.bgSprite.setZIndex(-1);
			// 修改父容器大小
			setSize(bgSprite.getWidth(), bgSprite.getHeight());
			// 自动调节content的位置
			changeTextLayout();
			attachChild(this.bgSprite, 0);
		}
	}
	
	public void setGravity(Gravity pGravity) {
		// Only stored; it takes effect at the next setText or setBackground call.
		this.gravity = pGravity;
	}
	
	public void setText(String text) {
		if(text != null) {
			// Example: going from " " to "Hello" (1 < 5) detaches and rebuilds the child; then
			// "Hi" reuses it, and a later "Hello" rebuilds again since the stored text is now
			// "Hi".
			if(this.text.length() < text.length()) {
				if(changeableText != null) {
					this.detachChild(changeableText);
				}
				// 新建文字
				this.attachText(text);
			} else {
				if(changeableText == null) {
					// 新建文字
					this.attachText(text);
				}
			}
			// 设置文本内容
			this.text = text;
			changeableText.setText(text);
			// 设置坐标
			changeTextLayout();
		}
	}
}
