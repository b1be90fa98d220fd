/*
 * Lets a user set a new password after a verification step. It reads a verification code and an
 * account from the launching intent, checks the two password fields when confirm is tapped, and
 * sends both to UserPresenter.ssoForgotPassword. On success it logs the session out through
 * UserManager, and once that finishes it shows a message and opens WelcomeLoginActivity. Failures
 * at either step are shown as toasts, and every UI update inside the callbacks is posted with
 * runOnUiThread. A soft-keyboard observer scrolls the form up and down so the fields stay
 * reachable.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ToastUtil;

public class ModifyPasswordActivity extends BaseActivity implements KeyboardUtil.OnSoftKeyboardChangeListener {

    ClearEditText etPassword;
    ClearEditText etPasswordAgain;

    private ScrollView sclLogin;
    private String verifyCode;
    private String account;
    Button btConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_modify_password;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        sclLogin = findViewById(R.id.scl_login);
        btConfirm = findViewById(R.id.bt_confirm);

    }

    @Override
    public void initData() {
        // Registers this activity so onSoftKeyBoardChange is called. Either extra may be absent,
        // leaving its field null.
        KeyboardUtil.observeSoftKeyboard(this, this);
        verifyCode = getIntent().getStringExtra("verifyCode");
        account = getIntent().getStringExtra("account");
    }

    @Override
    public void initEvent() {
        // Consuming every touch means the form moves only through the programmatic scrolls in
        // onSoftKeyBoardChange.
        sclLogin.setOnTouchListener((v, event) -> true);//防手指拖动登录界面

        btConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(etPassword.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0445));
                return;
            }
            // Only this field is trimmed for the emptiness test. The equality check below compares
            // both fields untrimmed, so "abc" and "abc " count as different.
            if (TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
                ToastUtil.showMessage(this, getString(R.string.A0457));
                return;
            }
            if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0448));
                return;
            }
            // If either intent extra was missing, the click ends here after validation with no
            // request and no message.
            if (verifyCode != null && account != null) {
                retrievePassword();
            }

        });


    }

    //找回密码
    private void retrievePassword() {

        UserPresenter.ssoForgotPassword(verifyCode,
                account,
                etPassword.getText().toString(),
                etPasswordAgain.getText().toString(),
                new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        // The logout runs only after the password change has succeeded, so the
                        // user must sign in again. If the logout fails, a generic message is shown
                        // and the activity stays open.
                        UserManager.getInstance().logout(new DaoCallback<Void>() {
                            @Override
                            public void onSuccess(Void data) {
                                runOnUiThread(() -> {
                                    ToastUtil.showMessage(ModifyPasswordActivity.this, getString(R.string.A0458));
                                    //重新登录
                                    WelcomeLoginActivity.showActivity(ModifyPasswordActivity.this);
                                });
                            }

                            @Override
                            public void onFailure(int errCode) {
                                runOnUiThread(() -> ToastUtil.showMessage(ModifyPasswordActivity.this, getString(R.string.A0057)));
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errCode) {
                        runOnUiThread(() -> {
                            // ERROR_MSG is a shared holder on NetdrivePresenter. It is shown and
                            // then reset to empty, so a later failure does not repeat this text.
                            ToastUtil.showMessage(ModifyPasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                            NetdrivePresenter.ERROR_MSG.set("");
                        });
                    }
                });

    }

    /**
     * Scrolls by a fixed 600 pixels and ignores softKeyboardHeight. Showing and hiding the
     * keyboard move by equal and opposite amounts, so the form returns to its place when each show
     * is followed by a hide.
     */
    @Override
    public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
        if (visible) {
            sclLogin.smoothScrollBy(0, 600);
        } else {
            sclLogin.smoothScrollBy(0, -600);
        }

    }


}
