/*
 * Shows an app-update prompt from the dialog_update_apk layout, with a message, a version line,
 * and either a two-button row or a single button. The constructor inflates the layout and sizes
 * the window, so every setter can be used right after construction. setNow chooses which set of
 * buttons is visible, and the listener setters attach the caller's handlers.
 */
package com.drarevik.yozocloud.ui.me.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseDialog;
import com.drarevik.yozocloud.ui.imagechooser.utils.ScreenUtils;
import com.drarevik.yozocloud.utils.RxScreenTool;

public class UpdateAppDialog extends BaseDialog {
    private TextView mLeftTv, mRightTv, mMessageTv, mVersionTv, mNowTv;
    private ImageView mUploadLogoIv;
    private LinearLayout mBtnLl;


    public void setLeftListener(View.OnClickListener l) {
        mLeftTv.setOnClickListener(l);
    }

    public void setRightListener(View.OnClickListener l) {
        mRightTv.setOnClickListener(l);
    }
    public void setNowListener(View.OnClickListener l) {
        mNowTv.setOnClickListener(l);
    }

    public void setMessgaeText(String msg) {
        mMessageTv.setText(msg);
    }

    public void setVersionText(String msg) {
        mVersionTv.setText(msg);
    }

    public void setNowText(String msg) {
        mNowTv.setText(msg);
    }

    public void setRightText(String msg) {
        mRightTv.setText(msg);
    }
    /**
     * True shows only the single button and false only the two-button row, so exactly one of them
     * is visible either way.
     */
    public void setNow(boolean now) {
        if (now){
            mBtnLl.setVisibility(View.GONE);
            mNowTv.setVisibility(View.VISIBLE);
        }else {
            mBtnLl.setVisibility(View.VISIBLE);
            mNowTv.setVisibility(View.GONE);
        }

    }


    public UpdateAppDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_apk, null);
        mLeftTv = view.findViewById(R.id.tv_left);
        mRightTv = view.findViewById(R.id.tv_right);
        mMessageTv = view.findViewById(R.id.tv_message);
        mUploadLogoIv = view.findViewById(R.id.iv_upload_logo);
        mVersionTv = view.findViewById(R.id.tv_version);
        mNowTv = view.findViewById(R.id.tv_now);
        mBtnLl = view.findViewById(R.id.ll_btn);
        setContentView(view);
        // The side insets are 32dp converted to pixels, and the top and bottom insets are each 20%
        // of the screen height; a 2000px-tall screen gives 400px at top and at bottom.
        int left,top,right,bottom;
        left = ScreenUtils.dip2px(mContext,32f);
        top = (int) (0.2*RxScreenTool.getScreenHeight(mContext));
        right = ScreenUtils.dip2px(mContext,32f);
        bottom = (int) (0.2*RxScreenTool.getScreenHeight(mContext));
        setFullScreen(left,top,right,bottom);

        // The logo is also sized to 20% of the screen height, 400px in the same example.
        ViewGroup.LayoutParams layoutParams = mUploadLogoIv.getLayoutParams();
        layoutParams.height = (int) (0.2*RxScreenTool.getScreenHeight(mContext));
        mUploadLogoIv.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        // Tapping outside the dialog does not dismiss it.
        super.show();
        setCanceledOnTouchOutside(false);
    }
}
