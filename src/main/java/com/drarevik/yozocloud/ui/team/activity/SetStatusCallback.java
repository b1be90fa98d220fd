/*
 * Handles the result of the status-change request sent by the finish button, and moves to the UI
 * thread in both cases. On success it shows a toast and calls the owner's refreshFileInfo, which
 * closes the dialog. On failure it closes the dialog and passes the error code to the shared
 * handler.
 */
package com.drarevik.yozocloud.ui.team.activity;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

class SetStatusCallback implements DaoCallback<Void> {
    SetStatusCallback(CreateEvaluationActivity activity) {
        owner = activity;
    }
    final CreateEvaluationActivity owner;

    @Override
    public void onSuccess(Void data) {
        owner.runOnUiThread(()->
        {
            ToastUtil.showMessage(owner, owner.getString(R.string.A0156));
            owner.refreshFileInfo();

        });
    }

    @Override
    public void onFailure(int errCode) {

        owner.runOnUiThread(()->
        {
            ProgressDialogWork.getInstance().closeProgressDialog();//发送请求后去掉
            CommonFunUtil.dealWithErrorCode(owner,errCode);
        });

    }
}
