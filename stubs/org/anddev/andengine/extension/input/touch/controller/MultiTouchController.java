/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.extension.input.touch.controller;

import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.input.touch.controller.ITouchController;

/** Stored by the engine; touches are dispatched one pointer at a time either way. */
public class MultiTouchController implements ITouchController {
    public MultiTouchController() throws MultiTouchException {}
}
