/*
 * Lists the users who can access a file as a multi-choice list and returns the checked ones. Users
 * whose ids appear in the JSON of already chosen contacts are left out. initData parses the chosen
 * contacts, then loads the access list and fills candidates and the adapter in the same order, so
 * list position i is candidates[i]. The OK button relies on that to map checked positions back to
 * contacts, and it returns nothing unless at least one user is checked.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择评阅人：列出能访问该文件、尚未被选入任何评阅组的用户，多选后把所选联系人（Gson 的 Contact 数组，
 * "contactList"）连同传入的组号（"groupCount"）作为结果返回。
 */
public class ChooseEvaluationAttenderActivity extends BaseActivity {

    private static final String ARG_GROUP = "groupCount";
    private static final String ARG_FILEID = "fileId";
    private static final String ARG_CHOSEN = "chosenContacts";

    private ListView lvAttender;
    private TextView tvEmpty;
    private Button btOk;
    /**
     * Holds the offered contacts in list order; it is empty until the access list arrives.
     */
    private final List<Contact> candidates = new ArrayList<>();

    /**
     * jsonContact is a Gson array of Contact, and null excludes no one. groupCount comes back
     * unchanged in the result.
     */
    public static void startActivityForResult(int groupCount, Activity activity, long fileId, String jsonContact, int requestCode) {
        Intent intent = new Intent(activity, ChooseEvaluationAttenderActivity.class);
        intent.putExtra(ARG_GROUP, groupCount);
        intent.putExtra(ARG_FILEID, fileId);
        intent.putExtra(ARG_CHOSEN, jsonContact);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_evaluation_attender;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setTitle(getString(R.string.oldteam_choose_attender));
        lvAttender = findViewById(R.id.lv_attender);
        tvEmpty = findViewById(R.id.tv_empty);
        btOk = findViewById(R.id.bt_ok);
        lvAttender.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lvAttender.setEmptyView(tvEmpty);
    }

    @Override
    public void initEvent() {
        btOk.setOnClickListener(v -> {
            List<Contact> picked = new ArrayList<>();
            SparseBooleanArray checked = lvAttender.getCheckedItemPositions();
            // Looping over candidates rather than the sparse array keeps the result in list order;
            // positions never checked read as false.
            for (int i = 0; i < candidates.size(); i++) {
                if (checked.get(i)) {
                    picked.add(candidates.get(i));
                }
            }
            if (picked.isEmpty()) {
                ToastUtil.showMessage(this, getString(R.string.oldteam_choose_attender_none));
                return;
            }
            Intent data = new Intent();
            // Echoes the group number this screen was started with, or 0 if that extra is absent.
            data.putExtra(ARG_GROUP, getIntent().getIntExtra(ARG_GROUP, 0));
            data.putExtra("contactList", new Gson().toJson(picked));
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void initData() {
        // Users already chosen in any group are not offered again.
        Set<Long> chosenIds = new HashSet<>();
        String json = getIntent().getStringExtra(ARG_CHOSEN);
        if (json != null) {
            // Only ids are compared. For example, chosen JSON holding ids 5 and 9, with an access
            // list of 5, 7 and 9, offers just user 7.
            for (Contact contact : new Gson().fromJson(json, Contact[].class)) {
                chosenIds.add(contact.getId());
            }
        }
        progressDialog.show();
        NetdrivePresenter.getInstance().getFileAccessUsers(getIntent().getLongExtra(ARG_FILEID, 0), new DaoCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                // candidates is written on the UI thread, the same thread on which the OK listener
                // reads it.
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    List<String> names = new ArrayList<>();
                    for (Contact contact : contacts) {
                        if (!chosenIds.contains(contact.getId())) {
                            candidates.add(contact);
                            names.add(contact.getName() + "  " + contact.getDisplayName());
                        }
                    }
                    lvAttender.setAdapter(new ArrayAdapter<>(ChooseEvaluationAttenderActivity.this,
                            android.R.layout.simple_list_item_multiple_choice, names));
                });
            }

            @Override
            public void onFailure(int errCode) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    // On failure no adapter is set, so tvEmpty shows and tapping OK only brings up
                    // the none-chosen message.
                    CommonFunUtil.dealWithErrorCode(ChooseEvaluationAttenderActivity.this, errCode);
                });
            }
        });
    }
}
