/*
 * A full-width popup that inflates spiner_localfile_layout and exposes four rows (word, xxsl, ppt,
 * pdf) whose click handlers the caller sets. Its height fills the display minus a 44 dp band. The
 * rows are looked up in the constructor, so the setters work as soon as the object exists.
 */
package com.drarevik.yozocloud.ui.file.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.beldelix.YZScreenTool;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;

public class LocalFileSpinner extends BasePopupWindow{
	private Context mContext;
	private LinearLayout select_word,select_xxsl,select_ppt,select_pdf;

	public LocalFileSpinner(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	private void init() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.spiner_localfile_layout, null);
		setContentView(view);
		DisplayMetrics metric = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metric);
		// For example, if dp2px returns 132 for 44 on a 1920-pixel-tall display, the popup is 1788
		// pixels tall.
		int height = metric.heightPixels - YZScreenTool.dp2px(mContext, 44);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(height);
		setmShowAlpha(1.0f);
		// A focusable popup takes key input such as the back key away from the window below it.
		setFocusable(true);
		select_word = (LinearLayout) view.findViewById(R.id.select_word);
		select_xxsl = (LinearLayout) view.findViewById(R.id.select_xxsl);
		select_ppt = (LinearLayout) view.findViewById(R.id.select_ppt);
		select_pdf = (LinearLayout) view.findViewById(R.id.select_pdf);
	}

	/**
	 * Passing null removes the row's click handler; the same holds for the other three setters.
	 */
	public void setwordOnlisetener(View.OnClickListener WordListener) {
		select_word.setOnClickListener(WordListener);
	}

	public void setxxslOnlisetener(View.OnClickListener XxslListener) {
		select_xxsl.setOnClickListener(XxslListener);
	}

	public void setpptOnlisetener(View.OnClickListener PptListener) {
		select_ppt.setOnClickListener(PptListener);
	}

	public void setpdfOnlisetener(View.OnClickListener PdfListener) {
		select_pdf.setOnClickListener(PdfListener);
	}
}
