/*
 * Shows a list of enterprise entries in a dimmed dialog that fills 90% of the screen. The
 * constructor configures the window and sets the content layout. It then calls initView, which
 * attaches an EnterPriseSelectAdapter to the RecyclerView and appends the given entries to it.
 * Callers reach item handling through getEnterPriseSelectAdapter and control visibility with show
 * and dismiss.
 */
package com.drarevik.yozocloud.ui.user.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.EnterPriseListInfo;
import com.drarevik.yozocloud.ui.user.adapter.EnterPriseSelectAdapter;

import java.util.List;

public class EnterPrisePopWindow {
    private Context context;
    private Dialog dialog;

    private RecyclerView enterpriselistRecycleView;
    private EnterPriseSelectAdapter enterPriseSelectAdapter;
    private String password;
    private String phone;
    private List<EnterPriseListInfo> enterPriseListInfos;
    public EnterPrisePopWindow(Context context, String password, String phone, List<EnterPriseListInfo> enterPriseListInfos){
        this.context = context;
        this.password = password;
        this.phone = phone;
        this.enterPriseListInfos = enterPriseListInfos;
        // requestWindowFeature has to run before setContentView, because the platform rejects
        // feature requests once content is set.
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏掉系统标题
        dialog.setCanceledOnTouchOutside(false); // 设置点击外面不退出dialog
        // 设置对话框窗口大小
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // 获取屏幕尺寸,分辨率等
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // For example, a 1080×1920 px screen gives a 972×1728 px window.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = (int) (dm.heightPixels * 0.9);



        // 设置背景变暗
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Half-strength dimming of whatever is behind the dialog.
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        dialog.setContentView(R.layout.enterprisepopwindow);
        initView();

    }

    /**
     * 弹框设置
     */
    private void initView() {
        enterpriselistRecycleView = (RecyclerView)dialog.findViewById(R.id.enterpriselist);
        enterpriselistRecycleView.setLayoutManager(new LinearLayoutManager(context));
        enterPriseSelectAdapter = new EnterPriseSelectAdapter();
        enterpriselistRecycleView.setAdapter(enterPriseSelectAdapter);
        // The list passed to the constructor is appended to the adapter after it is attached to
        // the RecyclerView.
        enterPriseSelectAdapter.addData(enterPriseListInfos);

    }


    public void dismiss(){
        dialog.dismiss();
    }

    public void show(){
        dialog.show();
    }

    public EnterPriseSelectAdapter getEnterPriseSelectAdapter(){
        return enterPriseSelectAdapter;
    }

}
