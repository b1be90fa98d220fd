/*
 * Shows one team member's name, display name and role, and lets a team administrator change that
 * member's role or remove them from the team. The caller passes the team and the member as Gson
 * JSON through showActivityForResult. initData decodes them, and configWithTeamMember fetches the
 * filtered role list, keeps it for the role popup and decides whether the action buttons appear.
 * Role changes and removal are sent to the server through callbacks and set isChanged. Both the
 * back press and a successful removal return isChanged under ChangedKey, so the caller can tell
 * whether anything changed.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.TeamPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RolePopupMenu;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MemberInfoActivity extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Intent extra keys shared with callers: the first two carry JSON into this screen, and the
     * third carries a boolean back out.
     */
    static public final String MemberKey = "member";
    static public final String TeamInfoKey = "teamInfo";
    static public final String ChangedKey = "isChanged";

    private TeamMember teamMember;
    private TeamInfo teamInfo;
    private TextView nameTextView;
    private TextView emailTextView;
    private TextView roleTextView;
    private TextView permissionTextView;
    /**
     * Becomes true once a role change or a removal has been sent, and is reported to the caller on
     * exit.
     */
    private boolean isChanged;
    private Button roleButton;
    private Button removeButton;
    /**
     * Assigned only when getRoles delivers, so showSelectRole and onMenuItemClick read whatever
     * the last successful fetch stored.
     */
    private List<RoleInfo> roleInfoList;

    static public void showActivityForResult(AppCompatActivity activity, int requestCode, TeamInfo teamInfo, TeamMember teamMember) {
        Intent intent = new Intent(activity, MemberInfoActivity.class);
        Gson gson = new Gson();
        String memberJson = gson.toJson(teamMember);
        String teamInfojson = gson.toJson(teamInfo);
        intent.putExtra(MemberKey, memberJson);
        intent.putExtra(TeamInfoKey, teamInfojson);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        nameTextView = findViewById(R.id.teammember_name);
        emailTextView = findViewById(R.id.teammember_email);
        roleTextView = findViewById(R.id.teammember_role);
        permissionTextView = findViewById(R.id.teammember_permission);
        roleButton = findViewById(R.id.teammember_role_button);
        removeButton = findViewById(R.id.teammember_remove);
    }

    @Override
    public void initData() {
        Intent intent = this.getIntent();
        String memberJson = intent.getStringExtra(MemberKey);
        String teamInfoJson = intent.getStringExtra(TeamInfoKey);
        Gson gson = new Gson();
        teamMember = gson.fromJson(memberJson, TeamMember.class);
        teamInfo = gson.fromJson(teamInfoJson, TeamInfo.class);
        isChanged = false;
        configWithTeamMember(teamMember);
    }

    @Override
    public void initEvent() {
        roleButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putExtra(ChangedKey, isChanged);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_info;
    }

    private void configWithTeamMember(TeamMember teamMember) {
        nameTextView.setText(teamMember.getAlias());
        emailTextView.setText(teamMember.getDisplayName());
        // Drops roles with id 0 or 8 and any role whose name contains admin, then sorts the rest
        // by permission from highest to lowest. For example, permissions 4, 16 and 2 come out as
        // 16, 4 and 2.
        TeamPresenter.getRoles()
                .filter(roleInfo -> roleInfo.getRoleId() != 0 && roleInfo.getRoleId() != 8 && !roleInfo.getName().contains("admin"))
                .toSortedList((roleInfo, t1) -> roleInfo.getPermission() > t1.getPermission() ? -1 : 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(roleInfoList -> {
                    this.roleInfoList = roleInfoList;
                    // If the member's role id is absent from the filtered list, this loop sets no
                    // label.
                    for (RoleInfo roleInfo : roleInfoList) {
                        if (roleInfo.getRoleId() == teamMember.getRoleId()) {
                            configWithRoleInfo(roleInfo);
                        }

                    }
                    // Administrator roles were filtered out above, so an administrator's label is
                    // set from the localized string instead. The RoleInfo built here only needs a
                    // name, because configWithRoleInfo reads nothing else.
                    if (teamMember.getPermission() == CommonFunUtil.getAdministratorPermission()) {
                        RoleInfo adminRoleInfo = new RoleInfo();
                        adminRoleInfo.setName(getString(R.string.team_administrator));
                        adminRoleInfo.setDesc(getString(R.string.team_administrator));
                        configWithRoleInfo(adminRoleInfo);
                    }
                    long adminPermission = CommonFunUtil.getAdministratorPermission();
                    // The buttons appear only if the viewer has administrator permission in this
                    // team and the member is someone else. The viewer must also have created the
                    // team or the member must not be an administrator, so only the creator can act
                    // on other administrators.
                    if (teamInfo.getPermission() == adminPermission) {
                        if (teamMember.getMemberId() != UserManager.getCurrentUserId()) {
                            if (teamInfo.getCreatorId() == UserManager.getCurrentUserId() || teamMember.getPermission() != adminPermission) {
                                roleButton.setVisibility(View.VISIBLE);
                                removeButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, error -> {
                    // On failure only a log entry is written; the buttons keep their layout
                    // visibility and roleInfoList is not assigned.
                    Log.e("MemberInfo", "get roles failed", error);
                });
    }


    /**
     * Only the role name is shown. The description set for the administrator case is never read.
     */
    private void configWithRoleInfo(RoleInfo roleInfo) {
        roleTextView.setText(roleInfo.getName());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.teammember_remove) {
            removeMember();
        } else if (viewId == R.id.teammember_role_button) {
            showSelectRole(v);
        }
    }

    private void removeMember() {
        // The dialog blocks the screen until one of the callbacks dismisses it.
        ProgressDialog dialog = ProgressDialog.show(this, this.getTitle(), getString(R.string.loading));
        com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter.getInstance()
                .removeMember(teamInfo.getTeamId(), teamMember.getMemberId(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                // UI work is posted to the main looper instead of running on the callback's
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    dialog.dismiss();
                    ToastUtil.showMessage(MemberInfoActivity.this, getString(R.string.A0651));
                    isChanged = true;
                    Intent data = new Intent();
                    data.putExtra(ChangedKey, isChanged);
                    setResult(RESULT_OK, data);
                    // Finishes directly with isChanged true, without going through onBackPressed.
                    MemberInfoActivity.this.finish();
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // Posting through the button's view also runs on the UI thread. The screen stays
                // open after the failure toast, so removal can be tried again.
                removeButton.post(() -> {
                    dialog.dismiss();
                    ToastUtil.showMessage(MemberInfoActivity.this, getString(R.string.A0652));
                });
            }
        });

    }

    private void showSelectRole(View view) {
        RolePopupMenu rolePopupMenu = new RolePopupMenu(this, view);
        rolePopupMenu.setRoles(roleInfoList);
        // Stays at the first item when the member's role id is not in the list, for example for an
        // administrator.
        int checkIndex = 0;
        for (int i = 0; i < roleInfoList.size(); i++) {
            if (roleInfoList.get(i).getRoleId() == teamMember.getRoleId()) {
                checkIndex = i;
                break;
            }
        }
        // checkIndex is a position in roleInfoList, so this checks the right item only if the
        // popup lists its items in roleInfoList order.
        rolePopupMenu.getMenu().getItem(checkIndex).setChecked(true);
        rolePopupMenu.setOnMenuItemClickListener(this);
        rolePopupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // set team role.
        for (RoleInfo roleInfo : roleInfoList) {
            // Menu item ids are compared with role ids, so each item's id must be its role id for
            // a selection to match.
            if (roleInfo.getRoleId() == item.getItemId()) {
                // The local member, isChanged and the label are updated at once, before the server
                // answers; the callbacks below only write log entries.
                teamMember.setRoleId(roleInfo.getRoleId());
                com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter.getInstance()
                        .setMemberRole(teamMember.getMemberId(), roleInfo.getRoleId(), teamInfo.getTeamId(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void response) {
                        Log.v("MemberInfo", "setRole succeed");
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        Log.e("MemberInfo", "set role failed with code " + errorCode);
                    }
                });
                isChanged = true;
                configWithRoleInfo(roleInfo);
                break;
            }
        }
        return true;
    }
}
