/*
 * Shows a share's participants as a grid, with an extra add tile when the viewer owns the file.
 * For each participant it sets a role label and a round avatar, choosing a department icon, an SSO
 * avatar looked up by user id, or the stored avatar path.
 */
package com.drarevik.yozocloud.ui.file.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cn.welrolor.FileInfo;
import cn.renladex.Url;
import cn.renladex.UrlPath;
import cn.beldelix.YZGlideUtil;
import cn.beldelix.YZStringUtil;
import cn.zalrefen.BaseBindingAdapter;
import cn.zalrefen.VBViewHolder;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.databinding.ItemInvitegrideBinding;
import com.drarevik.yozocloud.model.user.DepartmentModel;

public class InviteShareGrideAdapter extends BaseBindingAdapter<ItemInvitegrideBinding, DepartmentModel> {
    private final FileInfo fileInfo;
    /**
     * Decides whether an item with no id is drawn as the add tile.
     */
    private boolean isFileOwner ;
    public InviteShareGrideAdapter(FileInfo fileInfo,boolean isFileOwner) {
        this.fileInfo = fileInfo;
        this.isFileOwner=isFileOwner;
    }

    /**
     * Only stores the flag; rows change the next time they are bound.
     */
    public void setFileOwner(boolean fileOwner) {
        isFileOwner = fileOwner;
    }

    @Override
    public void convert(@NonNull VBViewHolder<ItemInvitegrideBinding> helper, DepartmentModel item) {
        ItemInvitegrideBinding binding=helper.getVb();
        // An item with a null id is the add tile, but only for the owner; for anyone else it falls
        // through and is drawn as a contact.
        if(isFileOwner && item.getId() == null) {
            binding.addLayout.setVisibility(View.VISIBLE);
            binding.contactLayout.setVisibility(View.GONE);
        }else {
            binding.addLayout.setVisibility(View.GONE);
            binding.contactLayout.setVisibility(View.VISIBLE);
            binding.contactName.setText(item.getParticipantName());
            //文件所有者是 所有者
            if (YZStringUtil.stringToLong(item.getParticipantId()) ==fileInfo.owner){
                binding.contactRoleText.setText(getContext().getString(R.string.A0570));
                // For a file with belongPacket equal to 1, the owner's label is replaced by the
                // team administrator text.
                if(fileInfo.belongPacket==1) {
                    binding.contactRoleText.setText(getContext().getString(R.string.team_administrator));
                }
            } else {
                binding.contactRoleText.setText(item.getRoleName());
            }
            // Participant type 1 gets the fixed department folder icon instead of a personal
            // avatar.
            if(item.getParticipantType()!=null && item.getParticipantType().intValue()==1) {
                YZGlideUtil.loadCircleImage(getContext(),"",binding.contactImage,R.mipmap.file_folder_department);


            } else {
                //没有头像时按用户id取头像
                if (YZStringUtil.isEmpty(item.avatar)) {
                    // Without a stored avatar, the image is requested from the SSO avatar endpoint
                    // with the participant id as the userId query value.
                    YZGlideUtil.loadCircleImage(getContext(), UrlPath.GetSsoAvatarrUrl+"?userId="+item.getParticipantId(), binding.contactImage, R.mipmap.icon_default_head);
                } else {
                    // A stored avatar is a path added to the base address from
                    // Url.getUrlBuilder(true).
                    YZGlideUtil.loadCircleImage(getContext(), Url.getUrlBuilder(true) + item.avatar, binding.contactImage, R.mipmap.icon_default_head);
                }

            }
        }
    }
}
