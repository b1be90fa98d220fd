/*
 * Shows, for one file, the users who follow it and the users who could, in two stacked lists, and
 * lets the user add or remove a follower. newInstance must be used so that fileInfo and its id are
 * set before the fragment is created. Every change goes through NetdrivePresenter and then reloads
 * both lists via getUsersCanFocusFile, which also posts a FocusCountChangedEvent when the number
 * of followers changes. The progress dialog is opened through ProgressDialogWork and closed
 * through the host cast to the old BaseActivity, so the host must be of that type.
 */
package com.drarevik.yozocloud.ui.file.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseFragment;
import com.drarevik.yozocloud.model.CanFocusUserInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.adapter.FocusAdapter;
import com.drarevik.yozocloud.ui.file.adapter.UnFocusAdapter;
import com.drarevik.yozocloud.ui.file.event.FocusCountChangedEvent;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 关注界面
 */

public class FocusFragment extends BaseFragment implements UnFocusAdapter.OnItemClickListener, FocusAdapter.OnItemClickListener {
    Gson gson = new Gson();
    private int type;

    private UnFocusAdapter unfocusAdapter;
    private FocusAdapter focusAdapter;
    /**
     * Follower list from the previous load; its size is compared with each new load to decide
     * whether to post a count event. It starts empty, so a first load with any followers posts
     * one.
     */
    List<CanFocusUserInfo> mfocusUserInfos = new ArrayList<>();

    NestedScrollView nsvFocus;

    LinearLayout llEmpty;

    LinearLayout llEmptyAttention;

    FileInfo fileInfo;

    private long mFileInfoId;

    private RecyclerView rcvFocus;
    private RecyclerView rcvUnFocus;

    /**
     * Stores the file and its id directly on the new instance; initData and every request read
     * them, so a fragment made any other way has a null fileInfo.
     */
    public static FocusFragment newInstance(FileInfo fileInfo) {
        FocusFragment fragment = new FocusFragment();
        fragment.mFileInfoId = fileInfo.getFileId();
        fragment.fileInfo = fileInfo;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_focus;
    }

    @Override
    public void initView(Bundle savedInstanceState, View convertView) {
        rcvFocus = convertView.findViewById(R.id.rcv_focus);
        rcvUnFocus = convertView.findViewById(R.id.rcv_unfocus);
        nsvFocus = convertView.findViewById(R.id.nsv_focus);
        llEmpty = convertView.findViewById(R.id.ll_empty_attention);
    }

    @Override
    public void initData() {
        focusAdapter = new FocusAdapter();
        unfocusAdapter = new UnFocusAdapter();

        rcvFocus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        rcvFocus.setAdapter(focusAdapter);
        // Both lists sit inside one NestedScrollView; disabling their own nested scrolling lets
        // the outer view scroll them together.
        rcvFocus.setNestedScrollingEnabled(false);

        rcvUnFocus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        rcvUnFocus.setAdapter(unfocusAdapter);
        rcvUnFocus.setNestedScrollingEnabled(false);

        // For a file that cannot be followed, no request is made and only the empty layout is
        // shown.
        if (fileInfo.isCanFocus()) {
            getUsersCanFocusFile();
        } else {
            nsvFocus.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        unfocusAdapter.setOnItemClickListener(this);
        focusAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Loads both lists in one call: the first list feeds the followed adapter, the second the
     * addable one. The UI work is posted to the main thread and skipped once the fragment has no
     * context. Example: previously 2 followers, now 3, so an event carrying 3 is posted before
     * mfocusUserInfos is replaced.
     */
    public void getUsersCanFocusFile() {
        ProgressDialogWork.getInstance(mContext).showProgressDialog();
        NetdrivePresenter.getInstance().getUsersCanFocusFile(mFileInfoId, new DaoDoubleCallback<List<CanFocusUserInfo>, List<CanFocusUserInfo>>() {
            @Override
            public void onSuccess(List<CanFocusUserInfo> canFocusUserInfos, List<CanFocusUserInfo> unFocusList) {
                if(getContext()!=null) {
                    getActivity().runOnUiThread(() -> {
                                ((BaseActivity) getContext()).closeProgressDialog();
                                focusAdapter.setCanFocusUserInfos(canFocusUserInfos);
                                if(mfocusUserInfos.size()!=canFocusUserInfos.size())
                                {
                                    //send change count by eventbus
                                    EventBus.getDefault().post(new FocusCountChangedEvent(canFocusUserInfos.size()));
                                }
                                mfocusUserInfos = canFocusUserInfos;
                                unfocusAdapter.setCanFocusUserInfos(unFocusList);
                            }
                    );
                }
            }

            @Override
            public void onFailure(int errcode) {
                if(getContext()!=null) {
                    getActivity().runOnUiThread(() -> {
                        ((BaseActivity) getContext()).closeProgressDialog();
                        CommonFunUtil.dealWithErrorCode(getContext(), errcode);
                    });
                }
            }
        });
    }

    /**
     * Adds the user as a follower of this file; on success the lists are reloaded, and that reload
     * closes the progress dialog opened here.
     */
    private void focusFile(long userId) {
        ProgressDialogWork.getInstance(mContext).showProgressDialog();
        NetdrivePresenter.getInstance().focusFile(mFileInfoId, userId, new DaoCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                getUsersCanFocusFile();
            }

            @Override
            public void onFailure(int errCode) {
                if(getContext()!=null) {
                    getActivity().runOnUiThread(() -> ((BaseActivity) getContext()).closeProgressDialog());
                }
                CommonFunUtil.dealWithErrorCode(getContext(), errCode);
            }
        });
    }

    /**
     * Removes the user from the followers of this file, with the same reload-on-success and
     * close-on-failure handling as focusFile.
     */
    private void removeFileFocus(long userId) {
        ProgressDialogWork.getInstance(mContext).showProgressDialog();
        NetdrivePresenter.getInstance().removeFileFocus(mFileInfoId, userId, new DaoCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                getUsersCanFocusFile();
            }

            @Override
            public void onFailure(int errCode) {
                if(getContext()!=null) {
                    getActivity().runOnUiThread(() -> ((BaseActivity) getContext()).closeProgressDialog());
                }
                CommonFunUtil.dealWithErrorCode(getContext(), errCode);
            }
        });
    }

    @Override
    public void onDeleteItemClick(View v, int pos) {
        if (fileInfo.isCanFocus()) {
            removeFileFocus(focusAdapter.getCanFocusUserInfos().get(pos).getId());
        } else {
            ToastUtil.showMessage(getContext(), getString(R.string.A1085));
        }
    }

    @Override
    public void onAddItemClick(View v, int pos) {
        if (fileInfo.isCanFocus()) {
            focusFile(unfocusAdapter.getCanFocusUserInfos().get(pos).getId());
        } else {
            ToastUtil.showMessage(getContext(), getString(R.string.A1085));
        }
    }
}
