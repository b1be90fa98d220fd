/*
 * Shows one file's evaluation state and lets the current user pass, reject, end, delete or restart
 * that evaluation. initView reads the FileInfo from the intent and builds the views, the opinion
 * dialog and the end popup, and initEvent wires the buttons. initData fetches the EvaluationFlow,
 * then picks which controls to show from the file's status, whether the user created the flow, and
 * the user's step found by forUserLocation. Sending an opinion refetches the file and reruns
 * initData, while ending, deleting or restarting goes through refreshFileInfo, which posts
 * EvaluationStatusChangedEvent and closes the screen. currentEvaluationUser is state shared
 * between forUserLocation and the dialog's pass and reject handlers.
 */
package com.drarevik.yozocloud.ui.team.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.trinea.android.common.util.FileUtils;

import com.bumptech.glide.Glide;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.EvaluationFlow;
import com.drarevik.yozocloud.model.FileInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.widget.BasePopupWindow;
import com.drarevik.yozocloud.ui.team.adapter.EvaluatingAdapter;
import com.drarevik.yozocloud.ui.team.adapter.EvaluationAttenderStatusAdapter;
import com.drarevik.yozocloud.ui.team.event.EvaluationStatusChangedEvent;
import com.drarevik.yozocloud.ui.team.widget.EvaluatingDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.DateUtils;
import com.drarevik.yozocloud.utils.RxGlideUtil;
import com.drarevik.yozocloud.widget.AlertDialogWork;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件评估界面
 */
public class EvaluatingActivity extends BaseActivity implements EvaluationAttenderStatusAdapter.OnItemClickListener {
    /**
     * Status codes compared with fileInfo.getEvaluationStatus() and sent as endStatus; in the end
     * popup, EVALUATION_NOT_START means deleting the evaluation record, not setting a status.
     */
    public static final int EVALUATION_NOT_START = 0;
    public static final int EVALUATION_PASS = 12;
    public static final int EVALUATION_REJECT = 10;
    public static final int EVALUATION_CONTINUE = 11;
    /**
     * Comes from the intent, then is replaced by the server copy after an opinion is sent or the
     * evaluation is ended.
     */
    FileInfo fileInfo;
    LinearLayout llContent;


    //文件信息部分
    ImageView fileItemImage;
    TextView fileItemName;
    TextView fileItemDescription;
    /**
     * The end popup's confirm and cancel buttons, found in endContentView rather than in the
     * activity layout.
     */
    Button btEndEvaluation;
    Button btEndCancel;
    Button btPass;
    Button btReject;
    Button btEnd;
    RecyclerView rcvEvaluation;


    /**
     * Results of forUserLocation, each comparing the index of the group that holds the user with
     * the flow's current step.
     */
    static final int NOTINGROUP = -2;
    static final int EVALUATED = -1;
    static final int EVALUATING = 0;
    static final int NOTEVALUATE = 1;

    TextView tvDeadline;
    TextView tvFinish;


    LinearLayout llEvaluate;
    TextView tvRestartEvaluate;


    /**
     * Starts as EVALUATION_PASS (12), so if no radio change fires, confirming the end popup
     * submits a pass.
     */
    int endStatus = 12;

    EvaluatingAdapter evaluatingAdapter;
    /**
     * Stays null until initData's fetch succeeds; OnItemClick and the status branches read it.
     */
    EvaluationFlow evaluationFlow;


    private View endContentView;
    BasePopupWindow endPopupWindow;
    private EvaluatingDialog dialog;
    EditText etEvaluateSuggestion;
    RadioGroup rgEndEvaluation;

    BasePopupWindow popupWindow;
    private View contentView;

