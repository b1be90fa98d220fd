/*
 * Hosts NotificationFragment and titles the screen by the int extra "tag": 0, 1 and 2 pick the
 * notices, company announcements and invitations titles. initData finds the fragment in the layout
 * and passes it the tag, which builds the adapter. It then sets this activity as the adapter's
 * list listener and subscribes to the sticky RxBus tag that JoinTeamActivity posts. The listener
 * stores the list size, and onBackPressed returns it to the caller as unreadNotificationCount.
 */
package com.drarevik.yozocloud.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.base.BaseActivity;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.ui.message.adapter.NotificationAdapter;
import com.drarevik.yozocloud.widget.RxTitleNormalBar;

import java.util.List;

/**
 * 通知列表
 */
public class NotificationActivity extends BaseActivity implements NotificationAdapter.OnNotificationListChangedListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_mola_notification_list;
    }

    @Override
    public void initView(Bundle savedInstanceBundle, View fragmentRootView) {
        rxTitleNormalBar = (RxTitleNormalBar) this.findViewById(R.id.title);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

        // A missing extra gives 0. The startActivity helper here adds no extra, so it always opens
        // with the notices title.
        tag = getIntent().getIntExtra("tag",0);

        mNotificationFragment = (NotificationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.notification_list_fragment);
        // setTag must come before getmNotificationAdapter, because setTag is what creates the
        // adapter.
        mNotificationFragment.setTag(tag);
        mNotificationFragment.getmNotificationAdapter().setmListener(this);

        // Any tag other than 0, 1 or 2 leaves the title bar text unchanged.
        if(tag==0){
            rxTitleNormalBar.setText("通知消息");
        }else if(tag==1){
            rxTitleNormalBar.setText("企业公告");
        }else if(tag==2){
            rxTitleNormalBar.setText("邀请消息");
        }

        registerRxBus();


    }
    private NotificationFragment mNotificationFragment;

    private RxTitleNormalBar rxTitleNormalBar;

    /**
     * Size of the last list the adapter reported, and 0 until the first report.
     */
    private int unreadNotificationCount;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("unreadNotificationCount", unreadNotificationCount);
        // A caller that used startActivityForResult gets this count in onActivityResult.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onNotificationListChanged(List<NotificationInfo> notificationList) {
        unreadNotificationCount = notificationList.size();
    }

    private int tag = 0;

    private void registerRxBus() {
        // Because the subscription is sticky, it also delivers a post made before subscribing, so
        // an invitation answered earlier still triggers a reload here.
        RxBus.getDefault().subscribeSticky(this, "UPDATE_NOTIFICATIONACTIVITY", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                mNotificationFragment.getmNotificationAdapter().updateFileList();
            }
        });
    }
    

}
