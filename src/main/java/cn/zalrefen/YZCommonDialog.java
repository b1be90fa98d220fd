package cn.zalrefen;

import android.content.Context;

/**
 * 通用提示对话框：标题、内容、左右两个按钮；按钮文字为空时隐藏该按钮
 */

public class YZCommonDialog extends YZPermissionDialog {

    public YZCommonDialog(Context context) {
        super(context);
        // The confirm button reads 确定 unless the caller sets its text; 去设置 is the permission dialog's.
        mBinding.btnSet.setText(cn.draberex.base_util.R.string.base_confirm);
        // The left button closes the dialog unless the caller sets its own listener.
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
    }
}
