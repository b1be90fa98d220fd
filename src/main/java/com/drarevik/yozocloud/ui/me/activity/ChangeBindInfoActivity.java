/*
 * Shows the signed-in user's phone number split into groups of 3, 4 and the rest, and offers two
 * actions: changing the phone number or changing the login password. Either action first requests
 * an SMS code for the current phone, type 6 for a phone change and 5 for a password change. The
 * matching screen is opened, and this one closed, only after that request succeeds. On failure the
 * shared error message is shown as a toast.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserManager;
import com.drarevik.yozocloud.oldnetwork.presenter.mola.UserPresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.ui.me.widget.DinTextView;
import com.drarevik.yozocloud.widget.ProgressDialogWork;
import com.drarevik.yozocloud.widget.ToastUtil;

public class ChangeBindInfoActivity extends BaseActivity {

    private DinTextView current_phonenum;
    private TextView change_phone, change_login_password;

    @Override
    public void initView(Bundle savedInstanceState, View mContentView) {
        current_phonenum = findViewById(R.id.current_phonenum);
        change_phone = findViewById(R.id.change_phone);//更换手机号
        change_login_password = findViewById(R.id.change_login_password);//更换登录密码
    }

    @Override
    public void initData() {
        String phone = UserManager.getInstance().getCurrentUser().getPhone();
        // Needs a phone of at least 7 characters, or substring throws, e.g. "12345678901" is shown
        // as "123 4567 8901".
        String substring = phone.substring(0, 3);
        String phone2 = phone.substring(3, 7);
        String phone3 = phone.substring(7, phone.length());
        current_phonenum.setText(substring + " " + phone2 + " " + phone3);
    }


    @Override
    public void initEvent() {
        change_phone.setOnClickListener(v -> sendSMSVerifyCode(6));
        change_login_password.setOnClickListener(v -> sendSMSVerifyCode(5));
    }

    private void sendSMSVerifyCode(int type) {
        // The false argument passed alongside the title and message is kept the same in every
        // progress call in these screens.
        ProgressDialogWork.getInstance(this).showProgressDialog("", getString(R.string.A0012), false);
        UserPresenter.ssosendSMSVerifyCode("", UserManager.getInstance().getCurrentUser().getPhone(), type, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void s) {
                ToastUtil.showMessage(ChangeBindInfoActivity.this, getString(R.string.A1083));
                ProgressDialogWork.getInstance().closeProgressDialog();
                // Any type other than 5 opens the phone change screen.
                if (type == 5) {
                    Intent intent = new Intent(ChangeBindInfoActivity.this, ChangePasswordActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ChangeBindInfoActivity.this, ChangePhoneActivity.class);
                    startActivity(intent);
                }
                // This screen is finished so that going back from the next screen does not return
                // here.
                finish();
            }

            @Override
            public void onFailure(int status) {
                ToastUtil.showMessage(ChangeBindInfoActivity.this, NetdrivePresenter.ERROR_MSG.get());
                // ERROR_MSG is shared, so it is reset after being shown to keep the message from
                // appearing again on a later failure.
                NetdrivePresenter.ERROR_MSG.set("");
                ProgressDialogWork.getInstance().closeProgressDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_changebindinfo;
    }
}
