package com.drarevik.yozocloud.ui.home.listener;

/**
 * 点击tab监听
 *
 */
public interface OnTabReselectListener {

    /**
     * 当点击tab按钮的时候会触发这个方法
     */
    void onTabReselect();
}
