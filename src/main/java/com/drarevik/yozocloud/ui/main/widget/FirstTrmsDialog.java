/*
 * All setup happens in the constructor. The dialog is made non-cancelable, the body string is
 * wrapped in a SpannableString, and the service and privacy phrases inside it become
 * ClickableSpans that open their pages in WebViewActivity. Callers then attach the agree and
 * disagree handlers through the two setters.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import cn.draberex.BaseDialog;
import cn.renladex.UrlPath;
import cn.zalrefen.WebViewActivity;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.DialogFirsttrmsBinding;

/**
 * 首次启动的服务协议与隐私政策对话框：正文里的《服务协议》《隐私政策》可点开查看；
 * 同意后关闭并交给调用方继续，不同意由调用方处理。不可点外部或返回键关闭。
 */
public class FirstTrmsDialog extends BaseDialog<DialogFirsttrmsBinding> {

    public FirstTrmsDialog(Context context) {
        super(context);
        setCancelable(false);
        setFullScreenWidth(0, 0);
        String text = context.getString(R.string.first_trms_content);
        SpannableString content = new SpannableString(text);
        link(content, text, context.getString(R.string.first_trms_service), UrlPath.GetYoZoService);
        link(content, text, context.getString(R.string.first_trms_privacy), UrlPath.GetPrivacyUrl);
        mBinding.firsttrmsContent.setText(content);
        // Without LinkMovementMethod the text view ignores taps on ClickableSpan ranges, so
        // neither link would open.
        mBinding.firsttrmsContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected DialogFirsttrmsBinding getViewBinding() {
        return DialogFirsttrmsBinding.inflate(getLayoutInflater());
    }

    private void link(SpannableString content, String text, String name, String url) {
        // The span covers the first occurrence of the phrase in the body text, from that index for
        // the phrase's length.
        int start = text.indexOf(name);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.Companion.showActivity(mContext, url);
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** 同意：关闭对话框，再执行调用方的操作 */
    public void setAgreeClickListener(View.OnClickListener listener) {
        mBinding.agreeText.setOnClickListener(v -> {
            // The dialog is dismissed first, so the caller's action runs with the dialog already
            // closed. The disagree setter only attaches the caller's listener and does not
            // dismiss.
            dismiss();
            listener.onClick(v);
        });
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        mBinding.unagreeText.setOnClickListener(listener);
    }
}
