/*
 * Shows the user's requests to join an enterprise. initData builds the adapter over mData, derives
 * a lookup key from the current user's phone or account, then calls initHttp. initHttp refills
 * mData from UserPresenter.getApplyInfos and toggles the empty placeholder. The adapter keeps a
 * reference to mData, so the list is refilled in place and the adapter is only notified rather
 * than replaced.
 */
package com.drarevik.yozocloud.ui.enterprise.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.enterprise.ApplyInfoResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.enterprise.adapter.EpApplyInfoAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请加入企业信息
 */

public class ApplyInfoActivity extends BaseActivity {
    private EmptyLayout empty_layout;
    private RecyclerView apply_recyclerview;
    private EpApplyInfoAdapter mAdapter;
    /**
     * Handed to the adapter when it is built; it is cleared and refilled, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<ApplyInfoResponse.ContentBean> mData = new ArrayList<>();
    /**
     * Key sent to getApplyInfos, set once in initData before initHttp runs.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_applyinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        empty_layout=findViewById(R.id.empty_layout);
        apply_recyclerview = findViewById(R.id.apply_recyclerview);
        apply_recyclerview.setLayoutManager(new LinearLayoutManager(ApplyInfoActivity.this));
    }

    @Override
    public void initData() {
        mAdapter = new EpApplyInfoAdapter(ApplyInfoActivity.this, R.layout.item_applyinfo, mData);
        apply_recyclerview.setAdapter(mAdapter);
        MolaUser currentUser = UserManager.getInstance().getCurrentUser();
        String acount = currentUser.getAcount();
        // This local shadows the field, hence the explicit this.phone assignments below.
        String phone = currentUser.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone;
        } else {
            // 没有手机号时取账号中 @ 之前的部分
            int atIndex = acount.indexOf("@");
            // For an account "abc@def", indexOf gives 3 and the key becomes "abc"; an account
            // without "@" is used whole.
            this.phone = atIndex >= 0 ? acount.substring(0, atIndex) : acount;
        }
        initHttp();
    }

    @Override
    public void initEvent() {
        // Needs mAdapter to have been created by initData; before that it is null.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initHttp() {
        // On success the whole list is replaced, so calling this again does not duplicate items.
        UserPresenter.getApplyInfos(phone, 1, 10, 1,
                new DaoCallback<ApplyInfoResponse>() {
                    @Override
                    public void onSuccess(ApplyInfoResponse response) {
                        mData.clear();
                        //添加数据
                        mData.addAll(response.getContent());
                        mAdapter.notifyDataSetChanged();
                        // The placeholder shows only when the response brought zero entries.
                        if (mData.size() > 0) {
                            empty_layout.setVisibility(View.GONE);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int err) {
                        // ERROR_MSG is a shared holder filled elsewhere; it is shown and then
                        // reset so a later failure that sets no message does not repeat this one.
                        ToastUtil.showMessage(ApplyInfoActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    }
                });
    }
}
