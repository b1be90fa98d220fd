/*
 * Builds a full-width popup from spiner_localfile_layout with four selectable rows and lets the
 * caller attach a click listener to each row. The height is the display height minus 44 dp, for
 * example about 1788 px on a 1920 px screen at density 3. The context must be an Activity, because
 * it is cast to one to read the display size from its window manager.
 */
package com.drarevik.yozocloud.ui.filechooser.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;
import com.drarevik.yozocloud.utils.RxScreenTool;

public class LocalFileSpinner  extends BasePopupWindow {
    private Context mContext;
    private LinearLayout select_word, select_xxsl, select_ppt,select_pdf;

    public LocalFileSpinner(Context context) {
        super(context);
        this.mContext=context;
        init();
    }

    private void init() {
      View view= LayoutInflater.from(mContext).inflate(R.layout.spiner_localfile_layout,null);
      setContentView(view);
        final DisplayMetrics dm = new DisplayMetrics();
      ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
      int h= dm.heightPixels-RxScreenTool.dp2px(mContext,44);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        // Full opacity is passed to the base window, and focusable lets the popup take key events
        // such as back.
        setmShowAlpha(1.0f);
        setFocusable(true);
        select_word=(LinearLayout)view.findViewById(R.id.select_word);
        select_xxsl=(LinearLayout)view.findViewById(R.id.select_xxsl);
        select_ppt=(LinearLayout)view.findViewById(R.id.select_ppt);
        select_pdf=(LinearLayout)view.findViewById(R.id.select_pdf);
    }

    /**
     * Each setter replaces the row's previous listener; the rows are found in the constructor, so
     * these can be called any time after it.
     */
    public void setwordOnlisetener(View.OnClickListener listener) {
        select_word.setOnClickListener(listener);
    }
    public void setxxslOnlisetener(View.OnClickListener listener) {
        select_xxsl.setOnClickListener(listener);
    }
    public void setpptOnlisetener(View.OnClickListener listener) {
        select_ppt.setOnClickListener(listener);
    }
    public void setpdfOnlisetener(View.OnClickListener listener) {
        select_pdf.setOnClickListener(listener);
    }
}
