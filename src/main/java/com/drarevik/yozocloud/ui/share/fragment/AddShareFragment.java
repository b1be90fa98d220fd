/*
 * Lists the people and departments a file can be shared with, in one of three modes chosen by
 * fragmenttag. initData builds the adapter over the shared depOrContacts list and calls initHttp,
 * which loads the mode's full list from a presenter. Pull-to-refresh reloads the list the same
 * way, and so does clearing the search box in modes 2 and 3. Typing filters rows locally in mode
 * 1, while the keyboard search action calls searchContact to query the server and replace the
 * rows. Tapping a department row opens DepMemberActivity with its members, plus the fileId and
 * roleInfos taken from the host activity's intent.
 */
package com.drarevik.yozocloud.ui.share.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.drarevik.yozocloud.ui.share.adapter.DepMemberAdapter;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddShareFragment extends BaseFragment {
    /**
     * Mode value for the list built from departments plus members outside any department via
     * EnterprisePresenter; search text filters it locally as the user types.
     */
    public static final int QIYETAG = 1;
    /**
     * Mode value for the list loaded by getGuestICanSee; its server search goes through
     * searchPersonalUser.
     */
    public static final int WAIBUTAG = 2;
    /**
     * Mode value for the list loaded by FriendPresenter.getContactList; it shares the
     * searchPersonalUser search path with mode 2.
     */
    public static final int COMMENTTAG = 3;
    private ClearEditText search_edittext;
    private SmartRefreshLayout swipeLayout;
    private EmptyLayout empty_layout;
    private RecyclerView addshare_recyclerview;
    /**
     * Holds one of the three mode constants; with any other value initHttp and searchContact issue
     * no request.
     */
    private int fragmenttag;
    private DepMemberAdapter mAdapter; //协作好友，部门adapter
    /**
     * Backing list handed to the adapter; every load and search clears and refills this same
     * instance on the UI thread and passes it back through setmList.
     */
    private List<DepOrContact> depOrContacts = new ArrayList<>();

    /**
     * Must be called before initData, because the adapter is built there with the value current at
     * that moment; initHttp and searchContact read the field again on each call.
     */
    public void setFragmenttag(int fragmenttag) {
        this.fragmenttag = fragmenttag;
    }


    /**
     * Returns the field itself, not a copy, so callers see later reloads and searches.
     */
    public List<DepOrContact> getDepOrContacts() {
        return depOrContacts;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_addshare;
    }


    @Override
    public void initView(Bundle savedInstanceState,View contentView) {
        search_edittext = contentView.findViewById(R.id.search_edittext);
        swipeLayout = contentView.findViewById(R.id.swipeLayout);
        empty_layout = contentView.findViewById(R.id.empty_layout);
        addshare_recyclerview =contentView.findViewById(R.id.addshare_recyclerview);
        addshare_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        // initEvent dereferences mAdapter, so this must run before it; the first load starts right
        // away.
        mAdapter = new DepMemberAdapter(getContext(), R.layout.item_addshare, depOrContacts, fragmenttag); //协作好友，部门adapter
        addshare_recyclerview.setAdapter(mAdapter);
        initHttp();
    }

    @Override
    public void initEvent() {
        // Shows the empty layout when the adapter holds no rows and hides it otherwise, posted to
        // the UI thread because view visibility must change there regardless of the caller's
        // thread.
        mAdapter.setRefereshEmptyListener(new DepMemberAdapter.RefereshEmptyListener() {
            @Override
            public void refereshLayout() {
                getActivity().runOnUiThread(() -> {
                    if (mAdapter.getDatas().size() > 0) {
                        empty_layout.setVisibility(View.GONE);
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        // Pulling down reloads the full list for the current mode, discarding any server search
        // results shown before.
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initHttp();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the fragment's full list, and only entries carrying a
                // department model react; contact rows do nothing on tap.
                DepOrContact depOrContact = depOrContacts.get(position);
                if (depOrContact.getModel() != null) {
                    // roleInfos and fileId are read from the host activity's intent and forwarded
                    // unchanged; fileId falls back to 0 when absent.
                    List roleInfoBeanList = (List) getActivity().getIntent().getSerializableExtra("roleInfos");
                    List<Contact> contacts = depOrContact.getModel().getMembers();
                    // This local list shadows the field, so wrapping the department's members here
                    // leaves the fragment's own rows untouched.
                    List<DepOrContact> depOrContacts = new ArrayList<>();
                    for (Contact c : contacts) {
                        DepOrContact depOrContact1 = new DepOrContact();
                        depOrContact1.setContact(c);
                        depOrContacts.add(depOrContact1);
                    }
                    long fileid = getActivity().getIntent().getLongExtra("fileId", 0);
                    Intent intent = new Intent(getContext(), DepMemberActivity.class);
                    intent.putExtra("roleInfos", (Serializable) roleInfoBeanList);
                    intent.putExtra("depOrContacts", (Serializable) depOrContacts);
                    intent.putExtra("fileId", fileid);
                    intent.putExtra("title", depOrContact.getModel().getName());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        search_edittext.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mode 1 filters already-loaded rows on every keystroke. The other modes rely on
                // server search, so they only reload the full list when the box becomes empty;
                // deleting the last digit of a phone number, for example, restores the guest or
                // contact list.
                if (fragmenttag == QIYETAG) {
                    mAdapter.getFilter().filter(search_edittext.getText().toString());
                    mAdapter.notifyDataSetChanged();
                } else {
                    if(s.length() == 0){
                        initHttp();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The keyboard's search key runs a server query for non-empty text in every mode, and
        // empty text shows a toast instead; returning true marks the action handled.
        search_edittext.getmEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //隐藏键盘
                KeyboardUtil.hideInputMethod(v);
                if (search_edittext.getText().toString().length() > 0) {
                    searchContact();
                } else {
                    ToastUtil.showMessage(getContext(),"搜索条件不能为空");
                }
                return true;
            }
            return false;
        });
    }




    /**
     * Loads the full list for the current mode, showing a modal progress dialog until a callback
     * dismisses it. On success it clears and rebuilds depOrContacts, then re-applies the current
     * search text as a filter so a typed query still holds after a reload.
     */
    private void initHttp() {
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.show();
        if (fragmenttag == QIYETAG) { //企业好友
            // The hint is set on each load to match what the mode's search accepts.
            search_edittext.getmEditText().setHint("请输入用户名、账号信息");
            EnterprisePresenter.getInstance().getDepartmentICanSee(new DaoDoubleCallback<List<List<Contact>>, List<DepartmentModel>>() {
                @Override
                public void onSuccess(List<List<Contact>> lists, List<DepartmentModel> departmentModelList) {
                    dialog.dismiss();
                    swipeLayout.finishRefresh();
                    // The member request starts only after departments arrive, and a failure here
                    // leaves the previous rows in place.
                    EnterprisePresenter.getInstance().getMemberNotInDepartment(new DaoCallback<List<Contact>>() {
                        @Override
                        public void onSuccess(List<Contact> data) {
                            Activity activity = getActivity();
                            // A detached fragment has no activity; returning skips all UI updates
                            // for a response that arrives late.
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                // Departments are added before members. For example, 2 departments
                                // and 3 unassigned members give rows 0–1 as departments and rows
                                // 2–4 as contacts, and only the department rows open the member
                                // screen.
                                depOrContacts.clear();
                                for (DepartmentModel dep : departmentModelList) {
                                    DepOrContact depOrContact = new DepOrContact();
                                    depOrContact.setModel(dep);
                                    depOrContacts.add(depOrContact);
                                }
                                for (Contact c : data) {
                                    DepOrContact depOrContact = new DepOrContact();
                                    depOrContact.setContact(c);
                                    depOrContacts.add(depOrContact);
                                }
                                mAdapter.setmList(depOrContacts);
                                mAdapter.getFilter().filter(search_edittext.getText().toString());
                                mAdapter.notifyDataSetChanged();
                            });
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() -> {
                                dialog.dismiss();
                                ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                            });

                        }
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        // Passing false tells the refresh layout that the refresh failed, as
                        // opposed to the plain call used on success.
                        swipeLayout.finishRefresh(false);
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        } else if (fragmenttag == WAIBUTAG) { //外部好友
            search_edittext.getmEditText().setHint("请输入手机号");
            EnterprisePresenter.getInstance().getGuestICanSee(new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> data) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        swipeLayout.finishRefresh();
                        dialog.dismiss();
                        // Guests are wrapped as contact-only rows, so no row in this mode opens
                        // the member screen.
                        depOrContacts.clear();
                        for (Contact c : data) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(c);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        mAdapter.getFilter().filter(search_edittext.getText().toString());
                        mAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        dialog.dismiss();
                        swipeLayout.finishRefresh(false);
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });

                }
            });
        } else if (fragmenttag == COMMENTTAG){
            search_edittext.getmEditText().setHint("请输入手机号或邮箱");
            FriendPresenter.getInstance().getContactList(new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> data) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        swipeLayout.finishRefresh();
                        dialog.dismiss();
                        // Same rebuild as mode 2, fed from the personal contact list instead of
                        // guests.
                        depOrContacts.clear();
                        for (Contact c : data) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(c);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        mAdapter.getFilter().filter(search_edittext.getText().toString());
                        mAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        swipeLayout.finishRefresh(false);
                        dialog.dismiss();
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        }
    }

    /**
     * Runs a server search with the box's text and replaces the rows with the results, using the
     * shared ProgressDialogWork instance rather than the dialog initHttp creates. Unlike initHttp,
     * it applies no local filter and sets the empty layout itself.
     */
    private void searchContact() {

        // Modes 2 and 3 search personal users through the same call, while mode 1 searches
        // enterprise members.
        if (fragmenttag == WAIBUTAG  || fragmenttag == COMMENTTAG) {
            ProgressDialogWork.getInstance(getContext()).showProgressDialog();
            FriendPresenter.getInstance().searchPersonalUser(getContext(), search_edittext.getText().toString(), new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> data) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        depOrContacts.clear();
                        for (Contact c : data) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(c);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        // An empty result shows the empty layout; a phone number matching nobody,
                        // for example, leaves zero rows and the placeholder visible.
                        if (mAdapter.getDatas().size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        } else if (fragmenttag == QIYETAG) {
            ProgressDialogWork.getInstance(getContext()).showProgressDialog();
            EnterprisePresenter.getInstance().searchEnterpriseMember(0, search_edittext.getText().toString(), new DaoCallback<List<Contact>>() {
                @Override
                public void onSuccess(List<Contact> data) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        // Results replace the department list with contact-only rows, so taps do
                        // nothing until a reload brings the departments back.
                        depOrContacts.clear();
                        for (Contact c : data) {
                            DepOrContact depOrContact = new DepOrContact();
                            depOrContact.setContact(c);
                            depOrContacts.add(depOrContact);
                        }
                        mAdapter.setmList(depOrContacts);
                        if (mAdapter.getDatas().size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        // A failed search keeps the earlier rows; it only closes the dialog and
                        // shows a toast.
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        ToastUtil.showMessage(getContext(), getString(R.string.load_data_failed));
                    });
                }
            });
        }
    }
}
