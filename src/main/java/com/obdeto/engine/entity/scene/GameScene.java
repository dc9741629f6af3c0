/*
 * Holds a UI overlay as this scene's child scene, set through setUiScene, while the inherited
 * child-scene setters do nothing.
 */
package com.obdeto.engine.entity.scene;

import org.anddev.andengine.entity.scene.Scene;

/**
 * 游戏类基础的场景
 * 包含一下功能：
 * 1.增加一个子场景，在上面画窗口
 */
public class GameScene extends BaseScreenScene {

    /** 获取 {@link setUiScene} 设置的子界面窗口 */
    public UiScene getUiScene() {
        return (UiScene) super.getChildScene();
    }

    @Deprecated
    @Override
    public void setChildScene(Scene pChildScene) {
    }

    @Deprecated
    @Override
    public void setChildScene(Scene pChildScene, boolean pModalDraw,
            boolean pModalUpdate, boolean pModalTouch) {

    }

    /** 设置显示的子界面窗口 */
    public void setUiScene(UiScene child) {
        // A null argument is ignored and the current overlay stays.
        if (child != null) {
            super.setChildScene(child);
        }
    }
}
