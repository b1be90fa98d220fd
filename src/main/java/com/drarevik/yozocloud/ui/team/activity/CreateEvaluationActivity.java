/*
 * Builds the screen that sets up a review flow for the file passed in the intent as "fileInfo":
 * the user puts reviewers into numbered groups, picks an end date, can pick a flow template, and
 * then submits. Three structures hold the groups: evaluationGroup (contacts per group),
 * adapterlist (one list adapter per group) and contactlist (all chosen contacts in one list).
 * Every add, remove, template pick or chooser result has to update all three by group index. The
 * first group lives in the main layout, while each extra group is inflated into llContainer, so
 * group i sits at container child i-1. Submitting, or finishing the review, goes to
 * NetdrivePresenter; then refreshFileInfo reloads the file, posts an EvaluationStatusChangedEvent
 * and closes the screen on success.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.Contact;
import com.drarevik.yozocloud.model.EvaluationFlowTmplModel;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;
import com.drarevik.yozocloud.ui.team.adapter.EvaluatingAdapter;
import com.drarevik.yozocloud.ui.team.adapter.EvaluationAttenderAdapter;
import com.drarevik.yozocloud.ui.team.adapter.FlowAdapter;
import com.drarevik.yozocloud.ui.team.event.EvaluationStatusChangedEvent;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *新建评阅流程
 */

public class CreateEvaluationActivity extends BaseActivity implements FlowAdapter.OnItemClickListener, EvaluationAttenderAdapter.OnItemClickListener, EvaluatingAdapter.OnItemClickListener {


    EditText etAdd;
    Button btOk;
    Button btFinish;
    TextView tvAddGroup;
    ImageButton remove_bt;

    TextView tvDate;
    TextView tvEvaluateName;
    LinearLayout llInviteEvaluation;
    LinearLayout llChooseTmpl;
    TextView tvChooseTmpl;
    LinearLayout llContainer;
    LinearLayout llSetDate;
    RecyclerView rcvEvaluationAttender;

    ImageView fileItemImage;
    TextView fileItemName;
    TextView fileItemDescription;
    TextView fileStatusTV;


    RecyclerView rcvFlow;
    /**
     * Every contact chosen in any group, in one list; it is serialized to JSON for the attender
     * chooser, and its entries are removed when their group entries are.
     */
    List<Contact> contactlist = new ArrayList<>();
    /**
     * One contact list per group, indexed by group number; submit is refused while any of these
     * lists is empty.
     */
    List<List<Contact>> evaluationGroup = new ArrayList<>();
    /**
     * Adapters kept in step with evaluationGroup: index i shows group i, and index 0 is
     * evaluationAttenderAdapter from the main layout.
     */
    List<EvaluationAttenderAdapter> adapterlist = new ArrayList<>();

    FlowAdapter flowAdapter;
    EvaluationAttenderAdapter evaluationAttenderAdapter;

    /**
     * Request code passed to the attender chooser; onActivityResult does not check it.
     */
    static final int INVITEEVALUATION = 10;
    FileInfo fileInfo;

