/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
    private static final EaseSineIn INSTANCE = new EaseSineIn();
    public static EaseSineIn getInstance() { return INSTANCE; }
    public float getPercentage(float pPercentage) { return 1 - (float) Math.cos(pPercentage * Math.PI / 2); }
}
