package com.obdeto.engine.event;

/**
 * Engine-wide event dispatcher. init() replaces the instance, so each activity creation starts
 * with a fresh one, as ResourcesManager.init() does for resources.
 */
public class EventDispatcher {

	private static EventDispatcher instance;

	public static void init() {
		instance = new EventDispatcher();
	}
}
