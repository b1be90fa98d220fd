/*
 * Builds a confirmation dialog from the pdfconvert layout, with a title, detail text, a square
 * logo, and either a left/right button pair or a single "now" button. Callers set the texts, logo
 * and listeners through the setters after construction, then call setNow to pick which button
 * group shows. The logo is sized to 37% of the screen width, and touches outside never dismiss the
 * dialog once shown.
 */
package com.drarevik.yozocloud.ui.me.dialog;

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

public class PdfconvertDialog extends BaseDialog {

    private TextView mLeftBtn;

    private TextView mRightBtn;

    private TextView mMessageTv;

    private ImageView mUploadLogoIv;

    private TextView mNowBtn;
    private LinearLayout mBtnLl;
    private TextView mTitleTv;
    private TextView mDetailTv;

    /**
     * initView runs in the constructor, so every setter can be called immediately. The view fields
     * are null before it runs.
     */
    public PdfconvertDialog(Context context) {
        super(context);
        initView();
    }

    public void setLeftListener(View.OnClickListener listener) {
        mLeftBtn.setOnClickListener(listener);
    }

    public void setmRightBtnText(String string) {
        mRightBtn.setText(string);
    }

    public void setImageLogo(int img) {
        mUploadLogoIv.setImageDrawable(mContext.getResources().getDrawable(img));
    }

    public void setRightListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }

    public void setNowListener(View.OnClickListener listener) {
        mNowBtn.setOnClickListener(listener);
    }

    /**
     * Writes to the same detail view as setDetailText, not to the message view.
     */
    public void setMessgaeText(String text) {
        mDetailTv.setText(text);
    }
    public void setDetailText(String text){mDetailTv.setText(text);}
    public void setmTitleText(String title){
        mTitleTv.setText(title);
    }

    /**
     * Exactly one group is visible after this call: true shows only the single button, false shows
     * only the two-button row.
     */
    public void setNow(boolean button) {
        if (button) {
            mBtnLl.setVisibility(View.GONE);
            mNowBtn.setVisibility(View.VISIBLE);
        } else {
            mBtnLl.setVisibility(View.VISIBLE);
            mNowBtn.setVisibility(View.GONE);
        }
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pdfconvert, null);
        mLeftBtn = ((TextView) view.findViewById(R.id.btn_left));
        mRightBtn = ((TextView) view.findViewById(R.id.btn_right));
        mMessageTv = ((TextView) view.findViewById(R.id.tv_message));
        mUploadLogoIv = ((ImageView) view.findViewById(R.id.iv_upload_logo));
        mNowBtn = ((TextView) view.findViewById(R.id.btn_now));
        mBtnLl = ((LinearLayout) view.findViewById(R.id.ll_btn));
        mTitleTv = ((TextView) view.findViewById(R.id.tv_title));
        mDetailTv = ((TextView) view.findViewById(R.id.tv_detail));

        setContentView(view);
        // 16dp doubled (32dp) is converted to pixels for the current density and passed as both
        // arguments.
        setFullScreenWidth(ScreenUtils.dip2px(mContext, 16 * 2), ScreenUtils.dip2px(mContext, 16 * 2));
        int screenWidth = RxScreenTool.getScreenWidth(mContext);
        // For a 1080px-wide screen, v is 399.6, and the int casts make the logo 399×399 px.
        double v = (screenWidth * 0.37);
        ViewGroup.LayoutParams layoutParams = mUploadLogoIv.getLayoutParams();
        layoutParams.height = (int) v;
        layoutParams.width = (int) v;
        mUploadLogoIv.setLayoutParams(layoutParams);
    }


    @Override
    public void show() {
        super.show();
        // Applied after super.show on every show, so the dialog stays non-cancelable by outside
        // touches even if this was changed elsewhere.
        this.setCanceledOnTouchOutside(false);
    }


}
