/*
 * Shows an advertisement image in an untitled dialog sized to 90% of the screen, and shows it only
 * after the image has loaded. The image URL is built from the given base plus a size suffix.
 * Callers attach handlers to the image and to the close icon, and can dismiss or re-show the
 * dialog later.
 */
package com.drarevik.yozocloud.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.umeng.analytics.MobclickAgent;

public class AdvertisementDialog {

    private Dialog dialog;
    private ImageView adv_pop_img,cancel_img;

    /**
     * width is a fraction of the screen width that sets the requested image size; for example, a
     * 1080 px screen and width 0.8 give imageWidth 864, so "864x1080" is appended to advImage.
     */
    public AdvertisementDialog (Context mContext,String advImage,float width) {
        dialog = new Dialog(mContext, R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Assigning flags below replaces every existing window flag, leaving only dim-behind.
        lp.width = (int) (dm.widthPixels * 0.9);
        lp.height = (int) (dm.heightPixels * 0.9);
        lp.flags=WindowManager.LayoutParams.FLAG_DIM_BEHIND;   //此行必须
        lp.dimAmount=0.5f;   //0.0f全透明~1.0f全黑暗
        dialog.getWindow().setAttributes(lp);

        dialog.setContentView(R.layout.dialog_advertisement);

        cancel_img = dialog.findViewById(R.id.cancel_img);
        adv_pop_img = dialog.findViewById(R.id.adv_pop_img);

        int imageWidth = (int) (dm.widthPixels*width);
        String ex = imageWidth +"x"+dm.widthPixels;
        String img = advImage +ex;
        //加载图片
        RxGlideUtil.loadImageViewCallBack(mContext, img, d -> {
            adv_pop_img.setImageDrawable(d);
            int icon_width = dm.widthPixels/13;
            ViewGroup.LayoutParams layoutParams = cancel_img.getLayoutParams();
            layoutParams.height= (int) (icon_width*1.5571429f);
            layoutParams.width = icon_width;
            cancel_img.setLayoutParams(layoutParams);
            MobclickAgent.onEvent(mContext, "event_Advertising_pop");
            dialog.show();
        });
    }

    public void setClickListener(View.OnClickListener onClickListener){
        adv_pop_img.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener){
        cancel_img.setOnClickListener(onClickListener);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
