package com.drarevik.yozocloud.ui.old.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.drarevik.yozocloud.databinding.FileSharedActionPopBinding;

/**
 * Actions on a shared file (open its folder, its share settings); a tap hands the button to the
 * caller's listener and closes the window.
 */
public class MolaSharedFileActionPopWin extends PopupWindow {

    public MolaSharedFileActionPopWin(Context context, View.OnClickListener itemsOnClick) {
        FileSharedActionPopBinding binding = FileSharedActionPopBinding.inflate(LayoutInflater.from(context));
        View.OnClickListener listener = v -> {
            dismiss();
            itemsOnClick.onClick(v);
        };
        binding.fileShareParentBT.setOnClickListener(listener);
        binding.fileShareSettingBT.setOnClickListener(listener);
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
    }
}
