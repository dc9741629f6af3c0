package com.obdeto.engine.entity.scene;

/**
 * A scene started over another one like a dialog: ObdeToActivity pauses the scene beneath it but
 * leaves it visible.
 */
public class DialogScene extends ObdeToScene {
}
