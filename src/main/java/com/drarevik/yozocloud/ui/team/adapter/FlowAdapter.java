/*
 * Feeds a RecyclerView of review flow templates with one extra leading row, so adapter positions
 * are one ahead of list indexes. setListFlow swaps the list and redraws. Each click passes the
 * row's current adapter position to the listener, which has to undo that one-row shift itself.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ItemFlowBinding;
import com.drarevik.yozocloud.model.EvaluationFlowTmplModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The review templates to pick from; row 0 is "no template", row n is template n - 1.
 */
public class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.FlowHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Starts empty rather than null, so getItemCount and binding work before any data arrives. The
     * getter returns this same list object.
     */
    private List<EvaluationFlowTmplModel.FlowTmpl> listFlow = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public List<EvaluationFlowTmplModel.FlowTmpl> getListFlow() {
        return listFlow;
    }

    public void setListFlow(List<EvaluationFlowTmplModel.FlowTmpl> listFlow) {
        // A null list becomes an empty one, which leaves just the leading row. A non-null list is
        // kept by reference, so later edits to it show only after another notify.
        this.listFlow = listFlow == null ? new ArrayList<>() : listFlow;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public FlowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FlowHolder(ItemFlowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FlowHolder holder, int position) {
        // Position 0 shows the string resource. Any other position reads the entry one before it,
        // so position 3 shows listFlow.get(2).
        holder.binding.tvFlow.setText(position == 0 ? holder.itemView.getContext().getString(R.string.A0160)
                : listFlow.get(position - 1).getName());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read when the click happens, not taken from this bind, so it
                // stays right after rows move. It can be NO_POSITION while the row is being
                // removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the number of templates; with no templates the list still has its single
        // leading row.
        return listFlow.size() + 1;
    }

    static class FlowHolder extends RecyclerView.ViewHolder {
        final ItemFlowBinding binding;

        FlowHolder(ItemFlowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
