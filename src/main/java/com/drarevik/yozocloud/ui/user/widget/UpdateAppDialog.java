/*
 * An update prompt built on BaseDialog with view binding. The constructor sizes the dialog through
 * setFullScreen and makes the logo one fifth of the screen height. Setters fill the message,
 * version and button texts and attach click listeners. setNow switches between the two-button row
 * and a single tvNow button. show makes taps outside the dialog not cancel it.
 */
package com.drarevik.yozocloud.ui.user.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.draberex.BaseDialog;
import cn.beldelix.YZScreenTool;

import com.drarevik.yozocloud.databinding.DialogUpdateApkBinding;

public class UpdateAppDialog extends BaseDialog<DialogUpdateApkBinding> {
    public UpdateAppDialog(Context context) {
        super(context);
        // initView runs after super(context) because it reads mBinding and mContext.
        initView();
    }

    @Override
    public DialogUpdateApkBinding getViewBinding() {
        return DialogUpdateApkBinding.inflate(getLayoutInflater());
    }


    public void setLeftListener(View.OnClickListener LeftListener) {
        mBinding.tvLeft.setOnClickListener(LeftListener);
    }

    public void setRightListener(View.OnClickListener rightListener) {
        mBinding.tvRight.setOnClickListener(rightListener);
    }

    public void setNowListener(View.OnClickListener nowListener) {
        mBinding.tvNow.setOnClickListener(nowListener);
    }


    public void setMessgaeText(String message) {
        mBinding.tvMessage.setText(message);
    }
    public void setVersionText(String message) {
        mBinding.tvVersion.setText(message);
    }
    public void setNowText(String message) {
        mBinding.tvNow.setText(message);
    }
    public void setRightText(String message) {
        mBinding.tvRight.setText(message);
    }

    /**
     * true hides the llBtn row and shows only tvNow, so only the single action stays reachable.
     * false shows the row and hides tvNow.
     */
    public void setNow(boolean hideCloseBtn) {
        if (hideCloseBtn) {
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.tvNow.setVisibility(View.VISIBLE);
        } else {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.tvNow.setVisibility(View.GONE);

        }
    }

    private void initView() {
        // setFullScreen receives 32 dp for the first and third values and one fifth of the screen
        // height for the second and fourth.
        setFullScreen(
                YZScreenTool.dp2px(mContext,32),
                (int) (YZScreenTool.getScreenHeight(mContext)*0.2),
                YZScreenTool.dp2px(mContext,32),
                (int) (YZScreenTool.getScreenHeight(mContext)*0.2)
                );
        // For example, a 2000 px tall screen gives a 400 px logo.
        int imageHeight = (int) (YZScreenTool.getScreenHeight(mContext) * 0.2);
        ViewGroup.LayoutParams lp = mBinding.ivUploadLogo.getLayoutParams();
        lp.height = imageHeight;
        mBinding.ivUploadLogo.setLayoutParams(lp);
    }

    @Override
    public void show() {
        super.show();
        // This is applied after super.show on every call to show.
        setCanceledOnTouchOutside(false);
    }
}
