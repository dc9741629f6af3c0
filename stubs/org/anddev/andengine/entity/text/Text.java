/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;

/** No glyph metrics without drawing: a text is a 0x0 shape holding its string. */
public class Text extends RectangularShape {
    protected String mText;
    public Text(float pX, float pY, Font pFont, String pText) { super(pX, pY, 0, 0, null); mText = pText; }
}
