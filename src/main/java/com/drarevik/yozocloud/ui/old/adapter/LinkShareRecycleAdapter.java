/*
 * Shows the contacts of a link share in the same row layout as the invitation list, but shows no
 * role. Each row's permission area is hidden. The caller sets rows through setContactList. Each
 * row shows an avatar loaded by contact id, the contact's name and email, a log button when the
 * file allows logs, and a category label in enterprise mode. Tapping the log button reports the
 * row's position and contact to the inherited item listener. doOnDestroy cancels anything held in
 * the CompositeSubscription.
 */
package com.drarevik.yozocloud.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.OnDestoryListener;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class LinkShareRecycleAdapter extends MolaRecycleAdapter<Contact> implements OnDestoryListener {
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IView view;
    /**
     * The caller's list is kept, not copied, so later changes to it show up at the next refresh.
     */
    private List<Contact> contactList;
    private long ownerId;
    private FileInfo fileInfo;
    /**
     * A one-element list around fileInfo, because CommonFunUtil.enableFileLog takes a list.
     */
    List<FileInfo> fileInfos = new ArrayList<>();


    public interface IView {
        Context getContext();

        long getFileId();
    }

    public LinkShareRecycleAdapter(IView view, FileInfo fileInfo) {


        this.view = view;
        this.fileInfo = fileInfo;
        fileInfos.add(fileInfo);

    }

    public List<Contact> getContactList() {
        return contactList;
    }

    public void setContactList(List<Contact> contactList) {
        this.contactList = contactList;
    }

    public void setRoleInfos(List<RoleInfo> roleInfos) {

        RoleInfo removeInvitationRole = new RoleInfo();
        removeInvitationRole.setRoleId(-2L);
        removeInvitationRole.setName(YoZoApplication.getInstance().getString(R.string.A0573));
        removeInvitationRole.setDesc(YoZoApplication.getInstance().getString(R.string.A0572));
    }


    /**
     * Returns null when no list is set or the position is at or past the end of the list.
     */
    public Contact getItemAtPosition(int position) {
        return (contactList != null && contactList.size() > position) ?
                contactList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the invitation-share row layout, so the ViewHolder looks up the same view ids as
        // the invitation adapter.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inviteshare_recycle_item, parent, false);
        ViewHolder holder = new ViewHolder(v);
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final Contact contact = contactList.get(position);
            // Every row loads its avatar by contact id. There is no separate group or department
            // icon here.
            vh.avatarLoader.loadAvatar(contact.getId());
            vh.usernameTextView.setText(contact.getName());
            vh.emailTextView.setText(contact.getEmail());
            // Link-share rows never show a role, so the whole permission area is hidden.
            vh.permissionLayout.setVisibility(View.GONE);
            //判断是否有记录的权限
            if (CommonFunUtil.enableFileLog(fileInfos)) {
                vh.imgLog.setVisibility(View.VISIBLE);
            } else {
                vh.imgLog.setVisibility(View.GONE);
            }
            // The click passes the position captured at bind time, together with the contact at
            // that position, to the listener inherited from MolaRecycleAdapter.
            vh.imgLog.setOnClickListener(v -> onClickItemListener.onClickedItem(position, contactList.get(position)));
            // The category label appears only in enterprise mode.
            if (CommonFunUtil.isEnterprise()) {
                vh.isInnerTV.setVisibility(View.VISIBLE);
                vh.isInnerTV.setText(contact.getCategoryDescribe());
            } else {
                vh.isInnerTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list has been set.
        return contactList != null ? contactList.size() : 0;
    }

    @Override
    public void doOnDestroy() {
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    /**
     * Caches the row views once per holder. The avatar image is wrapped in an AvatarLoader so that
     * bind only passes a contact id.
     */
    static class ViewHolder extends MolaRecycleViewHolder {
        private final ImageView imgLog;
        private final TextView usernameTextView;
        private final TextView emailTextView;
        private final ImageView avatarImageView;
        private final View permissionLayout;
        private final ImageButton permissionButton;
        private final TextView roleTextView;
        private final AvatarLoader avatarLoader;
        private final TextView isInnerTV; // 是否为对外成员

        public ViewHolder(View itemView) {
            super(itemView);
            imgLog = itemView.findViewById(R.id.img_log);
            usernameTextView = itemView.findViewById(R.id.inviteshare_item_username);
            emailTextView = itemView.findViewById(R.id.inviteshare_item_email);
            avatarImageView = itemView.findViewById(R.id.inviteshare_item_avatar);
            permissionLayout = itemView.findViewById(R.id.inviteshare_item_permission_layout);
            permissionButton = itemView.findViewById(R.id.inviteshare_item_permission_button);
            roleTextView = itemView.findViewById(R.id.inviteshare_item_role);
            avatarLoader = new AvatarLoader(avatarImageView);
            isInnerTV = itemView.findViewById(R.id.inviteshare_item_isGuest); // 是否为对外成员
        }
    }

}
