/*
 * Shows the user's requests to join enterprises. Each row gets the enterprise logo and name from
 * the request's previous results, the creation and last-processed times, and a message, flag image
 * and status line chosen by the request status. Only the statuses Accepted, Refused and Pending
 * set those three views.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.renladex.UrlPath;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.ApplyInfoResponse;

import java.text.SimpleDateFormat;

public class EpApplyInfoAdapter extends BaseQuickAdapter<ApplyInfoResponse.ContentBean, BaseViewHolder> {

    public EpApplyInfoAdapter() {
        super(R.layout.item_applyinfo);
    }

    @Override
    public void convert(BaseViewHolder holder, ApplyInfoResponse.ContentBean contentBean) {

        ImageView iv_logo = holder.getView(R.id.enterpriseinfo_logo);
        TextView tv_enterpriseName = holder.getView(R.id.enterprise_name_text);
        TextView text_apply_states_str = holder.getView(R.id.apply_states_str);
        TextView tv_createTime = holder.getView(R.id.text_createTime);
        TextView tv_lastExecuteTime = holder.getView(R.id.text_lastExecuteTime);

        //旗帜图片，根据审核结果替换不同图片
        ImageView iv_applyinfo_flag = holder.getView(R.id.applyinfo_flag);
        TextView tv_apply_states = holder.getView(R.id.text_apply_states);

        //申请企业信息
        String iconId = contentBean.getPrevResults().get(1).getValue();
        String corpName = contentBean.getPrevResults().get(4).getValue();
        // A new formatter is made for each row, and both times come out as year-month-day
        // hour:minute text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        String lastExcuTime = simpleDateFormat.format(contentBean.getLastExecuteTime());
        String createTime = simpleDateFormat.format(contentBean.getCreateTime());

        // The match is exact and case-sensitive. Any other status leaves the message, flag and
        // status line holding whatever they had before.
        switch (contentBean.getStatus()) {
            case "Accepted":
                text_apply_states_str.setText("您已经申请加入该企业，管理员已同意！");
                iv_applyinfo_flag.setImageResource(R.mipmap.icon_agree_apply);
                tv_apply_states.setText("管理员已同意加入申请");
                break;
            case "Refused":
                text_apply_states_str.setText("您已经申请加入该企业，管理员已拒绝！");
                iv_applyinfo_flag.setImageResource(R.mipmap.icon_unagree_apply);
                tv_apply_states.setText("管理员已拒绝加入申请");
                break;
            case "Pending":
                //审核中
                text_apply_states_str.setText("您已经申请加入该企业，等待管理员审核！");
                iv_applyinfo_flag.setImageResource(R.mipmap.icon_reviewed);
                tv_apply_states.setText("等待管理员审核");
                break;
        }


        // The logo id must parse as a decimal long or NumberFormatException is thrown. The parsed
        // number is appended to the image URL prefix.
        YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetEnterPriseHeadImageUrl + Long.parseLong(iconId), iv_logo);

        tv_enterpriseName.setText(corpName);
        tv_createTime.setText(createTime);

        if (!YZStringUtil.isEmpty(lastExcuTime)) {
            tv_lastExecuteTime.setText(lastExcuTime);

        }
    }

}
