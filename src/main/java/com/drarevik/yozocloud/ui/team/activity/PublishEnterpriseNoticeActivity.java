/*
 * Composes an enterprise broadcast notice with a title, a body and a list of recipients, then
 * publishes it through NetdrivePresenter. Recipients are chosen in InviteShareAddActivity. That
 * screen gets the current list as JSON, and onActivityResult appends the returned picks to
 * contactList, which the adapter displays and trims on delete taps. The OK button sorts the
 * recipients into user, group and department id lists, checks that title, body and recipients are
 * present, and sends the request behind a progress dialog. A text watcher keeps a
 * remaining-character count against 150, and a touch listener lets a long body scroll inside its
 * parent.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.share.activity.InviteShareAddActivity;
import com.drarevik.yozocloud.ui.team.adapter.EvaluationAttenderAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PublishEnterpriseNoticeActivity extends BaseActivity implements EvaluationAttenderAdapter.OnItemClickListener {
    /**
     * The same value is the request code and is also passed to the picker as the requestCode
     * extra.
     */
    public static final int PUBLISHNOTICE = 0x72;
    /**
     * The single recipient list shared by the picker result, the adapter, the delete handler and
     * the publish step.
     */
    List<Contact> contactList = new ArrayList<>();
    EditText etTitle;
    EditText etContent;
    Button btOk;
    TextView tvCount;
    LinearLayout llInviteEvaluation;
    RecyclerView rcvEvaluationAttender;
    EvaluationAttenderAdapter evaluationAttenderAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_notice;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        etTitle = findViewById(R.id.et_title);
        etContent = findViewById(R.id.et_notice_content);
        btOk = findViewById(R.id.bt_ok);
        tvCount = findViewById(R.id.tv_count);
        llInviteEvaluation = findViewById(R.id.ll_invite_evaluation);
        rcvEvaluationAttender = findViewById(R.id.rcv_evaluation_attender);

    }

    @Override
    public void initData() {
        evaluationAttenderAdapter = new EvaluationAttenderAdapter();
        rcvEvaluationAttender.setAdapter(evaluationAttenderAdapter);
        rcvEvaluationAttender.setNestedScrollingEnabled(false);
        rcvEvaluationAttender.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initEvent() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The count is 150 minus the current length, so 40 typed characters show 110.
                // Nothing in this watcher caps the input, so the number can go below zero.
                int num = 150 - s.length();
                tvCount.setText(String.format(getString(R.string.limit_str), num));
            }
        });

        // While the body can scroll, the parent is asked not to intercept touches, so drags scroll
        // the text instead of the page; the request is released on ACTION_UP. Returning false
        // still lets the EditText handle the event itself.
        etContent.setOnTouchListener((v, event) -> {
            if ((v.getId() == R.id.et_notice_content)) {
                if (canVerticalScroll(etContent)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
            }
            return false;
        });
        evaluationAttenderAdapter.setOnItemClickListener(this);
        llInviteEvaluation.setOnClickListener(v -> {
            Intent intent = new Intent(this, InviteShareAddActivity.class);
            intent.putExtra("fileId", -1);
            intent.putExtra("needRole", false);
            Gson gson = new Gson();
            // The picker receives the current recipients as a JSON string under the contact key.
            String contactListStr = gson.toJson(contactList);
            intent.putExtra("contact", contactListStr);
            intent.putExtra("requestCode", PUBLISHNOTICE);
            startActivityForResult(intent, PUBLISHNOTICE);
        });

        btOk.setOnClickListener(v -> {
            List<String> userIds = new ArrayList<>();
            List<String> groupIds = new ArrayList<>();
            List<String> deptIds = new ArrayList<>();
            for (Contact contact : contactList) {
                // Only contacts whose participant id is 0 go into the id lists. Other contacts
                // still count toward the non-empty check below.
                if (contact.getParticipantId() == 0) {
                    if (contact.isGroup()) {
                        groupIds.add(String.valueOf(contact.getId()));
                    } else if (contact.isDep()) {
                        deptIds.add(String.valueOf(contact.getId()));
                    } else {
                        userIds.add(String.valueOf(contact.getId()));
                    }
                }
            }
            // Checks run in order (title, then body, then recipients), and only the first failure
            // shows a toast.
            if (etTitle.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(PublishEnterpriseNoticeActivity.this, getString(R.string.A0218));
            } else if (etContent.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(PublishEnterpriseNoticeActivity.this, getString(R.string.A0219));
            } else if (contactList.size() == 0) {
                ToastUtil.showMessage(PublishEnterpriseNoticeActivity.this, getString(R.string.A0220));
            } else {
                ProgressDialogWork.getInstance(this).showProgressDialog();
                // The title is trimmed before sending, but the body is sent as typed.
                NetdrivePresenter.getInstance().publishEnterpriseBroadcast(etTitle.getText().toString().trim()
                        , etContent.getText().toString(), userIds, groupIds, deptIds, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void response) {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                finish();
                                ToastUtil.showMessage(PublishEnterpriseNoticeActivity.this, getString(R.string.A0221));
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                CommonFunUtil.dealWithErrorCode(PublishEnterpriseNoticeActivity.this, errorCode);
                            }
                        });
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns its JSON under contactList, a different key from the one sent. The
        // picks are appended to the current list rather than replacing it.
        if (resultCode == RESULT_OK) {
            Gson gson = new Gson();
            String contactsStr = data.getStringExtra("contactList");

            Contact[] contacts = gson.fromJson(contactsStr, Contact[].class);
            Collections.addAll(contactList, contacts);

            evaluationAttenderAdapter.setContacts(contactList);
        }

    }

    @Override
    public void onDeleteItemClick(View v, int position, int type) {
        // position indexes contactList, the list the adapter was given in onActivityResult.
        contactList.remove(position);
        evaluationAttenderAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the laid-out text height with the height visible inside the compound padding. For
     * example, 800 px of text in a 300 px area gives a difference of 500, so the method returns
     * true whenever scrollY is above 0 or below 499.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //可滚动的范围
        int scrollDifference = scrollRange - scrollExtent;

        // Text that exactly fills the view cannot scroll. Shorter text gives a negative
        // difference, which with scrollY at 0 also makes the check below false.
        if (scrollDifference == 0) {
            return false;
        }
        //上下两边存在空白
        return (scrollY > 0 || scrollY < scrollDifference - 1);
    }

}
