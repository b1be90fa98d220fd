/*
 * Builds a fixed-size popup that lists two PDF conversion entries in a vertical list. The
 * constructor sets up the window: 90% of screen width and height, dimmed background, no title bar,
 * and no cancel on an outside tap. It then inflates the layout and calls initView, which creates
 * the two entries, hands them to the adapter and closes the dialog when an entry is tapped.
 * Callers only need show and dismiss.
 */
package com.syrotro.pdf.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syrotro.pdf.R;
import com.syrotro.pdf.adapter.ApplianceSelectAdapter;
import com.syrotro.pdf.model.ApplianceSelectBean;

import java.util.ArrayList;
import java.util.List;

public class ApplianceSelectDialog {

    public Context mContext;
    public Dialog mDialog;
    public RecyclerView mSelectRV;
    public ApplianceSelectAdapter mApplianceSelectAdapter;
    public List<ApplianceSelectBean> mPdfConvertBeans;

    public ApplianceSelectDialog(Context context) {

        mContext = context;
        // The list is created here, before initView runs, because initView appends to it.
        mPdfConvertBeans = new ArrayList<>();

        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false); //禁止点击外部取消对话框
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: a 1080 by 2340 pixel screen gives a 972 by 2106 pixel window; the int cast
        // drops any fraction.
        params.width = (int) (dm.widthPixels * 0.90); //设置宽度占总屏幕的0.90
        params.height = (int) (dm.heightPixels * 0.90);//设置高度占总屏幕的0.90
        // This assigns rather than ORs, so the window's flags become exactly FLAG_DIM_BEHIND and
        // any flags set earlier are cleared.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND; //dialog的边框虚化
        params.dimAmount = 0.5f; //设置边框虚化程度 范围0~1之间 值越高越暗
        mDialog.getWindow().setAttributes(params);
        mDialog.setContentView(R.layout.dialog_applianceselect);
        initView();
    }

    /**
     * Each call appends both entries to mPdfConvertBeans again and builds a new adapter, so it
     * runs once, from the constructor.
     */
    public final void initView() {
        mSelectRV = (RecyclerView) mDialog.findViewById(R.id.appliance_rv);
        mSelectRV.setLayoutManager(new LinearLayoutManager(mContext));
        mApplianceSelectAdapter = new ApplianceSelectAdapter();

        ApplianceSelectBean bean = new ApplianceSelectBean();
        bean.setName("PDF转图片");
        bean.setmConvertType(10);
        bean.setmType(7);
        bean.setDrawableRsID(R.mipmap.pdftotupianpicture);


        ApplianceSelectBean longpicbean = new ApplianceSelectBean();
        longpicbean.setName("PDF转长图");
        longpicbean.setmConvertType(77);
        longpicbean.setmType(17);
        longpicbean.setDrawableRsID(R.mipmap.pdf_longing);

        // Entries appear in the order they are added: the picture entry first, the long-image
        // entry second.
        mPdfConvertBeans.add(bean);
        mPdfConvertBeans.add(longpicbean);

        mApplianceSelectAdapter.addData(mPdfConvertBeans);
        mSelectRV.setAdapter(mApplianceSelectAdapter);
        // A tap on any entry, whatever its position, dismisses the dialog.
        mApplianceSelectAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                dismiss();
            }
        });
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void show() {
        mDialog.show();
    }


}
