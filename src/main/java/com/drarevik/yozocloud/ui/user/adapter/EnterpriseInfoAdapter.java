/*
 * Lists the user's enterprises and marks the one whose id matches the current user's enterprise,
 * which is read once in the constructor. That row shows the current-enterprise mark and the
 * QR-code area, and every other row shows a switch button instead. Taps on the QR-code area and
 * the switch button reach the host through the library's child-click callbacks, which the
 * constructor registers.
 */
package com.drarevik.yozocloud.ui.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.db.UserCache;
import cn.renladex.Url;
import cn.beldelix.YZGlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.user.EnterPriseInfoResponse;

import java.util.List;

public class EnterpriseInfoAdapter extends BaseQuickAdapter<EnterPriseInfoResponse.CorplistBean, BaseViewHolder> {
    private long enterpriseId;

    public EnterpriseInfoAdapter(int layoutResId, @Nullable List<EnterPriseInfoResponse.CorplistBean> data) {
        super(layoutResId, data);
        // With no cached account the constructor stops here. enterpriseId then stays 0 and no
        // child-click ids are registered, so the QR-code and switch views deliver no child-click
        // events.
        if (UserCache.getAccount() == null) {
            return;
        }
        enterpriseId = UserCache.getCurrentUser().getCorp().getId();


        addChildClickViewIds(R.id.ercode_layout,R.id.change_enterprise_tv);
    }

    @Override
    public void convert(BaseViewHolder helper, EnterPriseInfoResponse.CorplistBean item) {

        ImageView iv_logo = helper.getView(R.id.enterpriseinfo_logo);
        TextView tv_identification = helper.getView(R.id.identification);
        TextView tv_enterpriseName = helper.getView(R.id.enterprise_name_text);
        ImageView iv_current_Enterprise = helper.getView(R.id.current_enterprise);
        TextView tv_change_enterprise = helper.getView(R.id.change_enterprise_tv);
        RelativeLayout rl_ercode_layout = helper.getView(R.id.ercode_layout);

        // The logo URL is the builder's base followed by the item's logo path.
        YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.getLogo(), iv_logo);

        tv_enterpriseName.setText(item.getName());
        tv_identification.setText("企业识别码：" + item.getUdid());
        // Only an exact id match selects the current-enterprise layout, so with enterpriseId left
        // at 0 only an item whose id is 0 would get it.
        if (item.getId() == enterpriseId) {
            //当前企业启用二维码，隐藏切换按钮，显示当前企业标记
            iv_current_Enterprise.setVisibility(View.VISIBLE);
            tv_change_enterprise.setVisibility(View.GONE);
            rl_ercode_layout.setVisibility(View.VISIBLE);
        } else {
            //不是当前企业不启用二维码，显示切换按钮，隐藏当前企业标记
            iv_current_Enterprise.setVisibility(View.GONE);
            tv_change_enterprise.setVisibility(View.VISIBLE);
            rl_ercode_layout.setVisibility(View.GONE);
        }

    }
}
