/*
 * Shows the people invited to a file in a four-column grid and lets a manager add invitees, change
 * an invitee's role, cancel an invitation, and toggle the file's reshare setting. Callers set
 * fileInfo, roleInfos and canManager before initData runs. initData builds mAdapter, which
 * initEvent then uses, so initData must run first. initHttp loads the invitation list, and each
 * successful load rebuilds the role popup from roleInfos. A sticky RxBus event reloads the list.
 */
package com.drarevik.yozocloud.ui.share.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.RoleInfo;
import com.drarevik.yozocloud.model.StrSelectBean;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.share.activity.InviteShareAddActivity;
import com.drarevik.yozocloud.ui.share.adapter.InviteShareGrideAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.RightPopupWindow;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InviteShareFragment extends BaseFragment {

    private ImageView inviteshare_help_image;
    private Switch inviteshare_switch;
    private RelativeLayout ban_add_layout;
    private EmptyLayout empty_layout;
    private RecyclerView inviteshare_recycleview;
    /**
     * Rows of the grid, matched one-to-one with adapter positions; when isFileOwner is true, index
     * 0 is a blank Contact that acts as the add tile, so real invitees start at index 1.
     */
    List<Contact> mData = new ArrayList<>();
    InviteShareGrideAdapter mAdapter;

    private FileInfo fileInfo;
    private long fileId;
    private boolean canModify;
    RightPopupWindow rightPopupWindow;

    /**
     * Role choices given by setRoleInfos, with a trailing entry of id -2 appended in initData that
     * the popup treats as cancelling the invitation.
     */
    List<RoleInfo> roleInfos = new ArrayList<>();

    private List<StrSelectBean> beans = new ArrayList<>();

    /**
     * Position of the contact whose popup is open; the popup callbacks read it after their network
     * call returns.
     */
    int selectIndex = 0;
    private boolean isFileOwner = false;

    public void setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
    }

    /**
     * Replaces the content of the existing list, so calling this after initData also drops the -2
     * entry that initData appended.
     */
    public void setRoleInfos(List<RoleInfo> roleInfos) {
        this.roleInfos.clear();
        this.roleInfos.addAll(roleInfos);
    }

    private boolean canManager = false;
    public void setCanManager(boolean canManager) {
        this.canManager = canManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_inviteshare;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mRootView) {
        inviteshare_help_image = mRootView.findViewById(R.id.inviteshare_help_image);
        inviteshare_switch = mRootView.findViewById(R.id.inviteshare_switch);
        ban_add_layout = mRootView.findViewById(R.id.ban_add_layout);
        empty_layout = mRootView.findViewById(R.id.empty_layout);
        inviteshare_recycleview = mRootView.findViewById(R.id.inviteshare_recycleview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        inviteshare_recycleview.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // fileInfo must already be set through setFileInfo; if it is null, this line throws.
        fileId = fileInfo.getFileId();
        canModify = fileInfo.isInviteShareControl();

        // The switch shows the inverse of isInviteShareControl, so checked means canModify is
        // false.
        inviteshare_switch.setChecked(!canModify);
        ban_add_layout.setVisibility(View.GONE);

        // isFileOwner mirrors canManager and decides both whether the add tile is inserted and
        // whether taps on the grid do anything.
        if (canManager) {
            isFileOwner = true;
        } else {
            isFileOwner = false;
        }

        mAdapter = new InviteShareGrideAdapter(getContext(), R.layout.item_invitegride, mData, fileInfo, isFileOwner);
        inviteshare_recycleview.setAdapter(mAdapter);

        // Appended last so that the add flow can strip it by index; each call of initData appends
        // another such entry.
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(-2L);
        roleInfo.setName(getContext().getString(R.string.A0573));
        roleInfo.setDesc(getContext().getString(R.string.A0572));
        roleInfos.add(roleInfo);

        initHttp();
    }

    @Override
    public void initEvent() {
        inviteshare_help_image.setOnClickListener(v -> {
        });
        // Each toggle sends the new value at once; the failure text comes from the presenter's
        // shared ERROR_MSG holder, which is cleared after display so a later toast does not repeat
        // it.
        inviteshare_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            canModify = !isChecked;
            NetdrivePresenter.getInstance().manipulateReshare(fileId, canModify, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void obj) {

                }

                @Override
                public void onFailure(int error) {
                    ToastUtil.showMessage(getContext(), NetdrivePresenter.ERROR_MSG.get());
                    NetdrivePresenter.ERROR_MSG.set("");
                }
            });
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Taps by a non-owner are ignored.
                if (isFileOwner) {
                    if (position == 0) {
                        MobclickAgent.onEvent(getContext(), "inviteshare");
                        // Copies the roles and drops the last one, the -2 cancel entry, so the add
                        // screen lists only real roles; for example [A, B, -2] becomes [A, B].
                        List<RoleInfo> list = new ArrayList<>();
                        list.addAll(roleInfos);
                        list.remove(roleInfos.size() - 1);
                        Intent intent = new Intent(getContext(), InviteShareAddActivity.class);
                        intent.putExtra("roleInfos", (Serializable) list);
                        intent.putExtra("fileId", fileId);
                        startActivity(intent);
                    } else {
                        // Marks only the bean whose id equals the tapped contact's roleId, so the
                        // popup opens with the current role checked.
                        selectIndex = position;
                        for (StrSelectBean strBean : beans) {
                            if (strBean.getBeanid() == (mData.get(position).getRoleId())) {
                                strBean.setSelect(true);
                            } else {
                                strBean.setSelect(false);
                            }
                        }
                        // rightPopupWindow exists only after a successful initHttp has called
                        // initPopupWindow.
                        rightPopupWindow.show(view);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        registerRxBus();
    }

    /**
     * A progress dialog covers the request; the success path switches to the UI thread before
     * touching views.
     */
    private void initHttp() {
        ProgressDialog mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.show();
        FriendPresenter.getInstance().getInvitationList(fileId, new DaoCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> obj) {
                // The fragment may be detached when the response arrives, in which case the result
                // is skipped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    mProgressDialog.dismiss();
                    // A reload replaces every row; with an owner and 3 invitees the list becomes
                    // placeholder plus 3, which is 4 items.
                    mData.clear();
                    if (isFileOwner) {
                        Contact contact = new Contact();
                        mData.add(contact);
                    }
                    mData.addAll(obj);
                    mAdapter.notifyDataSetChanged();
                    // For an owner, the placeholder keeps the size at 1 or more, so the empty view
                    // stays hidden even with no invitees.
                    if (mData.size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                    // Rebuilt after each load so that the beans match the current roleInfos.
                    initPopupWindow();
                });
            }

            @Override
            public void onFailure(int error) {
                if (getActivity() == null) {
                    return;
                }
                mProgressDialog.dismiss();
                ToastUtil.showMessage(getContext(), getString(R.string.A0587));
            }
        });
    }

    /**
     * Builds one bean per role in the same order, so a popup position indexes roleInfos directly;
     * beanid carries the roleId for the match made in onItemClick.
     */
    private void initPopupWindow() {
        beans.clear();

        for (RoleInfo roleInfo : roleInfos) {
            StrSelectBean strSelectBean = new StrSelectBean();
            strSelectBean.setName(roleInfo.getName());
            strSelectBean.setSelect(false);
            strSelectBean.setBeanid(roleInfo.getRoleId());
            beans.add(strSelectBean);
        }
        rightPopupWindow = new RightPopupWindow(getContext(), "权限设置", beans, position -> {
            // The -2 entry chooses the cancel path, which removes the invitation by its
            // babelshareId.
            if (roleInfos.get(position).getRoleId() == -2) {
                /*取消邀请*/
                List<String> ids = new ArrayList<>();
                ids.add(mData.get(selectIndex).getBabelshareId());
                FriendPresenter.getInstance().removeInvitations(fileId, ids, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void obj) {
                        getActivity().runOnUiThread(() -> {
                            rightPopupWindow.dismiss();
                            // When 1 or fewer rows remain (for an owner, only the placeholder),
                            // update events are posted so other screens refresh; for example,
                            // [placeholder, X] drops to size 1 and triggers them.
                            mData.remove(selectIndex);
                            if (mData.size() <= 1) {
                                RxBus.getDefault().post("", "UPDATE_SHAREFILEFRAGMENT");
                                RxBus.getDefault().post("", "UPDATE_SEARCHACTIVITY");
                            }
                            mAdapter.notifyDataSetChanged();
                        });
                    }

                    @Override
                    public void onFailure(int error) {
                        rightPopupWindow.dismiss();
                        ToastUtil.showMessage(getContext(), "设置权限失败");
                    }
                });
            } else {
                Contact contact = mData.get(selectIndex);
                // babelshareId is parsed with Long.valueOf, which throws NumberFormatException for
                // non-numeric text.
                NetdrivePresenter.getInstance().setUserRoleOfFile(fileId, Long.valueOf(contact.getBabelshareId()), roleInfos.get(position).getRoleId(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void obj) {

                        getActivity().runOnUiThread(() -> {
                            rightPopupWindow.dismiss();
                            // Updates the same Contact object in place and redraws only its row.
                            contact.setRoleId(roleInfos.get(position).getRoleId());
                            contact.setRoleName(roleInfos.get(position).getName());
                            mData.set(selectIndex, contact);
                            mAdapter.notifyItemChanged(selectIndex);
                        });

                    }

                    @Override
                    public void onFailure(int error) {
                        rightPopupWindow.dismiss();
                        ToastUtil.showMessage(getContext(), "修改权限失败");
                    }
                });
            }
        });
    }

    private void registerRxBus() {
        // A sticky subscription also receives an event for this tag posted before subscribing;
        // each event reloads the list and forwards UPDATE_SEARCHACTIVITY.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_INVITESHAREFRAGMENT", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String msg) {
                initHttp();
                RxBus.getDefault().post("", "UPDATE_SEARCHACTIVITY");

            }
        });
    }

}
