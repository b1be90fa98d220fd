/*
 * Fills an invitation-share list with one row per contact, showing an avatar or a group or
 * department icon, two name lines, the contact's role and, in enterprise mode, a category label.
 * The caller supplies rows through setContactList and roles through setRoleInfos. Roles must be
 * set before any non-administrator row is bound or the role popup opens, because both read
 * roleInfos. A role choice from the popup changes the local list at once and is then sent through
 * SharePresenter. Every request subscription goes into one CompositeSubscription, which
 * doOnDestroy cancels.
 */
package com.drarevik.yozocloud.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.inter.OnDestoryListener;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.SharePresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleViewHolder;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.AvatarLoader;
import com.drarevik.yozocloud.widget.RolePopupMenu;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class InviteShareRecycleAdapter extends MolaRecycleAdapter<Contact> implements OnDestoryListener {

    /**
     * Holds the subscription from each popup choice so that doOnDestroy can cancel pending server
     * calls together and their callbacks stop changing the list.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IView view;
    /**
     * The list is used directly, not copied, so rows removed or changed by the role popup also
     * change the caller's list.
     */
    private List<Contact> contactList;
    /**
     * Server roles plus one appended removal entry with id -2. It stays null until setRoleInfos
     * runs.
     */
    private List<RoleInfo> roleInfos;
    private long ownerId;
    private FileInfo fileInfo;
    /**
     * Set only in onCreateViewHolder. onBindViewHolder reads it for drawables and strings, so it
     * depends on a holder having been created first.
     */
    Context context;
    /**
     * A one-element list wrapping fileInfo, because CommonFunUtil.enableFileLog takes a list of
     * files.
     */
    List<FileInfo> fileInfos = new ArrayList<>();


    public interface IView {
        Context getContext();

        long getFileId();
    }

    public InviteShareRecycleAdapter(IView view, FileInfo fileInfo) {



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
        // The list is copied so that appending the removal entry does not change the caller's
        // list.
        this.roleInfos = new ArrayList<>(roleInfos);

        // Extra entry that removes the contact from the invitation list
        RoleInfo removeInvitationRole = new RoleInfo();
        // The id -2 marks this entry. showSelectPermission compares the chosen menu item id with
        // -2 to tell removal apart from a role change.
        removeInvitationRole.setRoleId(-2L);
        removeInvitationRole.setName(YoZoApplication.getInstance().getString(R.string.A0573));
        removeInvitationRole.setDesc(YoZoApplication.getInstance().getString(R.string.A0572));
        this.roleInfos.add(removeInvitationRole);
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Returns null when no list is set or the position is at or past the end. For example, with 3
     * contacts, position 3 gives null.
     */
    public Contact getItemAtPosition(int position) {
        return (contactList != null && contactList.size() > position) ?
                contactList.get(position) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context for onBindViewHolder, which loads group and department
        // drawables and the team administrator label through it.
        context = parent.getContext();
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
            //判断是否有记录的权限
            if (CommonFunUtil.enableFileLog(fileInfos)) {
                vh.imgLog.setVisibility(View.VISIBLE);
            } else {
                vh.imgLog.setVisibility(View.GONE);
            }
            // Participant type 0 loads a per-contact avatar by id. Other types get a fixed icon:
            // an enterprise or private group icon, or a department folder icon.
            if (contact.getParticipantType() == 0) {
                vh.avatarLoader.loadAvatar(contact.getId());
            } else {
                if (contact.isGroup()) {
                    vh.imgLog.setVisibility(View.GONE);
                    if (contact.getBelongToEnterprise() == 1) {
                        vh.avatarImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.group_enterprise));
                    } else {
                        vh.avatarImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.group_private));
                    }
                } else if (contact.isDep()) {
                    vh.imgLog.setVisibility(View.GONE);
                    vh.avatarImageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.file_folder_department));
                }
            }

            vh.usernameTextView.setText(contact.getParticipantName());
            vh.emailTextView.setText(contact.getDisplayName());
            // A contact whose role id equals the administrator id gets no role picker. Clearing
            // the click listener also keeps a recycled holder from opening the popup here.
            if (CommonFunUtil.getAdministratorId() == contact.getRoleId()) {
                vh.permissionButton.setVisibility(View.GONE);
                vh.permissionLayout.setOnClickListener(null);
                vh.roleTextView.setText(YoZoApplication.getInstance().getString(R.string.A0570));
                // On a team file the team administrator label replaces the generic administrator
                // label that was just set.
                if (fileInfo.isBelongToTeam()) {
                    vh.roleTextView.setText(context.getString(R.string.team_administrator));
                }

            } else {
                vh.permissionButton.setVisibility(View.VISIBLE);
                // Looks up the contact's role in roleInfos by id and shows its name as the role
                // label.
                Optional<RoleInfo> roleRole = Iterables.tryFind(roleInfos, role -> role.getRoleId() == (contact.getRoleId()));
                if (roleRole.isPresent()) {
                    vh.roleTextView.setText(roleRole.get().getName());
                }
                // The position is read from the holder when clicked, not at bind time, so the
                // right contact is used after rows above it are removed.
                vh.permissionLayout.setOnClickListener(v -> showSelectPermission(v, vh.getAdapterPosition()));
            }

            // The click passes the position captured at bind time, together with the contact at
            // that position, to the inherited item listener.
            vh.imgLog.setOnClickListener(v -> {
                onClickItemListener.onClickedItem(position, contactList.get(position));
            });
            // The category label appears only in enterprise mode.
            if (CommonFunUtil.isEnterprise()) {
                vh.isInnerTV.setVisibility(View.VISIBLE);
                vh.isInnerTV.setText(contact.getCategoryDescribe());
            } else {
                vh.isInnerTV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the role popup with the contact's current role checked. Picking the removal entry
     * drops the row. Any other item sets that role. Both change the local list before the request
     * is sent, and a failed request puts the local change back and says so.
     */
    private void showSelectPermission(View v, int position) {
        // The menu item at the same index as the contact's role in roleInfos is checked. Index 0
        // is used when no role id matches.
        final Contact contact = contactList.get(position);
        RolePopupMenu popupMenu = new RolePopupMenu(view.getContext(), v);
        //DEFAULT VALUES
        int checkItemIndex = 0;
        //find out which one is user's role.
        for (int i = 0; i < roleInfos.size(); i++) {
            if (roleInfos.get(i).getRoleId() == contact.getRoleId()) {
                checkItemIndex = i;
                break;
            }
        }
        popupMenu.setRoles(roleInfos);
        MenuItem item = popupMenu.getMenu().getItem(checkItemIndex);
        item.setChecked(true);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            Subscription subscription;
            // A menu item id of -2 is the removal entry added by setRoleInfos. Any other id is
            // used as the new role id.
            if (menuItem.getItemId() == -2L) {

                // The row is removed before the server call. A failed request puts it back.
                contactList.remove(position);
                notifyDataSetChanged();
                subscription = SharePresenter.removeInvitation(view.getFileId(), contact.getBabelshareId()).observeOn(AndroidSchedulers.mainThread()).subscribe(share -> {
                }, error -> {
                    // Math.min keeps the index valid if the list shrank in the meantime. For
                    // example, if position was 2 and only one row is left, the contact goes back
                    // at index 1.
                    contactList.add(Math.min(position, contactList.size()), contact);
                    notifyDataSetChanged();
                    ToastUtil.showMessage(view.getContext(), view.getContext().getString(R.string.A2001));
                });
            } else {
                // The old role id is saved before the local change so that a failed request can
                // restore it.
                final long previousRoleId = contact.getRoleId();
                contact.setRoleId(menuItem.getItemId());
                notifyItemChanged(position);
                // The id is converted with Long.valueOf for the user-role call, and the new role
                // id is read back from the contact after it was set above.
                subscription = SharePresenter.setUserRole(view.getFileId(), Long.valueOf(contact.getBabelshareId()), contact.getRoleId()).observeOn(AndroidSchedulers.mainThread()).subscribe(share -> {
                }, error -> {
                    contact.setRoleId(previousRoleId);
                    notifyDataSetChanged();
                    ToastUtil.showMessage(view.getContext(), view.getContext().getString(R.string.A2001));
                });

            }
            // The subscription is added here so that doOnDestroy can cancel it.
            mCompositeSubscription.add(subscription);
            return true;
        });
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setContactList has been given a list.
        return contactList != null ? contactList.size() : 0;
    }

    @Override
    public void doOnDestroy() {
        // Cancels all pending removal and role requests so that their callbacks no longer change
        // the list or show toasts.
        if (mCompositeSubscription.hasSubscriptions())
            mCompositeSubscription.unsubscribe();
    }

    /**
     * Looks up every row view once, and wraps the avatar image in an AvatarLoader so that bind
     * only passes a contact id.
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
