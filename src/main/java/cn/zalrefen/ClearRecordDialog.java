/*
 * A BaseDialog bound to DialogClearrecordBinding, with confirm and cancel buttons and an optional
 * checkbox row. The constructor calls setFullScreenWidth with 32dp in pixels for both arguments,
 * wires both buttons to dismiss, and makes each click on the row flip isChecked and swap the
 * checkbox image. setRightListener replaces the confirm handler, and callers read the checkbox
 * state with getCheckStates.
 */
package cn.zalrefen;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.draberex.BaseDialog;
import cn.draberex.base_util.R;
import cn.draberex.base_util.databinding.DialogClearrecordBinding;
import cn.beldelix.YZScreenTool;

/**
 * @Description: 清除记录对话框
 */

public class ClearRecordDialog extends BaseDialog<DialogClearrecordBinding> {

    /**
     * Starts false for each instance and changes only through clicks on the checkbox row.
     */
    public boolean isChecked;

    public ClearRecordDialog(@NonNull Context context) {
        super(context);
        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32), YZScreenTool.dp2px(mContext, 32));
        isChecked = false;
        mBinding.trueBtn.setOnClickListener(view -> dismiss());
        mBinding.cancelBtn.setOnClickListener(view -> dismiss());
        // The image is chosen from the new state after each flip, so the picture always matches
        // isChecked.
        mBinding.clCheckbox.setOnClickListener(view -> {
            isChecked = !isChecked;
            if (isChecked) {
                mBinding.ivCheckbox.setBackgroundResource(R.mipmap.checkbox_needtobe_ok);
            } else {
                mBinding.ivCheckbox.setBackgroundResource(R.mipmap.checkbox_needtobe);
            }
        });
    }

    @Override
    public DialogClearrecordBinding getViewBinding() {
        return DialogClearrecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Replaces the default dismiss handler, so the given listener must dismiss the dialog itself
     * if it should close.
     */
    public void setRightListener(@NonNull View.OnClickListener listener) {
        mBinding.trueBtn.setOnClickListener(listener);
    }

    /**
     * Hiding the row does not reset isChecked.
     */
    public void setCheckboxLayout(boolean showFlag) {
        if (showFlag) {
            mBinding.clCheckbox.setVisibility(View.VISIBLE);
        } else {
            mBinding.clCheckbox.setVisibility(View.GONE);
        }
    }

    public boolean getCheckStates() {
        return isChecked;
    }
}
