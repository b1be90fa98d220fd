package com.drarevik.yozocloud.base;

import android.os.Bundle;
import android.view.View;

/**
 * Contract splitting a screen's setup into layout, view, event and data steps.
 */
public interface IBaseView {
    /**
     * 加载layout的
     *
     * @return layout的ID
     */
    int getLayoutId();

    /**
     * 初始化实例
     *
     * @param savedInstanceState 重建时保存的值
     * @param rootView           整个布局的附着的View
     */
    void initView(Bundle savedInstanceState, View rootView);

    /**
     * 注册事件,动作的监听
     */
    void initEvent();

    /**
     * 数据加载或业务逻辑
     */
    void initData();
}
