/*
 * A dialog with left and right buttons and a check box, built on BaseDialog from the upload-file
 * view binding; callers attach their own button listeners and read the check box.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.content.Context;
import android.widget.CheckBox;

import cn.draberex.BaseDialog;
import cn.beldelix.OnMultiClickListener;

import com.drarevik.yozocloud.databinding.DialogUploadFileBinding;

public class UploadFileDialog extends BaseDialog<DialogUploadFileBinding> {
    public UploadFileDialog(Context context) {
        super(context);
    }

    @Override
    public DialogUploadFileBinding getViewBinding() {
        return DialogUploadFileBinding.inflate(getLayoutInflater());
    }

    public void setLeftListener(OnMultiClickListener LeftListener) {
        mBinding.btnLeft.setOnClickListener(LeftListener);
    }
    public void setRightListener(OnMultiClickListener rightListener) {
        mBinding.btnRight.setOnClickListener(rightListener);
    }
    /**
     * Returns the view itself, so callers can read its checked state, for example inside their
     * button listeners.
     */
    public CheckBox getCheckBox() {
        return mBinding.checkBox;
    }
    @Override
    public void show() {
        super.show();
    }
}
