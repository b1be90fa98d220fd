/*
 * Shows a single-choice list of image types supplied by the caller, under a caller-given title,
 * with cancel and confirm buttons. The constructor keeps the list and the type name to preselect,
 * sizes and inflates the window, and calls initData. initData marks the preselected entry and
 * handles taps. mSelectFlag holds the chosen index, and getImageTypeStr and getItemString read it
 * back once the caller's confirm listener runs.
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
import com.syrotro.pdf.adapter.ImageTypeAdapter;
import com.syrotro.pdf.model.ImageTypeBean;

import java.util.List;

public class ImageTypeDialog {


    public Dialog mDialog;

    public Context mContext;
    public TextView mCancelText, mQuedingText;
    public RecyclerView mImageTypeRecyclerview;
    public ImageTypeAdapter mAdapter;
    /**
     * The list is held by reference, so the checked flags set here change the caller's own beans,
     * and those beans keep the flags after the dialog closes.
     */
    public List<ImageTypeBean> mBeans;
    public LinearLayoutManager layoutManager;
    public int mSelectFlag = 0;
    /**
     * Type name to preselect, compared with each bean's getTypeName; null selects the first entry.
     */
    public String mSelectType;
    public TextView mTitleTv;

    public ImageTypeDialog(Context context, String selectType, List<ImageTypeBean> beans,String title) {
        mSelectType = selectType;

        mContext = context;
        mBeans = beans;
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
        mDialog.setContentView(R.layout.dialog_imagetype);

        mImageTypeRecyclerview = (RecyclerView) mDialog.findViewById(R.id.imageType_recyclerview);

        mCancelText = (TextView) mDialog.findViewById(R.id.cancel_text);
        mQuedingText = (TextView) mDialog.findViewById(R.id.queding_text);
        mTitleTv = (TextView) mDialog.findViewById(R.id.title_tv);
        mTitleTv.setText(title);
        mCancelText.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        initData();
    }

    public final void initData() {

        // Both branches need a non-empty list for the dialog to have a selection; the null branch
        // reads index 0 directly.
        if (mSelectType == null) {

            mBeans.get(0).setChecked(true);
        } else {

            // Only the entry whose type name equals selectType is checked. With no match,
            // mSelectFlag stays 0 and the first entry is checked.
            for (ImageTypeBean bean : mBeans) {

                // The match is case-sensitive because it uses String.equals. Example: with beans
                // named A, B and C and selectType "C", C is checked, A and B are unchecked, and
                // mSelectFlag becomes 2.
                if (mSelectType.equals(bean.getTypeName())) {
                    bean.setChecked(true);
                    mSelectFlag = mBeans.indexOf(bean);
                } else {
                    bean.setChecked(false);
                }
            }
            if (!mBeans.isEmpty()) {
                mBeans.get(mSelectFlag).setChecked(true);
            }
        }


        mAdapter = new ImageTypeAdapter(R.layout.item_imagetype, mBeans);
        mImageTypeRecyclerview.setAdapter(mAdapter);
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mImageTypeRecyclerview.setLayoutManager(layoutManager);
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the entry already selected changes nothing. Any other tap checks only
                // that entry, redraws the list and moves mSelectFlag to it.
                if (mSelectFlag != position) {
                    for (int i = 0; i < mBeans.size(); i++) {
                        ImageTypeBean item = mBeans.get(i);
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
     * The confirm listener belongs to the caller; this class does not dismiss the dialog on
     * confirm.
     */
    public void setRightListener(OnMultiClickListener rightListener) {

        mQuedingText.setOnClickListener(rightListener);
    }

    /**
     * Both getters read the entry at mSelectFlag, which follows the latest tap even before
     * confirm. This one returns the type name used for matching, and getItemString returns that
     * entry's getShowName value.
     */
    public String getImageTypeStr() {

        return mBeans.get(mSelectFlag).getTypeName();
    }

    public String getItemString() {
        return mBeans.get(mSelectFlag).getShowName();
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

}
