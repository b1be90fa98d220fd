/*
 * Lets the user pick people across one or two ViewPager pages, choose a permission role and send
 * share invitations for a file. initData reads the roles and file id from the intent, sets up the
 * pages and tabs according to CommonFunUtil.isEnterprise, and calls initPopup to preselect the
 * first role. The add button gathers the selected entries from whichever page fragments the
 * adapter returns and sorts them into member ids, emails and phones. It then calls
 * FriendPresenter.sendInvitations with the current roleId. On success it notifies RxBus
 * subscribers and finishes.
 */
package com.drarevik.yozocloud.ui.share.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.rxbus.RxBus;
import com.google.android.material.tabs.TabLayout;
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
import com.drarevik.yozocloud.ui.share.adapter.InviteShareAddAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class InviteShareAddActivity extends BaseActivity {
    private TabLayout tab_inviteshareadd;
    private ViewPager vp_inviteshareadd;
    private LinearLayout select_role_layout;
    private TextView select_role_text;
    private TextView add_share_text;
    /**
     * Tab titles; the adapter is built from this list.
     */
    private List<String> titles = new ArrayList<>();
    private List<RoleInfo> roleInfos;
    private long fileId;
    private RightPopupWindow rightPopupWindow;
    /**
     * Stays 0 when the intent carries no roles, because initPopup then returns early.
     */
    private long roleId;
    private InviteShareAddAdapter adapter;

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        tab_inviteshareadd = findViewById(R.id.tab_inviteshareadd);
        vp_inviteshareadd = findViewById(R.id.vp_inviteshareadd);
        select_role_layout = findViewById(R.id.select_role_layout);
        select_role_text = findViewById(R.id.select_role_text);
        add_share_text = findViewById(R.id.add_share_text);
    }

    // 初始化数据
    @Override
    public void initData() {
        roleInfos = (List<RoleInfo>) getIntent().getSerializableExtra("roleInfos");
        fileId = getIntent().getLongExtra("fileId", 0);
        // Enterprise accounts get two titled tabs. Other accounts get a hidden tab strip and a
        // single page with an empty title.
        if (CommonFunUtil.isEnterprise()) {
            titles.add("企业成员");
            titles.add("外部成员");
        } else {
            tab_inviteshareadd.setVisibility(View.GONE);
            titles.add("");
        }
        adapter = new InviteShareAddAdapter(getSupportFragmentManager(), titles);
        vp_inviteshareadd.setAdapter(adapter);
        // ViewPager raises limits below 1 to 1, so the page next to the current one is still
        // created and kept.
        vp_inviteshareadd.setOffscreenPageLimit(0);
        tab_inviteshareadd.setupWithViewPager(vp_inviteshareadd);
        initPopup();
    }

    @Override
    public void initEvent() {
        select_role_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is null when the intent carried no roles, and then the click does
                // nothing.
                if (rightPopupWindow != null) {
                    rightPopupWindow.show(view);
                }
            }
        });
        add_share_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(InviteShareAddActivity.this, "share_adduser");
                List<DepOrContact> depOrContacts = new ArrayList<>();
                // A page whose fragment the adapter returns as null adds no entries. Selected
                // entries from both pages are merged into one list.
                if (adapter.getFirstPageFragment() != null) {
                    List<DepOrContact> depOrContacts1 = adapter.getFirstPageFragment().getDepOrContacts();
                    for (DepOrContact depOrContact : depOrContacts1) {
                        if (depOrContact.isSelected()) {
                            depOrContacts.add(depOrContact);
                        }
                    }
                }
                if (adapter.getSecondPageFragment() != null) {
                    List<DepOrContact> depOrContacts1 = adapter.getSecondPageFragment().getDepOrContacts();
                    for (DepOrContact depOrContact : depOrContacts1) {
                        if (depOrContact.isSelected()) {
                            depOrContacts.add(depOrContact);
                        }
                    }
                }
                if (depOrContacts.size() > 0) {
                    List<String> emails = new ArrayList<>();
                    List<String> phones = new ArrayList<>();
                    ArrayList<String> unUses = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    // The split matches DepMemberActivity. A member model gives its id, otherwise
                    // a usable email that passes isNormalEmail, otherwise a non-empty phone.
                    // Contacts with neither are not sent.
                    for (DepOrContact depOrContact : depOrContacts) {
                        if (depOrContact.getModel() != null) {
                            ids.add(String.valueOf(depOrContact.getModel().getId()));

                        } else {
                            Contact contact = depOrContact.getContact();
                            if (contact.getEmail() != null && !contact.getEmail().equals("null") && !contact.getEmail().equals("") && contact.isNormalEmail()) {
                                emails.add(contact.getEmail());
                            } else if (contact.getPhone() != null && !contact.getPhone().equals("null") && !contact.getPhone().equals("")) {
                                phones.add(contact.getPhone());

                            } else {
                                // With neither a usable email nor a usable phone, the contact is
                                // left out.
                            }
                        }
                    }
                    // Unlike DepMemberActivity, no progress dialog is shown while this request
                    // runs.
                    FriendPresenter.getInstance().sendInvitations(InviteShareAddActivity.this, fileId, roleId, emails, phones, ids, unUses, new DaoCallback<List<MolaUser>>() {
                        @Override
                        public void onSuccess(List<MolaUser> data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showMessage(InviteShareAddActivity.this, "添加共享成功");
                                    // Subscribers of this tag reload their data, and finish()
                                    // returns to the screen that opened this one.
                                    RxBus.getDefault().post("", "UPDATE_INVITESHAREFRAGMENT");
                                    finish();

                                }
                            });

                        }

                        @Override
                        public void onFailure(int failcode) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the screen stays open and the ticked entries
                                    // remain selected.
                                    ToastUtil.showMessage(InviteShareAddActivity.this, "添加共享失败");


                                }
                            });
                        }
                    });

                } else {
                    ToastUtil.showMessage(InviteShareAddActivity.this, "你还没有选择协作人");
                }

            }
        });

    }

    private void initPopup() {
        // Without roles the popup is never built and roleId stays 0.
        if (roleInfos == null) {
            return;
        }
        // Clears every flag before the first role becomes the default. A non-null list must hold
        // at least one role, because element 0 is read.
        for (int i = 0; i < roleInfos.size(); i++) {
            RoleInfo roleInfo = roleInfos.get(i);
            roleInfo.setSelected(false);
        }
        roleInfos.get(0).setSelected(true);
        select_role_text.setText("允许" + roleInfos.get(0).getName());
        roleId = roleInfos.get(0).getRoleId();
        // Popup items follow roleInfos order, so the pos passed to selectItem indexes roleInfos.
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
                // Closes the popup, then marks only the chosen role and copies its name and id
                // into the label and roleId.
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
        return R.layout.activity_inviteshareadd;
    }

}
