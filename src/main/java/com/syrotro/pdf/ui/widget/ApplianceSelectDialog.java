/*
 * Shows a fixed two-entry list of PDF conversion tools in a dimmed dialog that covers 90% of the
 * screen in each direction. The constructor sizes the window, inflates the layout and then calls
 * initView, which fills the list and wires the adapter. A tap on any entry closes the dialog. Taps
 * outside the dialog do not close it.
 */
package com.syrotro.pdf.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrotro.pdf.R;
import com.syrotro.pdf.model.ApplianceSelectBean;
import com.syrotro.pdf.ui.adapter.ApplianceSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具选择对话框
 */
public class ApplianceSelectDialog {

    /**
     * The platform dialog that every other member reaches. It is created once in the constructor
     * and reused on each show.
     */
    private Dialog mDialog;

    private RecyclerView mSelectRV;
    private ApplianceSelectAdapter mApplianceSelectAdapter;
    private Context mContext;

    /**
     * Holds the entries given to the adapter. Each dialog instance fills it once, in initView.
     */
    private List<ApplianceSelectBean> mPdfConvertBeans;
    public ApplianceSelectDialog(Context context) {
        mContext = context;
        mPdfConvertBeans = new ArrayList<>();
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(false);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams mParams = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height are taken from the whole display, not the parent view. For example, a
        // 1080 x 2400 px screen gives a 972 x 2160 px window, because the cast truncates toward
        // zero.
        mParams.width = (int) (0.9 * (float) dm.widthPixels); // 宽度
        mParams.height = (int) (0.9 * (float) dm.heightPixels); // 高度
        // Plain assignment sets FLAG_DIM_BEHIND as the only window flag. dimAmount 0.5 then
        // darkens the content behind to half.
        mParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mParams.dimAmount = 0.5f;
        mDialog.getWindow().setAttributes(mParams);
        // The content view must be set before initView runs, because findViewById only finds views
        // in the inflated layout.
        mDialog.setContentView(R.layout.dialog_applianceselect);
        initView();
    }

    private void initView(){
        mSelectRV = mDialog.findViewById(R.id.appliance_rv);
        mSelectRV.setLayoutManager(new LinearLayoutManager(mContext));
        mApplianceSelectAdapter = new ApplianceSelectAdapter();
        // Entries are shown in the order they are added. Each one carries a display name, two
        // integer codes passed straight through to the bean, and an icon resource.
        ApplianceSelectBean selectBean = new ApplianceSelectBean();
        selectBean.setName("PDF转图片");
        selectBean.setmConvertType(9);
        selectBean.setmType(7);
        selectBean.setDrawableRsID(R.mipmap.pdftotupianpicture);
        ApplianceSelectBean selectBean2 = new ApplianceSelectBean();
        selectBean2.setName("PDF转长图");
        selectBean2.setmConvertType(77);
        selectBean2.setmType(17);
        selectBean2.setDrawableRsID(R.mipmap.pdf_longing);
        mPdfConvertBeans.add(selectBean);
        mPdfConvertBeans.add(selectBean2);
        mApplianceSelectAdapter.addData(mPdfConvertBeans);
        mSelectRV.setAdapter(mApplianceSelectAdapter);
        // This listener only closes the dialog. Nothing in this class passes the clicked position
        // on.
        mApplianceSelectAdapter.setOnItemClickListener((adapter, view, position) -> ApplianceSelectDialog.this.dismiss());
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void show() {
        mDialog.show();
    }
}
