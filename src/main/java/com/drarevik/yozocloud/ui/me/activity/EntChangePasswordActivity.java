/*
 * Changes the signed-in user's password after checking the old and new entries on the device. The
 * eye icon switches the new-password field between plain and masked text. A text watcher strips
 * every space typed into that field, and confirm runs the checks before initPassword sends the
 * request. On success the new password is stored in UserCache and the screen closes; a failure
 * code asking for a bound phone opens PhoneBindActivity.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.contants.ResultCode;
import com.drarevik.yozocloud.db.preference.UserCache;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.utils.KeyboardUtil;
import com.drarevik.yozocloud.utils.MMRegexUtil;
import com.drarevik.yozocloud.widget.ClearEditText;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class EntChangePasswordActivity extends BaseActivity {

    private ClearEditText et_old_password;
    private EditText et_new_password;

    private ImageView password_show;
    private TextView bt_confirm;

    private String etAcount;
    /**
     * Whether the new password is currently shown as plain text; it starts false, the masked
     * state.
     */
    private boolean isShow = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_entchangepassword;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootview) {
        et_old_password = (ClearEditText) findViewById(R.id.et_old_password);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        password_show = (ImageView) findViewById(R.id.password_show);
        bt_confirm = (TextView) findViewById(R.id.bt_confirm);
        // Account of the current user, read once when the views are set up.
        etAcount = UserManager.getInstance().getCurrentUser().getAcount();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        password_show.setOnClickListener(v -> {
            if (!this.isShow) {
                et_new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_look_text);
                // After the display mode changes, the cursor is moved to the end of the text.
                et_new_password.setSelection(et_new_password.getText().length());
            } else {
                et_new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password_show.setImageResource(R.mipmap.icon_unlook_text);
                et_new_password.setSelection(et_new_password.getText().length());
            }
            this.isShow = !this.isShow;
        });

        bt_confirm.setOnClickListener(v -> {
            // Hides the keyboard before any check runs, so it closes even when validation fails.
            KeyboardUtil.hideInputMethod(v);
            // Emptiness is checked on the trimmed text, but the pattern check receives the
            // untrimmed text.
            if (TextUtils.isEmpty(et_old_password.getText().toString().trim())) {
                ToastUtil.showMessage(this,"旧密码不能为空");
                return;
            }
            if (!MMRegexUtil.checkPassword(et_old_password.getText().toString())) {
                ToastUtil.showMessage(this,"旧密码为6-20位字母、数字和符号组成");
                return;
            }

            if (TextUtils.isEmpty(et_new_password.getText().toString().trim())) {
                ToastUtil.showMessage(this,"新密码不能为空");
                return;
            }
            if (!MMRegexUtil.checkPassword(et_new_password.getText().toString())) {
                ToastUtil.showMessage(this,"新密码为6-20位字母、数字和符号组成");
                return;
            }

            // Reached only when both fields are non-empty and pass MMRegexUtil.checkPassword.
            initPassword();
        });

        et_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a space after "ab" gives "ab " with start 2. Split yields
                // ["ab"], so the field becomes "ab" and the cursor goes back to 2. The setText
                // call fires this watcher again, but the new text has no space, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    StringBuffer sb = new StringBuffer();
                    int size = str.length;
                    for (int i = 0; i < size; i++) {
                        sb.append(str[i]);
                    }
                    et_new_password.setText(sb.toString());
                    et_new_password.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initPassword() {
        ProgressDialogWork.getInstance(EntChangePasswordActivity.this).showProgressDialog(false);
        // The new password is passed for both of the last two password arguments.
        UserPresenter.ssoModifyPassword(this, et_old_password.getText().toString(), et_new_password.getText().toString(), et_new_password.getText().toString(), new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void v) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                MobclickAgent.onEvent(EntChangePasswordActivity.this, "change_password");
                ToastUtil.showMessage(EntChangePasswordActivity.this, "密码修改成功");
                // The stored password is replaced only after the server accepts the change.
                UserCache.setPassword(et_new_password.getText().toString());
                finish();
            }

            @Override
            public void onFailure(int error) {
                ProgressDialogWork.getInstance().closeProgressDialog();
                // Only this error code leads to another screen; every other failure just closes
                // the dialog and shows no message.
                if (error == ResultCode.ERROR_NEED_BINDPHONE) {
                    Intent intent = new Intent(EntChangePasswordActivity.this, PhoneBindActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
