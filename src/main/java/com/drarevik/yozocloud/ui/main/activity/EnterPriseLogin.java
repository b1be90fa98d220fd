/*
 * Signs a user in on an enterprise login screen. Input containing "@" goes straight to an account
 * login. Other input is checked and then used to fetch the enterprise list: one entry logs in at
 * once, otherwise a picker popup opens. A successful login opens a session through PomeloClient
 * and then the main screen, while a failure shows NetdrivePresenter.ERROR_MSG and clears it.
 * Failures with code 4 are counted, and at the fifth a picture verification dialog opens; the code
 * typed there is sent with later "@" logins.
 */
package com.drarevik.yozocloud.ui.main.activity;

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
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.enterprise.EnterPriseInfoList;
import com.drarevik.yozocloud.model.main.EnterPriseListInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.main.widget.EnterPrisePopWindow;
import com.drarevik.yozocloud.ui.me.activity.PhoneBindActivity;
import com.drarevik.yozocloud.ui.me.activity.ServiceOrPrivacy;
import com.drarevik.yozocloud.ui.me.adapter.EnterPriseLoginPhoneAdapter;
import com.drarevik.yozocloud.ui.me.widget.AdvancedAutoCompleteTextView;
import com.drarevik.yozocloud.ui.me.widget.VerificationDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;

public class EnterPriseLogin extends BaseActivity implements View.OnClickListener {
    TextView mistake;
    private TextPaint textPaint;
    /**
     * True while the password is shown as plain text; flipped on each tap of password_show.
     */
    private boolean isShow = false;
    private EditText passwordEditText;
    private ImageView password_show;
    private TextView loginButton;
    private Button serviceButton;
    private Button privacyButton;
    private TextView mistakephone;
    private TextView mistakeaccount;
    private TextView login_tip;
    /**
     * Read from the "IsEnterprise" intent extra and passed on to PhoneBindActivity when the
     * account login fails with code 229.
     */
    private boolean isEnterprise;
    private TextView findpass;
    private String pictureCode;
    /**
     * Holds the last code entered in the verification dialog; it stays empty until then and is
     * sent to ssoAccountLogin only when it is not blank after trimming.
     */
    private String pictrueCode_password = "";
    /**
     * Counts code-4 failures from both login paths; the verification dialog is raised when the
     * count reaches exactly 5.
     */
    private int mistakenCount = 0;
    private CheckBox check_policy;
    private TextView mLoginVerifyTv;
    private EnterPrisePopWindow enterPrisePopWindow;
    /**
     * The "userinfo" preferences; each key is a user name saved with an empty value after a
     * successful login, and the keys feed the account suggestions.
     */
    private SharedPreferences sp;
    private String phone;
    private String password;
    private ImageView mbackIv;
    private Button mPrivacySignup;
    /**
     * Set only when the enterprise list has exactly one entry; its id is the one passed to
     * preLogin.
     */
    private EnterPriseListInfo enterPriseListInfo;
    @Override
    public int getLayoutId() {
        return R.layout.activity_entrepriselogin;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        serviceButton = (Button) findViewById(R.id.signup_service);
        mistake = (TextView) findViewById(R.id.mistake);
        mistakephone = (TextView) findViewById(R.id.mistake_phone);
        mistakeaccount = (TextView) findViewById(R.id.mistake_account);
        passwordEditText = (EditText) findViewById(R.id.input_password);
        password_show = (ImageView) findViewById(R.id.password_show);
        input_email = (AdvancedAutoCompleteTextView) findViewById(R.id.input_email);
        check_policy = (CheckBox) findViewById(R.id.check_policy);
        loginButton = (TextView) findViewById(R.id.login_button);
        mbackIv = (ImageView) findViewById(R.id.iv_back);
        mLoginVerifyTv = (TextView) findViewById(R.id.tv_login_verify);
    }

