/* Stand-in for the AndEngine GLES1 engine: written from this project's calls, not from the engine. */
package org.anddev.andengine.input.touch.controller;

/** What the engine holds as its touch controller. */
public interface ITouchController {
}
