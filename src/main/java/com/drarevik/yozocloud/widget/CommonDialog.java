/*
 * Confirmation dialog built by passing the context to YZCommonDialog.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;

import cn.zalrefen.YZCommonDialog;

/**
 * 内容加左右两个按钮的确认框，同 cn.zalrefen.YZCommonDialog
 */
public class CommonDialog extends YZCommonDialog {
    public CommonDialog(Context context) {
        super(context);
    }
}
