package com.drarevik.yozocloud.ui.share.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.rxbus.RxBus;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.SharePresenter;
import com.drarevik.yozocloud.ui.message.activity.NotificationFragment;
import com.drarevik.yozocloud.ui.share.adapter.EmailChipViewAdapter;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.RolePopupMenu;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Screen for answering an invite-share or share-approval notification: the user picks a role, can
 * drop recipients by tapping chips, then accepts or refuses.
 */
public class AnswerInviteShareActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PopupMenu.OnMenuItemClickListener, OnChipClickListener {

    private static final String ARG_REQUEST = "answer_inviter_request";

    private Context mContext;

    private NotificationInfo openShareRequest;

    private TextView usernameTextView;
    private TextView filenameTextView;
    private LinearLayout permissionButton;
    private TextView permissionTextView;
    private Button ensureButton;
    private RightPopupWindow rightPopupWindow;
    private TextView messageTextView;

    private long roleId;

    private List<RoleInfo> roleInfoList;
    private ChipView chipView;

    private View chipViewAboveTips;
    private List<String> approveNames = new ArrayList<>();
    private List<String> approveIds = new ArrayList<>();
    private Button refuse_inviteshare_ensure;
    private List<StrSelectBean> strSelectBeans = new ArrayList<>();

    /**
     * The request travels as a Gson JSON string in the extra, so NotificationInfo does not have to
     * be Parcelable; initData parses it back with the same key.
     */
    public static void startActivity(Context context, NotificationInfo openShareRequest) {
        Intent intent = new Intent(context, AnswerInviteShareActivity.class);
        intent.putExtra(ARG_REQUEST, new Gson().toJson(openShareRequest));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_invite_share;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        usernameTextView = findViewById(R.id.answer_inviteshare_username);
        filenameTextView = findViewById(R.id.answer_inviteshare_filename);
        permissionButton = findViewById(R.id.answer_inviteshare_permission_button);
        permissionTextView = findViewById(R.id.answer_inviteshare_permission);
        messageTextView = findViewById(R.id.answer_inviteshare_messsage);
        ensureButton = findViewById(R.id.answer_inviteshare_ensure);
        chipView = findViewById(R.id.answer_inviteshare_chipview);
        chipViewAboveTips = findViewById(R.id.answer_inviteshare_chipview_abovetips);
        refuse_inviteshare_ensure=findViewById(R.id.refuse_inviteshare_ensure);
    }

    @Override
    public void initData() {
        this.mContext=this;
        String requestString = getIntent().getStringExtra(ARG_REQUEST);
        openShareRequest = new Gson().fromJson(requestString, NotificationInfo.class);
        String approversString = openShareRequest.getApprovers();

        // approveNames and approveIds are filled in step, so index i in one matches index i in the
        // other; onChipClick removes by the same index from both. A parse failure is swallowed,
        // and the lists keep whatever was added before it.
        try {
            JSONArray jsonArray = new JSONArray(approversString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                approveNames.add(jsonObject.getString("name"));
                approveIds.add(jsonObject.getString("id"));
            }
        } catch (JSONException ignored) {

        }

        EmailChipViewAdapter adapter = new EmailChipViewAdapter(this, false);

        chipView.setAdapter(adapter);

        configViews();
    }

    @Override
    public void initEvent() {
        if (ensureButton != null) {
            ensureButton.setOnClickListener(this);
        }
        permissionButton.setOnClickListener(this);
        chipView.setOnChipClickListener(this);
        refuse_inviteshare_ensure.setOnClickListener(this);
    }

    private void configViews() {
        if (openShareRequest != null) {
            usernameTextView.setText(openShareRequest.getUserName());
            filenameTextView.setText(openShareRequest.getFileName());
            messageTextView.setText(String.format(getString(R.string.A0576), openShareRequest.getMessage()));
            loadRoles();
            updateTags();
        }
    }

    /**
     * Runs in two phases. On the first call the list is null: the permission button is disabled,
     * roles are fetched, and on success the list and default role are stored before this method
     * calls itself again to take the else branch. If the fetch fails, the button stays disabled.
     * Later calls only rebuild the selection state.
     */
    private void loadRoles() {
        if (roleInfoList == null) {
            permissionButton.setEnabled(false);
            SharePresenter.getRoles(openShareRequest.getFileId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pair -> {
                                permissionButton.setEnabled(true);
                                roleInfoList = pair.first;
                                roleId = pair.second.getRoleId();
                                loadRoles();
                            }, throwable -> {
                                ToastUtil.showMessage(this,getString(R.string.A0577));
                            }
                    );
        } else {
            // Rebuilt from scratch so that only the bean whose id equals roleId is flagged
            // selected. If no role matches, the label keeps its previous text.
            strSelectBeans.clear();
            for (RoleInfo roleInfo : roleInfoList) {
                StrSelectBean strSelectBean = new StrSelectBean();
                if (roleInfo.getRoleId() == roleId) {
                    strSelectBean.setSelect(true);
                    permissionTextView.setText(roleInfo.getName());
                } else {
                    strSelectBean.setSelect(false);
                }
                strSelectBean.setBeanid(roleInfo.getRoleId());
                strSelectBean.setName(roleInfo.getName());
                strSelectBeans.add(strSelectBean);
            }

            // The popup is recreated on every rebuild so that it shows the current selection.
            initPopwindow();
        }
    }

