package com.obdeto.engine.entity.view;

/**
 * Where a widget places its content inside its own bounds.
 */
public enum Gravity {
	LEFT, TOP, RIGHT, BOTTOM, CENTER, CENTER_HORIZONTAL, CENTER_VERTICAL
}
