/*
 * Shows a searchable list of department members or contacts passed in by the launching intent,
 * lets the user tick entries and pick a permission role, then sends share invitations for one
 * file. initData reads the intent extras, binds the adapter and calls initPopup, which selects the
 * first role and builds the role popup. initEvent then wires the search box, role picking and the
 * add button. The role chosen in the popup is kept in roleId, and the add button reads it when
 * pressed. On success the activity notifies RxBus subscribers and opens InviteShareFileActivity.
 */
package com.drarevik.yozocloud.ui.share.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.drarevik.yozocloud.model.share.DepOrContact;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;
import com.drarevik.yozocloud.ui.share.adapter.DepMemberAdapter;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DepMemberActivity extends BaseActivity {
    private ClearEditText search_edittext;
    private SmartRefreshLayout swipeLayout;
    private EmptyLayout empty_layout;
    private RecyclerView deomember_recyclerview;
    private LinearLayout select_role_layout;
    private TextView select_role_text;
    private TextView add_share_text;
    private LinearLayout cancel_layout;
    private RxTitleNormalBar rx_title_bar;

    private DepMemberAdapter mAdapter;
    /**
     * Entries shown and searched. initData replaces this list with the intent's "depOrContacts"
     * extra, and the add button reads each entry's selected flag straight from it.
     */
    private List<DepOrContact> depOrContacts = new ArrayList<>();
    /**
     * Roles offered in the popup, read from the intent. The popup items are built in the same
     * order, so a popup position is also an index into this list.
     */
    private List<RoleInfo> roleInfos;
    /**
     * Role id sent with the invitations. initPopup sets it to the first role, and it changes
     * whenever the popup selection changes.
     */
    private long roleId;
    /**
     * File being shared; it is 0 when the intent carries no "fileId" extra.
     */
    private long fileId;
    private RightPopupWindow rightPopupWindow;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        search_edittext = findViewById(R.id.search_edittext);
        swipeLayout = findViewById(R.id.swipeLayout);
        empty_layout = findViewById(R.id.empty_layout);
        deomember_recyclerview = findViewById(R.id.deomember_recyclerview);
        select_role_layout = findViewById(R.id.select_role_layout);
        select_role_text = findViewById(R.id.select_role_text);
        add_share_text = findViewById(R.id.add_share_text);
        cancel_layout = findViewById(R.id.cancel_layout);
        rx_title_bar = findViewById(R.id.rx_title_bar);
        deomember_recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    // 初始化数据
    @Override
    public void initData() {
        // Both lists must be present in the intent, because initPopup reads element 0 of roleInfos
        // and the empty-view check below calls size() on depOrContacts.
        roleInfos = (List<RoleInfo>) getIntent().getSerializableExtra("roleInfos");
        depOrContacts = (List<DepOrContact>) getIntent().getSerializableExtra("depOrContacts");
        fileId = getIntent().getLongExtra("fileId", 0);
        rx_title_bar.setText(getIntent().getStringExtra("title"));
        mAdapter = new DepMemberAdapter(this, R.layout.item_addshare, depOrContacts, 3);
        // The adapter calls this back so the empty view follows its current rows: 0 rows shows it,
        // and 1 or more hides it. The change is wrapped in runOnUiThread so the visibility is set
        // on the main thread whichever thread calls back.
        mAdapter.setRefereshEmptyListener(new DepMemberAdapter.RefereshEmptyListener() {
            @Override
            public void refereshLayout() {
                runOnUiThread(() -> {
                    if (mAdapter.getDatas().size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        deomember_recyclerview.setAdapter(mAdapter);
        mAdapter.setmList(depOrContacts);
        // Pull-to-refresh fetches nothing. It only redraws the current rows and ends the refresh
        // animation.
        swipeLayout.setOnRefreshListener(refreshLayout -> {
            mAdapter.notifyDataSetChanged();
            swipeLayout.finishRefresh();
        });
        // initPopup must run after roleInfos is read above, since it indexes that list.
        initPopup();

        // Sets the initial empty-view state once, before any filtering.
        if (depOrContacts.size() > 0) {
            empty_layout.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {
        select_role_layout.setOnClickListener(view -> rightPopupWindow.show(view));
        search_edittext.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on the edit text's full current text at every keystroke.
                mAdapter.getFilter().filter(search_edittext.getText().toString());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        add_share_text.setOnClickListener(view -> {
            // Records an analytics event first, even when nothing turns out to be selected.
            MobclickAgent.onEvent(this, "share_adduser");
            ArrayList<DepOrContact> depOrContacts1 = new ArrayList<>();
            for (DepOrContact depOrContact : depOrContacts) {
                if (depOrContact.isSelected()) {
                    depOrContacts1.add(depOrContact);
                }
            }
            if (depOrContacts1.size() > 0) {
                List<String> emails = new ArrayList<>();
                List<String> phones = new ArrayList<>();
                ArrayList<String> unUses = new ArrayList<>();
                List<String> ids = new ArrayList<>();
                // Each selected entry goes into at most one bucket. An entry with a member model
                // gives its id. Otherwise the contact's email is used when it is non-null, not the
                // text "null", not empty and passes isNormalEmail. Failing that, the phone is used
                // under the same non-null, non-"null" and non-empty checks. Example: email "" with
                // phone "12345" lands in phones, and a contact failing both checks is dropped.
                for (DepOrContact depOrContact : depOrContacts1) {
                    if (depOrContact.getModel() != null) {
                        ids.add(String.valueOf(depOrContact.getModel().getId()));

                    } else {
                        Contact contact = depOrContact.getContact();
                        if (contact.getEmail() != null && !contact.getEmail().equals("null") && !contact.getEmail().equals("") && contact.isNormalEmail()) {
                            emails.add(contact.getEmail());
                        } else if (contact.getPhone() != null && !contact.getPhone().equals("null") && !contact.getPhone().equals("")) {
                            phones.add(contact.getPhone());

                        } else {
                            // With neither a usable email nor a usable phone, the contact is left
                            // out.
                        }
                    }
                }
                // Both callbacks dismiss the dialog, so it stays up until sendInvitations reports
                // back.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.show();
                // roleId is whatever role the popup held at the moment of the click.
                FriendPresenter.getInstance().sendInvitations(this, fileId, roleId, emails, phones, ids, unUses, new DaoCallback<List<MolaUser>>() {
                    @Override
                    public void onSuccess(List<MolaUser> data) {
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            ToastUtil.showMessage(DepMemberActivity.this, "添加共享成功");
                            // Tells subscribers of this tag to reload; the empty string is only
                            // the payload.
                            RxBus.getDefault().post("", "UPDATE_INVITESHAREFRAGMENT");
                            Intent intent = new Intent(DepMemberActivity.this, InviteShareFileActivity.class);
                            // CLEAR_TOP finishes the activities above an existing
                            // InviteShareFileActivity in the task, including this one, so the user
                            // lands back on that screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        });

                    }

                    @Override
                    public void onFailure(int failcode) {
                        runOnUiThread(() -> {
                            progressDialog.dismiss();
                            ToastUtil.showMessage(DepMemberActivity.this, "添加共享失败");
                        });
                    }
                });
            } else {
                ToastUtil.showMessage(this, "你还没有选择协作人");
            }
        });

        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPopup() {
        // Clears any selected flag carried in from the intent, so only one role ends up selected.
        for (int i = 0; i < roleInfos.size(); i++) {
            RoleInfo roleInfo = roleInfos.get(i);
            roleInfo.setSelected(false);
        }
        // Defaults to the first role, which needs at least one role in the list.
        roleInfos.get(0).setSelected(true);
        roleId = roleInfos.get(0).getRoleId();
        select_role_text.setText("允许" + roleInfos.get(0).getName());

        // Builds one popup item per role, in roleInfos order, with the role id as beanid.
        List<StrSelectBean> strs = new ArrayList<>();
        for (RoleInfo item : roleInfos) {
            StrSelectBean str = new StrSelectBean();
            str.setName(item.getName());
            str.setSelect(false);
            str.setBeanid(item.getRoleId());
            strs.add(str);
        }
        rightPopupWindow = new RightPopupWindow(this, "权限设置", strs, new SelectCallBackListener() {
            @Override
            public void selectItem(int pos) {
                rightPopupWindow.dismiss();
                for (int i = 0; i < roleInfos.size(); i++) {
                    if (i == pos) {
                        roleInfos.get(i).setSelected(true);
                        select_role_text.setText("允许" + roleInfos.get(i).getName());
                        roleId = roleInfos.get(i).getRoleId();
                    } else {
                        roleInfos.get(i).setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_depmember;
    }
}
