/*
 * Loads the users that FriendPresenter offers for the fileId given to showActivityForResult, with
 * a progress dialog while the request runs. MyDaoCallback puts a fixed entry with id -100 first,
 * drops the current user, and fills SelectFriendAdapter on the main thread. A tap serializes the
 * chosen Contact to JSON under the contact extra, and back sends the same action with an empty
 * contact string.
 */
package com.drarevik.yozocloud.ui.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.ListUtils;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.YoZoApplication;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.oldbase.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.ui.chat.adapter.MolaRecycleAdapter;
import com.drarevik.yozocloud.ui.chat.adapter.SelectFriendAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one contact from the users available for a file. The choice goes out both as a local
 * broadcast with action com.drarevik.yozocloud.SelectAtListItem and as the activity result.
 */
public class SelectFriendActivity extends BaseActivity implements MolaRecycleAdapter.OnClickItemListener<Contact> {

    /**
     * Extra key shared by showActivityForResult and onCreate; a missing extra reads as 0.
     */
    private static final String ARG_FILEID = "fileId";
    private long fileId;
    private SelectFriendAdapter adapter;
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private ProgressDialog progressDialog;

    public static void showActivityForResult(Activity activity, long fileId, int requestCode){
        Intent intent = new Intent(activity, SelectFriendActivity.class);
        intent.putExtra(ARG_FILEID,fileId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        fileId = getIntent().getLongExtra(ARG_FILEID, 0);
        setTitle(getString(R.string.A0124));
        initViews();
    }

    private void initViews(){
        emptyLayout = (LinearLayout)findViewById(R.id.empty_layout);
        recyclerView = (RecyclerView) findViewById(R.id.select_friend_recycleview);
        adapter = new SelectFriendAdapter();
        adapter.setOnClickItemListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        updateData();
    }

    private void updateData(){
        // A new dialog is made on each call, and both callback branches dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.show();
        FriendPresenter.getInstance().getAtTargetUserList(fileId, new MyDaoCallback());
    }

    @Override
    public void onClickedItem(int position, Contact contact) {
        Gson gson = new Gson();
        String model = gson.toJson(contact);
        Intent data = new Intent();
        data.putExtra("contact", model);
        data.setAction("com.drarevik.yozocloud.SelectAtListItem");
        // Using the application context's LocalBroadcastManager reaches receivers registered
        // anywhere in this process.
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(data);
        // The same Intent, action included, also becomes the result data for the caller.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("contact", "");
        intent.setAction("com.drarevik.yozocloud.SelectAtListItem");
        LocalBroadcastManager.getInstance(YoZoApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
        finish();
    }

    private class MyDaoCallback implements DaoCallback<List<Contact>> {

        @Override
        public void onSuccess(List<Contact> contactList) {
            List<Contact> contacts = new ArrayList<>();
            // Fixed first row with id -100 and the A0125 label, added before any fetched contact.
            Contact addContact = new Contact();
            addContact.setName(getString(R.string.A0125));
            addContact.setId(-100);
            contacts.add(addContact);
            for (int i = 0; i < contactList.size(); i++) {          //排除自己
                if(contactList.get(i).getId() != UserManager.getCurrentUserId()){
                    contacts.add(contactList.get(i));
                }
            }

            new Handler(Looper.getMainLooper()).post(() -> {
                progressDialog.dismiss();
                // A size of 1 means only the fixed row is left, for example when the fetched list
                // held just the current user. The empty layout then shows while the fixed row
                // stays in the adapter.
                if (contacts.size() <= 1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
                adapter.setContactList(contacts);
            });
        }

        @Override
        public void onFailure(int error) {
            // Errors go through dealWithErrorCode; the adapter keeps whatever it held before,
            // which is nothing on the first load.
            new Handler(Looper.getMainLooper()).post(() -> {
                progressDialog.dismiss();
                CommonFunUtil.dealWithErrorCode(SelectFriendActivity.this, error);
            });
        }
    }


}
