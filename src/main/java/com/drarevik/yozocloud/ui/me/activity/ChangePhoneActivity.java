/*
 * Lets the signed-in user confirm their current phone number with an SMS code before moving on to
 * bind a new one. initData reads the phone from the current user and starts the 60-second resend
 * countdown at once, because the screen tells the user a code has already been sent. The resend
 * button calls sendSMSVerifyCode, which restarts that same timer on success. Confirm validates the
 * typed code against the number and, on success, opens PhoneBindActivity. After a successful send,
 * only the timer turns the resend button back on, and onDestroy cancels it.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.widget.DinTextView;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

public class ChangePhoneActivity extends BaseActivity {

    private DinTextView content_text;

    private EditText et_verifyCode;
    private TextView bt_verify;
    private TextView bt_confirm;

    /**
     * Phone number of the current user, filled in initData and sent with both the resend request
     * and the validate request.
     */
    private String etPhoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_changphone;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootview) {
        content_text = (DinTextView) findViewById(R.id.content_text);

        et_verifyCode = (EditText) findViewById(R.id.et_verifyCode);
        bt_verify = (TextView) findViewById(R.id.bt_verify);

        bt_confirm = (TextView) findViewById(R.id.bt_confirm);
    }

    @Override
    public void initData() {
        // The button stays disabled until the timer's onFinish turns it back on, 60 s later.
        bt_verify.setEnabled(false);
        timer.start();

        etPhoneNumber = UserManager.getInstance().getCurrentUser().getPhone();

        content_text.setText("我们已经向" + etPhoneNumber + "发送了短信验证码");
    }

    @Override
    public void initEvent() {
        bt_verify.setOnClickListener(v -> {
            // Disabled before the request so repeated taps cannot send several codes; only the
            // failure callback or the end of the countdown re-enables it.
            v.setEnabled(false);

            //send verify code
            sendSMSVerifyCode();
        });

        // The code is trimmed before validation; on success the bind screen opens with userSetting
        // set to true, and this screen is not finished.
        bt_confirm.setOnClickListener(v -> UserPresenter.ssoValidatePhoneCode(et_verifyCode.getText().toString().trim(),
                etPhoneNumber, "", new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                Intent intent = new Intent(ChangePhoneActivity.this, PhoneBindActivity.class);
                intent.putExtra("userSetting", true);
                startActivity(intent);
            }

            @Override
            public void onFailure(int error) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(ChangePhoneActivity.this, NetdrivePresenter.ERROR_MSG.get());
                // The shared error message is cleared after it is shown, so a later failure does
                // not show stale text.
                NetdrivePresenter.ERROR_MSG.set("");
            }
        }));
        
    }

    private void sendSMSVerifyCode() {
        ProgressDialogWork.getInstance(ChangePhoneActivity.this).showProgressDialog("", getString(R.string.A0012), false);

        UserPresenter.ssosendSMSVerifyCode("", etPhoneNumber, 6, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                // Restarting the countdown keeps the resend button disabled for another 60
                // seconds.
                timer.start();
                ToastUtil.showMessage(ChangePhoneActivity.this, getString(R.string.A1083));
                // Focus is requested through post, so it runs from the view's message queue after
                // the current UI work.
                et_verifyCode.post(() -> et_verifyCode.requestFocus());
                ProgressDialogWork.getInstance().closeProgressDialog();
            }

            @Override
            public void onFailure(int error) {
                bt_verify.setEnabled(true);
                ToastUtil.showMessage(ChangePhoneActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
                ProgressDialogWork.getInstance().closeProgressDialog();
            }
        });
    }

    /**
     * Counts 60000 ms in 100 ms ticks, and the label shows whole seconds left: for example, l =
     * 42950 gives 42.
     */
    CountDownTimer timer =new CountDownTimer(60000, 100) {

        @Override
        public void onTick(long l) {
            bt_verify.setText(String.format(getString(R.string.A0456), l / 1000));
            bt_verify.setTextColor(getResources().getColor(R.color.color_gray_text));

        }

        @Override
        public void onFinish() {
            bt_verify.setEnabled(true);
            bt_verify.setTextColor(getResources().getColor(R.color.color_blue));
            bt_verify.setText(getString(R.string.A0439));
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

}
