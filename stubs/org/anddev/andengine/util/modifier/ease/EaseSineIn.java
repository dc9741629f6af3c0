/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util.modifier.ease;

public class EaseSineIn implements IEaseFunction {
    public static EaseSineIn getInstance() { return null; }
    protected EaseSineIn() {}
}
