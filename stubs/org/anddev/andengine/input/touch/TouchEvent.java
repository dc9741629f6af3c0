/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.input.touch;

public class TouchEvent {
    public float getX() { return 0; }
    public float getY() { return 0; }
    public boolean isActionDown() { return false; }
    public boolean isActionUp() { return false; }
    public boolean isActionMove() { return false; }
    public boolean isActionCancel() { return false; }
    public boolean isActionOutside() { return false; }
    protected TouchEvent() {}
}
