/*
 * Binds team members into rows with name, phone, role and avatar. The team info given to
 * setTeamInfo decides the owner mark and whether the current user may open a member. item.getLevel
 * compares each member with the team owner: this adapter treats -1 as the owner and gives level 0
 * no arrow. Until setTeamInfo is called, every row gets level 0, so no owner mark or arrow shows.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.renladex.UrlPath;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberDTO;
import com.drarevik.yozocloud.ui.team.network.model.PacketMemberWithRoleDTO;

/**
 * 团队全部成员：姓名、手机、角色；所有者有标记，未加入的有标记；当前用户是管理员（roleId 1）时，
 * 除所有者和自己以外的行有进入箭头
 */
public class TeamMemberListAdapter extends BaseQuickAdapter<PacketMemberDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * Null until setTeamInfo is called; convert checks for that before reading the owner or the
     * role.
     */
    private PacketMemberWithRoleDTO mTeamInfo;

    public TeamMemberListAdapter() {
        super(R.layout.item_team_member_list);
    }

    /**
     * Redraws all rows because the owner marks and arrows depend on this info.
     */
    public void setTeamInfo(PacketMemberWithRoleDTO teamInfo) {
        mTeamInfo = teamInfo;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PacketMemberDTO item) {
        int level = mTeamInfo == null ? 0 : item.getLevel(mTeamInfo.getPacketDto().getOwner());
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_phone, YZStringUtil.isEmpty(item.getPhone()) ? "" : item.getPhone());
        holder.setText(R.id.tv_type, level == -1 ? "所有者" : item.getRoleName());
        holder.getView(R.id.iv_is_owner).setVisibility(level == -1 ? View.VISIBLE : View.GONE);
        // Only a joined value of exactly 1 hides the not-joined mark, so a null joined counts as
        // not joined.
        holder.getView(R.id.img_unjoined).setVisibility(
                item.getJoined() != null && item.getJoined() == 1 ? View.GONE : View.VISIBLE);
        // The role id is compared as the string "1", so a null role id also counts as not a
        // manager.
        boolean manager = mTeamInfo != null && "1".equals(mTeamInfo.getPacketCurrentMemberInfo().getRoleId());
        holder.getView(R.id.iv_next).setVisibility(manager && level != -1 && level != 0 ? View.VISIBLE : View.GONE);
        // The avatar URL is the SSO avatar path with the user id as a query parameter, and the
        // default head image is passed to YZGlideUtil along with it.
        YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl + "?userId=" + item.getUserId(),
                holder.getView(R.id.iv_image), R.mipmap.icon_default_head);
    }
}
