/*
 * Shows short text messages as a custom-laid-out toast from any thread. Both showMessage overloads
 * store the application context and a duration in static fields, then hand the text to
 * showInMainThread. That method runs show directly on the main thread or posts it to the main
 * looper otherwise. show inflates a fresh view for each message but reuses one static Toast, so a
 * new message swaps the content of the existing toast rather than creating another.
 */
package com.drarevik.yozocloud.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drarevik.yozocloud.R;
import com.drarevik.yozocloud.utils.CommonFunUtil;
import com.drarevik.yozocloud.utils.StringUtil;

public class ToastUtil {

    private static Context mContext;
    private static int duration;
    private static Toast mToast = null;

    public static void showMessage(Context ctx, CharSequence msg) {
        // The application context is kept instead of the caller's, so the static field does not
        // hold an activity; a null ctx leaves it null and showInMainThread then drops the message.
        mContext = ctx == null ? null : ctx.getApplicationContext();

        if (!StringUtil.isNotEmpty(msg.toString(),true)) {
            return;
        }

        // longer messages stay visible longer
        if (msg.length() > 25) {
            // Durations are Toast length constants, e.g. a 22-character message gets LENGTH_LONG.
            duration = Toast.LENGTH_LONG;
        } else if (msg.length() > 20) {
            duration = Toast.LENGTH_LONG;
        } else if (msg.length() > 15) {
            duration = Toast.LENGTH_SHORT;
        } else {
            duration = Toast.LENGTH_SHORT;
        }

        showInMainThread(msg);

    }

    /**
     * The duration is used as given, with no length-based choice, e.g. Toast.LENGTH_LONG or
     * Toast.LENGTH_SHORT.
     */
    public static void showMessage(Context ctx, CharSequence msg, int duration) {
        mContext = ctx == null ? null : ctx.getApplicationContext();
        ToastUtil.duration = duration;

        showInMainThread(msg);
    }

    private static void showInMainThread(final CharSequence msg) {
        // Empty or missing text and a missing context end here silently.
        if (mContext == null || msg == null || msg.equals("")) {
            return;
        }
        boolean notMainThread = !CommonFunUtil.isInMainThread();
        if (notMainThread) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        } else {
            show(msg);
        }

    }

    private static void show(CharSequence msg) {
        View toastRoot = LayoutInflater.from(mContext).inflate(
                R.layout.mola_toast_view, null);

        TextView textSub = (TextView) toastRoot.findViewById(R.id.tip_text);
        textSub.setText(msg);

        // Reusing the Toast means the gravity set at first creation carries over to later
        // messages.
        if (mToast != null) {
            mToast.setDuration(duration);
            mToast.setView(toastRoot);
            mToast.show();
        } else {
            mToast = new Toast(mContext);
            // 设置toast显示位置
            mToast.setGravity(Gravity.BOTTOM, 0, 300);
            mToast.setDuration(duration);
            mToast.setView(toastRoot);
            mToast.show();
        }
    }
}
