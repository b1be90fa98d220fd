/*
 * Binds a new email address to the signed-in account using a code mailed to that address. The send
 * button checks the address and rejects the one passed in as the extra "email". It then requests a
 * code and starts a 60-second countdown, which alone re-enables the button after a successful
 * send. Confirm checks the address and the code format, then takes one of two paths. If the screen
 * was opened with userSetting and the current user must change password, the code is validated and
 * the user goes to InitPasswordActivity; otherwise bindEmail validates the code, binds the address
 * and updates the cached user.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class EmailBindActivity extends BaseActivity implements KeyboardUtil.OnSoftKeyboardChangeListener {

    ClearEditText etEmail;
    EditText etVerification;
    TextView btConfirm;
    TextView btVerify;
    /**
     * Read from the extra "userSetting"; only together with the user's need-change-password flag
     * does it send confirm to validateVerifyCode.
     */
    boolean userSetting;
    boolean isInit;
    /**
     * Address passed in as the extra "email"; a matching entry in the field is refused before any
     * code is sent. When no extra is given it is null, and no entry matches it.
     */
    private String email;
    private ScrollView sclLogin;

    public static void showActivity(Context context) {
        Intent it = new Intent(context, EmailBindActivity.class);
        context.startActivity(it);
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        etEmail = findViewById(R.id.et_email);
        etVerification = findViewById(R.id.et_verifyCode);
        sclLogin = findViewById(R.id.scl_login);
        btConfirm = findViewById(R.id.bt_confirm);
        btVerify = findViewById(R.id.bt_verify);
    }

    @Override
    public void initData() {
        // Registers this activity as the soft-keyboard listener, which drives
        // onSoftKeyBoardChange.
        KeyboardUtil.observeSoftKeyboard(this, this);
        Intent intent = getIntent();
        userSetting = intent.getBooleanExtra("userSetting", false);
        email = intent.getStringExtra("email");
    }

    @Override
    public void initEvent() {
        // Returning true consumes every touch, so the user cannot drag the form; it scrolls only
        // through onSoftKeyBoardChange.
        sclLogin.setOnTouchListener((v, event) -> true);
        btConfirm.setOnClickListener(v -> {
            // The empty check uses the trimmed text, while the format check below receives the raw
            // text, spaces included.
            if (!etEmail.getText().toString().trim().equals("")) {
                if (!MMRegexUtil.checkEmail(etEmail.getText().toString())) {
                    ToastUtil.showMessage(this, getString(R.string.A0435));
                    return;
                }
                if (TextUtils.isEmpty(etVerification.getText().toString())) {
                    ToastUtil.showMessage(this, getString(R.string.A0436));
                    return;
                }
                if (!MMRegexUtil.checkVerifyCode(etVerification.getText().toString())) {
                    ToastUtil.showMessage(this, getString(R.string.A0437));
                    return;
                }
                // Example: with userSetting true and a user flagged to change password, a valid
                // code leads to InitPasswordActivity instead of binding here.
                if (userSetting && UserManager.getInstance().getCurrentUser().isNeedChangePassword()) {
                    validateVerifyCode();
                } else {
                    bindEmail();
                }
                // Skips the empty-address toast below, which is reached only when the trimmed
                // address is empty.
                return;
            }
            ToastUtil.showMessage(this, getString(R.string.findpass_empty_email));
        });

        btVerify.setOnClickListener((v) -> {
            if (etEmail.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(this, getString(R.string.findpass_empty_email));
                return;
            }
            if (!MMRegexUtil.checkEmail(etEmail.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0435));
                return;
            }
            // Trimmed comparison with the address passed in, so re-entering the present address
            // shows a message and sends nothing.
            if (etEmail.getText().toString().trim().equals(email)) {
                ToastUtil.showMessage(this, getString(R.string.A2009));
                return;
            }

            // Stays disabled until the send fails or the countdown ends, which prevents duplicate
            // sends.
            v.setEnabled(false);
            sendSMSVerifyCode();
        });
    }


    /**
     * Counts 60 s in 100 ms ticks. While it runs, the button is greyed with its remaining seconds,
     * and onFinish restores the blue text, the rounded background and the original label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 100) {

        @Override
        public void onTick(long l) {
            btVerify.setText(String.format(getString(R.string.A0456), l / 1000));
            btVerify.setTextColor(getResources().getColor(R.color.color_gray_text));
            btVerify.setBackgroundColor(getResources().getColor(R.color.color_item_divider));

        }

        @Override
        public void onFinish() {
            btVerify.setEnabled(true);
            btVerify.setTextColor(getResources().getColor(R.color.color_blue));
            btVerify.setBackgroundResource(R.drawable.share_button_corner);
            btVerify.setText(getString(R.string.A0439));
        }
    };

    /**
     * Asks the server to mail a code to the trimmed address; the countdown starts only after a
     * successful send.
     */
    private void sendSMSVerifyCode() {
        ProgressDialogWork.getInstance(EmailBindActivity.this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssosendEmailVerifyCode(etEmail.getText().toString().trim(), 6, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                timer.start();
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(EmailBindActivity.this, getString(R.string.A0438));
            }

            @Override
            public void onFailure(int error) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                btVerify.setEnabled(true);
                ToastUtil.showMessage(EmailBindActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });

    }

    /**
     * Runs two requests in sequence: the code is first validated against the address, and only on
     * success is the bind request made with the same address and code.
     */
    private void bindEmail() {
        UserPresenter.ssoValidateEmailCode(etVerification.getText().toString(), etEmail.getText().toString().trim(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {

                // The progress dialog appears only for the bind request, not for the validation
                // before it.
                ProgressDialogWork.getInstance(EmailBindActivity.this).showProgressDialog(getString(R.string.A0432), getString(R.string.A0433), true);
                UserPresenter.ssobindEmail(etEmail.getText().toString().trim(), etVerification.getText().toString(), "", new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        MobclickAgent.onEvent(EmailBindActivity.this, "bind_email");
                        ToastUtil.showMessage(EmailBindActivity.this, getString(R.string.A0434));
                        // Updating the cached user marks the email as bound and clears the
                        // need-change-password flag, so a later confirm on this screen binds
                        // directly instead of going to password setup.
                        MolaUser user = UserManager.getInstance().getCurrentUser();
                        user.setEmail(etEmail.getText().toString().trim());
                        user.setIsBindEmail(1);
                        user.setNeedChangePassword(0);
                        UserManager.getInstance().setCurrentUser(user);
                        // Posts a new Exception object on the default EventBus before the screen
                        // closes; subscribers to that event type receive it.
                        EventBus.getDefault().post(new Exception());
                        finish();
                    }

                    @Override
                    public void onFailure(int error) {
                        ToastUtil.showMessage(EmailBindActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                        ProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });
            }

            @Override
            public void onFailure(int error) {
                ToastUtil.showMessage(EmailBindActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    /**
     * Validates the code without binding anything; on success the address, code, userSetting and
     * accountType "email" go to InitPasswordActivity, and this screen closes.
     */
    private void validateVerifyCode() {
        ProgressDialogWork.getInstance(EmailBindActivity.this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.validateVerifyCode(etVerification.getText().toString(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                //进入初始化设置密码页面
                etVerification.post(() -> {
                    Intent intent = new Intent(EmailBindActivity.this, InitPasswordActivity.class);
                    intent.putExtra("account", etEmail.getText().toString());
                    intent.putExtra("verifyCode", etVerification.getText().toString());
                    intent.putExtra("userSetting", true);
                    intent.putExtra("accountType", "email");
                    startActivity(intent);
                    finish();
                });

            }

            @Override
            public void onFailure(int error) {
                etVerification.post(() -> {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    // Error handling goes to CommonFunUtil with the raw error code, unlike the
                    // other paths in this class, which show the shared error message.
                    CommonFunUtil.dealWithErrorCode(EmailBindActivity.this, error);
                });
            }
        });
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean show) {
        if (show) {
            sclLogin.smoothScrollBy(0, 600);
        } else {
            sclLogin.smoothScrollBy(0, -600);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_bind_email;
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps its callbacks from touching the button after destroy.
        timer.cancel();
        super.onDestroy();
    }
}
