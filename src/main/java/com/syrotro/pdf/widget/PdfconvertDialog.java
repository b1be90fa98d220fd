/*
 * Extends BaseDialog with a view binding that shows a title, a detail text and a square logo
 * image. Below them it shows either a row of left and right buttons or a single btnNow button. The
 * constructor calls initView to size the dialog and the logo. The setters fill the texts and the
 * logo and attach the three click listeners, and setNow picks which button layout is visible.
 */
package com.syrotro.pdf.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.draberex.BaseDialog;
import cn.beldelix.YZScreenTool;

import com.syrotro.pdf.databinding.PdfconvertBinding;

public class PdfconvertDialog extends BaseDialog<PdfconvertBinding> {

    public PdfconvertDialog(Context context) {
        super(context);
        initView();
    }


    @Override
    public PdfconvertBinding getViewBinding() {
        // Supplies the dialog's binding by inflating PdfconvertBinding with this dialog's layout
        // inflater.
        return PdfconvertBinding.inflate(getLayoutInflater());
    }


    public void setLeftListener(View.OnClickListener left) {

        mBinding.btnLeft.setOnClickListener(left);
    }

    public void setmRightBtnText(String name) {

        mBinding.btnRight.setText(name);
    }

    public void setImageLogo(int resouceID) {

        mBinding.ivUploadLogo.setImageDrawable(mContext.getResources().getDrawable(resouceID));
    }


    public void setRightListener(View.OnClickListener right) {

        mBinding.btnRight.setOnClickListener(right);
    }


    public void setNowListener(View.OnClickListener right) {

        mBinding.btnNow.setOnClickListener(right);
    }


    /**
     * Sets the same detail text view as setDetailText.
     */
    public void setMessgaeText(String content) {

        mBinding.tvDetail.setText(content);
    }

    public void setDetailText(String text) {

        mBinding.tvDetail.setText(text);
    }


    public void setmTitleText(String content) {

        mBinding.tvTitle.setText(content);
    }


    /**
     * true shows only btnNow and hides the button row; false does the opposite. The hidden part is
     * GONE, so it takes no layout space.
     */
    public void setNow(boolean show) {

        if (show) {

            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.btnNow.setVisibility(View.VISIBLE);
        } else {
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnNow.setVisibility(View.GONE);
        }
    }


    /**
     * Uses mBinding and mContext, so both must be ready when the constructor calls this.
     */
    public final void initView() {

        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32), YZScreenTool.dp2px(mContext, 32));
        // Example: a 1080 pixel wide screen gives 399 (1080 × 0.37 = 399.6, truncated), which is
        // used for both the logo's width and height.
        int height = (int) (YZScreenTool.getScreenWidth(mContext) * 0.37);
        ViewGroup.LayoutParams params = mBinding.ivUploadLogo.getLayoutParams();
        params.height = height;
        params.width = height;
        mBinding.ivUploadLogo.setLayoutParams(params);


    }


    @Override
    public void show() {

        super.show();
        // This runs after super.show on every show, so whatever was set before, outside taps do
        // not cancel the dialog while it is shown.
        setCanceledOnTouchOutside(false);
    }
}
