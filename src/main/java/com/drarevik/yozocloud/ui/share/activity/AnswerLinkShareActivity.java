package com.drarevik.yozocloud.ui.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.SharePresenter;
import com.drarevik.yozocloud.ui.message.activity.NotificationFragment;
import com.drarevik.yozocloud.widget.RolePopupMenu;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen for answering an open link-share request: the user picks a role and accepts or refuses.
 */
public class AnswerLinkShareActivity extends BaseActivity implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    private static final String ARG_REQUEST = "answer_link_request";

    private Context mContext;
    private TextView usernameTextView;
    private TextView filenameTextView;
    private TextView messageTextView;
    private TextView permissionTextView;
    private View permissionLayout;
    private Button ensureButton;


    private NotificationInfo request;
    private List<RoleInfo> roleInfos;
    private long roleId;
    private Button refuse_linkshare_ensure;

    /**
     * The request is passed as a Gson JSON string and read back in initData under the same key.
     */
    public static void startActivity(Context context, NotificationInfo request) {
        Intent linkShareIntent = new Intent(context, AnswerLinkShareActivity.class);
        linkShareIntent.putExtra(ARG_REQUEST, new Gson().toJson(request));
        context.startActivity(linkShareIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_link_share;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        usernameTextView = findViewById(R.id.answer_linkshare_username);
        filenameTextView = findViewById(R.id.answer_linkshare_filename);
        messageTextView = findViewById(R.id.answer_linkshare_message);
        permissionTextView = findViewById(R.id.answer_linkshare_permission);
        permissionLayout = findViewById(R.id.answer_linkshare_permission_view);
        ensureButton = findViewById(R.id.answer_linkshare_ensure);
        refuse_linkshare_ensure = findViewById(R.id.refuse_linkshare_ensure);
    }

    @Override
    public void initData() {
        this.mContext=this;

        String requestJson = getIntent().getStringExtra(ARG_REQUEST);
        request = new Gson().fromJson(requestJson, NotificationInfo.class);

        configWithRequest();
    }

    @Override
    public void initEvent() {
        permissionLayout.setOnClickListener(this);
        ensureButton.setOnClickListener(this);
        refuse_linkshare_ensure.setOnClickListener(this);
    }

    private void configWithRequest() {

        usernameTextView.setText(request.getUserName());
        filenameTextView.setText(request.getFileName());
        messageTextView.setText(String.format(getString(R.string.A0576), request.getMessage()));

        configWithRole();
    }

    /**
     * Works in two phases. While roleInfos is null, the permission row is disabled and the roles
     * are fetched. On success, the default role is stored and the method calls itself again to set
     * the label. On error nothing happens, so the row stays disabled.
     */
    private void configWithRole() {
        if (roleInfos == null) {
            permissionLayout.setEnabled(false);
            SharePresenter.getRoles(request.getFileId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                        roleInfos = pair.first;
                        if (roleInfos != null && roleInfos.size() > 0) {
                            roleId = pair.second.getRoleId();
                            permissionLayout.setEnabled(true);
                            configWithRole();
                        }
                    }, throwable -> {
                    });
        } else {
            // Shows the name of the role whose id equals roleId. If none matches, the label keeps
            // its previous text.
            for (RoleInfo roleInfo : roleInfos) {
                if (roleInfo.getRoleId() == roleId) {
                    permissionTextView.setText(roleInfo.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_linkshare_ensure:
                answerRequest(true);
                break;

            case R.id.answer_linkshare_permission_view:
                MobclickAgent.onEvent(this, "permisson");
                showSelectRole();
                break;
            case R.id.refuse_linkshare_ensure:
                answerRequest(false);
                break;
        }
    }

    /**
     * roleId is still 0 (the long default) if the roles have not arrived yet. On failure the
     * screen stays open, so the user can retry.
     */
    private void answerRequest(boolean isAccept) {
        SharePresenter.answerOpenSharelink(request.getRequestId(), isAccept, roleId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Intent intent = new Intent(NotificationFragment.NOTIFICATIONI_CHANGED_BROADCAST);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    if (isAccept) {
                        ToastUtil.showMessage(AnswerLinkShareActivity.this,getString(R.string.A0579));
                    } else {
                        ToastUtil.showMessage(AnswerLinkShareActivity.this,getString(R.string.A2022));
                    }
                    finish();
                }, throwable -> {
                    ToastUtil.showMessage(this,getString(R.string.A0575));
                });
    }

    private void showSelectRole() {
        RolePopupMenu popupMenu = new RolePopupMenu(this,permissionLayout);
        popupMenu.setRoles(roleInfos);
        // Checks the item at the current role's position, which assumes the menu items follow the
        // order of roleInfos. If no role matches, the first item is checked.
        int checkIndex = 0;
        for (int i = 0; i < roleInfos.size(); i++) {
            if (roleInfos.get(i).getRoleId() == roleId) {
                checkIndex = i;
                break;
            }
        }
        popupMenu.getMenu().getItem(checkIndex).setChecked(true);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The menu item id is taken as the role id.
        roleId = item.getItemId();
        configWithRole();
        return true;
    }

}
