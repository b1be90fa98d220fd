/*
 * Runs the forgot-password screen, where the user enters a phone number or email address, requests
 * a verification code and, once the server accepts that code, moves on to ModifyPasswordActivity.
 * The verify button sends the code by SMS or email, depending on which of MMRegexUtil's checks the
 * account matches. A successful send starts a shared 60-second CountDownTimer that keeps the
 * verify button showing the remaining seconds until it finishes and re-enables it. The confirm
 * button is enabled only while the code field holds non-blank text. On confirm, the input is
 * validated locally and then checked with the server before the account and code are handed to the
 * next screen.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.user.activity.ModifyPasswordActivity;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseActivity implements KeyboardUtil.OnSoftKeyboardChangeListener {

    ScrollView sclLogin;
    ClearEditText etAccount;
    EditText etVerifyCode;
    Button btConfirm;
    Button btVerify;
    ImageView imgLogAction;

    public static void showActivity(Context context) {
        context.startActivity((new Intent(context, RetrievePasswordActivity.class)));
    }

    /**
     * Counts down 60000 ms with a 100 ms tick. The label shows whole seconds by integer division,
     * so l = 59950 shows 59 and l = 999 shows 0. The timer never disables the button itself; the
     * click handler disables it before sending, and onFinish is what turns it back on.
     */
    CountDownTimer timer = new CountDownTimer(60000, 100) {
        @Override
        public void onTick(long l) {
            btVerify.setText(String.format(getString(R.string.A0456), (l / 1000)));
            btVerify.setTextColor(getResources().getColor(R.color.color_gray_text));
            btVerify.setBackgroundColor(getResources().getColor(R.color.color_gray_light));
        }

        @Override
        public void onFinish() {
            btVerify.setEnabled(true);
            btVerify.setTextColor(getResources().getColor(R.color.color_blue));
            btVerify.setBackgroundResource(R.drawable.share_button_corner);
            btVerify.setText(getString(R.string.A0439));
        }
    };


    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Finds the views used by the listeners below. imgLogAction is never assigned here, so it
        // stays null.
        sclLogin = (ScrollView) findViewById(R.id.scl_login);
        etAccount = (ClearEditText) findViewById(R.id.et_account);
        etVerifyCode = (EditText) findViewById(R.id.et_verifyCode);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        btVerify = (Button) findViewById(R.id.bt_verify);

    }

    @Override
    public void initData() {
        // Registers this activity for keyboard show and hide callbacks, which drive
        // onSoftKeyBoardChange.
        KeyboardUtil.observeSoftKeyboard(this, this);
        // Starts the confirm button grey and disabled, because the code field is empty until the
        // TextWatcher below sees input.
        btConfirm.setBackgroundColor(getResources().getColor(R.color.color_gray_text));
        btConfirm.setEnabled(false);


    }


    @Override
    public void initEvent() {
        // Returning true consumes every touch on the ScrollView, so the user cannot scroll it by
        // hand. It moves only through the keyboard-driven smoothScrollBy calls.
        sclLogin.setOnTouchListener((view, motionEvent) -> true);
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Uses the trimmed text, so a code of only spaces keeps confirm disabled. The
                // click handler checks the untrimmed text again with TextUtils.isEmpty and
                // checkVerifyCode.
                if (!editable.toString().trim().equals("")) {
                    btConfirm.setBackgroundColor(getResources().getColor(R.color.color_blue));
                    btConfirm.setEnabled(true);
                } else {
                    btConfirm.setBackgroundColor(getResources().getColor(R.color.color_gray_text));
                    btConfirm.setEnabled(false);
                }
            }
        });
        btConfirm.setOnClickListener(view -> {
            // The checks run in order: account not empty, account is a phone number or email, code
            // not empty, code passes checkVerifyCode. Only when all pass does validateVerifyCode
            // run, which means that method always sees an account matching one of its two
            // branches.
            if (!etAccount.getText().toString().equals("")) {
                if (MMRegexUtil.checkPhoneNumber(etAccount.getText().toString()) || MMRegexUtil.checkEmail(etAccount.getText().toString())) {
                    if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                        ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A0436));
                        return;
                    }

                    if (!MMRegexUtil.checkVerifyCode(etVerifyCode.getText().toString())) {
                        ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A0437));
                        return;
                    }
                    validateVerifyCode();
                } else {
                    ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A0461));
                }
            } else {
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A2003));
            }

        });


        btVerify.setOnClickListener(view -> {
            // The order of checks decides the message. An account containing this text is rejected
            // before the empty check. An input that matches both patterns is sent by email,
            // because checkEmail is tested before checkPhoneNumber.
            if (etAccount.getText().toString().trim().contains("cloudsuite.example")) {
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A2002));
            } else if (etAccount.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A2003));
            } else if (MMRegexUtil.checkEmail(etAccount.getText().toString())) {
                // Disables the button before the request so it cannot be tapped twice. It is
                // re-enabled on failure or, on success, when the countdown finishes.
                view.setEnabled(false);
                sendEmailVerifyCode();
            } else if (MMRegexUtil.checkPhoneNumber(etAccount.getText().toString())) {
                view.setEnabled(false);
                sendSMSVerifyCode();
            } else {
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A0462));
            }
        });
    }

    /**
     * 发送手机验证码
     */
    private void sendSMSVerifyCode() {
        // Shows a non-cancelable progress dialog that each callback below closes.
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssosendSMSVerifyCode("", etAccount.getText().toString().trim(), 4, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void body) {
                // 开始倒计时
                timer.start();
                // On success the same message is shown twice, once through showMessageMessage and
                // once directly. Focus moves to the code field through post, so it runs on the
                // view's thread.
                showMessageMessage(getString(R.string.A1083));
                etVerifyCode.post(() -> etVerifyCode.requestFocus());
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A1083));
            }

            @Override
            public void onFailure(int error) {
                btVerify.setEnabled(true);
                ProgressDialogWork.getInstance().closeProgressDialog();
                // ERROR_MSG is a shared static holder filled elsewhere. Clearing it right after
                // showing it keeps the next failure from showing stale text.
                ToastUtil.showMessage(RetrievePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    private void sendEmailVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);

        // Sends the trimmed account. Unlike the SMS path, success does not move focus to the code
        // field.
        UserPresenter.ssosendEmailVerifyCode(etAccount.getText().toString().trim(), 4, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void info) {
                // 开始倒计时
                timer.start();
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(RetrievePasswordActivity.this, getString(R.string.A0438));
            }

            @Override
            public void onFailure(int error) {
                // Only failure re-enables the verify button right away. After a success, the
                // button stays disabled until the timer's onFinish.
                btVerify.setEnabled(true);
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(RetrievePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });

    }


    /**
     * Thin wrapper over ToastUtil with this activity as the context.
     */
    private void showMessageMessage(String message) {
        ToastUtil.showMessage(this, message);
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        // Scrolls a fixed 1000 px down when the keyboard opens and 1000 px back up when it closes.
        // The keyboard height passed in is not used.
        if (visible) {
            sclLogin.smoothScrollBy(0, 1000);
        } else {
            sclLogin.smoothScrollBy(0, -1000);
        }
    }


    /**
     * Picks the phone or email validation call with the same MMRegexUtil checks the confirm
     * handler used. Phone wins when both match. Each callback is posted to etVerifyCode so the
     * dialog and the activity start run on the UI thread.
     */
    private void validateVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        if (MMRegexUtil.checkPhoneNumber(etAccount.getText().toString())) {
            UserPresenter.ssoValidatePhoneCode(etVerifyCode.getText().toString(), etAccount.getText().toString().trim(), "", new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void body) {
                    etVerifyCode.post(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        Intent intent = new Intent(RetrievePasswordActivity.this, ModifyPasswordActivity.class);
                        // The extras hold the account as typed, untrimmed, while the request above
                        // sent the trimmed account. The next screen receives the code that the
                        // server just accepted.
                        intent.putExtra("account", etAccount.getText().toString());
                        intent.putExtra("verifyCode", etVerifyCode.getText().toString());
                        startActivity(intent);
                    });
                }

                @Override
                public void onFailure(int errorCode) {
                    etVerifyCode.post(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        // Same read-then-clear handling of the shared ERROR_MSG as in the send
                        // callbacks.
                        ToastUtil.showMessage(RetrievePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    });
                }
            });
        } else if (MMRegexUtil.checkEmail(etAccount.getText().toString())) {
            // The email validation call takes no third argument, unlike the phone call, which
            // passes an extra empty string.
            UserPresenter.ssoValidateEmailCode(etVerifyCode.getText().toString(), etAccount.getText().toString().trim(), new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void body) {
                    etVerifyCode.post(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        Intent intent = new Intent(RetrievePasswordActivity.this, ModifyPasswordActivity.class);
                        intent.putExtra("account", etAccount.getText().toString());
                        intent.putExtra("verifyCode", etVerifyCode.getText().toString());
                        startActivity(intent);
                    });

                }

                @Override
                public void onFailure(int errorCode) {
                    etVerifyCode.post(() -> {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        ToastUtil.showMessage(RetrievePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    });
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the countdown so that onTick and onFinish do not touch btVerify after the
        // activity is destroyed.
        timer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_retrieve_password;
    }
}
