/*
 * Base RecyclerView adapter that turns a holder's position-only click into an item-level callback.
 * Holders report a position, the subclass maps it to an item through getItemAtPosition, and the
 * registered OnClickItemListener receives both.
 */
package com.drarevik.yozocloud.ui.chat.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MolaRecycleAdapter<T> extends RecyclerView.Adapter implements MolaRecycleViewHolder.OnClickListener {
    /**
     * 点击事件
     */
    protected OnClickItemListener<T> onClickItemListener;

    public interface OnClickItemListener<T>{
        void onClickedItem(int position, T data);
    }

    public void setOnClickItemListener(OnClickItemListener<T> onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public void onClick(int position) {
        T data = getItemAtPosition(position);
        // Without a registered listener, the item is still looked up but the click is dropped.
        if (onClickItemListener!=null){
            onClickItemListener.onClickedItem(position, data);
        }
    }

    public abstract T getItemAtPosition(int position);
}
