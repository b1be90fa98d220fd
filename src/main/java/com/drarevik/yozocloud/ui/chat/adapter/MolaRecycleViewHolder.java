/*
 * ViewHolder that handles clicks on its views and passes only the adapter position on to its
 * OnClickListener, which MolaRecycleAdapter implements.
 */
package com.drarevik.yozocloud.ui.chat.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MolaRecycleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    OnClickListener listener;

    public MolaRecycleViewHolder(View itemView) {
        super(itemView);
    }

    public interface OnClickListener{
        void onClick(int position);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // During a layout pass or after the row is removed the position is NO_POSITION, so the
        // click is ignored and the listener never receives -1.
        int position = getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION){
            listener.onClick(position);
        }
    }
}
