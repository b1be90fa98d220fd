/*
 * Signs in a user whose phone number arrives in the launching intent, either by password or by
 * handing off to WeChat or DingTalk authorization, and then opens the main screen. A password
 * login runs login, then emailSignIn and the SSO account call. On success it records the login
 * type, then connectSession opens the Pomelo session and, unless CommonFunUtil reports an
 * enterprise account, fetches user rights before starting MainActivity. This class only receives
 * third-party auth codes as sticky RxBus events, subscribed in initData. Those handlers call the
 * matching SSO endpoint and then the same connectSession path. Failed password attempts are
 * counted in mistakenCount, and a captcha code entered in the picture dialog is kept in
 * pictrueCode_password and sent with every later password login.
 */
package com.drarevik.yozocloud.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.UserRightsResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.file.util.TransferManager;
import com.drarevik.yozocloud.ui.home.activity.MainActivity;
import com.drarevik.yozocloud.ui.me.activity.PhoneBindActivity;
import com.drarevik.yozocloud.ui.me.activity.ServiceOrPrivacy;
import com.drarevik.yozocloud.ui.me.widget.VerificationDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.utils.SharedPrefUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * Every clickable view registered in initEvent reports to the single onClick switch below, which
 * picks the action by view id.
 */
public class PasswordLoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView mPhoneTv;
    private EditText mInputPasswordEt;
    private ImageView mPasswordShowIv;
    private TextView mVerificationloginTv;
    private TextView mFindpassTv;
    private TextView mLoginButtonTv;
    private ImageView mLoginWechatIv;
    private ImageView mLoginDdIv;
    private CheckBox mCheckPolicyCb;
    private Button mSignupServiceBtn;
    private Button mSignupPrivacyBtn;
    private LinearLayout mWechatLayoutLogin;
    private LinearLayout mBottomLl;

    TextView mMistakeAccountTv;
    private ImageView mBackIv;
    private TextView mTextTitle;

    /**
     * True while the password is shown as plain text; onClick flips it after each icon tap.
     */
    private boolean isShow = false;
    /**
     * Matched in onActivityResult to choose which result branch runs, alongside
     * ModifyPasswordRequestCode.
     */
    public final static int RequestCode = 1;
    private SharedPreferences sp;
    private String phone;
    public final static int ModifyPasswordRequestCode = 2;
    private IDDShareApi iddShareApi;
    private IWXAPI api;
    private TextPaint textPaint;
    /**
     * Starts empty rather than null so the trim() calls in emailSignIn are always safe; once the
     * captcha dialog sets it, the value goes out with each later login in this activity.
     */
    private String pictrueCode_password = "";
    private String pictureCode;
    /**
     * Counts password failures answered with error code 4 during this activity's lifetime; the
     * captcha dialog opens only when it equals exactly 5.
     */
    private int mistakenCount = 0;
    private boolean isEnterprise;

    @Override
    public int getLayoutId(){
        return R.layout.activity_inputpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mContentView){
        mPhoneTv = (TextView) findViewById(R.id.tv_phone);
        mInputPasswordEt = (EditText) findViewById(R.id.et_input_password);
        mPasswordShowIv = (ImageView) findViewById(R.id.iv_password_show);
        mVerificationloginTv = (TextView) findViewById(R.id.tv_verificationlogin);
        mFindpassTv = (TextView) findViewById(R.id.tv_findpass);
        mLoginButtonTv = (TextView) findViewById(R.id.tv_login_button);
        mLoginWechatIv = (ImageView) findViewById(R.id.iv_login_wechat);
        mLoginDdIv = (ImageView) findViewById(R.id.iv_login_dd);
        mCheckPolicyCb = (CheckBox) findViewById(R.id.cb_check_policy);
        mSignupServiceBtn = (Button) findViewById(R.id.btn_signup_service);
        mSignupPrivacyBtn = (Button) findViewById(R.id.btn_signup_privacy);
        mWechatLayoutLogin = findViewById(R.id.login_wechat_layout);
        mBottomLl = findViewById(R.id.ll_bottom);
        mMistakeAccountTv = findViewById(R.id.tv_mistake_account);
        mBackIv = findViewById(R.id.iv_back);
        mTextTitle = findViewById(R.id.title_text);
    }

    @Override
    public void initData() {
        // The field takes focus before showSoftInput so the keyboard opens for the password field.
        mInputPasswordEt.requestFocus();
        mInputPasswordEt.setFocusable(true);
        mInputPasswordEt.setFocusableInTouchMode(true);
        // Sticky subscriptions also deliver the last event already posted under each tag, not only
        // events posted after this call.
        registerRxBus();
        KeyboardUtil.showSoftInput(mContext ,mInputPasswordEt);
        textPaint = mTextTitle.getPaint();
        textPaint.setFakeBoldText(true);
        // Private "userinfo" preferences; emailSignIn writes an empty string under the account key
        // after a successful login.
        sp = getSharedPreferences("userinfo", Activity.MODE_PRIVATE);
        // When the extra is missing or empty, login() returns without a network call even if a
        // password was typed.
        phone = getIntent().getStringExtra("phone");
        mPhoneTv.setText("请输入"+phone+"对应的登录密码");
    }

    @Override
    public void initEvent() {
        mPasswordShowIv.setOnClickListener(this);
        mVerificationloginTv.setOnClickListener(this);
        mFindpassTv.setOnClickListener(this);
        mLoginButtonTv.setOnClickListener(this);
        mLoginWechatIv.setOnClickListener(this);
        mLoginDdIv.setOnClickListener(this);
        mCheckPolicyCb.setOnClickListener(this);
        mSignupServiceBtn.setOnClickListener(this);
        mSignupPrivacyBtn.setOnClickListener(this);
        mWechatLayoutLogin.setOnClickListener(this);
        mBottomLl.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
        mInputPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Strips every space as it is typed or pasted. Because the field never keeps a
                // space, any removed space lies at or after start, so start stays a valid cursor
                // position. Example: typing a space after "ab" gives "ab ", split yields ["ab"],
                // the text becomes "ab" and the cursor goes to 2. The nested setText re-enters
                // this watcher, but finds no space and stops.
                if(s.toString().contains(" ")){
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for(int i = 0;i < str.length;i++){
                        sb.append(str[i]);
                    }
                    mInputPasswordEt.setText(sb.toString());
                    mInputPasswordEt.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the inline error that showMessageMessage made visible.
                mMistakeAccountTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 密码可见
            case R.id.iv_password_show:
                // HideReturnsTransformationMethod shows plain text and
                // PasswordTransformationMethod masks it; the icon is swapped to match before
                // isShow is flipped.
                if (!isShow) {
                    mInputPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mPasswordShowIv.setImageResource(R.mipmap.icon_look_text);
                } else {
                    mInputPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordShowIv.setImageResource(R.mipmap.icon_unlook_text);
                }
                isShow = !isShow;
                break;
            // 验证码登录
            case R.id.tv_verificationlogin:
                // Switches to code login for the same phone number; onFindpassword opens the same
                // screen with an extra flag.
                Intent intent1 = new Intent(this, VerificationCodeLoginActivity.class);
                intent1.putExtra("phone", phone);
                startActivity(intent1);
                break;
            // 找回密码
            case R.id.tv_findpass:
                MobclickAgent.onEvent(this, "forget_psw");
                onFindpassword();
                break;
            // 登录
            case R.id.tv_login_button:
                // The keyboard is hidden before login() may raise its progress dialog.
                KeyboardUtil.hideInputMethod(view);
                MobclickAgent.onEvent(this, "login_btn");
                login();
                break;
            // 微信登录
            case R.id.iv_login_wechat:
                // Third-party login needs the policy checkbox ticked. Only the onSuccess branch of
                // checkWifi continues, and onFailure does nothing here.
                if (mCheckPolicyCb.isChecked()) {
                    TransferManager.getInstance().checkWifi(this, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            wechatLogin();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                        }
                    });
                } else {
                    ToastUtil.showMessage(PasswordLoginActivity.this, getString(R.string.A2031));
                }
                break;
            case R.id.iv_login_dd:
                // 钉钉登录
                if (mCheckPolicyCb.isChecked()) {
                    // Same gate as the WeChat case: policy checkbox first, then the checkWifi
                    // callback, before ddLogin runs.
                    TransferManager.getInstance().checkWifi(this, new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            ddLogin();
                        }

                        @Override
                        public void onFailure(int errorCode) {

                        }
                    });
                } else {
                    ToastUtil.showMessage(PasswordLoginActivity.this, getString(R.string.A2031));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_signup_service:
                showService();
                break;
            case R.id.btn_signup_privacy:
                showPrivacy();
                break;
            default:
                break;
        }
    }

    private void registerRxBus() {
        // The payload is the WeChat auth code. It goes to ssoLoginWithCode with an empty third
        // argument. Both outcomes are posted to the main looper, so dialog and navigation calls
        // run on the UI thread whatever thread invokes the callback.
        RxBus.getDefault().subscribeSticky(this, "WX_LOGIN", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                ProgressDialogWork.getInstance(mContext).showProgressDialog("", getString(R.string.A0012), false);
                UserPresenter.ssoLoginWithCode("appyocloud", s, "", new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                connectSession("weixin_login");
                                KeyboardUtil.closeKeyboard(PasswordLoginActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                            }
                        });
                    }
                });

            }
        });

        // Shows the error text carried by the event as a toast; no dialog is opened or closed
        // here.
        RxBus.getDefault().subscribeSticky(this, "WX_LOGIN_ERROR", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String wx_login_error) {
                ToastUtil.showMessage(PasswordLoginActivity.this, wx_login_error);
            }
        });

        //获取钉钉免密登录code
        RxBus.getDefault().subscribeSticky(this, "DD_LOGIN", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String authCode) {
                ProgressDialogWork.getInstance(mContext).showProgressDialog("", getString(R.string.A0012), false);
                // Unlike the WeChat flow, the DingTalk code goes through ssoddLogin with channel
                // "Create".
                ssoddLogin("appyocloud", authCode, "Create");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For RequestCode each result shows one of three toasts, and only RESULT_OK also opens the
        // main screen. ModifyPasswordRequestCode acts only on RESULT_OK, and any other request
        // code is ignored.
        switch (requestCode) {
            case RequestCode:
                if (resultCode == RESULT_OK) {
                    ToastUtil.showMessage(this, getString(R.string.A0452));
                    CommonFunUtil.showMainActivity();
                    KeyboardUtil.closeKeyboard(this);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtil.showMessage(this, getString(R.string.A0453));
                } else {
                    ToastUtil.showMessage(this, getString(R.string.A0454));
                }
                break;
            case ModifyPasswordRequestCode: {
                if (resultCode == RESULT_OK){
                    CommonFunUtil.showMainActivity();
                    KeyboardUtil.closeKeyboard(this);
                }

                break;
            }
        }
    }

    /**
     * The app is registered before the installation check. The request asks for the
     * snsapi_userinfo scope; this method does not wait for the reply.
     */
    private void wechatLogin() {
        String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
        api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        if (api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_微信登录";
            api.sendReq(req);
        } else {
            ToastUtil.showMessage(this, getString(R.string.tip_please_install_wechat));
        }
    }

    /**
     * 钉钉免密登录
     */
    private void ddLogin() {
        String APP_ID = "YOUR_DINGTALK_APP_ID";
        iddShareApi = DDShareApiFactory.createDDShareApi(this, APP_ID, true);

        final com.android.dingtalk.share.ddsharemodule.message.SendAuth.Req req =
                new com.android.dingtalk.share.ddsharemodule.message.SendAuth.Req();
        req.scope = "sns_login";
        req.state = "test";

        // Checks run in order: installed first, then whether the installed DingTalk supports the
        // request's API version; sendReq runs only if both pass.
        if (!iddShareApi.isDDAppInstalled()) {
            Toast.makeText(this, "请先安装钉钉客户端", Toast.LENGTH_SHORT).show();
        } else if (req.getSupportVersion() > iddShareApi.getDDSupportAPI()) {
            Toast.makeText(this, "钉钉版本过低，不支持登录授权",
                    Toast.LENGTH_SHORT).show();
        } else {
            iddShareApi.sendReq(req);

        }
    }



    private void showPrivacy(){
        ServiceOrPrivacy.showPrivacy(this);
    }

    private void showService(){
        ServiceOrPrivacy.showService(this);
    }

    /**
     * The loginType is used as the analytics event name ("weixin_login", "dd_login" or
     * "psw_login"). The enterprise path closes the progress dialog and shows the main screen
     * directly. The other path must fetch user rights first; if that fetch fails, the dialog
     * closes, a toast appears and the user stays on this screen.
     */
    private void connectSession(final String loginType){
        PomeloClient.getInstance().ConnectSession(this, new PomeloClient.OnConnectedCallback() {
            @Override
            public void onConnected() {
                MobclickAgent.onEvent(PasswordLoginActivity.this, loginType);
                if (CommonFunUtil.isEnterprise()){
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    CommonFunUtil.showMainActivity();
                }else {
                    // Rights are cached in UserCache before MainActivity starts.
                    UserPresenter.getUserRights(new DaoCallback<UserRightsResponse>() {
                        @Override
                        public void onSuccess(UserRightsResponse result) {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            UserCache.setUserRightsResponse(result);
                            Intent intent = new Intent(PasswordLoginActivity.this, MainActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            ToastUtil.showMessage(PasswordLoginActivity.this, "用户权益获取失败！");
                        }
                    });
                }
            }
        });
    }

    private void ssoCheck() {
        UserPresenter.ssoCheck("13800000000", new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.v("ssss","ssss");
            }

            @Override
            public void onFailure(int errorCode) {
                Log.v("ssss","ssss");

            }
        });
    }


    /**
     * Mirrors the WeChat code flow: on success, posts connectSession to the main looper; on
     * failure, only closes the progress dialog.
     */
    private void ssoddLogin(String product, String code, String channel) {
        UserPresenter.ddLogin(product, code, channel, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectSession("dd_login");
                        KeyboardUtil.closeKeyboard(PasswordLoginActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                    }
                });

            }
        });
    }

    /**
     * Displays an error inline under the field; afterTextChanged and a successful captcha check
     * hide it again.
     */
    private void showMessageMessage(String message){
        mMistakeAccountTv.setVisibility(View.VISIBLE);
        mMistakeAccountTv.setText(message);
    }

    private void login(){
        // A whitespace-only password is rejected, but the untrimmed text is what gets sent. For
        // example, " ab " passes this check and goes to the server with its spaces.
        if(mInputPasswordEt.getText().toString().trim().equals("")){
            showMessageMessage(getString(R.string.A0445));
            return;
        }

        String password = mInputPasswordEt.getText().toString();
        // With an empty phone number nothing happens and no message is shown.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)){
            ProgressDialogWork.getInstance(mContext).showProgressDialog(getString(R.string.login), getString(R.string.loading));
            emailSignIn(phone, password);
        }
    }

    private void emailSignIn(final String email, final String password) {
        // The email parameter carries whatever account string came from the intent, phone or
        // email. The captcha value is sent trimmed, or as "" when none has been entered.
        UserPresenter.ssoAccountLogin(false, "appyocloud", email, password, !TextUtils.isEmpty(pictrueCode_password.trim())?pictrueCode_password.trim():"",  new DaoCallback<MolaUser>() {
            @Override
            public void onSuccess(MolaUser user) {
                sp.edit().putString(email, "").apply();
                // MMRegexUtil.checkEmail decides the stored login type. Only phone logins also
                // save the avatar and name, read from UserManager's current user, which is
                // expected to be set once this callback runs.
                if (MMRegexUtil.checkEmail(email)) {
                    UserCache.setLoginUserType("email");
                } else {
                    UserCache.setLoginUserType("phone");
                    SharedPrefUtil.getInstance().saveLoginInfo(email,
                            UserManager.getInstance().getCurrentUser().getAvatar(),
                            UserManager.getInstance().getCurrentUser().getName());
                }
                connectSession("psw_login");
            }

            @Override
            public void onFailure(int errorCode) {
                // Failure handling touches views and dialogs, so it runs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        // 账号需要绑定手机号
                        if (errorCode == 229){
                            // Returns before the inline error update, so
                            // NetdrivePresenter.ERROR_MSG is neither shown nor cleared on this
                            // path.
                            Intent intent = new Intent(PasswordLoginActivity.this, PhoneBindActivity.class);
                            intent.putExtra("isEnterprise", isEnterprise);
                            startActivity(intent);
                            return;
                        }

                        // Error 4 only counts. Failures 1 to 4 show the message, the 5th also
                        // opens the captcha dialog, and the 6th and later show the message only.
                        // Error 7 opens the dialog every time.
                        if (errorCode == 4){
                            mistakenCount++;
                            if (mistakenCount == 5){
                                pictureCodeShow();
                            }
                        }else if (errorCode == 7){
                            pictureCodeShow();
                        }
                        // The message comes from the shared NetdrivePresenter.ERROR_MSG holder and
                        // is reset to "" after display, so it cannot reappear on a later failure.
                        showMessageMessage(NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    }
                });
            }
        });
    }

    /**
     * The left button only dismisses. The right button stores the entered code before verifying
     * it, so even a rejected code is sent with the next login. On success the dialog closes and
     * the inline error hides. On failure the dialog stays open, shows the shared error message,
     * calls getValidateCode, and clears ERROR_MSG.
     */
    public void pictureCodeShow(){
        final VerificationDialog dialog = new VerificationDialog(this);
        dialog.setLeftListener(view -> dialog.dismiss());
        dialog.setRightListener(view -> {
            MobclickAgent.onEvent(PasswordLoginActivity.this, "imagecheck_btn");
            pictrueCode_password = dialog.getCode();
            UserPresenter.ssoTestCaptaha(pictrueCode_password, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mMistakeAccountTv.setVisibility(View.GONE);
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int errorCode) {
                    dialog.getPicture_mistake().setVisibility(View.VISIBLE);
                    dialog.getPicture_mistake().setText(NetdrivePresenter.ERROR_MSG.get());
                    dialog.getValidateCode();
                    NetdrivePresenter.ERROR_MSG.set("");
                }
            });
        });
        dialog.show();
    }

    /**
     * Opens the code-login screen with isfindpass set, passing the same phone number as the
     * verification-login link.
     */
    private void onFindpassword(){
        Intent intent = new Intent(this, VerificationCodeLoginActivity.class);
        intent.putExtra("isfindpass", true);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
