/*
 * Adds screen-size geometry to ObdeToScene: onCreate copies the activity camera's width and height
 * into two fields, and the edge and centre getters add parts of that size to the scene's own X and
 * Y. Until onCreate runs, both sizes are 0, so every getter then returns just getX or getY. The
 * public setters can change the size later.
 */
package com.obdeto.engine.entity.scene;

import com.obdeto.engine.entity.scene.tool.SceneBundle;

/**
 * 基础的Scene类,自已添加了View位置判断，方便添加View
 * 
 */
public class BaseScreenScene extends ObdeToScene {
    /* 屏幕的宽度 */
    private float screenWidth = 0f;
    /* 屏幕的高度 */
    private float screenHeight = 0f;

    /* 设置屏幕的宽度和高度 */
    private void setScreenSize(float screenWidth, float screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * 返回底部X坐标
     */
    public float getBottomX() {
        return getX() + getScreenWidth();
    }

    /** 返回底部Y坐标 */
    public float getBottomY() {
        return getY() + getScreenHeight();
    }

    /** 返回中中线X坐标 {@link getScreenWidth}的一半 */
    public float getCentreX() {
        // Half the width past X: with X at 10 and an 800-wide screen this gives 410.
        return getX() + getScreenWidth() / 2f;
    }

    /** 返回中中线Y坐标 {@link getScreenHeight}的一半 */
    public float getCentreY() {
        return getY() + getScreenHeight() / 2f;
    }

    /** 返回左边X坐标 */
    public float getLeftX() {
        return getX();
    }

    /** 返回底部Y坐标 */
    public float getLeftY() {
        // Same value as getBottomY: the scene's Y plus the full screen height.
        return getY() + getScreenHeight();
    }

    /** 返回右边X坐标 */
    public float getRightX() {
        return getX() + getScreenWidth();
    }

    /** 返回右边Y坐标 */
    public float getRightY() {
        return getY();
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    /** 返回顶部X坐标 */
    public float getTopX() {
        return getX();
    }

    /** 返回顶部Y坐标 */
    public float getTopY() {
        return getY();
    }

    /* 初始化创建 */
    @Override
    public void onCreate(SceneBundle bundle) {
        super.onCreate(bundle);
        // Runs after the parent hook, using the activity that init stored before it called
        // onCreate.
        setScreenSize(getActivity().getCamera().getWidth(),
                getActivity().getCamera().getHeight());
    }

    /**
     * These lifecycle overrides only pass through to the parent's hooks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStartGame() {
        super.onStartGame();
    }

    @Override
    public void onStopGame() {
        super.onStopGame();
    }
    
    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

}
