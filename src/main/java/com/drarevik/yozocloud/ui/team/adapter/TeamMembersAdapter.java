/*
 * Shows team members in a RecyclerView built on MolaRecycleAdapter, each row holding a name, a
 * display name, an avatar and a role label. The name gets a parenthesised suffix for members whose
 * membership value is not 255, and the role label uses a fixed administrator string when the
 * permission equals the administrator permission. Each view holder is registered as its item
 * view's click listener and is given this adapter as its listener. ColorByPermission separately
 * maps a permission value to a colour using ascending thresholds.
 */
package com.drarevik.yozocloud.ui.team.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.List;

public class TeamMembersAdapter extends MolaRecycleAdapter<TeamMember> {

    private List<TeamMember> teamMembers;

    public void setTeamMembers(List<TeamMember> teamMembers) {
        // Does not notify the adapter, so callers must refresh the list themselves after replacing
        // it.
        this.teamMembers = teamMembers;
    }
    /**
     * Walks the ascending threshold array and keeps the last index whose threshold is at most
     * perm, stopping at the first larger one. For perm 35 the scan passes 0, 1 and 33 (index 2)
     * and stops at 37, which gives the colour (18,178,237); a perm of 63 up to just below the
     * administrator value gives index 4.
     */
    static int ColorByPermission(long perm){

        // The early break relies on these values being in ascending order.
        long arr[]={0,1,33,37,63,CommonFunUtil.getAdministratorPermission()};

        int objIndex=0;
        for(int i=0;i<arr.length;i++){
            if(perm>=arr[i]){
                objIndex=i;
            }else{
                break;
            }
        }
        switch (objIndex){
            case 1:{  //浏览

                return Color.argb(255,253,124,124);

            }
            case 2:{  //评论

                return Color.argb(255,18,178,237);
            }
            case 3:{  //编辑

                return Color.argb(255,255,159,0);
            }
            case 4:{  //管理

                return Color.argb(255,49,181,158);
            }
            case 5:{  //所有权人

                return Color.argb(255,250,80,0);
            }
        }
        // Index 0 lands here, which covers permission 0 and any negative value.
        return Color.argb(255,255,178,80);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teammembers_memeber_item, parent, false);
        TeamMemberViewHolder memberViewHolder = new TeamMemberViewHolder(view);
        // Lets the holder report clicks back through this adapter.
        memberViewHolder.setListener(this);
        return memberViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Resolved through getItemAtPosition, which returns null for an empty list or an
        // out-of-range position.
        TeamMember teamMember = getItemAtPosition(position);
        if (holder instanceof TeamMemberViewHolder) {
            TeamMemberViewHolder teamMemberViewHolder = (TeamMemberViewHolder) holder;
            String memberName =teamMember.getAlias();
            // For example, alias "Alice" with membership 10 is shown as "Alice(" plus the A0640
            // string plus ")"; membership 255 shows the alias unchanged.
            if(teamMember.getMemberShip()!=255) {//是否企业成员
                memberName=  String.format("%s(%s)", memberName, YoZoApplication.getInstance().getString(R.string.A0640));
            }
            teamMemberViewHolder.nameTextView.setText(memberName);
            teamMemberViewHolder.emailTextView.setText(teamMember.getDisplayName());
            teamMemberViewHolder.avatarLoader.loadAvatar(teamMember.getMemberId());
            // Only an exact match with the administrator permission gets the fixed label; every
            // other value shows the model's role name.
            if(teamMember.getPermission()==  CommonFunUtil.getAdministratorPermission()){
                teamMemberViewHolder.roleTextView.setText(YoZoApplication.getInstance().getString(R.string.team_administrator));
            }
            else {
                teamMemberViewHolder.roleTextView.setText(teamMember.getRoleName());
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (this.teamMembers != null) {
            return this.teamMembers.size();
        }
        return 0;
    }

    @Override
    public TeamMember getItemAtPosition(int position) {
        // Guards against a null or empty list and an index past the end, returning null in those
        // cases instead of throwing.
        if (!ListUtils.isEmpty(this.teamMembers)) {
            if (position < this.teamMembers.size()) {
                return this.teamMembers.get(position);
            }
        }
        return null;
    }

    static class TeamMemberViewHolder extends MolaRecycleViewHolder {
        ImageView avatarImageView;
        TextView nameTextView;
        TextView emailTextView;
        AvatarLoader avatarLoader;
        TextView roleTextView;
        public TeamMemberViewHolder(View itemView) {
            super(itemView);
            avatarImageView = (ImageView) itemView.findViewById(R.id.teammember_avatar);
            nameTextView = (TextView) itemView.findViewById(R.id.teammember_name);
            emailTextView = (TextView) itemView.findViewById(R.id.teammember_email);
            avatarLoader = new AvatarLoader(avatarImageView);
            roleTextView = (TextView) itemView.findViewById(R.id.teammember_role);
            // The holder itself handles clicks on the whole row.
            itemView.setOnClickListener(this);

        }
    }
}
