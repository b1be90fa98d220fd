/*
 * Collects a phone number and decides which login screen follows it. initEvent dereferences the
 * views found in initView, so those lookups must happen first. After that, any edit to the number
 * hides the inline error, and a tap on next runs the policy, empty and format checks in that
 * order. A number that passes goes to UserPresenter.ssoCheck. Its success opens
 * PasswordLoginActivity and its failure opens VerificationCodeLoginActivity with IsFirst set; both
 * get the number under the "phone" extra.
 */
package com.drarevik.yozocloud.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.ui.me.activity.ServiceOrPrivacy;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ToastUtil;

public class SignUpActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mBackIv;
    private LinearLayout mLoginLl;
    private TextView mWelcometextTv,mNextTv,mAccountMistake;
    private LinearLayout mBottomLl,mWechatLayoutLogin;
    private ScrollView mLoginScl;
    private ClearEditText mPhone;
    private CheckBox mCheckPolicyCb;
    /**
     * Holds the number trimmed at the last next tap; the ssoCheck callbacks read this field when
     * they fire, not a copy taken at call time.
     */
    private String phone;
    private Button mSignupServiceBtn,mSignupPrivacyBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signup;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mWelcometextTv=findViewById(R.id.tv_welcometext);
        mPhone=findViewById(R.id.phone);
        mAccountMistake=findViewById(R.id.mistake_account);
        mNextTv=findViewById(R.id.tv_next);
        mCheckPolicyCb=findViewById(R.id.cb_check_policy);
        mSignupServiceBtn=findViewById(R.id.btn_signup_service);
        mSignupPrivacyBtn=findViewById(R.id.btn_signup_privacy);
        mWechatLayoutLogin=findViewById(R.id.login_wechat_layout);
        mBottomLl=findViewById(R.id.ll_bottom);
        mLoginLl=findViewById(R.id.ll_login);
        mLoginScl=findViewById(R.id.scl_login);
        mBackIv=findViewById(R.id.iv_back);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mPhone.getmEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the field, hides the message set by
                // showMessageAccountMessage, so an error never stays beside a number it no longer
                // describes.
                mAccountMistake.setVisibility(View.GONE);
            }
        });
        mBackIv.setOnClickListener(this);
        mSignupServiceBtn.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mSignupPrivacyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_signup_service:
                showService();
                break;
            case R.id.btn_signup_privacy:
                showPrivacy();
                break;
            case R.id.tv_next:
                // Trimming means a field of only spaces counts as empty below, and surrounding
                // spaces never reach the format check or the server.
                phone = mPhone.getText().toString().trim();
                // The policy box is checked first. When it is unticked only a toast appears and
                // the number is not examined. When it is ticked, the empty test runs before
                // MMRegexUtil, so an empty field gets its own message.
                if (mCheckPolicyCb.isChecked()){
                    if(TextUtils.isEmpty(phone)){
                        showMessageAccountMessage(getString(R.string.A2003));
                    }else if (!MMRegexUtil.checkPhoneNumber(phone)) {
                        showMessageAccountMessage(getString(R.string.invalid_phone_format));
                    }else{
                        ssoCheck();
                    }
                }else {
                    ToastUtil.showMessage(this,getString(R.string.A2031));
                }
                break;
        }
    }
    /**
     * Errors about the number go to the inline text under the field rather than a toast, and the
     * watcher in initEvent hides it again on the next edit.
     */
    private void showMessageAccountMessage(String message) {
        mAccountMistake.setVisibility(View.VISIBLE);
        mAccountMistake.setText(message);
    }

    private void showPrivacy() {
        ServiceOrPrivacy.showPrivacy(this);
    }

    private void showService() {
        ServiceOrPrivacy.showService(this);
    }

    /**
     * Reads and trims the field again so the request uses exactly what is on screen. The server's
     * answer alone picks the next screen; IsFirst makes VerificationCodeLoginActivity show its
     * sign-up title and bottom text.
     */
    private void ssoCheck(){
        phone = mPhone.getText().toString().trim();
        UserPresenter.ssoCheck(phone, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Intent intent=new Intent(SignUpActivity.this,PasswordLoginActivity.class);
                intent.putExtra("phone",phone);
                startActivity(intent);
                Log.v("ssss","ssss");
            }

            // The error code is not inspected, so every failure, whatever its cause, leads to the
            // code-login screen.
            @Override
            public void onFailure(int errorCode) {
                //验证码登录
                Intent intent=new Intent(SignUpActivity.this,VerificationCodeLoginActivity.class);
                intent.putExtra("phone",phone);
                intent.putExtra("IsFirst",true);
                startActivity(intent);
                Log.v("ssss","ssss");
            }
        });
    }
}
