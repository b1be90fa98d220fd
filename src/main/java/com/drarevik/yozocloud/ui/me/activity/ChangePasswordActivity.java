/*
 * Changes the signed-in user's login password using an SMS code. The screen opens right after a
 * code has been sent, as ChangeBindInfoActivity does before starting it, so initData disables the
 * resend button and starts the 60 s countdown at once. On confirm the input is checked locally,
 * the code is validated with the server, and then the password request is sent with that code and
 * the new password; on success the user is logged out. Resending asks for a new type 5 code and
 * restarts the countdown only if that request succeeds.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.widget.DinTextView;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

/**
 * @Description:更改登录密码
 */
public class ChangePasswordActivity extends BaseActivity {


    private DinTextView content_text;
    private EditText et_verifyCode;
    private TextView bt_verify;
    private EditText et_password;
    private ImageView password_show;
    /**
     * false means the password field is masked.
     */
    private boolean isShow = false;
    private TextView bt_confirm;
    /**
     * Read once in initData and used for every request on this screen.
     */
    private String etPhoneNumber;


    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        content_text = findViewById(R.id.content_text);
        et_verifyCode = findViewById(R.id.et_verifyCode);
        bt_verify = findViewById(R.id.bt_verify);
        et_password = findViewById(R.id.et_password);
        password_show = findViewById(R.id.password_show);
        bt_confirm = findViewById(R.id.bt_confirm);
    }


    @Override
    public void initData() {
        bt_verify.setEnabled(false);
        // The timer field is initialised when the activity is constructed, so it already exists
        // here.
        timer.start();
        etPhoneNumber=UserManager.getInstance().getCurrentUser().getPhone();
        content_text.setText("我们已经向" + etPhoneNumber + "发送了短信验证码");
    }

    @Override
    public void initEvent() {
        bt_verify.setOnClickListener(v -> {
            // The button is disabled at once so repeated taps send only one request. It is enabled
            // again on failure, or when the countdown finishes.
            v.setEnabled(false);
            sendSMSVerifyCode();
        });
        password_show.setOnClickListener(v -> {
            // Switches between plain and masked text and swaps the icon to match, then flips
            // isShow.
            if (isShow == false) {
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_look_text);
            } else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_unlook_text);
            }
            isShow = !isShow;
        });
        bt_confirm.setOnClickListener(v -> {
            KeyboardUtil.hideInputMethod(v);
            // The checks run in order: empty code, code format, empty password after trimming,
            // then password format. The first one that fails shows its toast and stops the submit.
            if (TextUtils.isEmpty(et_verifyCode.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0436));
                return;
            }
            if (!MMRegexUtil.checkVerifyCode(et_verifyCode.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0437));
                return;
            }
            if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
                ToastUtil.showMessage(this, getString(R.string.A0445));
                return;
            }
            if (!MMRegexUtil.checkPassword(et_password.getText().toString())) {
                ToastUtil.showMessage(this, "密码为6-20位字母、数字和符号组成");
                return;
            }
            validateVerifyCode();
        });
    }

    /**
     * Runs for 60 s and ticks every 100 ms. The label shows whole seconds left, e.g. 12 345 ms
     * left gives 12.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 100) {


        @Override
        public void onTick(long millisUntilFinished) {
            bt_verify.setText(String.format(getString(R.string.A0456), millisUntilFinished / 1000));
            bt_verify.setTextColor(getResources().getColor(R.color.color_gray_text));
        }

        @Override
        public void onFinish() {
            // The resend button is clickable again only once the countdown ends.
            bt_verify.setEnabled(true);
            bt_verify.setTextColor(getResources().getColor(R.color.color_blue));
            bt_verify.setText(getString(R.string.A0439));
        }
    };

    private void sendSMSVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssosendSMSVerifyCode("",etPhoneNumber, 5, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The button could only be tapped after the previous countdown finished, so this
                // starts a fresh 60 s run.
                timer.start();
                ToastUtil.showMessage(ChangePasswordActivity.this, getString(R.string.A1083));
                // Posting to the view queues the focus request on the UI thread.
                et_verifyCode.post(() -> et_verifyCode.requestFocus());
                ProgressDialogWork.getInstance().closeProgressDialog();
            }

            @Override
            public void onFailure(int status) {
                // Enabled again right away so the user can retry without waiting for a countdown.
                bt_verify.setEnabled(true);
                ToastUtil.showMessage(ChangePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
                ProgressDialogWork.getInstance().closeProgressDialog();
            }
        });
    }

    private void validateVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssoValidatePhoneCode(et_verifyCode.getText().toString(), etPhoneNumber, "", new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Both branches are posted to the view, so the UI work runs on the UI thread.
                et_verifyCode.post(() -> {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    // The password request starts only after the code has passed validation; it
                    // sends the same code again.
                    retrievePassword();
                });
            }

            @Override
            public void onFailure(int status) {
                et_verifyCode.post(() -> {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    ToastUtil.showMessage(ChangePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                    NetdrivePresenter.ERROR_MSG.set("");
                });
            }
        });
    }

    private void retrievePassword() {
        // The same text is passed for both password arguments, because the screen has no separate
        // confirmation field.
        UserPresenter.ssoForgotPassword(et_verifyCode.getText().toString(), etPhoneNumber, et_password.getText().toString(), et_password.getText().toString(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // After the password is changed, the current session is logged out, and either
                // outcome shows a toast.
                UserManager.getInstance().logout(new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        ToastUtil.showMessage(ChangePasswordActivity.this, getString(R.string.A0458));
                    }

                    @Override
                    public void onFailure(int status) {
                        ToastUtil.showMessage(ChangePasswordActivity.this, getString(R.string.A0057));
                    }
                });
            }

            @Override
            public void onFailure(int status) {
                ToastUtil.showMessage(ChangePasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer keeps onTick and onFinish from touching views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changepassword;
    }
}
