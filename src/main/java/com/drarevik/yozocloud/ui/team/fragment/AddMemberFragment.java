/*
 * Shows one tab of the add-share-member picker, loading either departments plus staff outside any
 * department, guest contacts, or personal contacts into one list of DepOrContact rows, chosen by
 * the tag set beforehand. initView finds the widgets, initData builds the adapter over the shared
 * depOrContacts list and fires the first load, and initEvent wires row clicks and keyboard search
 * through mAdapter, so it relies on initData having run first. Every network reply is applied on
 * the UI thread, where the list is cleared and refilled in place and the empty layout follows its
 * size. Tapping a department row opens DepMemberActivity with that department's members and the
 * file details from the host activity's intent.
 */
package com.drarevik.yozocloud.ui.team.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.chat.DepartmentModel;
import com.drarevik.yozocloud.model.share.DepOrContact;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.EnterprisePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.ui.share.activity.DepMemberActivity;
import com.drarevik.yozocloud.ui.team.adapter.AddMemberAdapter;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment介绍：团队—添加共享成员Fragment
 */
public class AddMemberFragment extends BaseFragment {

    /**
     * 顶部搜索控件
     */
    private ClearEditText search_edittext;

    /**
     * 下拉刷新控件
     */
    private SmartRefreshLayout swipeLayout;

    /**
     * 列表为空时显示空布局
     */
    private EmptyLayout empty_layout;

    /**
     * 列表
     */
    private RecyclerView addshare_recyclerview;

    /**
     * Fragment tag，用以区分是添加任何:选项卡fragment
     * 公司员工、外部联系人、最近联系人。
     */
    private int fragmenttag;

    /**
     * Fragment tag
     */
    public static final int QIYETAG = 1;
    /**
     * Each tag picks one branch in initHttp: QIYETAG loads departments and unassigned staff,
     * WAIBUTAG loads guests, and COMMENTTAG loads personal contacts and is the only tag
     * searchContact acts on; any other value loads nothing.
     */
    public static final int WAIBUTAG = 2;
    public static final int COMMENTTAG = 3;

    /**
     * 适配器
     */
    private AddMemberAdapter mAdapter;

    /**
     * 数据源列表
     */
    private List<DepOrContact> depOrContacts = new ArrayList<>();

    /**
     * 设置Fragment tag
     */
    public void setFragmenttag(int fragmenttag) {
        // Must be called before initData, because the adapter is built with this value and
        // initHttp branches on it; the default 0 matches no tag.
        this.fragmenttag = fragmenttag;
    }

    /**
     * 获取共享成员列表
     */
    public List<DepOrContact> getDepOrContacts() {
        // Returns the same list object that every load clears and refills, so a held reference
        // reflects later reloads.
        return depOrContacts;
    }

    /**
     * 初始化view
     */
    @Override
    public void initView(Bundle bundle, View view) {
        //顶部搜索框
        search_edittext = view.findViewById(R.id.search_edittext);
        //下拉刷新控件
        swipeLayout = view.findViewById(R.id.swipeLayout);
        //空图层
        empty_layout = view.findViewById(R.id.empty_layout);
        //成员列表
        addshare_recyclerview = view.findViewById(R.id.addshare_recyclerview);
        //设置列表的样式
        addshare_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //初始化适配器并设置到列表上
        mAdapter = new AddMemberAdapter(getContext(), R.layout.item_addmember, depOrContacts, fragmenttag);
        addshare_recyclerview.setAdapter(mAdapter);
        //设置下拉刷新回调函数
        swipeLayout.setOnRefreshListener(refreshLayout -> initHttp());
        // The first load runs here directly; later loads come from pull-to-refresh, and each call
        // opens its own progress dialog.
        initHttp();
    }

