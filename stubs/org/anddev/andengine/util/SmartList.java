/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util;

import java.util.ArrayList;

public class SmartList<T> extends java.util.ArrayList<T> {
    protected SmartList() {}
}
