/*
 * Lets the user pick one of five fixed font colours from a vertical list, with cancel and confirm
 * buttons. The constructor records the colour resource to preselect, sizes and inflates the
 * window, wires cancel, and calls initData. initData builds the colour entries, marks the
 * preselected one and handles taps. mSelectFlag is the index shared by the tap handler and
 * getSelectBean, and the beans' checked flags mirror it for the adapter. The caller attaches a
 * confirm action with setRightListener and reads the choice with getSelectBean.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.beldelix.OnMultiClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrotro.pdf.R;
import com.syrotro.pdf.adapter.FontColorAdapter;
import com.syrotro.pdf.model.FontColorBean;

import java.util.ArrayList;
import java.util.List;

public class FontColorDialog {

    public Dialog mDialog;

    public Context mContext;
    public TextView mCancelText, mQuedingText;
    public RecyclerView mFontcolorRecyclerview;
    public FontColorAdapter mAdapter;
    public List<FontColorBean> mBeans = new ArrayList<>();
    public LinearLayoutManager mlayoutManager;
    /**
     * Index into mBeans of the selected colour, kept in step with the single entry whose checked
     * flag is true.
     */
    public int mSelectFlag = 0;
    /**
     * Colour resource to preselect; 0 means none was given, and the first entry is selected.
     */
    public int mFontColorRes;

    public FontColorDialog(Context context, int fontcolorres) {

        mContext = context;

        mFontColorRes = fontcolorres;
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(true); //点击外部可取消对话框
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        params.width = (int) (dm.widthPixels * 0.90); //设置宽度占总屏幕的0.90
        params.height = (int) (dm.heightPixels * 0.90);//设置高度占总屏幕的0.90
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //dialog的边框虚化
        params.dimAmount = 0.5f; //设置边框虚化程度 范围0~1之间 值越高越暗
        mDialog.getWindow().setAttributes(params);
        mDialog.setContentView(R.layout.dialog_fontcolor);

        mFontcolorRecyclerview = (RecyclerView) mDialog.findViewById(R.id.fontcolor_recyclerview);

        mCancelText = (TextView) mDialog.findViewById(R.id.cancel_text);
        mQuedingText = (TextView) mDialog.findViewById(R.id.queding_text);

        mCancelText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        initData();
    }

    public final void initData() {
        // Entries appear in this order. Only the first is created checked, which matches the
        // default mSelectFlag of 0.
        mBeans.add(new FontColorBean(11, R.color.color_red_text, "#ffD85255", true));
        mBeans.add(new FontColorBean(13, R.color.color_yellow, "#ffFED46D", false));
        mBeans.add(new FontColorBean(2, R.color.color_blue_circle, "#ff49A5FD", false));
        mBeans.add(new FontColorBean(1, R.color.color_gray_content, "#ff323232", false));
        mBeans.add(new FontColorBean(5, R.color.color_gray_pdf, "#ffDBDBDB", false));

        // Example: if R.color.color_blue_circle is passed in, the loop checks the third entry,
        // sets mSelectFlag to 2 and unchecks the rest, including the first.
        if (mFontColorRes == 0) {
            mBeans.get(0).setChecked(true);
        } else {
            // Only the entry whose colour resource equals mFontColorRes is checked. If no entry
            // matches, mSelectFlag stays 0 and the first entry is checked.
            for (FontColorBean bean : mBeans) {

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

        mlayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mFontcolorRecyclerview.setLayoutManager(mlayoutManager);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the entry that is already selected does nothing, so a selection can be
                // changed but never cleared.
                if (mSelectFlag != position) {
                    // Every entry's flag is rewritten so that exactly one stays checked, then the
                    // whole list is redrawn.
                    for (int i = 0; i < mBeans.size(); i++) {
                        FontColorBean item = mBeans.get(i);
                        if (i == position) {
                            item.setChecked(true);
                        } else {
                            item.setChecked(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    mSelectFlag = position;

                }
            }
        });
    }

    /**
     * The listener decides what confirm does; nothing in this class dismisses the dialog on
     * confirm.
     */
    public void setRightListener(OnMultiClickListener rightListener) {
        mQuedingText.setOnClickListener(rightListener);
    }

    /**
     * 返回选择项
     */
    public FontColorBean getSelectBean() {
        // The index stays within the five entries, so an entry is always returned. It reflects the
        // latest tap even if the user has not confirmed.
        return mBeans.get(mSelectFlag);
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