    /**
     * A placeholder so the click handlers can call getComment and getEvaluation before
     * forUserLocation finds the user; forUserLocation is the only code that replaces it.
     */
    EvaluationFlow.EvaluationUser currentEvaluationUser = new EvaluationFlow.EvaluationUser();

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Every later step dereferences fileInfo, so the intent must carry a FileInfo under
        // "fileInfo".
        fileInfo = (FileInfo) getIntent().getSerializableExtra("fileInfo");
        llContent = findViewById(R.id.ll_content);
        fileItemImage = findViewById(R.id.file_item_image);
        fileItemName = findViewById(R.id.file_item_name);
        btPass = findViewById(R.id.bt_pass);
        btReject = findViewById(R.id.bt_reject);
        btEnd = findViewById(R.id.bt_end);
        fileItemDescription = findViewById(R.id.file_item_description);
        tvDeadline = findViewById(R.id.tv_deadline);
        tvFinish = findViewById(R.id.tv_finish);
        llEvaluate = (LinearLayout) findViewById(R.id.ll_evaluate);
        tvRestartEvaluate = (TextView) findViewById(R.id.tv_restart_evaluate);
        rcvEvaluation = findViewById(R.id.rcv_evaluating);
        // The popups and the dialog are built once here; their handlers read fileInfo and
        // currentEvaluationUser when clicked, so they always see the latest values.
        popupWindow = new BasePopupWindow(EvaluatingActivity.this);
        endPopupWindow = new BasePopupWindow(EvaluatingActivity.this);
        initDialog();
        initEndPopUpWindow();

        String fileName = fileInfo.getFileName();
        String description = fileInfo.getDescription();

        fileItemName.setText(fileName);
        fileItemDescription.setText(description);
        rcvEvaluation.setLayoutManager(new LinearLayoutManager(this));
        evaluatingAdapter = new EvaluatingAdapter();
        rcvEvaluation.setAdapter(evaluatingAdapter);
        //不允许滚动
        rcvEvaluation.setNestedScrollingEnabled(false);


