/*
 * Lists the enterprises the current user belongs to and offers a join dialog and a link to the
 * join-request list. initData wires EnterpriseInfoAdapter to mData and calls initHttp, which
 * replaces mData with the corplist from UserPresenter.getUserCorpList and shows the empty
 * placeholder when none come back. initEvent attaches the join button, which builds a fresh
 * JoinEnterPriseDialog on every tap, and the title bar's right button, which starts
 * ApplyInfoActivity. The ProgressDialog created in initView is dismissed in onDestroy if it
 * exists.
 */
package com.drarevik.yozocloud.ui.enterprise.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.enterprise.EnterPriseInfoResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.enterprise.adapter.EnterpriseInfoAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.JoinEnterPriseDialog;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业信息
 */

public class EnterpriseInfoActivity extends BaseActivity {
    private RxTitleNormalBar rx_title_bar;
    private RecyclerView enterprise_recyclerview;
    private TextView join_enterorise;
    private EmptyLayout empty_layout;
    private EnterpriseInfoAdapter mAdapter;
    /**
     * Shared with the adapter and refilled in place by initHttp, so notifyDataSetChanged is enough
     * to redraw.
     */
    private List<EnterPriseInfoResponse.CorplistBean> mData=new ArrayList<>();
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterpriseinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        rx_title_bar=findViewById(R.id.rx_title_bar);
        enterprise_recyclerview=findViewById(R.id.enterprise_recyclerview);
        join_enterorise=findViewById(R.id.join_enterorise);
        empty_layout=findViewById(R.id.empty_layout);
        enterprise_recyclerview.setLayoutManager(new LinearLayoutManager(EnterpriseInfoActivity.this));
        // Created here so onDestroy can dismiss it; the null check there covers teardown before
        // initView has run.
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void initData() {
        mAdapter = new EnterpriseInfoAdapter(R.layout.item_enterpriseinfo,mData);
        enterprise_recyclerview.setAdapter(mAdapter);
        initHttp();
    }

    @Override
    public void initEvent() {
        join_enterorise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the button listeners below can dismiss this same instance;
                // each tap creates a new dialog.
                final JoinEnterPriseDialog joinEnterPriseDialog=new JoinEnterPriseDialog(EnterpriseInfoActivity.this);
                joinEnterPriseDialog.setCancelOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        joinEnterPriseDialog.dismiss();
                    }
                });
                joinEnterPriseDialog.setQueDingClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        joinEnterPriseDialog.dismiss();
                    }
                });
                joinEnterPriseDialog.show();
            }
        });
        // The right action opens the pending join-request screen with startActivity, so no result
        // comes back here.
        rx_title_bar.setRightBarClickListener(new RxTitleNormalBar.RightBarClickListener() {
            @Override
            public void onRightBarClick() {
                Intent intent=new Intent(EnterpriseInfoActivity.this,ApplyInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initHttp() {
        UserPresenter.getUserCorpList(new DaoCallback<EnterPriseInfoResponse>() {
            @Override
            public void onSuccess(EnterPriseInfoResponse response) {
            // Clearing first means a repeated call replaces the list instead of appending to it.
            mData.clear();
            //添加数据
            mData.addAll(response.getCorplist());
            mAdapter.notifyDataSetChanged();
            // Visibility follows the size after the refill: zero items shows the placeholder, one
            // or more hide it.
            if (mData.size()>0){
                empty_layout.setVisibility(View.GONE);
            }else{
                empty_layout.setVisibility(View.VISIBLE);
            }
            }
            @Override
            public void onFailure(int err) {
                // Shows the text left in the shared ERROR_MSG holder, then resets it so the next
                // failure does not reuse it.
                ToastUtil.showMessage(EnterpriseInfoActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from staying attached to a window
        // that is being torn down.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }
}
