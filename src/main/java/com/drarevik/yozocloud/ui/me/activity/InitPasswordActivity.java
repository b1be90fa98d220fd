/*
 * One password screen serves three flows, chosen by Intent extras and the current user's state.
 * When userSetting is set and the current user must change the password, confirming binds the
 * email or phone in account using the verification code. Otherwise, if isInit is set, it sets a
 * new password and then logs in with it. In the default case it registers a new account by SMS
 * code with a nickname. initData reads the extras and switches the hints, labels and nickname
 * visibility, and initEvent checks the fields in a fixed order before choosing a flow. Each
 * network call shows a progress dialog, and the soft-keyboard listener scrolls the form by a fixed
 * amount.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.main.activity.WelcomeLoginActivity;
import com.drarevik.yozocloud.ui.user.activity.PhoneBindActivity;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class InitPasswordActivity extends BaseActivity implements KeyboardUtil.OnSoftKeyboardChangeListener {


    Button btConfirm;
    ClearEditText etPassword;
    ClearEditText etPasswordAgain;
    ImageView imgLogAction;
    Intent intent;
    /**
     * Set from the "isEnterprise" extra; after signup it turns on enterprise mode, and it is
     * forwarded to PhoneBindActivity.
     */
    boolean isEnterprise;
    /**
     * Chooses both the screen variant in initData and the initPassword flow on confirm.
     */
    boolean isInit;
    /**
     * Only when this is set can a current user flagged for a password change be routed to
     * bindAccount.
     */
    boolean userSetting;
    /**
     * Used as the phone for signup, as the email or phone for binding, and as the login name after
     * initPassword.
     */
    String account;
    String verifyCode;
    /**
     * bindAccount treats exactly "email" as email binding and any other value as phone, and it
     * calls equals on this field, so the field must be non-null when that flow runs.
     */
    String accountType;
    ClearEditText et_nickname;
    private TextView text_init_password;
    private TextView tv_nickname;
    private ScrollView sclLogin;

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        etPassword = (ClearEditText) findViewById(R.id.et_password);
        etPasswordAgain = (ClearEditText) findViewById(R.id.et_password_again);
        et_nickname = (ClearEditText) findViewById(R.id.et_nickname);
        imgLogAction = (ImageView) findViewById(R.id.img_log_action);
        text_init_password = (TextView) findViewById(R.id.text_init_password);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        sclLogin = (ScrollView) findViewById(R.id.scl_login);
    }

    @Override
    public void initData() {
        setTitle(getString(R.string.A0915));
        // Registers this activity so that onSoftKeyBoardChange receives keyboard show and hide
        // events.
        KeyboardUtil.observeSoftKeyboard(this, this);
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        verifyCode = intent.getStringExtra("verifyCode");
        isInit = intent.getBooleanExtra("isInit", false);
        isEnterprise = intent.getBooleanExtra("isEnterprise", false);
        userSetting = intent.getBooleanExtra("userSetting", false);
        accountType = intent.getStringExtra("accountType");
        // Hiding the nickname field here also turns off its checks, because the confirm handler
        // validates the nickname only while the field is shown.
        if (isInit) {

            etPassword.setmHit("新密码");
            etPasswordAgain.setmHit("确认新密码");
            tv_nickname.setVisibility(View.GONE);
            et_nickname.setVisibility(View.GONE);
            text_init_password.setText(R.string.AinitPassword);
            btConfirm.setText("确定");
        } else {
            etPassword.setmHit("请输入密码");
            etPasswordAgain.setmHit("请输入密码");
            tv_nickname.setVisibility(View.VISIBLE);
            et_nickname.setVisibility(View.VISIBLE);
            text_init_password.setText(R.string.A09153);
            btConfirm.setText("注册");
        }
    }

    @Override
    public void initEvent() {
        imgLogAction.setOnClickListener(v -> onBackPressed());
        btConfirm.setOnClickListener(v -> {
            // isShown is true only when the field and all its ancestors are visible, so in isInit
            // mode the nickname is skipped.
            if (et_nickname.isShown()) {
                if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                    ToastUtil.showMessage(this, getString(R.string.A0450));
                    return;
                } else if (!MMRegexUtil.checkNickName(et_nickname.getText().toString().trim())) {
                    ToastUtil.showMessage(this, getString(R.string.A2011));
                    return;
                }
            }
            // Checks run in order, and the first failure shows its toast and stops. The order is:
            // empty password, empty confirmation, confirmation length outside 6 to 20 after
            // trimming, mismatch, then the pattern check.
            if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                ToastUtil.showMessage(this, getString(R.string.A0445));
                return;
            }
            if (TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
                ToastUtil.showMessage(this, getString(R.string.A0445));
                return;
            }
            // Example: "abc12" trims to 5 characters and is rejected here; the first field has no
            // length check of its own and must only equal this one.
            if (etPasswordAgain.getText().toString().trim().length() < 6) {
                ToastUtil.showMessage(this, getString(R.string.A0446));
                return;
            }
            if (etPasswordAgain.getText().toString().trim().length() > 20) {
                ToastUtil.showMessage(this, getString(R.string.A0447));
                return;
            }
            // The fields are compared untrimmed, so " abc123" and "abc123" are rejected here even
            // though both passed the trimmed checks.
            if (!etPassword.getText().toString().equals(etPasswordAgain.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0448));
                return;
            }
            if (!MMRegexUtil.checkPassword(etPasswordAgain.getText().toString())) {
                ToastUtil.showMessage(this, "密码为6-20位字母、数字和符号组成");
                return;
            }
            // Read again on every click from the cached current user, which bindAccount sets to 0
            // after a successful bind.
            boolean needChangePassword = UserManager.getInstance().
                    getCurrentUser().isNeedChangePassword();

            // Binding takes priority over isInit; when neither applies, the click registers a new
            // account.
            if (userSetting && needChangePassword) {
                bindAccount();
            } else if (isInit) {
                initPassword();
            } else {
                smsSignup();
            }
        });
        // Returning true consumes every touch, so the user cannot drag the form; the programmatic
        // scrolling in onSoftKeyBoardChange still works.
        sclLogin.setOnTouchListener((v, event) -> true);
    }

    private void smsSignup() {
        ProgressDialogWork.getInstance(this).showProgressDialog(getString(R.string.A0044), getString(R.string.A1132), false);
        // The password and the confirmation are both sent untrimmed, together with the code,
        // account and nickname.
        UserPresenter.ssoRegisterPhone("appyocloud", verifyCode, etPassword.getText().toString(),
                etPasswordAgain.getText().toString(), account, et_nickname.getText().toString(), new DaoCallback<MolaUser>() {
                    @Override
                    public void onSuccess(MolaUser molaUser) {
                        MobclickAgent.onEvent(InitPasswordActivity.this, "signup_Success");
                        // An enterprise signup sets enterprise mode; any other signup passes null
                        // to UrlManager.setBaseUrl.
                        if (isEnterprise) {
                            CommonFunUtil.setEnterPrise(true);
                        } else {
                            UrlManager.setBaseUrl(null);
                        }
                        Intent intent = new Intent(InitPasswordActivity.this, WelcomeLoginActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // WelcomeLoginActivity in the task, so the signup screens leave the back
                        // stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        InitPasswordActivity.this.startActivity(intent);
                        ToastUtil.showMessage(InitPasswordActivity.this, getString(R.string.A2025));
                    }

                    @Override
                    public void onFailure(int error) {
                        // The toast text comes from NetdrivePresenter.ERROR_MSG, not from the
                        // error code, and is cleared right after so a later failure does not
                        // repeat it.
                        ToastUtil.showMessage(InitPasswordActivity.this, NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                        ProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });
    }

    private void initPassword() {
        ProgressDialogWork.getInstance(this).showProgressDialog(getString(R.string.setting), getString(R.string.A0444), false);
        // An empty string is passed as the first password argument. On success the dialog stays
        // open while emailSignIn logs in with the new password.
        UserPresenter.ssoModifyPassword(this, "", etPassword.getText().toString(),
                etPasswordAgain.getText().toString(), new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void avoid) {
                        MobclickAgent.onEvent(InitPasswordActivity.this, "change_password");
                        emailSignIn(account, etPassword.getText().toString());
                    }

                    @Override
                    public void onFailure(int error) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        // This code sends the user to bind a phone first, carrying isEnterprise
                        // along; every other code goes to CommonFunUtil.dealWithErrorCode.
                        if (error == ResultCode.ERROR_NEED_BINDPHONE) {
                            Intent intent = new Intent(InitPasswordActivity.this, PhoneBindActivity.class);
                            intent.putExtra("isEnterprise", isEnterprise);
                            startActivity(intent);
                        } else {
                            CommonFunUtil.dealWithErrorCode(InitPasswordActivity.this, error);
                        }
                    }
                });
    }

    /**
     * Logs in with account and the password just set. Success hands over to
     * CommonFunUtil.showMainActivity, and only a failure closes the progress dialog here.
     */
    private void emailSignIn(String account, String password) {
        UserPresenter.ssoAccountLogin(false, "appyocloud", account, password, "",
                new DaoCallback<MolaUser>() {
                    @Override
                    public void onSuccess(MolaUser molaUser) {
                        MobclickAgent.onEvent(InitPasswordActivity.this, "psw_login");
                        CommonFunUtil.showMainActivity();
                    }

                    @Override
                    public void onFailure(int error) {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        if (error == ResultCode.ERROR_NEED_BINDPHONE) {
                            Intent intent = new Intent(InitPasswordActivity.this, PhoneBindActivity.class);
                            intent.putExtra("isEnterprise", isEnterprise);
                            startActivity(intent);
                        } else {
                            CommonFunUtil.dealWithErrorCode(InitPasswordActivity.this, error);
                        }
                    }
                });
    }

    @Override
    public void onSoftKeyBoardChange(int softKeybardHeight, boolean visible) {
        if (visible) {
            sclLogin.smoothScrollBy(0, 600);
        } else {
            sclLogin.smoothScrollBy(0, -600);
        }
    }

    private void bindAccount() {
        ProgressDialogWork.getInstance(this).showProgressDialog(getString(R.string.A0432),
                getString(R.string.A0442), false);
        // Email binding also sends the trimmed password, while phone binding sends only account
        // and the code.
        if (accountType.equals("email")) {
            UserPresenter.ssobindEmail(account, verifyCode, etPassword.getText().toString().trim(),
                    new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            MobclickAgent.onEvent(InitPasswordActivity.this, "bind_email");
                            ToastUtil.showMessage(InitPasswordActivity.this, getString(R.string.A0434));
                            // The cached user is patched rather than reloaded: the email is set,
                            // the bound flag becomes 1 and needChangePassword becomes 0, so the
                            // next confirm no longer routes to bindAccount.
                            MolaUser molaUser = UserManager.getInstance().getCurrentUser();
                            molaUser.setEmail(account);
                            molaUser.setIsBindEmail(1);
                            molaUser.setNeedChangePassword(0);
                            UserManager.getInstance().setCurrentUser(molaUser);
                            // An Exception object is posted as the event, so EventBus delivers it
                            // to subscribers of that event type.
                            EventBus.getDefault().post(new Exception());
                            finish();
                        }

                        @Override
                        public void onFailure(int error) {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            CommonFunUtil.dealWithErrorCode(InitPasswordActivity.this, error);
                        }
                    });

        } else {
            UserPresenter.ssobindPhone(account, verifyCode, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    MobclickAgent.onEvent(InitPasswordActivity.this, "bind_phone");
                    ToastUtil.showMessage(InitPasswordActivity.this, getString(R.string.A0434));
                    MolaUser molaUser = UserManager.getInstance().getCurrentUser();
                    // Same update as in the email branch, but with the phone number and the
                    // phone-bound flag.
                    molaUser.setPhone(account);
                    molaUser.setIsBindPhone(1);
                    molaUser.setNeedChangePassword(0);
                    UserManager.getInstance().setCurrentUser(molaUser);
                    EventBus.getDefault().post(new Exception());
                    finish();
                }

                @Override
                public void onFailure(int error) {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    CommonFunUtil.dealWithErrorCode(InitPasswordActivity.this, error);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_init_password;
    }
}
