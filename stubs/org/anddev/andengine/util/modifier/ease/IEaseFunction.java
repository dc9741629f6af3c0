/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
    /** Maps linear progress 0..1 to eased progress 0..1. */
    float getPercentage(float pPercentage);
}