    @Override
    public void initData() {
        textPaint = mLoginVerifyTv.getPaint();
        textPaint.setFakeBoldText(true);
        // Defaults to false when the extra is absent.
        isEnterprise = getIntent().getBooleanExtra("IsEnterprise",false);
        sp = getSharedPreferences("userinfo",MODE_PRIVATE);

        input_email.setHint(" 请输入手机号/邮箱");
        input_email.getAutoCompleteTextView().setSingleLine();
        // These startup values are trimmed, but the login click reads both fields again without
        // trimming.
        phone  = input_email.getAutoCompleteTextView().getText().toString().trim();
        password  = passwordEditText.getText().toString().trim();
    }

    @Override
    public void initEvent() {
        mbackIv.setOnClickListener(v -> finish());
        loginButton.setOnClickListener(v->{
            MobclickAgent.onEvent(EnterPriseLogin.this,"enterpriselogin");
            KeyboardUtil.hideInputMethod(v);
            // The values are taken untrimmed here; only the emptiness check on the password trims.
            phone = input_email.getAutoCompleteTextView().getText().toString();
            password = passwordEditText.getText().toString();
            // Nothing is sent unless the policy box is ticked; otherwise only the A2031 toast
            // appears.
            if(check_policy.isChecked()){
                EnterPriselogin(password,phone);
            }else {
                ToastUtil.showMessage(mContext, getString(R.string.A2031));
            }
        });
        serviceButton.setOnClickListener(v->showService());
        privacyButton = (Button)findViewById(R.id.signup_privacy);
        privacyButton.setOnClickListener(v->showPrivacy());
        password_show.setOnClickListener(v->{
            // Swapping the transformation shows or masks the text, and the cursor is put back at
            // the end each time.
            if (!isShow) {
                passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordEditText.setSelection(passwordEditText.getText().length());
                password_show.setImageResource(R.mipmap.icon_look_text);
            } else {
                passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordEditText.setSelection(passwordEditText.getText().length());
                password_show.setImageResource(R.mipmap.icon_unlook_text);
            }
            isShow = !isShow;
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // Strips every space by splitting on " " and joining the pieces, so typing "ab c"
                // leaves "abc". setText fires this watcher again, but the new text has no spaces,
                // so it stops there. The text before start already had no spaces, so start still
                // lies within the shorter text.
                if (str.toString().contains(" ")) {
                    String[] s = str.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < s.length; i++) {
                        sb.append(s[i]);
                    }
                    passwordEditText.setText(sb.toString());
                    passwordEditText.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the password hides the inline error under it.
                mistake.setVisibility(View.GONE);
            }
        });
        input_email.getAutoCompleteTextView().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the suggestions from every saved key and installs a new
                // adapter. Passing the names through a HashSet sets the list order by the set, not
                // by when the names were saved.
                allUserName = sp.getAll().keySet().toArray(new String[0]);
                ArrayList<String> arr = new ArrayList<String>();
                for (String userName : allUserName) {
                    arr.add(userName);
                }
                ArrayList<String> lst = new ArrayList<String>(new HashSet<String>(arr));
                EnterPriseLoginPhoneAdapter adapter = new EnterPriseLoginPhoneAdapter(EnterPriseLogin.this, lst, input_email, sp);
                input_email.getAutoCompleteTextView().setAdapter(adapter);
                // A threshold of 1 opens the suggestions after a single character.
                input_email.setThreshold(1);//输入第一位即可展开候选列表
                input_email.getImageView().setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden only when the field is empty; onTextChanged has just
                // shown it.
                if ("".equals(input_email.getAutoCompleteTextView().getText().toString())) {
                    input_email.getImageView().setVisibility(View.GONE);
                } else {
                    input_email.getImageView().setVisibility(View.VISIBLE);
                }
                mistakeaccount.setVisibility(View.GONE);
            }
        });
    }
    private String[] allUserName;
    private AdvancedAutoCompleteTextView input_email;
    /**
     * Repeats the field checks on the current text of the views, not on the arguments, then logs
     * in to the chosen enterprise by id. On success the user name is saved for suggestions, the
     * progress dialog closes and the main screen opens only once the session reports it is
     * connected. On failure a toast shows ERROR_MSG and the message is then cleared.
     */
    private void preLogin(String id, String username, String password) {
        if (input_email.getAutoCompleteTextView().getText().toString().equals("")) {
            showMessageAccountMessage(getString(R.string.A2003));
        } else if (!MMRegexUtil.checkPhoneNumber(input_email.getAutoCompleteTextView().getText().toString()) && !MMRegexUtil.checkEmail(input_email.getAutoCompleteTextView().getText().toString())) {
            showMessageAccountMessage(getString(R.string.A2006));
        } else if (passwordEditText.getText().toString().trim().equals("")) {
            showMessageMessage(getString(R.string.A0445));
        }else{
            UserPresenter.ssoEnterPriseLogin(id, username, password, new DaoCallback<MolaUser>() {
                @Override
                public void onSuccess(MolaUser molaUser) {
                    PomeloClient.getInstance().ConnectSession(EnterPriseLogin.this, new PomeloClient.OnConnectedCallback() {
                        @Override
                        public void onConnected() {
                            // The empty value only marks the name; the key alone is read back for
                            // suggestions.
                            sp.edit().putString(username, "").apply();
                            MobclickAgent.onEvent(EnterPriseLogin.this,"psw_login");
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            CommonFunUtil.showMainActivity();
                        }
                    });

                    Log.v("1111","11111");
                }
                @Override
                public void onFailure(int errorCode) {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    ToastUtil.showMessage(mContext, NetdrivePresenter.ERROR_MSG.get());
                    NetdrivePresenter.ERROR_MSG.set("");
                    Log.v("1111","11111");
                }
            });
        }
    }
    /**
     * An account containing "@", such as "a@b", skips these checks and the enterprise lookup and
     * goes to emailSignIn. Any other account is checked, and its enterprise list is then requested
     * with the same password.
     */
    private void EnterPriselogin(String password,String phone) {
        if (phone.contains("@")) {
            emailSignIn(phone, password);
        } else {
            if (input_email.getAutoCompleteTextView().getText().toString().equals("")) {
                showMessageAccountMessage(getString(R.string.A2003));
            } else if (!MMRegexUtil.checkPhoneNumber(input_email.getAutoCompleteTextView().getText().toString()) && !MMRegexUtil.checkEmail(input_email.getAutoCompleteTextView().getText().toString())) {
                showMessageAccountMessage(getString(R.string.A2006));
            } else if (passwordEditText.getText().toString().trim().equals("")) {
                showMessageMessage(getString(R.string.A0445));
            }else {
                UserPresenter.getEnterPriseList(password, phone, new DaoCallback<EnterPriseInfoList>() {
                    @Override
                    public void onSuccess(EnterPriseInfoList enterPriseInfoList) {
                        // Exactly one enterprise logs in directly; a list of any other size,
                        // including zero, opens the picker popup with the same credentials.
                        if(enterPriseInfoList.getEnterPriseListInfos().size() == 1){
                            enterPriseListInfo = enterPriseInfoList.getEnterPriseListInfos().get(0);
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            preLogin(enterPriseListInfo.getId()+"",phone,password);
                        }else {
                            enterPrisePopWindow = new EnterPrisePopWindow(EnterPriseLogin.this,password,phone);
                            enterPrisePopWindow.show();
                        }
                        Log.v("企业列表成功","企业列表成功");
                    }
                    @Override
                    public void onFailure(int errorCode) {
                        Log.v("企业列表失败","企业列表失败");

                        // The UI work is posted to the main looper, so it runs on the UI thread
                        // whichever thread reports the failure.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                // With no progress-dialog instance, this returns early, so neither
                                // the failure count nor the message is updated.
                                if (ProgressDialogWork.getInstance() == null) return;
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                if (errorCode == 4) {
                                    mistakenCount++;
                                    if (mistakenCount == 5) {
                                        pictureCodeShow();
                                    }
                                }
                                // The message is cleared after use so that a later failure does
                                // not show it again.
                                showMessageMessage(NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Shows an inline message under the password; the password watcher hides it again on the next
     * edit.
     */
    private void showMessageMessage(String message) {
        mistake.setVisibility(View.VISIBLE);
        mistake.setText(message);
    }

    private void showMessagePhoneMessage(String message) {
        mistakephone.setVisibility(View.VISIBLE);
        mistakephone.setText(message);
    }

    /**
     * Shows an inline message under the account field; the account watcher hides it on the next
     * edit.
     */
    private void showMessageAccountMessage(String message) {
        mistakeaccount.setVisibility(View.VISIBLE);
        mistakeaccount.setText(message);
    }

    /**
     * Shows a progress dialog and logs in by account with the fixed client name "appyocloud" and
     * any stored picture code. On success the name is saved, and the login type becomes "email"
     * only when the name passes the email pattern; otherwise it is recorded as "phone" even though
     * it contains "@". The main screen opens once the session is connected.
     */
    private void emailSignIn(String userName, String password) {
        ProgressDialogWork.getInstance(mContext).showProgressDialog(getString(R.string.login), getString(R.string.loading));
        UserPresenter.ssoAccountLogin(false, "appyocloud", userName, password, !TextUtils.isEmpty(pictrueCode_password.trim()) ? pictrueCode_password.trim() : "", new DaoCallback<MolaUser>() {
            @Override
            public void onSuccess(MolaUser user) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                sp.edit().putString(userName, "").apply();
                if (MMRegexUtil.checkEmail(userName)) {
                    UserCache.setLoginUserType("email");
                } else {
                    UserCache.setLoginUserType("phone");
                }
                PomeloClient.getInstance().ConnectSession(EnterPriseLogin.this, new PomeloClient.OnConnectedCallback() {
                    @Override
                    public void onConnected() {
                        MobclickAgent.onEvent(EnterPriseLogin.this,"psw_login");
                        CommonFunUtil.showMainActivity();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode) {
                // Posting to loginButton runs the failure handling on the UI thread.
                loginButton.post(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogWork.getInstance().closeProgressDialog();
                        switch (errorCode) {
                            // Code 229 opens phone binding and returns, so no inline message is
                            // shown and ERROR_MSG is not cleared.
                            case 229:
                                Intent intent = new Intent(EnterPriseLogin.this, PhoneBindActivity.class);
                                intent.putExtra("isEnterprise",isEnterprise);
                                startActivity(intent);
                                return;
                            case 4:
                                mistakenCount++;
                                if (mistakenCount == 5) {
                                    pictureCodeShow();
                                }
                                break;
                            // Unlike code 4, code 7 reopens the verification dialog on every
                            // occurrence.
                            case 7://code错误，需重新请求图片验证码
                                pictureCodeShow();
                                break;
                        }
                        // All codes except 229 reach this point, including ones with no case
                        // above.
                        showMessageMessage(NetdrivePresenter.ERROR_MSG.get());
                        NetdrivePresenter.ERROR_MSG.set("");
                    }
                });
            }
        });
    }

    /**
     * The right button stores the typed code in pictrueCode_password before checking it, so that
     * code is kept for the next account login even if the check fails. A passed check hides the
     * password error and closes the dialog. A failed check shows ERROR_MSG inside the dialog,
     * calls getValidateCode and then clears the message.
     */
    public void pictureCodeShow() {
        VerificationDialog dialog = new VerificationDialog(EnterPriseLogin.this);
        dialog.setLeftListener(v -> dialog.dismiss());
        dialog.setRightListener(v -> {
            MobclickAgent.onEvent(EnterPriseLogin.this, "imagecheck_btn");
            pictrueCode_password = dialog.getCode();
            UserPresenter.ssoTestCaptaha(pictrueCode_password, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    mistake.setVisibility(View.GONE);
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

    private void showPrivacy() {
        ServiceOrPrivacy.showPrivacy(EnterPriseLogin.this);
    }

    private void showService() {
        ServiceOrPrivacy.showService(this);
    }

    @Override
    public void onClick(View v) {
        // The switch has no cases; the clicks on this screen are handled by the lambdas set in
        // initEvent.
        switch (v.getId()) {
        }

    }
}
