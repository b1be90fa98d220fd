/*
 * Lets a user add people to a team. The screen shows a single page, or two tabs for enterprise and
 * external members in enterprise mode. The add button collects the selected entries from whichever
 * page fragments exist, picks one address per contact and sends a separate addMemberWithRole
 * request for each with the team id from the intent. The first request that succeeds shows a
 * toast, posts UPDATE_EAMSETTINGMEMBER on RxBus and finishes the screen; failures only show the
 * shared error message.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.blankj.rxbus.RxBus;
import com.google.android.material.tabs.TabLayout;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.model.share.DepOrContact;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.ui.team.adapter.TeamMemberAddAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAddActivity extends BaseActivity {
    private long fileId;
    private ViewPager vp_teammemberadd;
    private TabLayout tab_teammemberadd;
    private List<String> titles = new ArrayList<>();
    private List<RoleInfo> roleInfos = new ArrayList<>();
    private TeamMemberAddAdapter adapter;
    private RightPopupWindow rightPopupWindow;
    private long teamId;
    private TeamInfo teamInfo;
    private TextView add_share_text;
    private List<TeamMember> teamMembers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_teammemberadd;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        tab_teammemberadd = findViewById(R.id.tab_teammemberadd);
        vp_teammemberadd = findViewById(R.id.vp_teammemberadd);
        add_share_text = findViewById(R.id.add_share_text);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Both ids default to 0 when absent; only teamId feeds the add requests.
        fileId = intent.getLongExtra("fileId", 0);
        teamId = intent.getLongExtra("teamId", 0);
        teamInfo = (TeamInfo) intent.getSerializableExtra("teamInfo");
        teamMembers = (List<TeamMember>) intent.getSerializableExtra("teamMembers");
        // Enterprise accounts get two titled tabs; otherwise the tab strip is hidden and a single
        // untitled page is shown.
        if (CommonFunUtil.isEnterprise()) {
            titles.add("企业成员");
            titles.add("外部成员");
        } else {
            tab_teammemberadd.setVisibility(View.GONE);
            titles.add("");
        }
        adapter = new TeamMemberAddAdapter(getSupportFragmentManager(), titles);
        vp_teammemberadd.setAdapter(adapter);
        vp_teammemberadd.setOffscreenPageLimit(0);
        tab_teammemberadd.setupWithViewPager(vp_teammemberadd);
    }

    @Override
    public void initEvent() {
        add_share_text.setOnClickListener(view -> {
            List<DepOrContact> depOrContacts = new ArrayList<>();
            // A page whose fragment the adapter returns as null adds nothing; selections from both
            // pages are merged, first page first.
            if (adapter.getFirstPageFragment() != null) {
                for (DepOrContact contact : adapter.getFirstPageFragment().getDepOrContacts()) {
                    if (contact.isSelected()) {
                        depOrContacts.add(contact);
                    }
                }
            }

            if (adapter.getSecondPageFragment() != null) {
                for (DepOrContact contact : adapter.getSecondPageFragment().getDepOrContacts()) {
                    if (contact.isSelected()) {
                        depOrContacts.add(contact);
                    }
                }
            }

            // One address per selected contact, in the same order as the selection.
            List<String> userAddresses = new ArrayList<>();
            for (DepOrContact depOrContact : depOrContacts) {
                Contact contact = depOrContact.getContact();
                // 优先使用常见邮箱，其次手机号，否则使用原邮箱
                if (contact.getEmail() != null && !contact.getEmail().equals("null") && !contact.getEmail().equals("") && contact.isNormalEmail()) {
                    userAddresses.add(contact.getEmail());
                } else if (contact.getPhone() != null && !contact.getPhone().equals("null") && !contact.getPhone().equals("")) {
                    userAddresses.add(contact.getPhone());
                } else {
                    // This fallback can send a null or empty email, since it skips the checks
                    // above.
                    userAddresses.add(contact.getEmail());
                }
            }

            // No selection means no request and the screen stays open; each address is sent on its
            // own, so several callbacks may run.
            for (String userAddress : userAddresses) {
                // 12 is passed as the role for every added member.
                TeamPresenter.getInstance().addMemberWithRole(teamId, userAddress, 12, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtil.showMessage(TeamMemberAddActivity.this, "添加成员成功");
                        // Posts an empty payload under the UPDATE_EAMSETTINGMEMBER tag for its
                        // subscribers.
                        RxBus.getDefault().post("", "UPDATE_EAMSETTINGMEMBER");
                        // Finishing on the first success leaves any remaining requests to complete
                        // after the screen has closed.
                        TeamMemberAddActivity.this.finish();
                    }

                    @Override
                    public void onFailure(int code) {
                        ToastUtil.showMessage(TeamMemberAddActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        // Clearing the shared message keeps it from being shown again for a later,
                        // unrelated failure.
                        NetdrivePresenter.ERROR_MSG.set("");
                    }
                });
            }
        });
    }
}
