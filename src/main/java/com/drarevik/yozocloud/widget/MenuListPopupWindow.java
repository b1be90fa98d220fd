/*
 * Drop-down menu of strings shown in a PopupWindow under an anchor view. The constructor inflates
 * a list, fills it from the given strings and sets up the window; a click on a row first closes
 * the window, then forwards the click to the listener that was set.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.PopwindowMenulistBinding;

import java.util.List;

/**
 * 标题栏右侧弹出的菜单列表，点击某项后关闭并回调
 */
public class MenuListPopupWindow {
    private final PopupWindow mPopupWindow;
    private final BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public MenuListPopupWindow(Context context, List<String> menuList) {
        PopwindowMenulistBinding binding = PopwindowMenulistBinding.inflate(LayoutInflater.from(context));
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_menupopwindow, menuList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.tv_menuvalue, item);
            }
        };
        binding.menulistRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.menulistRecyclerview.setAdapter(mAdapter);
        // Passing true makes the window focusable, so it takes key events such as Back while
        // shown.
        mPopupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background drawable is set so outside touches can dismiss the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The window closes before the listener runs, so a listener that opens another dialog
            // or screen does not have the menu left on top.
            mPopupWindow.dismiss();
            listener.onItemClick(adapter, view, position);
        });
    }

    public void show(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
    }
}
