package com.drarevik.yozocloud.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Screen of the older versions: sets the layout of getLayoutId, then runs initView, initData
 * and initEvent in that order (as the newer base classes do).
 */
public abstract class BaseActivity extends com.drarevik.yozocloud.oldbase.BaseActivity implements IBaseView {

    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        View rootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(rootView);
        initView(savedInstanceState, rootView);
        initData();
        initEvent();
    }
}
