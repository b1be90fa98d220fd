/*
 * Lets the user pick members of a user group and add them to a contact list supplied by the
 * caller, then returns the grown list as JSON. The caller starts it through startActivityForResult
 * with the group and the contacts already added. initData reads both back, puts the group name and
 * member count in the title bar, and gives the adapter the added list and the group members. Each
 * tapped row appends that member to the shared contacts list. Pressing back serializes the list
 * with Gson and finishes with RESULT_OK.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.UserGroup;
import com.drarevik.yozocloud.ui.team.adapter.GroupMemberAddAdapter;
import com.drarevik.yozocloud.widget.EmptyLayout;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAddActivity extends BaseActivity implements GroupMemberAddAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    GroupMemberAddAdapter adapter;
    RxTitleNormalBar rx_title_bar;
    UserGroup userGroup;
    ArrayList<Contact> contacts;
    private EmptyLayout emptyLayout;
    private List<List<Contact>> dataList;

    /**
     * Both extras go in as Serializable objects, under the keys userGroup and contacts that
     * initData reads back.
     */
    public static void startActivityForResult(Activity activity, UserGroup userGroup, ArrayList<Contact> contacts, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberAddActivity.class);
        intent.putExtra("userGroup", userGroup);
        intent.putExtra("contacts", contacts);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_member_add;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        recyclerView = findViewById(R.id.rcv_member_add);
        rx_title_bar = findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        userGroup = (UserGroup) intent.getSerializableExtra("userGroup");
        contacts = (ArrayList<Contact>) intent.getSerializableExtra("contacts");
        // For a group named Sales with three members the title reads Sales(3).
        rx_title_bar.setText(userGroup.getGroupName() + "(" + userGroup.getGroupMembers().size() + ")");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new GroupMemberAddAdapter();
        // This is the same list object that onItemClick appends to before calling
        // notifyDataSetChanged.
        adapter.setAddedContacts(contacts);
        adapter.setOnItemClickListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setContacts(userGroup.getGroupMembers());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the group member list given to the adapter by setContacts. Nothing here
        // checks whether the member is already in contacts.
        contacts.add(userGroup.getGroupMembers().get(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK, so leaving without any taps still sends back the original
        // contacts.
        returnResult();
    }

    private void returnResult() {
        Contact[] contactArray = contacts.toArray(new Contact[0]);
        Gson gson = new Gson();
        String contactsJson = gson.toJson(contactArray);
        Intent data = new Intent();
        // The result holds the list as a JSON array string, unlike the Serializable extra that
        // came in under the same key.
        data.putExtra("contacts", contactsJson);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void initEvent() {
    }
}
