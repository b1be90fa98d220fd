/*
 * Lets the user choose whom to focus on a file. It loads candidate users for the file from
 * NetdrivePresenter, lists them in a RecyclerView, and filters them as the search text changes. A
 * full list (focused users first, then the rest) and a filtered list are kept side by side. The
 * search text decides both which list the adapter shows and which one a tap indexes into. A tap
 * sends focusFile, and on success the candidates are reloaded with the current filter applied
 * again. Leaving always reports RESULT_OK.
 */
package com.drarevik.yozocloud.ui.file.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.CanFocusUserInfo;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.callback.DaoDoubleCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.adapter.FocusSearchAdapter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;

import java.util.ArrayList;
import java.util.List;

public class MolaFileAddFocusActivity extends BaseActivity implements FocusSearchAdapter.OnItemClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_mola_file_add_focus;
    }

    TextView tvFileName;
    EditText etFocusUser;
    RecyclerView rcvFocusSearch;

    FocusSearchAdapter focusSearchAdapter;

    // 未使用
    int lastAtPosition = 0;
    /**
     * Used only to hide the soft keyboard when the list scrolls.
     */
    InputMethodManager inputManager;

    FileInfo fileInfo;

    /**
     * All candidates from the last load, cleared and refilled on each successful reload.
     */
    List<CanFocusUserInfo> canFocusUserInfos = new ArrayList<>();
    /**
     * Entries of canFocusUserInfos whose name or email contains the trimmed search text. It is
     * cleared on every text change and every reload.
     */
    List<CanFocusUserInfo> canFocusUserSearchInfos = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        tvFileName = findViewById(R.id.tv_file_name);
        etFocusUser = findViewById(R.id.et_focus_user);
        rcvFocusSearch = findViewById(R.id.rcv_focus_search);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvFocusSearch.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        // The caller must pass a FileInfo under "fileInfo"; its name is shown, and its file id
        // drives every request here.
        fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");
        tvFileName.setText(fileInfo.getFileName());

        focusSearchAdapter = new FocusSearchAdapter();
        rcvFocusSearch.setAdapter(focusSearchAdapter);

        getUsersCanFocusFile();
    }

    @Override
    public void initEvent() {
        focusSearchAdapter.setOnItemClickListener(this);
        rcvFocusSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on every scroll-state change, so the keyboard closes as soon as the list is
            // touched.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //隐藏键盘
                inputManager.hideSoftInputFromWindow(etFocusUser.getWindowToken(), 0);
            }
        });
        etFocusUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-sensitive substring test on trimmed text: "ab" matches a name
                // "xaby" but not "XABY". If there is text but the full list is empty, the adapter
                // keeps what it showed before.
                canFocusUserSearchInfos.clear();
                if (TextUtils.isEmpty(etFocusUser.getText().toString().trim())) {
                    focusSearchAdapter.setCanFocusUserInfos(canFocusUserInfos);
                } else {
                    if (canFocusUserInfos.size() != 0) {
                        for (CanFocusUserInfo entity : canFocusUserInfos) {
                            if (entity.getName().contains(etFocusUser.getText().toString().trim()) || entity.getEmail().contains(etFocusUser.getText().toString().trim())) {
                                canFocusUserSearchInfos.add(entity);
                            }
                        }
                        focusSearchAdapter.setCanFocusUserInfos(canFocusUserSearchInfos);
                    }
                }
            }
        });
    }

    void getUsersCanFocusFile() {
        // Opened here and closed in both callbacks.
        ProgressDialogWork.getInstance(this).showProgressDialog();
        NetdrivePresenter.getInstance().getUsersCanFocusFile(fileInfo.getFileId(), new DaoDoubleCallback<List<CanFocusUserInfo>, List<CanFocusUserInfo>>() {
            @Override
            public void onSuccess(List<CanFocusUserInfo> canFocusUserInfosUnFocus, List<CanFocusUserInfo> canFocusUserInfosFocused) {
                // The lists, the dialog and the adapter are touched only inside runOnUiThread.
                runOnUiThread(() -> {
                    canFocusUserInfos.clear();
                    // Focused users are added before unfocused ones, so the list shows them in
                    // that order.
                    canFocusUserInfos.addAll(canFocusUserInfosFocused);
                    canFocusUserInfos.addAll(canFocusUserInfosUnFocus);
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    canFocusUserSearchInfos.clear();
                    // Re-runs the afterTextChanged filter so a reload keeps the user's current
                    // search.
                    if (TextUtils.isEmpty(etFocusUser.getText().toString().trim())) {
                        focusSearchAdapter.setCanFocusUserInfos(canFocusUserInfos);
                    } else {
                        if (canFocusUserInfos.size() != 0) {
                            for (CanFocusUserInfo entity : canFocusUserInfos) {
                                if (entity.getName().contains(etFocusUser.getText().toString().trim()) || entity.getEmail().contains(etFocusUser.getText().toString().trim())) {
                                    canFocusUserSearchInfos.add(entity);
                                }
                            }
                            focusSearchAdapter.setCanFocusUserInfos(canFocusUserSearchInfos);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                CommonFunUtil.dealWithErrorCode(MolaFileAddFocusActivity.this, code);
            }
        });
    }

    /**
     * Tells whether pat occurs in txt using a KMP automaton. dp[c][j] is the state reached from
     * state j (j chars of pat matched) on char c, with one row for each 16-bit char value. pat
     * must be non-empty because of charAt(0), and the table holds 65536 × M ints.
     */
    private boolean kmpMatcher(String pat, String txt) {
        int M = pat.length();
        int N = txt.length();
        // dp状态转移表
        int[][] dp = new int[65536][M];
        // base case
        dp[pat.charAt(0)][0] = 1;
        // x is the restart state. Each column j starts as a copy of column x, then pat's j-th char
        // is pointed forward to j+1. For pat "ab": dp['a'][0]=1; at j=1, column 0 is copied,
        // dp['b'][1]=2, and x becomes dp['b'][0]=0.
        for (int x = 0, j = 1; j < M; j++) {
            // 更新其他状态，相当于将x[state]复制给dp[x][j]
            for (int x_i = 0; x_i < 65536; x_i++) {
                dp[x_i][j] = dp[x_i][x];
            }
            // 更新当前状态
            dp[pat.charAt(j)][j] = j + 1;
            // 更新重启状态
            x = dp[pat.charAt(j)][x];
        }
        // j 表示目前 pat 的状态
        int j = 0;
        // Feeds txt one char at a time, and reaching state M means a full match. With pat "ab" and
        // txt "aab", the states go 1, 1, 2, so the result is true.
        for (int i = 0; i < N; i++) {
            j = dp[txt.charAt(i)][j];
            if (j == M) {
                return true;
            }
        }
        return false;
    }

    private void focusFile(long focusedUserId) {
        // On success the whole candidate list is fetched again rather than patched locally.
        NetdrivePresenter.getInstance().focusFile(fileInfo.getFileId(), focusedUserId, new DaoCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                getUsersCanFocusFile();
            }

            @Override
            public void onFailure(int code) {
                CommonFunUtil.dealWithErrorCode(MolaFileAddFocusActivity.this, code);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Uses the same empty-text test as the adapter, so position points into the list the user
        // actually saw.
        List<CanFocusUserInfo> shown = TextUtils.isEmpty(etFocusUser.getText().toString().trim()) ? canFocusUserInfos : canFocusUserSearchInfos;
        focusFile(shown.get(position).getId());
    }

    @Override
    public void onBackPressed() {
        // Always sends RESULT_OK with an empty Intent, whether or not anything changed.
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
