/*
 * Builds a conversion prompt on BaseDialog through view binding. It has a logo, a title, a detail
 * line, and either a left/right button pair or a single button. initView reads mBinding and
 * mContext, so it runs only after super(context) has returned. The constructor sizes the logo.
 * show turns off outside-touch cancelling each time it opens, and setNow picks which button area
 * is visible.
 */
package com.syrotro.pdf.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.draberex.BaseDialog;
import cn.beldelix.YZScreenTool;

import com.syrotro.pdf.databinding.PdfconvertBinding;

/**
 * PDF转换对话框
 */
public class PdfconvertDialog extends BaseDialog<PdfconvertBinding>{


    public PdfconvertDialog(Context context) {
        super(context);
        initView();
    }

    /**
     * Inflates the generated binding with the dialog's own inflater. Its view fields are what
     * every setter writes to.
     */
    @Override
    protected PdfconvertBinding getViewBinding() {
        return PdfconvertBinding.inflate(getLayoutInflater());
    }

    public void setLeftListener(View.OnClickListener LeftListener){
        mBinding.btnLeft.setOnClickListener(LeftListener);
    }

    public void setmRightBtnText(String message) {
        mBinding.btnRight.setText(message);
    }

    /**
     * logoid must be a drawable resource ID, because it is loaded through
     * getResources().getDrawable.
     */
    public void setImageLogo(int logoid) {
        mBinding.ivUploadLogo.setImageDrawable(mContext.getResources().getDrawable(logoid));
    }

    public void setRightListener(View.OnClickListener rightListener){
        mBinding.btnRight.setOnClickListener(rightListener);
    }

    public void setNowListener(View.OnClickListener nowListener){
        mBinding.btnNow.setOnClickListener(nowListener);
    }

    /**
     * Writes to the same tvDetail view as setDetailText, so whichever of the two runs last sets
     * the text.
     */
    public void setMessgaeText(String message) {
        mBinding.tvDetail.setText(message);
    }

    public void setDetailText(String content) {
        mBinding.tvDetail.setText(content);
    }

    public void setmTitleText(String message) {
        mBinding.tvTitle.setText(message);
    }

    /**
     * true hides the two-button row and shows btnNow alone. false does the reverse, so only one
     * button area is visible at a time.
     */
    public void setNow(boolean status){
        if(status){
            mBinding.llBtn.setVisibility(View.GONE);
            mBinding.btnNow.setVisibility(View.VISIBLE);
        }else{
            mBinding.llBtn.setVisibility(View.VISIBLE);
            mBinding.btnNow.setVisibility(View.GONE);
        }
    }

    private void initView(){
        // Both side margins are 32 dp, converted to pixels for the current screen density.
        setFullScreenWidth(YZScreenTool.dp2px(mContext, 32),
                YZScreenTool.dp2px(mContext, 32));
        // The logo is a square whose side is 37% of the screen width. On a 1080 px wide screen,
        // 1080 x 0.37 = 399.6, which truncates to 399 px.
        int imh = (int) (YZScreenTool.getScreenWidth(mContext) * 0.37);
        ViewGroup.LayoutParams ipl = mBinding.ivUploadLogo.getLayoutParams();
        ipl.height = imh;
        ipl.width = imh;
        mBinding.ivUploadLogo.setLayoutParams(ipl);
    }

    @Override
    public void show() {
        super.show();
        // This is set after super.show() on every call, so outside taps never close the dialog
        // once it is open.
        setCanceledOnTouchOutside(false);
    }
}
