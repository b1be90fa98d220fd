/*
 * Loading dialog in the loading_dialog style that inflates its own layout. getTextView exposes the
 * message view so callers can change the text.
 */
package cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.draberex.base_util.R;
import cn.draberex.base_util.databinding.YzDialogLoadingBinding;

/**
 * 加载中对话框
 */

public class RxLoadDialog extends Dialog {

    private final YzDialogLoadingBinding mBinding;

    public RxLoadDialog(Context context) {
        super(context, R.style.loading_dialog);
        mBinding = YzDialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Touches outside no longer dismiss it, but the dialog can still be cancelled in other
        // ways, such as the back key.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 提示文字
     */
    public TextView getTextView() {
        return mBinding.tvLoad;
    }
}
