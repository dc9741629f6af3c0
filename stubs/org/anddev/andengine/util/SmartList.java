/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.util;

import java.util.concurrent.CopyOnWriteArrayList;

/** Copy-on-write list: other threads may attach and detach while the update thread walks it. */
public class SmartList<T> extends CopyOnWriteArrayList<T> {
}
