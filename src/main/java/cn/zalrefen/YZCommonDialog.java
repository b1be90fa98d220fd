package cn.zalrefen;

import android.content.Context;

/**
 * 通用提示对话框：标题、内容、左右两个按钮；按钮文字为空时隐藏该按钮
 */

public class YZCommonDialog extends YZPermissionDialog {

    public YZCommonDialog(Context context) {
        super(context);
    }
}
