/*
 * Shows a message dialog built on BaseDialog with view binding. It has a text message, an optional
 * icon, and one button whose text and click handler the caller sets.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.view.View;

import cn.draberex.BaseDialog;
import cn.draberex.base_util.databinding.DialogMolaBinding;
import cn.beldelix.YZScreenTool;

public class MolaMessageDialog extends BaseDialog<DialogMolaBinding> {

    public MolaMessageDialog(Context context) {
        super(context);
        // 32dp is converted to pixels and passed as both arguments of setFullScreenWidth.
        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32),YZScreenTool.dp2px(mContext, 32));
    }

    @Override
    public DialogMolaBinding getViewBinding() {
        return DialogMolaBinding.inflate(getLayoutInflater());
    }

    public void setListener(View.OnClickListener LeftListener) {
        mBinding.okTV.setOnClickListener(LeftListener);
    }

    public void setMessage(String message) {
        mBinding.tvMessage.setText(message);
    }

    public void setIcon(int icon) {
        // The icon view is made visible only when an icon is set, and the id must name a drawable
        // resource.
        mBinding.iconImageView.setVisibility(View.VISIBLE);
        mBinding.iconImageView.setImageDrawable(mContext.getResources().getDrawable(icon));
    }

    public void setButtonText(String message) {
        mBinding.okTV.setText(message);
    }

    @Override
    public void show() {
        super.show();
    }


}
