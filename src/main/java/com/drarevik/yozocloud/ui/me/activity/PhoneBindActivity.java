/*
 * Binds a phone number to the signed-in account. The phone and SMS code are checked locally first.
 * Requesting a code locks the request button behind a 60-second countdown. On confirm, a user who
 * came from settings and must change the password has the code validated and is handed to
 * InitPasswordActivity. Everyone else has the phone bound directly. After a bind in enterprise
 * mode the user info is also updated with the phone, and outside enterprise mode the user is
 * logged out. A shared progress dialog and the static NetdrivePresenter.ERROR_MSG carry feedback
 * across the async callbacks.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class PhoneBindActivity extends BaseActivity implements KeyboardUtil.OnSoftKeyboardChangeListener {

    private ClearEditText etPhoneNumber;
    private EditText etVerification,et_password;
    private TextView btConfirm,btVerify;
    private ImageView password_show ;
    private ScrollView sclLogin;
    private RxTitleNormalBar mTitleBarRx;
    private LinearLayout need_password_layout;
    private TextView phone_bind_title;

    /**
     * Starts the screen with no extras, so isInit and userSetting both read false.
     */
    public static void showActivity(Context ctx){
        Intent intent=new Intent(ctx,PhoneBindActivity.class);
        ctx.startActivity(intent);
    }
    /**
     * Runs for 60 s and ticks every 100 ms. The label shows whole seconds by integer division, so
     * 59,950 ms shows 59. The button was disabled by its click handler, and only onFinish or a
     * failed send enables it again.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 100) {
        @Override
        public void onTick(long millisUntilFinished) {
            btVerify.setText(String.format(getString(R.string.A0456), millisUntilFinished / 1000));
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
    @Override
    public int getLayoutId() {
        return R.layout.activity_login_bind;
    }

    /**
     * Read from intent extras. userSetting chooses both the confirm route and where the screen
     * goes after binding. isInit is only passed on to InitPasswordActivity.
     */
    boolean isInit,userSetting;
    private boolean isShow=false;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etVerification = findViewById(R.id.et_verifyCode);
        et_password=findViewById(R.id.et_password);
        password_show=findViewById(R.id.password_show);
        need_password_layout=findViewById(R.id.need_password_layout);
        phone_bind_title=findViewById(R.id.phone_bind_title);
        sclLogin = findViewById(R.id.scl_login);
        btConfirm = findViewById(R.id.bt_confirm);
        btVerify = findViewById(R.id.bt_verify);
        mTitleBarRx = findViewById(R.id.rx_title_bar);
    }

    @Override
    public void initData() {
        UserManager.getInstance().getCurrentUser();

        KeyboardUtil.observeSoftKeyboard(this, this);
        Intent intent=getIntent();
        isInit=intent.getBooleanExtra("isInit",false);
        userSetting=intent.getBooleanExtra("userSetting",false);

        // The password area is shown from the user's flag alone. The confirm route also needs
        // userSetting before it goes to the password flow.
        if (UserManager.getInstance().getCurrentUser().isNeedChangePassword()){
            need_password_layout.setVisibility(View.VISIBLE);
        }else {
            need_password_layout.setVisibility(View.GONE);
        }

        if (CommonFunUtil.isEnterprise()){
            phone_bind_title.setText("绑定您的手机号");
        }else {
            phone_bind_title.setText("将手机号设为优云账号");
        }

    }


    @Override
    public void initEvent() {
        // Returning true stops the scroll view's own touch handling, so the user can't drag it. It
        // moves only through onSoftKeyBoardChange.
        sclLogin.setOnTouchListener((v, event) -> true);

        password_show.setOnClickListener(view -> {
            // isShow holds whether the password is currently shown. It is flipped after the new
            // transformation and icon are applied.
            if (!isShow){
                et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_look_text);
            }else {
                et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_unlook_text);
            }
            isShow=!isShow;
        });

        btConfirm.setOnClickListener(v -> {
            KeyboardUtil.hideInputMethod(v);
            // The checks run in order, and each failure shows one message and stops. The order is:
            // phone empty, phone format, code empty, code format.
            if (etPhoneNumber.getText().toString().equals("")) {
                ToastUtil.showMessage(this, getString(R.string.A0451));
                return;
            }
            if (!MMRegexUtil.checkPhoneNumber(etPhoneNumber.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0460));
                return;
            }
            if (TextUtils.isEmpty(etVerification.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0436));
                return;
            }
            if (!MMRegexUtil.checkVerifyCode(etVerification.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0437_1));
                return;
            }
            // Validating the code and going to the password screen replaces binding here. This
            // route does not call bindPhone.
            if (userSetting && UserManager.getInstance().getCurrentUser().isNeedChangePassword()) {
                validateVerifyCode();
            } else {
                bindPhone();
            }
        });
        btVerify.setOnClickListener(v -> {
            if (etPhoneNumber.getText().toString().trim().equals("")) {
                ToastUtil.showMessage(this, getString(R.string.A0451));
                return;
            }
            if (!MMRegexUtil.checkPhoneNumber(etPhoneNumber.getText().toString())) {
                ToastUtil.showMessage(this, getString(R.string.A0460));
                return;
            }
            // Disabling before the request stops repeat sends. The failure callback or the timer's
            // onFinish enables it again.
            v.setEnabled(false);
            sendSMSVerifyCode();
        });
    }

    private void sendSMSVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);

        // The phone is sent trimmed, the same as in bindPhone.
        UserPresenter.ssosendSMSVerifyCode("", etPhoneNumber.getText().toString().trim(), 1, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                timer.start();
                ToastUtil.showMessage(PhoneBindActivity.this,getString(R.string.A1083));
                // Focus is requested through the view's post, so it runs on that view's UI thread.
                etVerification.post((()->{
                    etVerification.requestFocus();
                }));
                ProgressDialogWork.getInstance().closeProgressDialog();

            }

            @Override
            public void onFailure(int code) {
                btVerify.setEnabled(true);
                ToastUtil.showMessage(PhoneBindActivity.this,NetdrivePresenter.ERROR_MSG.get());
                // The shared message is cleared once shown, so stale text isn't shown again by a
                // later failure.
                NetdrivePresenter.ERROR_MSG.set("");

                ProgressDialogWork.getInstance().closeProgressDialog();

            }
        });
    }

    private void bindPhone() {
        ProgressDialogWork.getInstance(this).showProgressDialog(getString(R.string.A0432), getString(R.string.A0459), false);
        // The dialog opened here is closed on every path: in bindPhoneSuccess, or in either
        // failure callback.
        UserPresenter.ssobindPhone(etPhoneNumber.getText().toString().trim(),
                etVerification.getText().toString(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (CommonFunUtil.isEnterprise()) {
                    // Only in enterprise mode does a successful bind need this second call. A
                    // failure in it shows the error and skips bindPhoneSuccess.
                    UserPresenter.ssoUpdateuserInfo(2, etPhoneNumber.getText().toString().trim(), new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void response) {
                            bindPhoneSuccess();
                        }

                        @Override
                        public void onFailure(int code) {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            ToastUtil.showMessage(PhoneBindActivity.this,NetdrivePresenter.ERROR_MSG.get());NetdrivePresenter.ERROR_MSG.set("");
                        }
                    });
                } else {
                    bindPhoneSuccess();
                }
            }

            @Override
            public void onFailure(int code) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                ToastUtil.showMessage(PhoneBindActivity.this,NetdrivePresenter.ERROR_MSG.get());NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    private void bindPhoneSuccess() {
        ProgressDialogWork.getInstance().closeProgressDialog();
        ToastUtil.showMessage(this, getString(R.string.A0434));
        MobclickAgent.onEvent(this, "bind_phone");
        // From settings the screen just closes. Otherwise the main screen is opened.
        if (userSetting){
            finish();
        }else {
            CommonFunUtil.showMainActivity();
        }



        // This runs after finish or the main-screen call. Outside enterprise mode the user is
        // logged out and toasted to sign in again.
        if (!CommonFunUtil.isEnterprise()) {
            UserManager.getInstance().logout(new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void response) {
                    ToastUtil.showMessage(PhoneBindActivity.this, "请重新登录");
                }

                @Override
                public void onFailure(int code) {
                    ToastUtil.showMessage(PhoneBindActivity.this, getString(R.string.A0057));
                }
            });
        }
    }

    private void validateVerifyCode() {
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);

        UserPresenter.validateVerifyCode(etVerification.getText().toString(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                // Posting through etVerification runs the hand-off on the UI thread. The phone,
                // the code, both flags and the account type "phone" go to InitPasswordActivity,
                // and this screen then finishes.
                etVerification.post(() -> {
                    Intent intent=new Intent(PhoneBindActivity.this, InitPasswordActivity.class);
                    intent.putExtra("account",etPhoneNumber.getText().toString());
                    intent.putExtra("verifyCode",etVerification.getText().toString());
                    intent.putExtra("isInit",isInit);
                    intent.putExtra("userSetting",userSetting);
                    intent.putExtra("accountType","phone");
                    startActivity(intent);
                    finish();
                });
            }

            @Override
            public void onFailure(int code) {
                // The dialog close and the error handling are posted together, so both run on the
                // UI thread.
                etVerification.post(() -> {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    CommonFunUtil.dealWithErrorCode(PhoneBindActivity.this,code);
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from changing btVerify after the screen is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onSoftKeyBoardChange(int i, boolean b) {
        // A true flag scrolls down 600 px and a false flag scrolls back by the same amount, so
        // alternating calls cancel out.
        if (b) {
            sclLogin.smoothScrollBy(0, 600);
        } else {
            sclLogin.smoothScrollBy(0, -600);
        }
    }

}
