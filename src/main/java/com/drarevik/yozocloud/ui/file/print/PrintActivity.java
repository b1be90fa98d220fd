/*
 * Screen whose only work is to hand the activity_print layout to the base activity; its view, data
 * and event setup hooks are all empty.
 */
package com.drarevik.yozocloud.ui.file.print;

import android.os.Bundle;
import android.view.View;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;

public class PrintActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_print;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
