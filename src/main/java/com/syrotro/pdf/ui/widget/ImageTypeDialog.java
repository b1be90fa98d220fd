/*
 * Shows a caller-supplied list of image types as a single-choice list with a title, in a dimmed,
 * 90%-of-screen dialog. The constructor stores the list without copying it, so setChecked calls
 * change the caller's bean objects. initData checks the entry whose name equals the preselected
 * type, and mSelectFlag follows later clicks. getImageTypeStr returns the chosen name once the
 * confirm listener fires.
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
import com.syrotro.pdf.model.ImageTypeBean;
import com.syrotro.pdf.ui.adapter.ImageTypeAdapter;

import java.util.List;

/**
 * 图片类型选择对话框
 */
public class ImageTypeDialog {

    private Dialog mDialog;

    private TextView mQuedingText;
    private TextView mCancelText;
    private RecyclerView mImageTypeRecyclerview;
    private TextView mTitleTv;
    private ImageTypeAdapter mAdapter;
    private Context mContext;
    private LinearLayoutManager layoutManager;
    /**
     * Same list object the caller passed in. Its beans' checked flags are rewritten here.
     */
    private List<ImageTypeBean> mBeans;
    /**
     * Name of the type to preselect, or null to preselect the first entry.
     */
    private String mSelectType;
    /**
     * beans must be non-empty when selectType is null, because get(0) is called on it directly.
     * titleStr sets the heading once.
     */
    public ImageTypeDialog(Context context, String selectType, List<ImageTypeBean> beans, String titleStr){
        mSelectType = selectType;
        mContext = context;
        mBeans = beans;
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
        mDialog.setContentView(R.layout.dialog_imagetype);

        mImageTypeRecyclerview = mDialog.findViewById(R.id.imageType_recyclerview);
        mCancelText = mDialog.findViewById(R.id.cancel_text);
        mQuedingText = mDialog.findViewById(R.id.queding_text);
        mTitleTv = mDialog.findViewById(R.id.title_tv);

        mTitleTv.setText(titleStr);
        mCancelText.setOnClickListener(view -> dismiss());
        initData();
    }

    /**
     * Index into mBeans of the checked entry. It starts at 0.
     */
    private int mSelectFlag = 0;
    private void initData(){
        if(mSelectType == null){
            mBeans.get(0).setChecked(true);
        }else{
            // Example: entries named "a" and "b" with selectType "b" give mSelectFlag 1. With
            // selectType "B", nothing matches and mSelectFlag stays 0.
            for (ImageTypeBean bean: mBeans) {
                // The type name must match exactly, including case. If nothing matches,
                // mSelectFlag stays 0 and the first entry, whose name getImageTypeStr() returns,
                // is checked.
                if(mSelectType.equals(bean.getTypeName())){
                    bean.setChecked(true);
                    mSelectFlag = mBeans.indexOf(bean);
                }else{
                    bean.setChecked(false);
                }
            }
            // For an empty list the loop sets nothing, and this guard skips the get call.
            if(!mBeans.isEmpty()){
                mBeans.get(mSelectFlag).setChecked(true);
            }
        }
        mAdapter = new ImageTypeAdapter(R.layout.item_imagetype, mBeans);
        mImageTypeRecyclerview.setAdapter(mAdapter);
        layoutManager =  new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mImageTypeRecyclerview.setLayoutManager(layoutManager);
        // A click on the entry already checked is ignored. Any other click unchecks every other
        // entry, redraws the list and stores the new index.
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

    public void setRightListener(View.OnClickListener rightListener){
        mQuedingText.setOnClickListener(rightListener);
    }

    /**
     * Reads the name at mSelectFlag. The list needs at least one entry for this call.
     */
    public String getImageTypeStr(){
        return mBeans.get(mSelectFlag).getTypeName();
    }

    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        mDialog.dismiss();
    }
}
