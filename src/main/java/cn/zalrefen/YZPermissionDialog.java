/*
 * Builds a permission prompt dialog whose title, tips text, two buttons and their listeners are
 * set by the caller after construction. The width is set through setFullScreenWidth, with 32dp
 * converted to pixels passed for both arguments. Text before the first full-width colon is drawn
 * bold, and a button given empty text is hidden.
 */
package cn.zalrefen;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import cn.draberex.BaseDialog;
import cn.draberex.base_util.databinding.DialogPermissionIntentBinding;
import cn.beldelix.YZScreenTool;
import cn.beldelix.YZStringUtil;

/**
 * 没有权限，显示前往设置的dilog
 */

public class YZPermissionDialog extends BaseDialog<DialogPermissionIntentBinding> {

    public YZPermissionDialog(Context context) {
        super(context);
        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32), YZScreenTool.dp2px(mContext, 32));
    }

    @Override
    public DialogPermissionIntentBinding getViewBinding() {
        return DialogPermissionIntentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void show() {
        super.show();
    }

    public void setTvTitle(String title) {
        mBinding.tvTitle.setText(title);
    }

    public void setContent(String mStr) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mStr);
        StyleSpan boldSpan = new StyleSpan(33);//加粗样式
        // The span covers index 0 up to but not including the first full-width colon. For example,
        // "Camera：used for photos" bolds only "Camera", and text without that colon stays plain.
        int end = mStr.indexOf("\uff1a");
        // 只有包含冒号时才加粗冒号前的文字
        if (end != -1) {
            spannableString.setSpan(boldSpan, 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mBinding.tvTips.setText(spannableString);
    }

    public void setLeftBtnText(String text) {
        // Passing empty text here hides the cancel button, which leaves a one-button dialog.
        if (YZStringUtil.isEmpty(text)) {
            mBinding.btnCancel.setVisibility(View.GONE);
        } else {
            mBinding.btnCancel.setVisibility(View.VISIBLE);
            mBinding.btnCancel.setText(text);
        }

    }


    public void setRightBtnText(String text) {
        if (YZStringUtil.isEmpty(text)) {
            mBinding.btnSet.setVisibility(View.GONE);
        } else {
            mBinding.btnSet.setVisibility(View.VISIBLE);
            mBinding.btnSet.setText(text);
        }

    }

    public void setRightBtnTextCorlorRes(int colorRes) {
        // colorRes must be a color resource id, not a color value; it is resolved through the
        // dialog's context.
        mBinding.btnSet.setTextColor(mContext.getResources().getColor(colorRes));

    }

    public void setRightListener(View.OnClickListener listener) {
        // Each call replaces the previous listener. Nothing here dismisses the dialog, so the
        // listener has to do that if it is needed.
        mBinding.btnSet.setOnClickListener(listener);
    }

    public void setLeftListener(View.OnClickListener listener) {
        mBinding.btnCancel.setOnClickListener(listener);
    }


}