    private void initPopwindow() {
        rightPopupWindow = new RightPopupWindow(this, "权限设置", strSelectBeans, new RightPopupWindow.CallBackSelectListener() {
            @Override
            public void selectItem(int bean) {
                rightPopupWindow.dismiss();
                // The callback gives a position in strSelectBeans, which is turned into a role id
                // here.
                roleId = strSelectBeans.get(bean).getBeanid();
                loadRoles();
            }
        });
    }


    private void showSelectRoleMenu() {
        RolePopupMenu popupMenu = new RolePopupMenu(this,permissionButton);
        popupMenu.setRoles(roleInfoList);
        popupMenu.setRoleChecked(roleId);
        popupMenu.setOnMenuItemClickListener(this);
        popupMenu.show();
    }

    /**
     * Target emails take precedence over approvers, which matches updateTags and onChipClick. If
     * both lists are empty, only a toast is shown and no request is sent. On failure the screen
     * stays open, so the user can answer again.
     */
    private void answerRequest(boolean isAccept) {

        if (openShareRequest.getTargetEmails().size() > 0) {
            SharePresenter.answerRequestForInviteShare(openShareRequest.getRequestId(), isAccept, openShareRequest.getTargetEmails(), roleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        // Local broadcast telling listeners on this action string that file
                        // activity has changed.
                        Intent intent = new Intent(NotificationFragment.NOTIFICATIONI_CHANGED_BROADCAST);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        if (isAccept) {
                            ToastUtil.showMessage(this,getString(R.string.A0574));
                        } else {
                            ToastUtil.showMessage(this,getString(R.string.A2024));
                        }
                        //update NotificationActivity
                        RxBus.getDefault().post("","UPDATE_NOTIFICATIONACTIVITY");
                        finish();
                    }, throwable -> {
                        ToastUtil.showMessage(this,this.getString(R.string.A0575));
                    });
        } else if (approveIds.size() > 0) {
            SharePresenter.answerRequestForShareApprove(openShareRequest.getRequestId(), isAccept, approveIds, roleId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        Intent intent = new Intent(NotificationFragment.NOTIFICATIONI_CHANGED_BROADCAST);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                        if (isAccept) {
                            ToastUtil.showMessage(this,getString(R.string.A0574));
                        } else {
                            ToastUtil.showMessage(this,getString(R.string.A2024));
                        }
                        RxBus.getDefault().post("","UPDATE_NOTIFICATIONACTIVITY");
                        finish();
                    }, throwable -> {
                        ToastUtil.showMessage(this,this.getString(R.string.A0575));
                    });
        } else {
            ToastUtil.showMessage(this,getString(R.string.A2028));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.answer_inviteshare_ensure:
                answerRequest(true);
                break;
            case R.id.answer_inviteshare_permission_button:
                MobclickAgent.onEvent(this, "permisson");
                // rightPopupWindow is only built after the roles arrive, and the button stays
                // disabled until then.
                rightPopupWindow.show(v);
                break;
            case R.id.refuse_inviteshare_ensure:
                answerRequest(false);
                break;

        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu item ids are read as role ids.
        roleId = item.getItemId();
        loadRoles();
        return true;
    }

    @Override
    public void onChipClick(Chip chip) {
        // Chip positions follow the list that updateTags built the chips from, and the same
        // precedence picks that list here. Because EmailTag compares by text, duplicate texts
        // resolve to the first match.
        int index = chipView.getChipList().indexOf(chip);
        if (openShareRequest.getTargetEmails().size() > 0) {
            openShareRequest.getTargetEmails().remove(index);
        } else if (approveIds.size() > 0) {
            approveNames.remove(index);
            approveIds.remove(index);
        }

        updateTags();
    }

    /**
     * Chip that wraps a plain string, which can be an email or an approver name. Equality uses the
     * text alone, so indexOf finds chips by content.
     */
    class EmailTag implements Chip {
        private String email;

        EmailTag(String email) {
            this.email = email;
        }

        @Override
        public String getText() {
            return this.email;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof EmailTag) {
                return ((EmailTag) o).email.equals(email);
            }
            return false;
        }
    }

    /**
     * Builds chips from target emails if there are any, otherwise from approver names. When both
     * are empty, the chip view and its tip are hidden.
     */
    private void updateTags() {
        Iterator<EmailTag> iterator;
        if (openShareRequest.getTargetEmails().size() > 0) {

            iterator = Iterables.transform(openShareRequest.getTargetEmails(), s -> new EmailTag(s)).iterator();
            chipView.setVisibility(View.VISIBLE);
            chipViewAboveTips.setVisibility(View.VISIBLE);
            chipView.setChipList(Lists.newArrayList(iterator));
        } else if (approveNames.size() > 0) {
            iterator = Iterables.transform(approveNames, s -> new EmailTag(s)).iterator();
            chipView.setVisibility(View.VISIBLE);
            chipViewAboveTips.setVisibility(View.VISIBLE);
            chipView.setChipList(Lists.newArrayList(iterator));
        } else {
            chipView.setVisibility(View.GONE);
            chipViewAboveTips.setVisibility(View.GONE);

        }
    }
}