    /**
     * Seconds since the epoch at local midnight of the chosen day; 0 means no date has been picked
     * yet and blocks submit.
     */
    long endTime;//评阅结束时间
    /**
     * Index of the last group, so it is 0 while only the first group exists and is one less than
     * the group count.
     */
    int groupCount = 0;
    /**
     * An empty value means no template, which is also what row 0 of the template popup selects.
     */
    String tmplId = "";//评阅模板id
    private View contentView;
    private BasePopupWindow popupWindow;
    /**
     * Latest template list from the server; onItemClick reads its groups and users from it, so it
     * stays null until getAllEvaluationTmpls succeeds.
     */
    EvaluationFlowTmplModel flowTmpl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_evaluation;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The popup and its FlowAdapter must exist before initData runs, because the template
        // request there fills flowAdapter from its callback.
        popupWindow = new BasePopupWindow(this);
        initPopUpWindow();
        etAdd = findViewById(R.id.et_add);
        btOk = findViewById(R.id.bt_ok);
        btFinish = findViewById(R.id.bt_finish);
        tvAddGroup = findViewById(R.id.tv_add_group);
        remove_bt = findViewById(R.id.remove_bt);
        tvDate = findViewById(R.id.tv_date);
        tvEvaluateName = findViewById(R.id.tv_evaluate_name);
        llInviteEvaluation = findViewById(R.id.ll_invite_evaluation);
        llChooseTmpl = findViewById(R.id.ll_choose_tmpl);
        tvChooseTmpl = findViewById(R.id.tv_choose_tmpl);
        llContainer = findViewById(R.id.ll_container);
        llSetDate = findViewById(R.id.ll_set_date);
        rcvEvaluationAttender = findViewById(R.id.rcv_evaluation_attender);
        fileItemImage = findViewById(R.id.file_item_image);
        fileItemName = findViewById(R.id.file_item_name);
        fileItemDescription = findViewById(R.id.file_item_description);
    }


    @Override
    public void initData() {
        fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        // The template list arrives in a callback, so the adapter update is posted to the UI
        // thread; on failure the popup list stays empty.
        NetdrivePresenter.getInstance().getAllEvaluationTmpls(new DaoCallback<EvaluationFlowTmplModel>() {
            @Override
            public void onSuccess(EvaluationFlowTmplModel data) {
                flowTmpl = data;
                runOnUiThread(() -> {
                    flowAdapter.setListFlow(data.getList());
                });


            }

            @Override
            public void onFailure(int errCode) {

            }
        });

        // Group 0 is set up here with evaluationAttenderAdapter, and initEvent registers its click
        // listener, so initEvent depends on this having run first.
        evaluationAttenderAdapter = new EvaluationAttenderAdapter();
        rcvEvaluationAttender.setAdapter(evaluationAttenderAdapter);
        adapterlist.add(evaluationAttenderAdapter);
        evaluationAttenderAdapter.setGroupId(groupCount);
        // Group 0 gets its empty contact list so that evaluationGroup and adapterlist both start
        // with one entry.
        evaluationGroup.add(new ArrayList<>());
        rcvEvaluationAttender.setNestedScrollingEnabled(false);//取消滑动冲突，设置recycleView不能滑动
        rcvEvaluationAttender.setLayoutManager(new LinearLayoutManager(CreateEvaluationActivity.this));


        String fileName = fileInfo.getFileName();
        String introduction = fileInfo.getDescription();
        fileItemName.setText(fileName);
        fileItemDescription.setText(introduction);
        String thumbnailUrl = UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(), 100L, fileInfo.getCurrentVersion());

        String resultUrl = thumbnailUrl;
        // Only extensions the app can show as images keep the thumbnail URL; every other extension
        // loads an empty URL.
        if (!CommonFunUtil.isInSupportImageExtensions(fileInfo.getExtension())) {
            resultUrl = "";
        }
        Glide.with(CreateEvaluationActivity.this).load(resultUrl).into(fileItemImage);
        // PNG files use the fixed PNG icon for both fallback resources; every other file uses the
        // resource id of its own file type.
        if (FileUtils.getFileExtension(fileInfo.getFileName()).toLowerCase().equals("png")) {
            RxGlideUtil.loadImageView(CreateEvaluationActivity.this, resultUrl, fileItemImage, R.mipmap.file_type_png, R.mipmap.file_type_png);
        } else {
            RxGlideUtil.loadImageView(CreateEvaluationActivity.this, resultUrl, fileItemImage, fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());
        }
    }

    @Override
    public void initEvent() {
        btFinish.setOnClickListener(v -> {
            // Sends status code 12 for the file; SetStatusCallback either refreshes the file or
            // closes the dialog and reports the error.
            ProgressDialogWork.getInstance(CreateEvaluationActivity.this).showProgressDialog(false);
            NetdrivePresenter.getInstance().setFileEvaluationStatus(fileInfo.getFileId(), 12, new SetStatusCallback(this));
        });

        btOk.setOnClickListener(v -> {
            // Every group must have at least one contact before the date is checked; the first
            // failed check shows a toast and stops.
            for (List<Contact> contacts : evaluationGroup) {
                if (contacts.size() == 0) {
                    ToastUtil.showMessage(CreateEvaluationActivity.this, getString(R.string.A0157));
                    return;
                }
            }
            if (endTime == 0) {
                ToastUtil.showMessage(CreateEvaluationActivity.this, getString(R.string.A0158));
                return;
            }
            // The file id goes into the templatedId parameter, the subject is empty, the message
            // box supplies the description, and the groups are sent as lists of id strings.
            createEvaluationFlow(fileInfo.getFileId(), "", etAdd.getText().toString(), getUserIdFromContact(), endTime, tmplId);

        });
        llSetDate.setOnClickListener(v -> {
            showDatePicker();
        });

        llChooseTmpl.setOnClickListener(v -> {
            showPopupWindow();
        });

        evaluationAttenderAdapter.setOnItemClickListener(this);
        tvAddGroup.setOnClickListener(v -> {
            // A new group can only be added once the last group (index groupCount) has at least
            // one contact.
            if (evaluationGroup.get(groupCount).size() == 0) {
                ToastUtil.showMessage(CreateEvaluationActivity.this, getString(R.string.A0159));
                return;
            }
            addEvaluationGroup();
        });

        llInviteEvaluation.setOnClickListener(v -> {
            String jsonContact = new Gson().toJson(contactlist);
            // Group 0 passes 0 as the group index, and onActivityResult reads the index from the
            // "groupCount" extra.
            ChooseEvaluationAttenderActivity.startActivityForResult(0, CreateEvaluationActivity.this, fileInfo.getFileId(), jsonContact, INVITEEVALUATION);
        });


        etAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The toast appears only when the length is exactly 50; this watcher does not
                // shorten the text.
                if (s.length() == 50) {
                    ToastUtil.showMessage(CreateEvaluationActivity.this, "附言限50个字");
                }
            }
        });
    }

    //flow列表
    private void initPopUpWindow() {
        // The inflated view is kept in contentView and reused if this runs again, but a new
        // FlowAdapter is built on every call.
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.popup_flow, null);
        }
        rcvFlow = contentView.findViewById(R.id.rcv_pop_flow);

        flowAdapter = new FlowAdapter();
        rcvFlow.setAdapter(flowAdapter);
        flowAdapter.setOnItemClickListener(this);
        rcvFlow.setLayoutManager(new LinearLayoutManager(this));

        popupWindow.setContentView(contentView);
    }

    private void showPopupWindow() {
        View rootview = getWindow().getDecorView();
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_white_4dp));
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void addEvaluationGroup() {
        // groupCount becomes the index of the new group and is used below for the tags, the title
        // and the adapter's group id.
        groupCount++;
        // Once a second group exists, the first group's title shows the number 1.
        tvEvaluateName.setText(String.format(getString(R.string.A0151), 1));

        evaluationGroup.add(new ArrayList<>());//为新组添加空的联系人列表

        // Each extra group is inflated without a parent and appended to llContainer, so group i
        // becomes child i-1.
        View groupLayout = View.inflate(this, R.layout.include_add_group, null);
        // The remove_bt field now points to the newest group's button.
        remove_bt = groupLayout.findViewById(R.id.remove_bt);
        // The tag is the group's index; removeGroup uses it to find the contact list and adapter,
        // and renumbers the later groups.
        remove_bt.setTag(groupCount);
        remove_bt.setOnClickListener(v -> {
            removeGroup(v);
        });//加上item_recyclerview中的remove_bt的点击事件
        TextView tvEvaluationName = groupLayout.findViewById(R.id.tv_evaluate_name);
        tvEvaluationName.setText(String.format(getString(R.string.A0151), groupCount + 1));//设置item_recyclerview中的tv_evaluate_name的文字

        RecyclerView rcv = groupLayout.findViewById(R.id.rcv_evaluation_attender);
        LinearLayout ll = groupLayout.findViewById(R.id.ll_invite_evaluation);
        // The invite row carries the same index tag; removeGroup rewrites it so the chooser
        // request uses the group's current index.
        ll.setTag(groupCount);

        EvaluationAttenderAdapter adapter = new EvaluationAttenderAdapter();
        adapter.setGroupId(groupCount);
        adapter.setOnItemClickListener(this);
        rcv.setAdapter(adapter);
        adapterlist.add(adapter);


        rcv.setNestedScrollingEnabled(false);//取消滑动冲突，设置recycleView不能滑动
        rcv.setLayoutManager(new LinearLayoutManager(this));
        ll.setOnClickListener(v -> {
            String jsonContact = new Gson().toJson(contactlist);
            // The tag is read at click time instead of capturing groupCount, so the renumbering
            // done after a removal is respected.
            ChooseEvaluationAttenderActivity.startActivityForResult((Integer) ll.getTag(), CreateEvaluationActivity.this, fileInfo.getFileId(), jsonContact, INVITEEVALUATION);
        });

        llContainer.addView(groupLayout);


    }

    //移出指定的组
    private void removeGroup(View v) {
        // Example with groups 0, 1 and 2 and a click on group 1: its view (the button's
        // grandparent) leaves llContainer, its contacts leave contactlist, index 1 is dropped from
        // both parallel lists, and the old group 2 becomes group 1 at container child 0.
        groupCount--;
        llContainer.removeView((View) v.getParent().getParent());
        int index = (Integer) v.getTag();
        // removeAll drops every contactlist entry equal to any contact of this group.
        contactlist.removeAll(evaluationGroup.get(index));
        evaluationGroup.remove(index);
        adapterlist.remove(index);
        // Later groups move down one index; their tags, titles and adapters follow.
        for (int i = index; i < adapterlist.size(); i++) {
            // After the shift, group i is container child i-1.
            View group = llContainer.getChildAt(i - 1);
            group.findViewById(R.id.remove_bt).setTag(i);
            group.findViewById(R.id.ll_invite_evaluation).setTag(i);
            ((TextView) group.findViewById(R.id.tv_evaluate_name)).setText(String.format(getString(R.string.A0151), i + 1));
            adapterlist.get(i).setGroupId(i);
        }
    }


    //监听选择人返回事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing. The group index comes from the "groupCount" extra and
        // the contacts from a JSON array in "contactList"; each contact is appended to both the
        // group list and the flat list, and then the group's adapter gets the whole group list.
        if (resultCode == RESULT_OK) {
            int groupId = data.getIntExtra("groupCount", -1);
            String json = data.getStringExtra("contactList");

            Gson gson = new Gson();
            for (Contact contact : gson.fromJson(json, Contact[].class)) {
                contactlist.add(contact);
                evaluationGroup.get(groupId).add(contact);
            }

            adapterlist.get(groupId).setContacts(evaluationGroup.get(groupId));
        }
    }

    /**
     * Returns one list of id strings per group, in group order, and keeps empty groups as empty
     * lists.
     */
    private List<List<String>> getUserIdFromContact() {//得到选中联系人的id
        List<List<String>> userIdList = new ArrayList<>();
        for (List<Contact> list : evaluationGroup) {
            List<String> listString = new ArrayList<>();
            userIdList.add(listString);
            for (Contact contact : list) {
                listString.add(String.valueOf(contact.getId()));
            }
        }
        return userIdList;
    }

    //获取文件信息，刷新状态
    final void refreshFileInfo() {
        NetdrivePresenter.getInstance().fileInfoById(fileInfo.getFileId(), new DaoCallback<FileInfo>() {
            @Override
            public void onSuccess(FileInfo data) {
                // On success the screen posts the refreshed file and closes; on failure it posts a
                // null file and stays open.
                ProgressDialogWork.getInstance().closeProgressDialog();
                fileInfo = data;

                EventBus.getDefault().post(new EvaluationStatusChangedEvent(fileInfo));
                finish();
            }

            @Override
            public void onFailure(int errCode) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                EventBus.getDefault().post(new EvaluationStatusChangedEvent(null));


            }
        });
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dlg = new DatePickerDialog(this, R.style.AppTheme_AppDate, (view, year1, month1, dayOfMonth) -> {
            // month1 is zero-based, so 1 is added, and the parts are not zero-padded: month1 = 2
            // with day 5 gives "-3-5" after the year, and the "yyyy-MM-dd" parser accepts that.
            String date = year1 + "-" + (month1 + 1) + "-" + dayOfMonth;
            tvDate.setText(date);


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = sdf.parse(date);
                // The date is parsed at local midnight and divided by 1000, so endTime is in
                // seconds; if parsing fails, the previous value is kept.
                endTime = date1.getTime() / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }, year, month, day);
        // The minimum is the current time, so days before today cannot be picked.
        dlg.getDatePicker().setMinDate(calendar.getTime().getTime());
        dlg.show();

    }


    private void createEvaluationFlow(long templatedId,
                                      String reviewSubject,
                                      String description,
                                      List<List<String>> evaluatorGroups,
                                      long endEvaluationTime,
                                      String tmplId) {
        // The dialog stays up until the create call fails or refreshFileInfo finishes.
        ProgressDialogWork.getInstance(this).showProgressDialog(getString(R.string.A0152), getString(R.string.A0153), false);
        NetdrivePresenter.getInstance().createEvaluationFlow(templatedId, reviewSubject, description,
                evaluatorGroups, endEvaluationTime, tmplId, new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtil.showMessage(CreateEvaluationActivity.this, getString(R.string.A0154));
                        // After the success toast, the file is reloaded, and refreshFileInfo
                        // closes the screen.
                        refreshFileInfo();
                    }

                    @Override
                    public void onFailure(int errCode) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        CommonFunUtil.dealWithErrorCode(CreateEvaluationActivity.this, errCode);
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Picking any popup row discards all groups and chosen contacts, removes the extra group
        // views and empties group 0's list before the choice is applied.
        popupWindow.dismiss();

        //清空原来的数据
        adapterlist = new ArrayList<>();
        contactlist = new ArrayList<>();
        evaluationGroup = new ArrayList<>();
        groupCount = 0;
        llContainer.removeAllViews();
        evaluationAttenderAdapter.setContacts(null);

        // Row 0 means no template: group 0 is restored as an empty group and tmplId is cleared.
        if (position == 0) {
            tvChooseTmpl.setText(getString(R.string.A0160));
            tmplId = "";
            adapterlist.add(evaluationAttenderAdapter);
            evaluationGroup.add(new ArrayList<Contact>());
            return;

        }
        // Template rows are offset by one from the list, so row 3 uses list entry 2.
        tvChooseTmpl.setText(flowAdapter.getListFlow().get(position - 1).getName());
        tmplId = "" + flowAdapter.getListFlow().get(position - 1).getId();

        //得到选中的评阅组的id
        List<List<String>> evaluatorGroups = flowTmpl.getList().get(position - 1).getEvaluatorGroups();
        //得到梯队评阅人所有的信息
        List<Contact> contacts = flowTmpl.getUsers();
        //赋值给界面
        List<List<Contact>> evaluationsGroup = new ArrayList();
        // Each id in a template group is matched against the template's users, and the first match
        // ends the search; the current user is left out, so a group holding only that user comes
        // out empty.
        for (int i = 0; i < evaluatorGroups.size(); i++) {
            List<Contact> contactslist = new ArrayList();
            evaluationsGroup.add(contactslist);
            List<String> evaluatorGroupslist = evaluatorGroups.get(i);
            for (int j = 0; j < evaluatorGroupslist.size(); j++) {
                for (Contact c : contacts) {
                    if (evaluatorGroupslist.get(j).equals(String.valueOf(c.getId()))) {
                        if (c.getId() != UserManager.getCurrentUserId()) {
                            contactslist.add(c);
                        }
                        break;
                    }

                }
            }
        }

        // Group 0 is created again first. For each later template group, addEvaluationGroup
        // appends its adapter and an empty list, and set then replaces that list with the
        // template's contacts.
        adapterlist.add(evaluationAttenderAdapter);
        evaluationGroup.add(new ArrayList<Contact>());
        //当组数大于一时，添加组
        for (int i = 0; i < evaluationsGroup.size(); i++) {
            if (i > 0) {
                addEvaluationGroup();
            }

            adapterlist.get(i).setContacts(evaluationsGroup.get(i));
            contactlist.addAll(evaluationsGroup.get(i));
            evaluationGroup.set(i, evaluationsGroup.get(i));
        }
    }

    @Override
    public void onDeleteItemClick(View view, int position, int groupId) {
        // The contact is removed by its position within the group, and then the first equal entry
        // is removed from the flat list.
        Contact removed = evaluationGroup.get(groupId).remove(position);
        adapterlist.get(groupId).setContacts(evaluationGroup.get(groupId));
        contactlist.remove(removed);
    }

}
