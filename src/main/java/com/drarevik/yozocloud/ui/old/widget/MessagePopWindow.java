/*
 * A full-screen popup asking whether to accept an incoming inbox file named in a notification.
 * Tapping accept or decline dismisses it and sends status 1 or 0 for the notification id through
 * NetdrivePresenter. The result is handled on the main thread: success posts an
 * UPDATE_NOTIFICATIONADAPTER event on RxBus, and failure shows a toast with the error code.
 */
package com.drarevik.yozocloud.ui.old.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.blankj.rxbus.RxBus;
import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.model.NotificationInfo;
import com.drarevik.yozocloud.oldnetwork.callback.DaoCallback;
import com.drarevik.yozocloud.oldnetwork.presenter.pomelo.NetdrivePresenter;

public class MessagePopWindow {
    private Context mContext;
    private PopupWindow mPopupWindow;

    private LinearLayout ok;
    private LinearLayout no;
    private LinearLayout popup_down_layout;
    private NotificationInfo notificationInfo;

    public MessagePopWindow(Context context, NotificationInfo notificationInfo) {
        this.mContext = context;
        this.notificationInfo = notificationInfo;
        // The context must be an Activity, because its inflater is used; any other context fails
        // the cast.
        LayoutInflater inflater = ((Activity)mContext).getLayoutInflater();
        View view = inflater.inflate(R.layout.message_popwindow, null);

        mPopupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        initView(view);
        initListener();
    }

    private void initView(View view) {
        ok = (LinearLayout) view.findViewById(R.id.popup_ok);
        no = (LinearLayout) view.findViewById(R.id.popup_no);
        popup_down_layout = (LinearLayout) view.findViewById(R.id.popup_down_layout);
    }

    private void initListener() {
        // Tapping this area only dismisses the popup and sends no request.
        popup_down_layout.setOnClickListener(v -> mPopupWindow.dismiss());
        ok.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            acceptOrDenyMsBoxReceiver(1);
        });
        /**
         * 拒绝
         */
        no.setOnClickListener(v -> {
            mPopupWindow.dismiss();
            acceptOrDenyMsBoxReceiver(0);
        });
    }

    /**
     * 是否接受或者拒绝收信箱文件
     *
     * @param status 1 接受, 0 拒绝
     */
    private void acceptOrDenyMsBoxReceiver(int status) {
        // Without a notification the popup just closes.
        if (notificationInfo == null) {
            return;
        }
        NetdrivePresenter.getInstance().acceptOrDenyMsBoxReceiver(notificationInfo.getId(), status, new DaoCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                // Posting to the main looper keeps the bus event and the toast on the UI thread,
                // whatever thread the callback runs on; the event carries an empty string.
                new Handler(Looper.getMainLooper()).post(() -> RxBus.getDefault().post("", "UPDATE_NOTIFICATIONADAPTER"));
            }

            @Override
            public void onFailure(int errCode) {
                // The application context lets the toast show even if the popup's activity has
                // finished.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext.getApplicationContext(),
                        "操作失败，请重试 (" + errCode + ")", Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void show(View v) {
        // Shows the popup at the bottom of the window with no offset; the passed view only
        // supplies the window to attach to.
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
}
