/*
 * Builds an untitled, dimmed Dialog that is 90% of the screen in each direction and holds a
 * warning text and a single confirm control. Unlike the password dialog it has no input and no
 * cancel control, so the handler passed to setQueDingClickListener is the caller's only hook. That
 * handler must call dismiss itself, and callers fill the public warnning_content view with the
 * message.
 */
package com.drarevik.yozocloud.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarevik.yozocloud.R;

public class AccoutLogoutWarningDialog {

    public Dialog dialog;
    public TextView queding_text;
    public Context context;
    public TextView warnning_content;

    public AccoutLogoutWarningDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除
        // Only touches outside the window are kept from closing it; the back key is left as the
        // Dialog default.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        params.width = (int) (d.widthPixels * 0.9); // 设置宽度
        params.height = (int) (d.heightPixels * 0.9); // 设置高度
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;   //其中FLAG_DIM_BEHIND就是对话框以外的地方透明（变暗）
        params.dimAmount = 0.5f;    //污化的程度0为不黑，1全黑
        dialog.getWindow().setAttributes(params);
        // The view lookups below work only once the layout has been set here, after the window
        // parameters are applied.
        dialog.setContentView(R.layout.dialog_logoutwarning);
        warnning_content = dialog.findViewById(R.id.warnning);
        queding_text = dialog.findViewById(R.id.queding_text);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void setQueDingClickListener(View.OnClickListener onClickListener) {
        queding_text.setOnClickListener(onClickListener);
    }
}
