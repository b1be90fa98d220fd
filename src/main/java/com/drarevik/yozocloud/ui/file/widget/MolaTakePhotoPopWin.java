/*
 * Shows a full-screen photo popup with take, pick and cancel buttons over a dimmed backdrop. The
 * caller's click listener handles both photo buttons, while cancel and a tap above the button
 * panel close the popup.
 */
package com.drarevik.yozocloud.ui.file.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.beldelix.OnMultiClickListener;

import com.drarevik.yozocloud.R;

public class MolaTakePhotoPopWin extends PopupWindow {
    private Context mContext;
    private Button btn_take_photo, btn_pick_photo, btn_cancel;
    private View view;

    @SuppressLint("ClickableViewAccessibility")
    public MolaTakePhotoPopWin(Context context, View.OnClickListener itemsOnClick) {
        mContext = context;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.take_photo_pop, null);
        btn_take_photo = view.findViewById(R.id.btn_take_photo);
        btn_pick_photo = view.findViewById(R.id.btn_pick_photo);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        //取消按钮
        btn_cancel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                dismiss();
            }
        });
        //设置按钮监听
        btn_pick_photo.setOnClickListener(itemsOnClick);
        // The same caller listener gets both photo buttons' clicks; the popup does not dismiss
        // itself for them.
        btn_take_photo.setOnClickListener(itemsOnClick);
        this.setOutsideTouchable(true);
        this.view.setOnTouchListener((View v, MotionEvent event) -> {
            // The panel's top is read on each touch, so a finger lifted at a y above it dismisses
            // the popup, e.g. panel top 800 and release at y 300.
            int height = view.findViewById(R.id.take_Photo_pop_layout).getTop();
            int y = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss();
                }
            }
            // Returning true consumes every touch on the root view, including the down and move
            // events that never dismiss.
            return true;
        });

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体背景和动画效果
        this.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        this.setAnimationStyle(R.style.take_photo_anim);

    }
}
