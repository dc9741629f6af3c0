/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.input.touch.controller;

/** Stored by the engine; touches are dispatched one pointer at a time either way. */
public class SingleTouchControler implements ITouchController {
}
