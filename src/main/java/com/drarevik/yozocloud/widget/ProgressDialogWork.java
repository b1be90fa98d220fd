/*
 * Returns the progress dialog instances of YZProgressDialogWork, with or without a context.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;

import cn.zalrefen.YZProgressDialogWork;

/**
 * 加载进度框，即 cn.zalrefen.YZProgressDialogWork
 */
public class ProgressDialogWork {

    public static YZProgressDialogWork getInstance() {
        return YZProgressDialogWork.getInstance();
    }

    /**
     * context 为之后显示进度框的界面
     */
    public static YZProgressDialogWork getInstance(Context context) {
        return YZProgressDialogWork.getInstance(context);
    }
}
