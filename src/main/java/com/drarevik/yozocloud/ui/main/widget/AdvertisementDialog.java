/*
 * Wraps a title-less dialog that shows an advertisement image and a cancel button, sized to 90% of
 * the screen. The constructor starts an asynchronous image load. Only once the image arrives does
 * it size the cancel button, log an analytics event and show the dialog. Callers attach tap
 * handlers through the two setters.
 */
package com.drarevik.yozocloud.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.beldelix.OnMultiClickListener;
import cn.beldelix.YZGlideUtil;

import com.drarevik.yozocloud.R;
import com.umeng.analytics.MobclickAgent;

public class AdvertisementDialog {
	private ImageView adv_pop_img, cancel_img;
	private Dialog dialog;

	public AdvertisementDialog(Context context, String image, float bili) {
		dialog = new Dialog(context, R.style.dialog);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// On a 1080x1920 screen this gives 972x1728.
		lp.width = (int)(0.9*dm.widthPixels);
		lp.height = (int)(0.9*dm.heightPixels);

		// Assigning flags replaces any flags already set with only the dim-behind flag.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.5f;
		dialog.getWindow().setAttributes(lp);

		dialog.setContentView(R.layout.dialog_advertisement);
		cancel_img = (ImageView)dialog.findViewById(R.id.cancel_img);
		adv_pop_img = (ImageView)dialog.findViewById(R.id.adv_pop_img);

		// With bili 0.5 and width 1080, the URL gets "540x1080-jpg" appended directly.
		String param = (int)(dm.widthPixels * bili) + "x" + dm.widthPixels + "-jpg";
		YZGlideUtil.loadImageViewCallBack(context, image + param, drawable -> {
			adv_pop_img.setImageDrawable(drawable);
			// At width 1080 the button is 83 wide and (int)(83*1.5571429)=129 tall.
			int cancel_widht = dm.widthPixels / 13;
			ViewGroup.LayoutParams cancel_param = cancel_img.getLayoutParams();
			cancel_param.height = (int)(cancel_widht * 1.5571429f);
			cancel_param.width = cancel_widht;
			cancel_img.setLayoutParams(cancel_param);
			MobclickAgent.onEvent(context, "event_Advertising_pop");
			dialog.show();
		});

	}

	public void setClickListener(OnMultiClickListener l) {
		adv_pop_img.setOnClickListener(l);
	}

	public void setCancelListener(OnMultiClickListener l) {
		cancel_img.setOnClickListener(l);
	}

	public void dismiss() {
		dialog.dismiss();
	}
	public void show() {
		dialog.show();
	}
}
