/*
 * Shows the members of one team in a pull-to-refresh list and lets a user with the right role
 * change another member's permission or remove them. The team arrives as Gson JSON in the intent,
 * written by showActivity and parsed in initData, which also starts getRole to find the current
 * user's role. initEvent wires two handlers: the refresh reloads the list, and the item tap
 * rebuilds the shared beans options and opens the popup through SetRole. A role change or a
 * removal made there ends by triggering another refresh, so the list reloads from the server.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.drarevik.yozocloud.model.TeamInfo;
import com.drarevik.yozocloud.model.TeamMember;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.file.listener.SelectCallBackListener;
import com.drarevik.yozocloud.ui.team.adapter.TeamMembersAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class TeamMembersActivity extends BaseActivity implements MolaRecycleAdapter.OnClickItemListener<TeamMember> {

    /**
     * Intent extra key under which showActivity stores the team as JSON and initData reads it
     * back.
     */
    public static final String TeamInfoKey = "teamInfo";
    /**
     * Request code for MemberInfoActivity; onActivityResult reloads the list for this code
     * whatever result code comes back.
     */
    private static final int Request_AddMember = 0x01;

    private RecyclerView recyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private TeamMembersAdapter adapter;

    private long teamId;
    private TeamInfo teamInfo;
    /**
     * Current user's role id in this team, filled by getRole's callback; until then it holds 0,
     * which fails the 12-or-13 check, so taps open no popup.
     */
    private long role;
    private StrSelectBean bean1;
    private StrSelectBean bean2;
    private StrSelectBean bean3;
    private StrSelectBean bean4;



    private RightPopupWindow rightPopupWindow;
    /**
     * Popup options, rebuilt on every tap and read again by SetRole's callback, so positions line
     * up as 0 view (9), 1 download (11), 2 edit (12), and 3 remove only when it was added.
     */
    private List<StrSelectBean> beans=new ArrayList<>();

    /**
     * Serialises the team with Gson so it travels as a string extra; initData requires this extra
     * to be present.
     */
    public static void showActivity(Context context, TeamInfo teamInfo){
        Intent intent = new Intent(context, TeamMembersActivity.class);
        intent.putExtra(TeamInfoKey, new Gson().toJson(teamInfo));
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_members;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        recyclerView = (RecyclerView) findViewById(R.id.teammember_recycleview);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.teammember_swipelayout);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        adapter = new TeamMembersAdapter();
        recyclerView.setAdapter(adapter);
        String teamInfoString = getIntent().getStringExtra(TeamInfoKey);
        // Reverses showActivity's Gson encoding; teamId is cached for the refresh listener.
        teamInfo = new Gson().fromJson(teamInfoString, TeamInfo.class);
        teamId = teamInfo.getTeamId();
        // The role lookup runs apart from the list load, so role may still be 0 during the first
        // refresh.
        getRole(teamInfo);
    }

    @Override
    public void initEvent() {
        adapter.setOnClickItemListener(this);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each refresh gets the members as a stream, gathers them with toList into one
                // list and delivers it on the main thread, so the adapter can be updated directly;
                // either outcome calls finishRefresh to stop the spinner.
                TeamPresenter.getInstance().getTeamMembers(teamId).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<TeamMember>>() {
                    @Override
                    public void call(List<TeamMember> teamMembers) {
                        adapter.setTeamMembers(teamMembers);
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.finishRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("TeamMembers", "load members failed", throwable);
                        swipeRefreshLayout.finishRefresh();
                    }
                });
            }
        });
        adapter.setOnClickItemListener(new MolaRecycleAdapter.OnClickItemListener<TeamMember>() {
            @Override
            public void onClickedItem(int position, TeamMember item) {
                // Administrators get no options; for anyone else the four beans are created fresh,
                // so no selected flag carries over from an earlier tap.
                if (item.getPermission() != CommonFunUtil.getAdministratorPermission()) {
                    beans.clear();
                    bean1 = new StrSelectBean();
                    bean2 = new StrSelectBean();
                    bean3 = new StrSelectBean();
                    bean4 = new StrSelectBean();
                    bean1.setName("允许查看");
                    bean1.setBeanid(9);
                    bean2.setName("允许下载");
                    bean2.setBeanid(11);
                    bean3.setName("允许编辑");
                    bean3.setBeanid(12);
                    bean4.setName("移除");
                    bean4.setBeanid(-2);

                    // Marks the member's current role; a role id other than 9, 11 or 12 leaves no
                    // option selected.
                    if (item.getRoleId() == 9) {
                        bean1.setSelect(true);
                    } else if (item.getRoleId() == 11) {
                        bean2.setSelect(true);
                    } else if (item.getRoleId() == 12) {
                        bean3.setSelect(true);
                    }
                    beans.add(bean1);
                    beans.add(bean2);
                    beans.add(bean3);
                    // Remove is offered only when the current user created the team and the tapped
                    // member is someone else, so the list holds three or four options.
                    if (teamInfo.getCreatorId() == UserManager.getCurrentUserId()) {
                        if (item.getMemberId() != UserManager.getCurrentUserId()) {
                            beans.add(bean4);
                        }
                    }
                    // Only users whose role is 12 or 13 may open the popup, and never for their
                    // own entry.
                    if (role == 12 || role == 13) {
                        if (item.getMemberId() != UserManager.getCurrentUserId()) {
                            SetRole(item);
                        }
                    }
                }
            }
        });

        swipeRefreshLayout.autoRefresh();

    }

    @Override
    public void onClickedItem(int position, TeamMember item) {

    }


    /**
     * Shows the options in beans for one member; the chosen position maps to an action through
     * beans' order, so position 3 exists only when remove was added.
     */
    private void SetRole(TeamMember invitee) {
        rightPopupWindow =new RightPopupWindow(this, "权限设置", beans, new SelectCallBackListener() {
            @Override
            public void selectItem(int position) {
                rightPopupWindow.dismiss();
                // Any position but 3 sets the role to that option's bean id; for example, position
                // 1 sends 11 for this member in this team.
                if(position!=3){
                    TeamPresenter.getInstance().setMemberRole(invitee.getMemberId(), beans.get(position).getBeanid(), teamInfo.getTeamId(), new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void data) {
                            Log.v("MemberInfo","setRole succeed");
                            // runOnUiThread puts the refresh on the main thread whichever thread
                            // the callback uses; a failure only logs, so the list keeps its old
                            // state.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.autoRefresh();
                                }
                            });
                        }
                        @Override
                        public void onFailure(int reasonCode) {
                            Log.e("MemberInfo","set role failed with code "+ reasonCode);
                        }
                    });
                }else{
                   removeMember(invitee);
                }
            }
        });
        rightPopupWindow.show(recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Request_AddMember){
            swipeRefreshLayout.autoRefresh();
        }
    }

    private void showMemberInfo(TeamMember teamMember){
        MemberInfoActivity.showActivityForResult(this, Request_AddMember, teamInfo, teamMember);
    }
    private void removeMember(TeamMember teamMember){
        // The progress dialog stays up until the server answers; both callbacks dismiss it on the
        // main thread.
        ProgressDialog dialog = ProgressDialog.show(this, getTitle(), getString(R.string.loading));
        TeamPresenter.getInstance().removeMember(teamInfo.getTeamId(), teamMember.getMemberId(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtil.showMessage(TeamMembersActivity.this, getString(R.string.A0651));
                        // Refreshing after success drops the removed member from the list; on
                        // failure only a message is shown and the list is not reloaded.
                        swipeRefreshLayout.autoRefresh();
                    }
                });
            }

            @Override
            public void onFailure(int reasonCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtil.showMessage(TeamMembersActivity.this, getString(R.string.A0652));
                    }
                });
            }
        });
    }

    /**
     * Loads the member list once and keeps the role of the entry whose id matches the current
     * user; if none matches or the call fails, role keeps its previous value.
     */
    private void getRole(TeamInfo teamInfo){
        TeamPresenter.getInstance().getTeamMembers(teamInfo.getTeamId(), new DaoCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> data) {
                for(TeamMember teamMember:data){
                    if(teamMember.getMemberId()==UserManager.getCurrentUserId()){
                        role=teamMember.getRoleId();
                    }
                }
                Log.v("2111","1111");
            }

            @Override
            public void onFailure(int reasonCode) {
                Log.v("2222","2222");
            }
        });
    }

}
