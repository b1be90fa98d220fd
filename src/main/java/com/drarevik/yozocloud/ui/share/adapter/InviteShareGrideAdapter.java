/*
 * Binds a grid of share participants, each cell showing a name, a role label and an avatar. For a
 * file owner, position 0 is an add cell and every other position shows its contact; for anyone
 * else every position shows a contact. The role label is the administrator text when the contact's
 * role id equals the administrator id from CommonFunUtil, replaced by the team administrator text
 * when the file belongs to a team, and the contact's own role name otherwise. Departments get a
 * fixed folder icon, and other contacts get an avatar loaded by id.
 */
package com.drarevik.yozocloud.ui.share.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.ui.emailbox.widget.CircleImageView;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class InviteShareGrideAdapter extends CommonAdapter<Contact> {

    /**
     * When true, the Contact at index 0 is not displayed; its cell shows the add layout instead.
     */
    private boolean isFileOwner;
    private FileInfo fileInfo;
    public InviteShareGrideAdapter(Context context, int layoutId, List<Contact> datas,FileInfo fileInfo,boolean isFileOwner) {
        super(context, layoutId, datas);
        this.fileInfo = fileInfo;
        this.isFileOwner = isFileOwner;
    }

    @Override
    protected void convert(ViewHolder holder, Contact contact, int position) {
        LinearLayout addlayout = holder.getView(R.id.add_layout);
        LinearLayout contactlayout = holder.getView(R.id.contact_layout);
        if (isFileOwner) {
            // Both layouts get their visibility set on every bind because grid cells are recycled
            // between positions.
            if (position == 0) {
                addlayout.setVisibility(View.VISIBLE);
                contactlayout.setVisibility(View.GONE);
            } else {
                addlayout.setVisibility(View.GONE);
                contactlayout.setVisibility(View.VISIBLE);
                CircleImageView contactheadimage = holder.getView(R.id.contact_image);
                TextView contactName = holder.getView(R.id.contact_name);
                TextView rolenames = holder.getView(R.id.contact_role_text);
                contactName.setText(contact.getParticipantName());
                // Example: a contact whose role id equals the administrator id, on a file that
                // belongs to a team, ends with the team administrator text, because the second
                // setText overwrites the first.
                if (CommonFunUtil.getAdministratorId() == contact.getRoleId()) {
                    rolenames.setText(mContext.getString(R.string.A0570));
                    if (fileInfo.isBelongToTeam()){
                        rolenames.setText(mContext.getString(R.string.team_administrator));
                    }
                } else {
                    rolenames.setText(contact.getRoleName());
                }

                // Department entries use the fixed folder icon and skip the avatar load.
                if (contact.isDep()) {
                    contactheadimage.setImageResource(R.mipmap.file_folder_department);
                } else {
                    new AvatarLoader(contactheadimage).loadAvatar(contact.getId());
                }
            }
        } else {
            // Non-owners never see the add cell; the binding below matches the owner branch for
            // non-zero positions.
            addlayout.setVisibility(View.GONE);
            contactlayout.setVisibility(View.VISIBLE);
            CircleImageView contactheadimage = holder.getView(R.id.contact_image);
            TextView contactName = holder.getView(R.id.contact_name);
            TextView rolenames = holder.getView(R.id.contact_role_text);
            contactName.setText(contact.getParticipantName());
            if(CommonFunUtil.getAdministratorId() == contact.getRoleId()){
                rolenames.setText(mContext.getString(R.string.A0570));
                if (fileInfo.isBelongToTeam()){
                    rolenames.setText(mContext.getString(R.string.team_administrator));
                }
            }else {
                rolenames.setText(contact.getRoleName());
            }
            if (contact.isDep()){
                contactheadimage.setImageResource(R.mipmap.file_folder_department);
            }else {
                new AvatarLoader(contactheadimage).loadAvatar(contact.getId());
            }
        }
    }
}
