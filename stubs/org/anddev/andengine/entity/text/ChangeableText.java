/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
    public ChangeableText(float pX, float pY, Font pFont, String pText) { super(pX, pY, pFont, pText); }
    public void setText(String pText) { mText = pText; }
}
