/*
 * Verifies a phone by SMS code in one of three modes read from the launching Intent: first sign-up
 * (IsFirst), password recovery (isfindpass) or plain code login. initData sends a code at once and
 * builds a 60-second timer, which the send callbacks start to lock the resend link; onDestroy
 * cancels it. When SquareCodeInput reports a full code, recovery mode checks it and opens
 * ModifyPasswordActivity. The other modes check it, log in through smsLogin and connect via
 * connectSession, and non-enterprise accounts also cache user rights before the main screen. A
 * failed send with code 2 opens VerificationDialog for a picture code, kept in pictureCode for
 * later sends and logins.
 */
package com.drarevik.yozocloud.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.model.MolaUser;
import com.drarevik.yozocloud.model.UserRightsResponse;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.client.PomeloClient;
import com.drarevik.yozocloud.oldnetwork.presenter.manager.UrlManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.activity.ModifyPasswordActivity;
import com.drarevik.yozocloud.ui.me.activity.PhoneBindActivity;
import com.drarevik.yozocloud.ui.me.widget.VerificationDialog;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.SquareCodeInput;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class VerificationCodeLoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent key for the flag stored in isEnterprise; when the extra is absent the flag is false.
     */
    private static final String IsEnterpriseKey = "IsEnterprise";
    private TextView mReceivephoneTv,mReceiveVerificationcodeTv,mMistakeTv,mTileTextTv,mBottomTextTv;
    private SquareCodeInput mVerification;
    private ImageView mBackIv;
    /**
     * pictureCode stays null until the dialog's confirm button stores what was typed; every use
     * passes it trimmed, or an empty string while it is null.
     */
    private String phone,pictureCode;
    /**
     * Started only by a successful send and cancelled in onDestroy; while it runs, the resend link
     * stays disabled.
     */
    private CountDownTimer timer;
    private VerificationDialog verificationDialog;
    /**
     * All three come from Intent extras and default to false; isFirst and isFindPass select the
     * title and which verify path a completed code takes.
     */
    private boolean isEnterprise, isFirst,isFindPass;
    private String pictrueCode_password="";
    private TextPaint textPaint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_verificationcode;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mReceivephoneTv=findViewById(R.id.tv_receivephone);
        mVerification=findViewById(R.id.verification);
        mReceiveVerificationcodeTv=findViewById(R.id.tv_receive_verificationcode);
        mMistakeTv=findViewById(R.id.tv_mistake);
        mBackIv=findViewById(R.id.iv_back);
        mTileTextTv=findViewById(R.id.tv_tile_text);
        mBottomTextTv=findViewById(R.id.tv_bottom_text);
    }

    @Override
    public void initData() {
        // Created before the first send below because both send callbacks reach into this dialog.
        verificationDialog = new VerificationDialog(this);
        textPaint = mTileTextTv.getPaint();
        textPaint.setFakeBoldText(true);
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        isEnterprise = intent.getBooleanExtra(IsEnterpriseKey, false);
        isFirst = intent.getBooleanExtra("IsFirst", false);
        isFindPass= intent.getBooleanExtra("isfindpass", false);
        sendSMSVerifyCode();
        // Runs 60,000 ms and ticks every 100 ms; integer division turns the remaining time into
        // whole seconds, so 59,950 ms left shows 59. onFinish re-enables the link that each
        // successful send disabled.
        timer = new CountDownTimer(60*1000,100) {
            @Override
            public void onTick(long millisUntilFinished) {
                mReceiveVerificationcodeTv.setVisibility(View.VISIBLE);
                mReceiveVerificationcodeTv.setText(String.format(getString(R.string.A0456), millisUntilFinished/1000) + "后可重新获取短信验证码");
                mReceiveVerificationcodeTv.setTextColor(getResources().getColor(R.color.color_gray_text));
            }

            @Override
            public void onFinish() {
                mReceiveVerificationcodeTv.setEnabled(true);
                mReceiveVerificationcodeTv.setTextColor(getResources().getColor(R.color.color_blue));
                mReceiveVerificationcodeTv.setBackgroundResource(R.drawable.share_button_corner);
                mReceiveVerificationcodeTv.setText(getString(R.string.A0439));
            }
        };
        // IsFirst takes precedence over isfindpass for the title, and only the sign-up mode shows
        // the bottom text.
        if (isFirst) {
            mTileTextTv.setText("验证码登录并注册");
            mBottomTextTv.setVisibility(View.VISIBLE);
        }else {
            if (isFindPass){
                mTileTextTv.setText("输入手机验证码");
                mBottomTextTv.setVisibility(View.GONE);
            }else {
                mTileTextTv.setText("验证码登录");
                mBottomTextTv.setVisibility(View.GONE);
            }
        }
        mReceivephoneTv.setText("请输入发送至"+phone+"的6位验证码，有效期10分钟。");
        mVerification.setOnCompleteListener(new SquareCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                MobclickAgent.onEvent(VerificationCodeLoginActivity.this, "verification_login");
                // Recovery mode skips the format check and this handler's progress dialog, since
                // validateVerifyCode opens its own.
                if (isFindPass) {
                    validateVerifyCode(content);
                    return;
                }
                //校验码
                if (!checkVerifyInput(content)) {
                    return;
                }
                ProgressDialogWork.getInstance(mContext).showProgressDialog(getString(R.string.login), getString(R.string.loading));
                // With no "phone" extra, phone is null and no request is sent.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content)){
                    // The code is first checked on its own with an empty third argument; only on
                    // success is the same code passed on to smsLogin.
                    UserPresenter.ssoValidatePhoneCode(content, phone, ""
                            , new DaoCallback<Void>() {
                                @Override
                                public void onSuccess(Void aVoid) {
                                    smsLogin(content,phone);
                                }

                                @Override
                                public void onFailure(int errorCode) {
                                    // The server message is shown inline, then ERROR_MSG is
                                    // cleared so a later failure cannot show this text again.
                                    ProgressDialogWork.getInstance().closeProgressDialog();
                                    showMessageMessage(NetdrivePresenter.ERROR_MSG.get());
                                    NetdrivePresenter.ERROR_MSG.set("");
                                    mVerification.setEnabled(true);
                                }
                            });
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // Clicks on the code input itself reach onClick and fall to the default branch, doing
        // nothing.
        mVerification.setOnClickListener(this);
        mReceiveVerificationcodeTv.setOnClickListener(this);
        mBackIv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                MobclickAgent.onEvent(this, "verification_to_psw");
                finish();
                break;
            // Clicks arrive here only while the link is enabled; a successful send disables it
            // until the timer finishes.
            case R.id.tv_receive_verificationcode:
                //发送短信
                sendSMSVerifyCode();
                MobclickAgent.onEvent(this, "verification_login");
                break;
            default:
                break;
        }
    }
    private void showMessageMessage(String message) {
        mMistakeTv.setVisibility(View.VISIBLE);
        mMistakeTv.setText(message);
    }


    /**
     * The parameter named phone carries the entered code, not the number; it is rejected when
     * empty or when MMRegexUtil.checkVerifyCode fails, each with its own inline message.
     */
    private boolean checkVerifyInput(String phone) {
        //校验码
        if (TextUtils.isEmpty(phone)) {
            showMessageMessage(getString(R.string.A0436));
            return false;
        }
        if (!MMRegexUtil.checkVerifyCode(phone)) {
            showMessageMessage(getString(R.string.invalid_verifycode_format));
            return false;
        }
        return true;
    }

    /**
     * Logs in with the literal "appyocloud", the code, the number and the trimmed picture code, or
     * an empty string while none was entered.
     */
    private void smsLogin(final String verifyCode,String phone){
        UserPresenter.ssoSmsLogin("appyocloud", verifyCode, phone
                , pictureCode!=null?pictureCode.trim():""
                , new DaoCallback<MolaUser>() {
                    @Override
                    public void onSuccess(MolaUser molaUser) {
                        Log.v("LoginActivity","登录成功");
                        // Everything below runs only when getEnterpriseList() is null. With a
                        // list the phone has no account of its own to sign in to, so the screen is
                        // released as on a failure, with the server's message.
                        if(molaUser.getEnterpriseList()==null){
                            // isEnterprise only decides whether the base URL is cleared, because
                            // the role check below overwrites the enterprise flag: "User" sets
                            // false and any other role, null included, sets true. For example,
                            // isEnterprise true with role "User" keeps the base URL but ends with
                            // the flag false, so connectSession fetches user rights.
                            if (isEnterprise) {
                                CommonFunUtil.setEnterPrise(true);
                            } else {
                                UrlManager.setBaseUrl(null);
                            }
                            if ("User".equals(molaUser.getRole())) {
                                CommonFunUtil.setEnterPrise(false);
                            } else {
                                CommonFunUtil.setEnterPrise(true);
                            }
                            connectSession("");
                        } else {
                            onFailure(-120);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        // All view changes are made on the UI thread, whichever thread delivers
                        // this callback, and the input is re-enabled and focused for another try.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                mVerification.requestFocus();
                                mVerification.setEnabled(true);
                                toggleKeyboard(true);
                                // Code 229 opens PhoneBindActivity with isEnterprise instead of a
                                // toast; every other code, including -120 from the success path,
                                // shows ERROR_MSG and then clears it.
                                if(errorCode==229){
                                    Intent intent =new Intent(VerificationCodeLoginActivity.this,PhoneBindActivity.class);
                                    intent.putExtra("isEnterprise",isEnterprise);
                                    startActivity(intent);
                                } else{
                                    ToastUtil.showMessage(VerificationCodeLoginActivity.this,NetdrivePresenter.ERROR_MSG.get());
                                    NetdrivePresenter.ERROR_MSG.set("");
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Closes the progress dialog once the session is up and reads the enterprise flag that
     * smsLogin set. Enterprise accounts go straight to the main screen. Other accounts first fetch
     * user rights and store them in UserCache; if that fetch fails, only a toast appears and the
     * screen stays.
     */
    private void connectSession(String msg) {
        PomeloClient.getInstance().ConnectSession(this, new PomeloClient.OnConnectedCallback() {
            @Override
            public void onConnected() {
                ProgressDialogWork.getInstance().closeProgressDialog();
                if (CommonFunUtil.isEnterprise()) {
                    CommonFunUtil.showMainActivity();
                } else {
                    UserPresenter.getUserRights(new DaoCallback<UserRightsResponse>() {
                        @Override
                        public void onSuccess(UserRightsResponse userRightsResponse) {
                            UserCache.setUserRightsResponse(userRightsResponse);
                            CommonFunUtil.showMainActivity();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            ToastUtil.showMessage(VerificationCodeLoginActivity.this, "用户权益获取失败！");
                        }
                    });
                }
            }
        });
    }
    /**
     * Recovery mode sends through ssosendSMSVerifyCode with an empty picture code and type 4; the
     * other modes use ssosendNewSMSVerifyCode with pictureCode and type 2. The progress dialog
     * opened here is closed in every callback.
     */
    private void sendSMSVerifyCode() {
        //找回密码不用图形验证码，验证码登录带上图形验证码
        ProgressDialogWork.getInstance(VerificationCodeLoginActivity.this).showProgressDialog("",getString(R.string.A0012),false);
        if (isFindPass) {
            String verificationCode = "";
            UserPresenter.ssosendSMSVerifyCode(verificationCode, phone, 4
                    , new DaoCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            //重置计时器
                            mReceiveVerificationcodeTv.setEnabled(false);
                            timer.start();
                            mVerification.requestFocus();
                            ToastUtil.showMessage(VerificationCodeLoginActivity.this,getString(R.string.A1083));
                            ToastUtil.showMessage(VerificationCodeLoginActivity.this,getString(R.string.A1083));
                            ProgressDialogWork.getInstance().closeProgressDialog();
                        }

                        @Override
                        public void onFailure(int errorCode) {
                            mReceiveVerificationcodeTv.setEnabled(true);
                            ProgressDialogWork.getInstance().closeProgressDialog();
                            ToastUtil.showMessage(VerificationCodeLoginActivity.this,NetdrivePresenter.ERROR_MSG.get());
                            NetdrivePresenter.ERROR_MSG.set("");
                        }
                    });
        } else {
            UserPresenter.ssosendNewSMSVerifyCode(pictureCode!=null?pictureCode.trim():"", phone, 2, new DaoCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // A send that succeeds after the picture dialog was used clears the dialog's
                    // error and closes it.
                    verificationDialog.getPicture_mistake().setVisibility(View.GONE);
                    if (verificationDialog != null) {
                        verificationDialog.dismiss();
                    }
                    ToastUtil.showMessage(VerificationCodeLoginActivity.this,getString(R.string.A1083));
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    // Posting to the input view defers focus and the keyboard until after the
                    // current callback has returned.
                    mVerification.post(new Runnable() {
                        @Override
                        public void run() {
                            mVerification.requestFocus();
                            toggleKeyboard(true);
                        }
                    });
                    mReceiveVerificationcodeTv.setEnabled(false);
                    timer.start();
                }

                @Override
                public void onFailure(int errorCode) {
                    ProgressDialogWork.getInstance().closeProgressDialog();
                    mReceiveVerificationcodeTv.setEnabled(true);
                    // Cancelling the dialog just closes it; no code is sent until another resend
                    // tap.
                    verificationDialog.setLeftListener(view -> {
                        verificationDialog.dismiss();
                    });
                    // Only error code 2 shows the dialog, and its confirm stores the typed picture
                    // code. A blank entry shows an error and loads a new picture. Otherwise the
                    // pending ERROR_MSG is shown in the dialog and cleared, and the send is
                    // retried with the new pictureCode; if that retry succeeds, the dialog is
                    // closed.
                    if (errorCode == 2) {
                        verificationDialog.setRightListener(view -> {
                            MobclickAgent.onEvent(VerificationCodeLoginActivity.this, "imagecheck_btn");
                            pictureCode = verificationDialog.getCode();
                            if (pictureCode.trim().equals("")) {
                                verificationDialog.getPicture_mistake().setVisibility(View.VISIBLE);
                                verificationDialog.getPicture_mistake().setText("图形验证码不能为空");
                                verificationDialog.getValidateCode();
                            } else {
                                verificationDialog.getPicture_mistake().setVisibility(View.VISIBLE);
                                verificationDialog.getPicture_mistake().setText(NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                                sendSMSVerifyCode();
                            }
                        });
                        verificationDialog.show();
                    }
                    // A new picture is requested on every failure, whether or not the dialog was
                    // shown.
                    verificationDialog.getValidateCode();
                }
            });
        }
    }
    /**
     * Recovery mode sends straight away. Other modes replace verificationDialog with a new one
     * whose confirm sends only when the picture code is not blank. The analytics event is logged
     * in both modes.
     */
    private void sendmessage(){
        //找回密码直接发送短信，验证码登录先输入图形验证码
        if(isFindPass){
            sendSMSVerifyCode();
        }else{
            verificationDialog = new VerificationDialog(VerificationCodeLoginActivity.this);
            verificationDialog.setLeftListener(view -> {
                verificationDialog.dismiss();
            });
            verificationDialog.setRightListener(view -> {
                MobclickAgent.onEvent(VerificationCodeLoginActivity.this, "imagecheck_btn");
                pictureCode = verificationDialog.getCode();
                if (pictureCode.trim().equals("")) {
                    verificationDialog.getPicture_mistake().setVisibility(View.VISIBLE);
                    verificationDialog.getPicture_mistake().setText("图形验证码不能为空");
                    verificationDialog.getValidateCode();
                } else {
                    sendSMSVerifyCode();
                }
            });
            verificationDialog.show();
        }
        MobclickAgent.onEvent(VerificationCodeLoginActivity.this, "verification_login");
    }
    /**
     * On success opens ModifyPasswordActivity with the number under "account" and the checked code
     * under "verifyCode". On failure it shows and clears ERROR_MSG and hands the input back with
     * focus and keyboard. Both branches run on the UI thread and close the progress dialog opened
     * here.
     */
    private void validateVerifyCode(String verifyCode) {
        //校验验证码是否过时或错误
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssoValidatePhoneCode(verifyCode, phone, ""
                , new DaoCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        //校验成功，跳转到修改密码界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                Intent intent = new Intent(VerificationCodeLoginActivity.this, ModifyPasswordActivity.class);
                                intent.putExtra("account", phone);
                                intent.putExtra("verifyCode", verifyCode);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProgressDialogWork.getInstance().closeProgressDialog();
                                ToastUtil.showMessage(VerificationCodeLoginActivity.this,NetdrivePresenter.ERROR_MSG.get());
                                NetdrivePresenter.ERROR_MSG.set("");
                                mVerification.setEnabled(true);
                                mVerification.requestFocus();
                                toggleKeyboard(true);
                            }
                        });
                    }
                });
    }


    /**
     * Shows the keyboard with SHOW_FORCED, targeting the resend text view, or hides it using that
     * view's window token.
     */
    private void toggleKeyboard(boolean showKeyboard) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (showKeyboard) {
            imm.showSoftInput(mReceiveVerificationcodeTv, InputMethodManager.SHOW_FORCED);
        } else {
            imm.hideSoftInputFromWindow(mReceiveVerificationcodeTv.getWindowToken(), 0);
        }
    }
}
