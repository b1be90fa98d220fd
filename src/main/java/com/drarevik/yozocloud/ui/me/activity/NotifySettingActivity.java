/*
 * Lets the user turn e-mail notifications on or off, using one int bitmask that is shared with the
 * server and held in notifyAction. The current mask is loaded when the screen starts, and the
 * switches are always drawn from that field. Each switch click builds a new mask from the stored
 * one and sends it. Only a server success replaces notifyAction. Either way the switches are
 * redrawn from the stored mask, so a rejected change flips the switch back.
 */
package com.drarevik.yozocloud.ui.me.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.utils.CommonFunUtil;

public class NotifySettingActivity extends BaseActivity implements View.OnClickListener {
    private Switch allowNotifySwitch;
    private Switch uploadNotifySwitch;
    private Switch commentNotifySwitch;
    private Switch shareNotifySwitch;

    private View file_mark;
    /**
     * Bitmask of the constants below. Only the upload, comment and share_User bits have switches,
     * and the other bits are kept as they are by the per-item switches.
     */
    private int notifyAction;
    public final static int Notify_file_upload = 0x0001;
    public final static int Notify_file_delete = 0x0002;//删除
    public final static int Notify_comment = 0x0004;
    public final static int Notify_share_file = 0x0008;
    public final static int Notify_share_User = 0x0010;
    public final static int Notify_file_change = 0x0020;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        allowNotifySwitch = (Switch) findViewById(R.id.sw_notify_permission);
        uploadNotifySwitch = (Switch) findViewById(R.id.sw_file_upload_notify);
        commentNotifySwitch = (Switch) findViewById(R.id.sw_file_comment_notify);
        shareNotifySwitch = (Switch) findViewById(R.id.sw_share_user_notify);
        file_mark=findViewById(R.id.file_mark);
    }

    @Override
    public void initData() {
        loadData();
        if (CommonFunUtil.isEnterprise()){
            file_mark.setVisibility(View.VISIBLE);
        }else {
            file_mark.setVisibility(View.GONE);
        }
    }

    //获取当前的设置
    private void loadData() {
        NetdrivePresenter.getInstance().getUserReceiveMailSetting(new DaoCallback<Integer>() {
            @Override
            public void onSuccess(Integer action) {
                notifyAction = action;
                // Handing the redraw to the main looper keeps setChecked on the UI thread,
                // whatever thread runs the callback.
                new Handler(Looper.getMainLooper()).post(()->{
                    setSwitchByAction();
                });
            }
            @Override
            public void onFailure(int code) {
                // The switches are not redrawn here, so they stay as the layout shows them.
                notifyAction = 0;
            }
        });
    }
    private void setUserReceiveMailType(int action) {
        NetdrivePresenter.getInstance().setUserReceiveMailType(action, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                notifyAction =action;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSwitchByAction();
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                // The switches are redrawn from the unchanged notifyAction, which undoes the
                // toggle the user just made.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSwitchByAction();
                    }
                });

            }
        });
    }
    private void setSwitchByAction() {
        uploadNotifySwitch.setChecked(canNotifyUpload());
        commentNotifySwitch.setChecked(canNotifyComment());
        shareNotifySwitch.setChecked(canNofityShareuser());

        // The master switch shows as on when any one of the three items is on. It is never stored
        // as a bit of its own.
        allowNotifySwitch.setChecked(canNotifyUpload() || canNotifyComment() || canNofityShareuser());
    }
    private boolean canNotifyUpload(){
        return (notifyAction & Notify_file_upload) == Notify_file_upload;
    }
    private boolean canNofityShareuser(){
        return (notifyAction & Notify_share_User) == Notify_share_User;
    }
    private boolean canNotifyComment(){
        // Outside enterprise mode the comment item always reads as off, even when its bit is set,
        // so it never turns on the master switch.
        if (!CommonFunUtil.isEnterprise()){
            return false;
        }
        return (notifyAction & Notify_comment) == Notify_comment;
    }

    @Override
    public void initEvent() {
        allowNotifySwitch.setOnClickListener(this);
        uploadNotifySwitch.setOnClickListener(this);
        commentNotifySwitch.setOnClickListener(this);
        shareNotifySwitch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starting from the saved mask keeps the bits that have no switch. For example, 0x0021
        // with share turned on becomes 0x0031.
        int sendAction = notifyAction;
        switch (v.getId()) {
            case R.id.sw_notify_permission://通知
                // isChecked already gives the state after the click. Turning it on sets exactly
                // the three item bits, including comment outside enterprise mode. Turning it off
                // clears every bit.
                if(allowNotifySwitch.isChecked()){
                    sendAction = Notify_file_upload | Notify_share_User | Notify_comment ;
                }else{
                    sendAction = 0;
                }
                break;
            case R.id.sw_file_upload_notify://文件上传通知
                if (uploadNotifySwitch.isChecked()){
                    sendAction = sendAction | Notify_file_upload ;
                }else {
                    // XOR with 0xFFFF builds a mask with this one bit cleared (0xFFFE). For
                    // example, 0x0015 with upload turned off becomes 0x0014. Only the low 16 bits
                    // survive the AND.
                    sendAction = sendAction & (0xFFFF ^ Notify_file_upload);
                }
                break;
            case R.id.sw_file_comment_notify://评论
                if (commentNotifySwitch.isChecked()){
                    sendAction = sendAction | Notify_comment ;
                }else {
                    sendAction = sendAction & (0xFFFF ^ Notify_comment);
                }
                break;
            case R.id.sw_share_user_notify://共享通知
                if (shareNotifySwitch.isChecked()){
                    sendAction = sendAction | Notify_share_User ;
                }else {
                    sendAction = sendAction & (0xFFFF ^ Notify_share_User);
                }
                break;
        }
        setUserReceiveMailType(sendAction);
    }
}
