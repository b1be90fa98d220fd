/*
 * Lets the user pick one of five fixed text colors from a single-choice list in a dimmed,
 * 90%-of-screen dialog. The constructor inflates the layout and calls initData, which builds the
 * list, checks the entry matching the color passed in and attaches the adapter. mSelectFlag tracks
 * the checked index across clicks. The confirm listener then reads the choice through
 * getSelectBean.
 */
package com.syrotro.pdf.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotro.pdf.R;
import com.syrotro.pdf.model.FontColorBean;
import com.syrotro.pdf.ui.adapter.FontColorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字体颜色选择对话框
 */
public class FontColorDialog {

    private Dialog mDialog;

    private TextView mQuedingText;
    private TextView mCancelText;
    private RecyclerView mFontcolorRecyclerview;
    private FontColorAdapter mAdapter;
    private Context mContext;
    private LinearLayoutManager mlayoutManager;
    /**
     * The five entries, in display order. mSelectFlag is an index into this list.
     */
    private List<FontColorBean> mBeans = new ArrayList<>();
    /**
     * Compared with each entry's getColorRes(). The value 0 means no current color, and the first
     * entry is checked.
     */
    private int mFontColorRes;

    public FontColorDialog(Context context, int FontColorRes){
        mContext = context;
        mFontColorRes = FontColorRes;
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mParams.width = (int) (0.9 * (float) dm.widthPixels); // 宽度
        mParams.height = (int) (0.9 * (float) dm.heightPixels); // 高度
        mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mParams.dimAmount = 0.5f;
        mDialog.getWindow().setAttributes(mParams);
        mDialog.setContentView(R.layout.dialog_fontcolor);

        mFontcolorRecyclerview = mDialog.findViewById(R.id.fontcolor_recyclerview);
        mCancelText = mDialog.findViewById(R.id.cancel_text);
        mQuedingText = mDialog.findViewById(R.id.queding_text);

        mCancelText.setOnClickListener(view -> dismiss());
        initData();
    }

    /**
     * Index of the checked entry, from 0 to 4. It starts at 0, so getSelectBean returns the first
     * color unless a match or a click changes it.
     */
    private int mSelectFlag = 0;
    private void initData(){
        // Entries are appended in a fixed order, so their positions match adapter positions.
        mBeans.add(new FontColorBean(8, R.color.color_red_text, "#FFD85255", true));
        mBeans.add(new FontColorBean(13, R.color.color_yellow, "#FFFED46D", false));
        mBeans.add(new FontColorBean(2, R.color.color_blue_circle, "#FF49A5FD", false));
        mBeans.add(new FontColorBean(1, R.color.color_gray_content, "#FF323232", false));
        mBeans.add(new FontColorBean(12, R.color.color_white, "#FF323232", false));

        // In this branch only the first entry is set checked here. The other entries keep the
        // checked state they got when built.
        if (mFontColorRes == 0) {
            mBeans.get(0).setChecked(true);
        } else {
            // Every bean is reset, so only the matching one stays checked. If none matches,
            // mSelectFlag stays 0 and the first color, which getSelectBean() returns, is checked.
            for (FontColorBean bean : mBeans) {
                // Example: if mFontColorRes equals getColorRes() of the third entry, that entry is
                // checked and mSelectFlag becomes 2.
                if (mFontColorRes == bean.getColorRes()) {
                    bean.setChecked(true);
                    mSelectFlag = mBeans.indexOf(bean);
                } else {
                    bean.setChecked(false);
                }
            }
            mBeans.get(mSelectFlag).setChecked(true);
        }
        mAdapter = new FontColorAdapter(R.layout.item_fontcolor, mBeans);
        mFontcolorRecyclerview.setAdapter(mAdapter);
        mlayoutManager =  new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mFontcolorRecyclerview.setLayoutManager(mlayoutManager);
        // A click on the entry that is already checked changes nothing. Any other click rewrites
        // every flag so exactly one entry is checked, redraws the whole list and records the new
        // index.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(mSelectFlag != position){
                for (int i = 0; i<mBeans.size(); i++){
                    mBeans.get(i).setChecked(i == position);
                }
                mAdapter.notifyDataSetChanged();
                mSelectFlag = position;
            }
        });
    }

    /**
     * The listener does not close the dialog. It should call getSelectBean before dismiss, or
     * whenever the choice is needed.
     */
    public void setRightListener(View.OnClickListener rightListener){
        mQuedingText.setOnClickListener(rightListener);
    }

    /**
     * Returns the entry itself, from mSelectFlag.
     */
    public FontColorBean getSelectBean() {
        return mBeans.get(mSelectFlag);
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
