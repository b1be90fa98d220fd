/*
 * Plan-limit tip dialog built by passing the context to cn.zalrefen.MolaDialog.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;

/**
 * 版本权益限制提示框，同 cn.zalrefen.MolaDialog（showWithTipType）
 */
public class MolaDialog extends cn.zalrefen.MolaDialog {
    public MolaDialog(Context context) {
        super(context);
    }
}