        // Thumbnail URL for the file's current version at size 100; for an extension that is not a
        // supported image the path is emptied, so no thumbnail URL is loaded.
        String mImagePath = UrlManager.DownloadDisplayImageUrl(fileInfo.getFileId(), 100, fileInfo.getCurrentVersion());
        boolean isInImageExtensions = CommonFunUtil.isInSupportImageExtensions(fileInfo.getExtension());
        if (!isInImageExtensions) {
            mImagePath = "";
        }
        Glide.with(EvaluatingActivity.this).load(mImagePath).into(fileItemImage);
        // The extension is taken from the file name and lower-cased, so "A.PNG" also gets the png
        // type icon instead of getFileTypeResourceId().
        if (FileUtils.getFileExtension(fileInfo.getFileName()).toLowerCase().equals("png")) {
            RxGlideUtil.loadImageView(EvaluatingActivity.this, mImagePath,
                    fileItemImage, R.mipmap.file_type_png, R.mipmap.file_type_png);
        } else {
            RxGlideUtil.loadImageView(EvaluatingActivity.this, mImagePath,
                    fileItemImage, fileInfo.getFileTypeResourceId(), fileInfo.getFileTypeResourceId());
        }
    }

    @Override
    public void initEvent() {
        btEnd.setOnClickListener(v -> {
            // The button's label doubles as its mode: only the label R.string.A0172 opens the end
            // popup, and any other label, such as the A0045 that initData sets for the creator,
            // restarts the evaluation.
            if (btEnd.getText().toString().equals(getString(R.string.A0172))) {
                showEndPopUpWindow();
            } else {
                restartEvaluation();
            }
        });
        // Both buttons open the same dialog, true for pass and false for reject, prefilled with
        // the comment the user already left.
        btPass.setOnClickListener(v -> dialog.show(true, currentEvaluationUser.getComment()));
        btReject.setOnClickListener(v -> dialog.show(false, currentEvaluationUser.getComment()));
        //重新评估或重新送出
        tvRestartEvaluate.setOnClickListener(v -> {
            // Acts only on the label initData sets for the EVALUATING case, swapping the text
            // button for the pass and reject row so a given opinion can be changed.
            if (tvRestartEvaluate.getText().toString().equals(getString(R.string.A0167))) {
                tvRestartEvaluate.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void initData() {
        //单独提交的文件 不弹框
        if (fileInfo.getEvaluationFlowId() == 0 && fileInfo.getEvaluationStatus() == EVALUATION_PASS) {
            llContent.setVisibility(View.GONE);
            tvFinish.setVisibility(View.VISIBLE);
            return;
        }
        ProgressDialogWork.getInstance(this).showProgressDialog(false);
        // The flow is requested for the file's current version, so a new version gets its own
        // groups and steps.
        NetdrivePresenter.getInstance().getEvaluatorsGroup(
                fileInfo.getFileId(), fileInfo.getCurrentVersion(),
                new DaoCallback<EvaluationFlow>() {
                    @Override
                    public void onSuccess(EvaluationFlow evaluationFlow) {
                        // The views are updated through runOnUiThread so they are touched on the
                        // main thread.
                        runOnUiThread(() -> {
                            EvaluatingActivity.this.evaluationFlow = evaluationFlow;
                            evaluatingAdapter.setEvaluationFlow(evaluationFlow);
                            evaluatingAdapter.setEvaluationStatus(fileInfo.getEvaluationStatus());
                            // The flow's end time, a long, is shown as a yyyy-MM-dd date inside
                            // the R.string.A0165 pattern.
                            tvDeadline.setText(String.format(getString(R.string.A0165), DateUtils.transferLongToDate("yyyy-MM-dd", evaluationFlow.getEndTime())));
                            //调整文件信息状态
                            EventBus.getDefault().post(new EvaluationStatusChangedEvent(fileInfo));
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            // Only the flow's creator sees btEnd. The two early returns below
                            // relabel it and skip all status branches, so the creator then gets
                            // neither the pass/reject row nor the status text.
                            if (evaluationFlow.getCreatorId() == UserManager.getCurrentUserId()) {
                                btEnd.setVisibility(View.VISIBLE);
                                //未开始评估 并且有评估记录
                                if (fileInfo.getEvaluationStatus() == EVALUATION_NOT_START
                                        && fileInfo.getEvaluationFlowId() != 0) {
                                    btEnd.setText(getString(R.string.A0045));
                                    return;
                                }

                                //当前版本未评估 并且 评估拒绝 或者 有评估记录
                                if (fileInfo.getCurrentVersionEvaluation() == EVALUATION_NOT_START && (fileInfo.getEvaluationStatus() == EVALUATION_REJECT || fileInfo.getEvaluationFlowId() != 0)) {
                                    btEnd.setText(getString(R.string.A0045));
                                    return;
                                }

                            }
                            // Only while the evaluation is in progress does the user's position
                            // decide the controls; the reject and pass branches below ignore it.
                            if (fileInfo.getEvaluationStatus() == EVALUATION_CONTINUE) {
                                // Besides returning the position, this call stores the user's
                                // entry in currentEvaluationUser, which the pass and reject
                                // handlers then use.
                                int result = forUserLocation(evaluationFlow);
                                switch (result) {
                                    case EVALUATED:
                                        tvRestartEvaluate.setText(getString(R.string.A1039));
                                        tvRestartEvaluate.setVisibility(View.VISIBLE);
                                        llEvaluate.setVisibility(View.GONE);
                                        break;
                                    case EVALUATING:
                                        tvRestartEvaluate.setText(getString(R.string.A0167));
                                        // A non-zero evaluation means the user already gave an
                                        // opinion, so the text button is shown first and the row
                                        // appears only when it is tapped.
                                        if (currentEvaluationUser.getEvaluation() != 0) {
                                            tvRestartEvaluate.setVisibility(View.VISIBLE);
                                            llEvaluate.setVisibility(View.GONE);
                                        } else {
                                            tvRestartEvaluate.setVisibility(View.GONE);
                                            llEvaluate.setVisibility(View.VISIBLE);
                                        }
                                        break;

                                    // The user's group comes after the current step, so no action
                                    // is offered yet.
                                    case NOTEVALUATE:
                                        tvRestartEvaluate.setText(getString(R.string.A0166));
                                        tvRestartEvaluate.setVisibility(View.VISIBLE);
                                        llEvaluate.setVisibility(View.GONE);
                                        break;
                                    // A user outside every group gets neither the text button nor
                                    // the pass and reject row.
                                    case NOTINGROUP:
                                        tvRestartEvaluate.setVisibility(View.GONE);
                                        llEvaluate.setVisibility(View.GONE);
                                        break;

                                }
                                //评估拒绝
                            } else if (fileInfo.getEvaluationStatus() == EVALUATION_REJECT) {
                                tvRestartEvaluate.setVisibility(View.VISIBLE);
                                btEnd.setVisibility(View.GONE);
                                llEvaluate.setVisibility(View.GONE);
                                if (evaluationFlow.getCreatorId() == UserManager.getCurrentUserId())
                                    tvRestartEvaluate.setText(getString(R.string.A0168));
                                else
                                    tvRestartEvaluate.setText(getString(R.string.A0169));
                                //评估通过
                            } else if (fileInfo.getEvaluationStatus() == EVALUATION_PASS) {
                                tvRestartEvaluate.setText(getString(R.string.A0170));
                                tvRestartEvaluate.setVisibility(View.VISIBLE);
                                llEvaluate.setVisibility(View.GONE);
                                btEnd.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                    }
                });
    }

    /**
     * 获取用户群组位置 计算是否有评估资格
     *
     * @param evaluationFlow 评估流程
     * @return 已评估 EVALUATED，评估中 EVALUATING，未轮到 NOTEVALUATE，不在群组中 NOTINGROUP
     */
    private int forUserLocation(EvaluationFlow evaluationFlow) {
        // Groups are steps in order, and the index of the first group that holds the user is
        // compared with getCurStep(). Example: with curStep 1, a user in group 0 gets EVALUATED,
        // in group 1 EVALUATING, and in group 2 NOTEVALUATE. The three comparisons cover every
        // index, so the first match always returns; NOTINGROUP is reached only when no group lists
        // the user.
        List<List<EvaluationFlow.EvaluationUser>> evaluationGroups = evaluationFlow.getEvaluationGroups();
        for (int i = 0; i < evaluationGroups.size(); i++) {
            List<EvaluationFlow.EvaluationUser> evaluationUsers = evaluationGroups.get(i);
            for (int j = 0; j < evaluationUsers.size(); j++) {
                if (evaluationUsers.get(j).getUserInfo().getId() == UserManager.getCurrentUserId()) {
                    currentEvaluationUser = evaluationUsers.get(j);
                    if (i < evaluationFlow.getCurStep())
                        return EVALUATED;
                    if (i == evaluationFlow.getCurStep())
                        return EVALUATING;
                    if (i > evaluationFlow.getCurStep())
                        return NOTEVALUATE;
                }
            }
        }
        return NOTINGROUP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluating;
    }


    /**
     * 结束评估PopUpWindow
     */
    private void initEndPopUpWindow() {
        // The inflated view is reused if it already exists, so the listeners below are attached to
        // the same view.
        if (endContentView == null) {
            endContentView = LayoutInflater.from(this).inflate(R.layout.popup_end_evaluation, null);
        }
        rgEndEvaluation = endContentView.findViewById(R.id.rg_end_evaluation);
        // Only the three known radio ids change endStatus; any other id leaves the previous
        // choice.
        rgEndEvaluation.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_pass:
                    endStatus = EVALUATION_PASS;
                    break;
                case R.id.rb_reject:
                    endStatus = EVALUATION_REJECT;
                    break;
                case R.id.rb_delete:
                    endStatus = EVALUATION_NOT_START;
                    break;
            }
        });
        btEndEvaluation = endContentView.findViewById(R.id.bt_end_evaluation);
        btEndCancel = endContentView.findViewById(R.id.btn_end_cancel);
        // Confirming either sets the chosen final status or deletes the evaluation record, and
        // both paths end in refreshFileInfo.
        btEndEvaluation.setOnClickListener(v -> {
            ProgressDialogWork.getInstance(this).showProgressDialog(false);
            // Pass or reject is sent as the file's final status; EVALUATION_NOT_START takes the
            // delete branch below.
            if (endStatus != EVALUATION_NOT_START)
                NetdrivePresenter.getInstance().setFileEvaluationStatus(
                        fileInfo.getFileId(), endStatus, new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void object) {
                                runOnUiThread(() -> {
                                    // The popup is closed before refreshFileInfo, which closes the
                                    // progress dialog and finishes the activity.
                                    EvaluatingActivity.this.endPopupWindow.dismiss();
                                    refreshFileInfo();
                                });
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                runOnUiThread(() -> {
                                    ProgressDialogWork.getInstance().closeProgressDialog();
                                    CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                                });
                            }
                        });
            else {
                ProgressDialogWork.getInstance(this).showProgressDialog();
                // Deletes the file's evaluation record instead of setting a status.
                NetdrivePresenter.getInstance().deleteEvaluationRecordForFile(
                        fileInfo.getFileId(), new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void object) {
                                runOnUiThread(() -> {
                                    EvaluatingActivity.this.endPopupWindow.dismiss();
                                    refreshFileInfo();
                                });
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                runOnUiThread(() -> {
                                    ProgressDialogWork.getInstance().closeProgressDialog();
                                    CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                                });
                            }
                        });
            }
        });
        btEndCancel.setOnClickListener(v -> endPopupWindow.dismiss());
        // The content view is attached last, after all of its listeners are wired.
        endPopupWindow.setContentView(endContentView);
    }


    /**
     * 初始化评估界面
     */
    private void initDialog() {
        // The suggestion field is taken from the dialog once; its text is read only when pass or
        // reject is tapped.
        dialog = new EvaluatingDialog(this);
        etEvaluateSuggestion = dialog.getEvaluateSuggestion();
        dialog.setCancelOnClickListener(v -> dialog.dismiss());
        dialog.setPassOnClickListener(v -> {
            // A non-zero evaluation means the user already has a record, so that record is updated
            // by its fileEvaluationId, passed as a String; otherwise a new one is created under
            // the file's flow id.
            if (currentEvaluationUser.getEvaluation() != 0)
                updateEvaluation(String.valueOf(currentEvaluationUser.getFileEvaluationId()), EVALUATION_PASS, etEvaluateSuggestion.getText().toString());
            else
                createEvaluation(fileInfo.getFileId(), fileInfo.getEvaluationFlowId(), EVALUATION_PASS, etEvaluateSuggestion.getText().toString());
        });
        // Same choice as the pass handler, but it sends EVALUATION_REJECT.
        dialog.setRejectOnClickListener(v -> {
            if (currentEvaluationUser.getEvaluation() != 0)
                updateEvaluation(String.valueOf(currentEvaluationUser.getFileEvaluationId()), EVALUATION_REJECT, etEvaluateSuggestion.getText().toString());
            else
                createEvaluation(fileInfo.getFileId(), fileInfo.getEvaluationFlowId(), EVALUATION_REJECT, etEvaluateSuggestion.getText().toString());
        });
    }


    private void showEndPopUpWindow() {
        // The end popup is centred on the window's decor view, with its background drawable set
        // each time it is shown.
        View rootView = getWindow().getDecorView();
        endPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_white_4dp));
        endPopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Asks the server to restart the file's evaluation, then refreshFileInfo closes this screen.
     */
    private void restartEvaluation() {
        ProgressDialogWork.getInstance(this).showProgressDialog(false);
        NetdrivePresenter.getInstance().restartEvaluation(
                fileInfo.getFileId(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void object) {
                        //操作成功
                        ToastUtil.showMessage(EvaluatingActivity.this, getString(R.string.A0175));
                        // After success the activity finishes inside refreshFileInfo, so no views
                        // are updated here.
                        refreshFileInfo();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                    }
                });
    }

    /**
     * Sends a new opinion. On success the popups and the dialog are closed, the row is swapped for
     * the text button, and the file is refetched so initData redraws with the new status.
     */
    private void createEvaluation(long fileId, long evaluationFlowId, int evaluation, String comment) {
        ProgressDialogWork.getInstance(this).showProgressDialog(false);
        NetdrivePresenter.getInstance().createEvaluation(
                fileId, evaluationFlowId, evaluation, comment,
                new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void object) {
                        //操作成功
                        runOnUiThread(() -> {
                            // All three windows are dismissed, including any that are not showing,
                            // so the handler does not need to know which one was open.
                            endPopupWindow.dismiss();
                            popupWindow.dismiss();
                            dialog.dismiss();
                            ToastUtil.showMessage(EvaluatingActivity.this, getString(R.string.A0164));
                            tvRestartEvaluate.setVisibility(View.VISIBLE);
                            llEvaluate.setVisibility(View.GONE);
                            NetdrivePresenter.getInstance().fileInfoById(
                                    fileId, new DaoCallback<FileInfo>() {
                                        @Override
                                        public void onSuccess(FileInfo object) {
                                            // fileInfo is replaced before initData runs, so its
                                            // checks read the new status and flow id.
                                            fileInfo = object;
                                            initData();
                                        }

                                        @Override
                                        public void onFailure(int errorCode) {
                                            ProgressDialogWork.getInstance().closeProgressDialog();
                                            CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                                        }

                                    });
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // On failure the popups are closed but the dialog stays open with the
                        // typed comment.
                        runOnUiThread(() -> {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            popupWindow.dismiss();
                            endPopupWindow.dismiss();
                            CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                        });
                    }
                });
    }

    /**
     * Changes an existing opinion by its record id; the follow-up steps are the same as in
     * createEvaluation, but the refetch uses the field's file id.
     */
    private void updateEvaluation(String fileEvaluationId, int evaluation, String comment) {
        ProgressDialogWork.getInstance(this).showProgressDialog(false);
        NetdrivePresenter.getInstance().updateEvaluation(
                fileEvaluationId, evaluation, comment,
                new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void object) {
                        runOnUiThread(() -> {
                            popupWindow.dismiss();
                            endPopupWindow.dismiss();
                            dialog.dismiss();
                            //操作成功
                            ToastUtil.showMessage(EvaluatingActivity.this, getString(R.string.A0164));
                            tvRestartEvaluate.setVisibility(View.VISIBLE);
                            llEvaluate.setVisibility(View.GONE);
                            NetdrivePresenter.getInstance().fileInfoById(
                                    fileInfo.getFileId(), new DaoCallback<FileInfo>() {
                                        @Override
                                        public void onSuccess(FileInfo object) {
                                            // The reloaded file replaces fileInfo before initData
                                            // runs, the same ordering as in createEvaluation.
                                            fileInfo = object;
                                            initData();
                                        }

                                        @Override
                                        public void onFailure(int errorCode) {
                                            ProgressDialogWork.getInstance().closeProgressDialog();
                                            CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                                        }
                                    });
                        });

                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // On failure the popups close but the dialog and its typed text stay.
                        runOnUiThread(() -> {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            popupWindow.dismiss();
                            endPopupWindow.dismiss();
                            CommonFunUtil.dealWithErrorCode(EvaluatingActivity.this, errorCode);
                        });
                    }
                });
    }


    /**
     * 刷新文件信息
     */
    final void refreshFileInfo() {
        // Refetches the file, tells listeners through EventBus, and then finishes the activity
        // whether or not the fetch succeeds.
        NetdrivePresenter.getInstance().fileInfoById(
                fileInfo.getFileId(), new DaoCallback<FileInfo>() {
                    @Override
                    public void onSuccess(FileInfo object) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        fileInfo = object;
                        // The event carries the fresh FileInfo so listeners can update their copy
                        // of this file.
                        EventBus.getDefault().post(new EvaluationStatusChangedEvent(fileInfo));
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        // On failure the event carries null, so listeners must handle a missing
                        // FileInfo.
                        EventBus.getDefault().post(new EvaluationStatusChangedEvent(null));
                        finish();
                    }
                });
    }

    @Override
    public void OnItemClick(View view, int childIndex, int groupIndex) {
        // The indexes address getEvaluationGroups() as group, then user, the same order
        // forUserLocation walks; the shared alert from AlertDialogWork is set up again on each tap
        // to show that user's comment.
        AlertDialogWork.getInstance(mContext).getAlert().setTitle(getString(R.string.A0174));
        AlertDialogWork.getInstance(mContext).getAlert().setMessage(evaluationFlow.getEvaluationGroups().get(groupIndex).get(childIndex).getComment());
        // The positive button only dismisses the shared alert.
        AlertDialogWork.getInstance(mContext).getAlert().setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.confirm_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AlertDialogWork.getInstance(mContext).dismissAlert();
            }
        });
        AlertDialogWork.getInstance(mContext).getAlert().show();
    }
}
