package com.obdeto.engine.entity.scene.tool;

import java.util.HashMap;

/**
 * Named values passed from one scene to another, by startScene and setResult.
 */
public class SceneBundle extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;
}
