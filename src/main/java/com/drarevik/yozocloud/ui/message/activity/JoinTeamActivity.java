/*
 * Shows a team invitation and lets the user accept or refuse it. startActivity turns the
 * NotificationInfo into JSON in an intent extra. initData parses it back and fills the inviter and
 * team name views, and initEvent routes both buttons to onClick, which calls httpReq with true for
 * join and false for refuse. On success httpReq tells the notification screens to refresh through
 * a local broadcast and an RxBus tag, shows a toast and closes the screen. On failure it shows the
 * shared error message and then clears it.
 */
package com.drarevik.yozocloud.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.TeamPresenter;
import com.drarevik.yozocloud.widget.ToastUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 加入团队activity
 */
public class JoinTeamActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key: startActivity stores the notification here as a JSON string and initData
     * reads it back.
     */
    private static final String ARG_REQUEST = "join_team_request";
    private TextView mInviterNameTextView;
    private TextView mTeamNameTextView;
    private Button mJoinButton;


    private NotificationInfo mNotifyInfo;
    private Button refuse_team_btn;

    /**
     * Gson makes the notification a plain String extra, so initData must parse it back into the
     * same NotificationInfo class.
     */
    public static void startActivity(Context context, NotificationInfo notification) {
        Intent intent = new Intent(context, JoinTeamActivity.class);
        intent.putExtra(ARG_REQUEST, new Gson().toJson(notification));
        context.startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.join_team_btn) {
            httpReq(true);
        } else if (id == R.id.refuse_team_btn) {
            httpReq(false);
        }
    }

    /**
     * One server call serves both answers. isAccept changes only the flag sent and which toast
     * appears, while the analytics event, the broadcast, the RxBus post and finish run either way.
     */
    private void httpReq(boolean isAccept) {
        TeamPresenter.getInstance().acceptInvitation(mNotifyInfo.getTeamId(), isAccept, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.i("acceptInvitation", "acceptInvitation success");
                MobclickAgent.onEvent(JoinTeamActivity.this,"joinTeam");
                // NotificationFragment registers a receiver for this action and redraws its
                // adapter when it arrives.
                Intent intent = new Intent(NotificationFragment.NOTIFICATIONI_CHANGED_BROADCAST);
                LocalBroadcastManager.getInstance(JoinTeamActivity.this).sendBroadcast(intent);
                if (isAccept) {
                    ToastUtil.showMessage(JoinTeamActivity.this, getString(R.string.A0283));
                } else {
                    ToastUtil.showMessage(JoinTeamActivity.this, getString(R.string.A2021));
                }
                // NotificationActivity holds a sticky subscription to this tag and reloads its
                // adapter; that subscriber does not use the payload.
                RxBus.getDefault().post("", "UPDATE_NOTIFICATIONACTIVITY");
                finish();
            }

            @Override
            public void onFailure(int code) {
                Log.e("acceptInvitation", "acceptInvitation failed errorCode=" + code);
                // ERROR_MSG is a shared holder. It is shown here and then reset, so a later
                // failure does not repeat this text.
                ToastUtil.showMessage(JoinTeamActivity.this, NetdrivePresenter.ERROR_MSG.get());
                NetdrivePresenter.ERROR_MSG.set("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_team;
    }

    @Override
    public void initView(Bundle savedInstanceState, View fragmentRootView) {
        mJoinButton = (Button) findViewById(R.id.join_team_btn);
        refuse_team_btn = (Button) findViewById(R.id.refuse_team_btn);
        mInviterNameTextView = (TextView) findViewById(R.id.join_team_inviter_name);
        mTeamNameTextView = (TextView) findViewById(R.id.join_team_name_text);
    }

    @Override
    public void initData() {
        String req = getIntent().getStringExtra(ARG_REQUEST);
        // If the extra is missing, Gson returns null and the two labels keep their layout text.
        mNotifyInfo = new Gson().fromJson(req, NotificationInfo.class);
        if (mNotifyInfo != null) {
            mInviterNameTextView.setText(mNotifyInfo.getInviterName());
            mTeamNameTextView.setText(mNotifyInfo.getTeamName());
        }
    }

    @Override
    public void initEvent() {
        mJoinButton.setOnClickListener(this);
        refuse_team_btn.setOnClickListener(this);
    }


}
