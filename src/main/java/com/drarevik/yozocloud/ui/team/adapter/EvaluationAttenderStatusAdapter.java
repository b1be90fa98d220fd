/*
 * Renders a RecyclerView list of evaluation participants, each row showing the user's name, a
 * status label chosen from that user's evaluation code, and a comment icon. One adapter-wide
 * status flag sets the colour of every name, and groupId is passed back through the click callback
 * so the listener can tell which group the row belongs to. The icon only forwards clicks when the
 * user left a non-empty comment. The context captured in onCreateViewHolder is reused by
 * onBindViewHolder, so binding depends on a holder having been created first.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.EvaluationFlow;

import java.util.ArrayList;
import java.util.List;

public class EvaluationAttenderStatusAdapter extends RecyclerView.Adapter<EvaluationAttenderStatusAdapter.ReviewItemHolder> {
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private List<EvaluationFlow.EvaluationUser> evaluationGroupses = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A status of 0 greys every name; any other value draws them in black.
     */
    int status=0;
    int groupId=0;

    public List<EvaluationFlow.EvaluationUser> getEvaluationGroupses() {
        return evaluationGroupses;
    }

    public void setEvaluationGroupses(List<EvaluationFlow.EvaluationUser> evaluationGroupses) {
        this.evaluationGroupses = evaluationGroupses;
    }

    Context context;
@Override
public ReviewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Kept so onBindViewHolder can resolve colours without reaching back to the parent.
    context=parent.getContext();
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluation_attender_status, parent, false);
        return new ReviewItemHolder(view);

        }

@Override
public void onBindViewHolder(final ReviewItemHolder holder, final int position) {
        holder.tvName.setText(evaluationGroupses.get(position).getUserInfo().getName());
        if(status==0){
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_gray_text));
        }else {
        holder.tvName.setTextColor(context.getResources().getColor(R.color.color_black));}
       // A null comment and an empty string are treated alike: both leave the icon without a click
       // handler.
       if(evaluationGroupses.get(position).getComment()!=null&&!evaluationGroupses.get(position).getComment().equals("")){
           holder.imgComment.setOnClickListener(view -> {
               if (mOnItemClickListener != null) {
                   // The position captured at bind time is reported, together with this adapter's
                   // groupId.
                   mOnItemClickListener.OnItemClick(view, position,groupId);
               }

           });
       }else {
           // Cleared explicitly so a recycled holder does not keep the handler bound for an
           // earlier row that had a comment.
           holder.imgComment.setOnClickListener(null);
       }
        // Reset on every bind because evaluation code 0 hides the icon, and a recycled row would
        // otherwise stay hidden.
        holder.imgComment.setVisibility(View.VISIBLE);
        // Only codes 0, 10 and 12 set the status text and colour; any other code leaves whatever
        // the holder showed before.
        if(evaluationGroupses.get(position).getEvaluation()==0){

            holder.tvStatus.setText(YoZoApplication.getInstance().getString(R.string.A0178));
            holder.imgComment.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_gray_text));
        }else if(evaluationGroupses.get(position).getEvaluation()==10){

            holder.tvStatus.setText(YoZoApplication.getInstance().getString(R.string.A0047));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_red_color));
        }else if(evaluationGroupses.get(position).getEvaluation()==12){

            holder.tvStatus.setText(YoZoApplication.getInstance().getString(R.string.A0179));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.color_black));
        }

        }

@Override
public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if(evaluationGroupses!=null){return evaluationGroupses.size();}else {return 0;}
        
        }
class ReviewItemHolder extends RecyclerView.ViewHolder{
    TextView tvName,tvStatus;
    ImageView imgComment;
    public ReviewItemHolder(View view){
        super(view);
        tvName=(TextView)view.findViewById(R.id.tv_name);
        tvStatus=(TextView) view.findViewById(R.id.tv_status);
        imgComment=(ImageView) view.findViewById(R.id.img_comment);
    }
}
public interface OnItemClickListener{
    void OnItemClick(View view, int position, int groupId);
}

}
