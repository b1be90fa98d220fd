/*
 * Creates a new box under the folder given as CURRENT_FOLDER_ID, or edits the existing box that
 * fileInfo points to. In edit mode initData loads the box's name, comment, end time and
 * contributors. The loaded contributor ids go into oldUserIds, while userIds tracks the current
 * choice. The date picker and the contributor dialog change only endTime and userIds. save checks
 * for a name, a future end time and at least one contributor, then sends the full id list on
 * create, or just the added and removed ids on edit.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.model.MsBoxInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.FriendPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 稿件箱设置：给定的文件夹已是稿件箱（"fileInfo" 的 manuscriptBoxMark 为 1）时读出并修改它的名称、截止日期、
 * 说明和投稿人；否则在 CURRENT_FOLDER_ID 下新建一个稿件箱。
 */
public class CreateMsBoxActivity extends BaseActivity {

    private EditText etName;
    private TextView tvDate;
    private EditText etComment;
    private TextView tvContributors;
    private Button btOk;

    private FileInfo fileInfo;
    /**
     * Parent folder for a new box; it is 0 when the extra is absent and is unused in edit mode.
     */
    private long folderId;
    /**
     * End of the chosen day in epoch milliseconds; 0 means none was chosen, which save rejects as
     * not in the future.
     */
    private long endTime;
    /** The contributors' user ids as the server had them, and as they are now chosen. */
    private final Set<String> oldUserIds = new LinkedHashSet<>();
    /**
     * LinkedHashSet keeps ids unique and in insertion order; ids are strings because each contact
     * id is turned into a string before being added.
     */
    private final Set<String> userIds = new LinkedHashSet<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_msbox;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        etName = findViewById(R.id.et_msbox_name);
        tvDate = findViewById(R.id.tv_msbox_date);
        etComment = findViewById(R.id.et_msbox_comment);
        tvContributors = findViewById(R.id.tv_msbox_contributors);
        btOk = findViewById(R.id.bt_ok);
    }

    @Override
    public void initData() {
        fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        folderId = getIntent().getLongExtra("CURRENT_FOLDER_ID", 0);
        // Create mode loads nothing; the fields start empty and endTime starts at 0.
        if (!isEdit()) {
            setTitle(getString(R.string.oldteam_msbox_create));
            return;
        }
        setTitle(getString(R.string.oldteam_msbox_setting));
        progressDialog.show();
        NetdrivePresenter.getInstance().getMsBoxInfoByFolder(String.valueOf(fileInfo.getFileId()), new DaoCallback<MsBoxInfo>() {
            @Override
            public void onSuccess(MsBoxInfo info) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    etName.setText(info.getName());
                    etComment.setText(info.getComment());
                    // The server keeps the end time in seconds.
                    setEndTime(info.getEndtime() * 1000);
                    // A null contributor list leaves both sets empty, so save refuses until
                    // contributors are picked.
                    if (info.getContributors() != null) {
                        for (com.drarevik.yozocloud.model.user.Contact contact : info.getContributors()) {
                            oldUserIds.add(String.valueOf(contact.getId()));
                        }
                    }
                    // Starting userIds as a copy means that saving without changes sends empty
                    // added and removed lists.
                    userIds.addAll(oldUserIds);
                    showContributorCount();
                });
            }

            @Override
            public void onFailure(int errCode) {
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    CommonFunUtil.dealWithErrorCode(CreateMsBoxActivity.this, errCode);
                });
            }
        });
    }

    @Override
    public void initEvent() {
        tvDate.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            new DatePickerDialog(this, (view, year, month, day) -> {
                Calendar end = Calendar.getInstance();
                // The chosen day ends at 23:59:59 local time, so picking today passes save's
                // future check until the day is over. The picker always opens on today, not on the
                // current end date.
                end.set(year, month, day, 23, 59, 59);
                setEndTime(end.getTimeInMillis());
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        tvContributors.setOnClickListener(v -> chooseContributors());
        btOk.setOnClickListener(v -> save());
    }

    private boolean isEdit() {
        // Only a manuscriptBoxMark of 1 counts as an existing box; any other folder, or a null
        // fileInfo, means create.
        return fileInfo != null && fileInfo.getManuscriptBoxMark() == 1;
    }

    private void setEndTime(long time) {
        endTime = time;
        // Formats in the device's default locale and time zone; 0 shows an empty date.
        tvDate.setText(time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time));
    }

    private void showContributorCount() {
        tvContributors.setText(String.format(getString(R.string.oldteam_msbox_contributor_count), userIds.size()));
    }

    private void chooseContributors() {
        FriendPresenter.getInstance().getContactList(new DaoCallback<List<Contact>>() {
            @Override
            public void onSuccess(List<Contact> contacts) {
                runOnUiThread(() -> {
                    // names and checked share the contacts' order, so index i in the dialog is
                    // contacts.get(i).
                    String[] names = new String[contacts.size()];
                    boolean[] checked = new boolean[contacts.size()];
                    for (int i = 0; i < contacts.size(); i++) {
                        names[i] = contacts.get(i).getName();
                        // Pre-checks contacts already in userIds. An id in userIds that is missing
                        // from this contact list is dropped on OK, since userIds is rebuilt from
                        // the dialog alone.
                        checked[i] = userIds.contains(String.valueOf(contacts.get(i).getId()));
                    }
                    new AlertDialog.Builder(CreateMsBoxActivity.this)
                            .setTitle(R.string.oldteam_msbox_contributors)
                            .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                            .setPositiveButton(R.string.oldteam_ok, (dialog, which) -> {
                                userIds.clear();
                                for (int i = 0; i < contacts.size(); i++) {
                                    if (checked[i]) {
                                        userIds.add(String.valueOf(contacts.get(i).getId()));
                                    }
                                }
                                showContributorCount();
                            })
                            .show();
                });
            }

            @Override
            public void onFailure(int errCode) {
                runOnUiThread(() -> CommonFunUtil.dealWithErrorCode(CreateMsBoxActivity.this, errCode));
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.oldteam_msbox_no_name));
            return;
        }
        // Compared with the clock at save time: an end date of today passes until 23:59:59, and an
        // unset 0 always fails.
        if (endTime <= System.currentTimeMillis()) {
            ToastUtil.showMessage(this, getString(R.string.oldteam_msbox_no_date));
            return;
        }
        if (userIds.isEmpty()) {
            ToastUtil.showMessage(this, getString(R.string.oldteam_msbox_no_contributor));
            return;
        }
        DaoCallback<Void> done = new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                runOnUiThread(() -> {
                    ToastUtil.showMessage(CreateMsBoxActivity.this, getString(R.string.oldteam_msbox_saved));
                    finish();
                });
            }

            @Override
            public void onFailure(int errCode) {
                runOnUiThread(() -> CommonFunUtil.dealWithErrorCode(CreateMsBoxActivity.this, errCode));
            }
        };
        String comment = etComment.getText().toString();
        if (isEdit()) {
            // Set differences against the loaded ids: old {1,2} and now {2,3} give added [3] and
            // removed [1]. These lists and the text fields go to updateMsBox.
            List<String> added = new ArrayList<>(userIds);
            added.removeAll(oldUserIds);
            List<String> removed = new ArrayList<>(oldUserIds);
            removed.removeAll(userIds);
            NetdrivePresenter.getInstance().updateMsBox(this, fileInfo.getFileId(), name, endTime, comment,
                    removed, null, null, added, null, null, null, null, done);
        } else {
            // A new box gets every chosen id as a fresh list.
            NetdrivePresenter.getInstance().createMsBox(this, folderId, name, endTime, comment,
                    new ArrayList<>(userIds), null, null, null, done);
        }
    }
}