    /**
     * 初始化事件
     */
    @Override
    public void initEvent() {
        // 列表项点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //添加成员页中部门点击事件
                DepOrContact depOrContact = depOrContacts.get(position);
                // Only department rows carry a model; contact rows leave it null, so tapping them
                // does nothing. A department's members are wrapped as contact-only rows and passed
                // on with the shared role list, file id and department name.
                if (depOrContact.getModel() != null) {
                    //获取该文件已共享的用户列表
                    List list = (List) getActivity().getIntent().getSerializableExtra("roleInfos");
                    List<Contact> contacts = depOrContact.getModel().getMembers();
                    List<DepOrContact> list1 = new ArrayList<>();
                    //将联系人对象转为DepOrContact对象，以在列表上展示
                    for (Contact contact : contacts) {
                        DepOrContact depOrContact1 = new DepOrContact();
                        depOrContact1.setContact(contact);
                        list1.add(depOrContact1);
                    }
                    //获取文件id
                    long fileid = getActivity().getIntent().getLongExtra("fileId", 0);

                    Intent intent = new Intent(getContext(), DepMemberActivity.class);
                    intent.putExtra("roleInfos", (Serializable) list);
                    intent.putExtra("depOrContacts", (Serializable) list1);
                    intent.putExtra("fileId", fileid);
                    intent.putExtra("title", depOrContact.getModel().getName());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }
        });

        //搜索框软键盘搜索事件
        search_edittext.getmEditText().setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action is handled and consumed by returning true; other
            // actions return false and keep their default behaviour.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideInputMethod(v);
                // An empty query shows a toast instead of searching; searchContact then queries
                // only on the COMMENTTAG tab, so on other tabs a non-empty search just hides the
                // keyboard.
                if (search_edittext.getText().toString().length() > 0) {
                    searchContact();
                } else {
                    ToastUtil.showMessage(getContext(), "搜索条件不能为空");
                }
                return true;
            }
            return false;
        });
    }

    /**
     * 获取列表数据
     */
    private void initHttp() {
        // A fresh dialog is created per call, and the callbacks of each branch dismiss this
        // particular instance.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.show();
        //区分三个选项卡获取不同的列表数据
        if (fragmenttag == QIYETAG) {
            // The enterprise tab chains two requests: departments the user can see, then members
            // outside any department. The first success already dismisses the dialog and ends the
            // refresh before the second request is sent.
            EnterprisePresenter.getInstance().getDepartmentICanSee(new DaoDoubleCallback<List<List<Contact>>, List<DepartmentModel>>() {
                @Override
                public void onSuccess(List<List<Contact>> lists, List<DepartmentModel> deps) {
                    progressDialog.dismiss();
                    swipeLayout.finishRefresh();
                    EnterprisePresenter.getInstance().getMemberNotInDepartment(new DaoCallback<List<Contact>>() {
                        @Override
                        public void onSuccess(List<Contact> contacts) {
                            // getActivity returns null once the fragment is detached; the reply is
                            // then dropped, since runOnUiThread needs the activity.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                // Departments go in before loose contacts, so 2 departments and 3
                                // contacts give 2 department rows followed by 3 contact rows.
                                depOrContacts.clear();
                                for (DepartmentModel dep : deps) {
                                    DepOrContact depOrContact = new DepOrContact();
                                    depOrContact.setModel(dep);
                                    depOrContacts.add(depOrContact);
                                }
                                for (Contact contact : contacts) {
                                    DepOrContact depOrContact = new DepOrContact();
                                    depOrContact.setContact(contact);
                                    depOrContacts.add(depOrContact);
                                }
                                // setmList is given the same list object the adapter was built
                                // with, and notifyDataSetChanged redraws every row.
                                mAdapter.setmList(depOrContacts);
                                mAdapter.notifyDataSetChanged();
                                // The empty layout shows only when both departments and contacts
                                // came back empty.
                                if (depOrContacts.size() > 0) {
                                    empty_layout.setVisibility(View.GONE);
                                } else {
                                    empty_layout.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int code) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                // If the second request fails, the list keeps its previous rows.
                                progressDialog.dismiss();
                                ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                            });
                        }
                    });
                }

                @Override
                public void onFailure(int code) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        // finishRefresh(false) ends the pull-to-refresh as unsuccessful, and the
                        // old rows stay on screen.
                        swipeLayout.finishRefresh(false);
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        } else if (fragmenttag == WAIBUTAG) {
            // Guest tab: a single request, with dismissing, refresh end and list rebuild all done
            // on the UI thread.
            EnterprisePresenter.getInstance().getGuestICanSee(new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> contacts) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        swipeLayout.finishRefresh();
                        progressDialog.dismiss();
                        depOrContacts.clear();
                        for (Contact contact : contacts) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(contact);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        mAdapter.notifyDataSetChanged();
                        if (depOrContacts.size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(int code) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        swipeLayout.finishRefresh(false);
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        } else if (fragmenttag == COMMENTTAG) {
            // Personal contacts tab, following the same single-request pattern as the guest tab.
            FriendPresenter.getInstance().getContactList(new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> contacts) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        swipeLayout.finishRefresh();
                        depOrContacts.clear();
                        for (Contact contact : contacts) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(contact);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        mAdapter.notifyDataSetChanged();
                        if (depOrContacts.size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onFailure(int code) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        progressDialog.dismiss();
                        swipeLayout.finishRefresh(false);
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        }
    }

    /**
     * 搜索联系人接口
     */
    private void searchContact() {
        // Only the COMMENTTAG tab sends a search; other tags return without a request. Results
        // replace the whole list, and a pull-to-refresh afterwards reloads the full contact list.
        if (fragmenttag == COMMENTTAG) {
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            progressDialog.show();
            // The query is the full text of the search box at the moment of the call.
            FriendPresenter.getInstance().searchPersonalUser(getContext(), search_edittext.getText().toString(), new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> contacts) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        // Search replies leave the refresh layout alone, since a search does not
                        // start a pull-to-refresh.
                        progressDialog.dismiss();
                        depOrContacts.clear();
                        for (Contact contact : contacts) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(contact);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        mAdapter.notifyDataSetChanged();
                        // Emptiness is read from the adapter's data after setmList has handed it
                        // the new rows.
                        if (mAdapter.getDatas().size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public void onFailure(int code) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        // On failure only the dialog is closed; the list and empty layout stay as
                        // they were.
                        progressDialog.dismiss();
                    });
                }
            });
        }
    }

    /**
     * 获取布局xml文件
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_addmember;
    }
}
