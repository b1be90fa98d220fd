/*
 * Lists the groups of an evaluation flow, one row per group, each row holding a nested list of
 * that group's attenders driven by a fresh EvaluationAttenderStatusAdapter. The group whose index
 * equals the flow's current step is highlighted while evaluationStatus is 11. setEvaluationFlow
 * redraws at once, while setEvaluationStatus takes effect only on the next bind, so the status
 * should be set before the flow.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.EvaluationFlow;
import com.drarevik.yozocloud.ui.imagechooser.utils.ScreenUtils;

public class EvaluatingAdapter extends RecyclerView.Adapter<EvaluatingAdapter.EvaluatingHolder> {

    Context context;
    EvaluationFlow evaluationFlow = new EvaluationFlow();
    int evaluationStatus;

    public int getEvaluationStatus() {
        return evaluationStatus;
    }

    public void setEvaluationStatus(int evaluationStatus) {
        this.evaluationStatus = evaluationStatus;
    }

    public EvaluationFlow getEvaluationFlow() {
        return evaluationFlow;
    }

    public void setEvaluationFlow(EvaluationFlow evaluationFlow) {
        this.evaluationFlow = evaluationFlow;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public EvaluatingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept for binding; it must be a host that implements
        // EvaluationAttenderStatusAdapter.OnItemClickListener, because onBindViewHolder casts it
        // to that type.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluating, parent, false);
        EvaluatingHolder holder = new EvaluatingHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(EvaluatingHolder holder, final int position) {
        final EvaluationAttenderStatusAdapter adapter;
        ViewGroup.LayoutParams layoutParams = holder.rcvEvaluating.getLayoutParams();
        holder.rcvEvaluating.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Fixes the nested list's height at 50dp per attender, e.g. a group of 3 gets 150dp
        // converted to pixels, so all of its rows show without scrolling inside the outer list.
        layoutParams.height = evaluationFlow.getEvaluationGroups().get(position).size() * ScreenUtils.dip2px(context, 50);
        holder.rcvEvaluating.setLayoutParams(layoutParams);
        adapter = new EvaluationAttenderStatusAdapter();
        holder.rcvEvaluating.setAdapter(adapter);
        // With nested scrolling off, the outer list handles the scroll gestures.
        holder.rcvEvaluating.setNestedScrollingEnabled(false);
        // The row position is passed as the group id.
        adapter.setGroupId(position);
        adapter.setOnItemClickListener((EvaluationAttenderStatusAdapter.OnItemClickListener) context);
        // With a single group the header is hidden; otherwise it shows the 1-based group number,
        // e.g. position 0 formats as 1.
        if(getItemCount() == 1){
            holder.tvEvaluating.setVisibility(View.GONE);
        }else {
            holder.tvEvaluating.setVisibility(View.VISIBLE);
            holder.tvEvaluating.setText(String.format(context.getString(R.string.A0151),(position + 1)));

            }
        // 11: flow in progress
        if(evaluationFlow.getCurStep() == position && evaluationStatus == 11){
            // The current step's header text is replaced, coloured green, and its nested adapter
            // gets status 1; the else branch resets the colour to gray because holders are reused.
            holder.tvEvaluating.setText(String.format(context.getString(R.string.A0177),1));
            holder.tvEvaluating.setTextColor(context.getResources().getColor(R.color.color_green_70));
            adapter.setStatus(1);
        }else {
            holder.tvEvaluating.setTextColor(context.getResources().getColor(R.color.color_gray_text));
        }


        adapter.setEvaluationGroupses(evaluationFlow.getEvaluationGroups().get(position));
    }
    @Override
    public int getItemCount() {

        // A flow with no groups list gives an empty list.
        if (evaluationFlow.getEvaluationGroups() != null){
            return evaluationFlow.getEvaluationGroups().size();
        }

        return 0;
    }

    class EvaluatingHolder extends RecyclerView.ViewHolder {
        TextView tvEvaluating;
        RecyclerView rcvEvaluating;


        private EvaluatingHolder(View itemView) {
            super(itemView);
            tvEvaluating = (TextView) itemView.findViewById(R.id.tv_evaluating);
            rcvEvaluating = (RecyclerView) itemView.findViewById(R.id.rcv_evaluating);
        }
    }
}
