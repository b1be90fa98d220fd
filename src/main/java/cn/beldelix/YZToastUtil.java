/*
 * Shows custom-layout toasts near the bottom of the screen, 300 pixels up. showMessage stores the
 * application context and a duration in static fields. showInMainThread then runs show on the main
 * looper, and show inflates the layout into the one shared mToast. Because mContext, duration and
 * mToast are shared statics, each call overwrites them for every caller. The showAgain variants
 * build a new Toast from the caller's context but reuse the last stored duration.
 */
package cn.beldelix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.draberex.base_util.R;

/**
 * @Description: Toast提示
 */

public class YZToastUtil {
    /**
     * Created on the first show and reused afterwards, so a new message replaces the view and
     * duration of the current toast instead of queuing another one.
     */
    public static Toast mToast;
    /**
     * Holds the application context, never an Activity; it is null when the caller passed null,
     * and showInMainThread then drops the message.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    /**
     * The last value set by showMessage; it is also read by showAgain and starts at 0, which
     * equals Toast.LENGTH_SHORT.
     */
    public static int duration;


    /**
     * 按内容长度决定时长展示toast
     */
    public static void showMessage(Context context, CharSequence message) {
        // Null, empty or blank text shows nothing. Duration depends on length: over 20 chars gives
        // Toast.LENGTH_LONG, anything shorter gives Toast.LENGTH_SHORT. For example, 18 chars
        // gives LENGTH_SHORT.
        mContext = context == null ? null : context.getApplicationContext();
        if (message != null && YZStringUtil.isNotEmpty(message.toString(), true)) {
            if (message.length() > 25) {
                duration = Toast.LENGTH_LONG;
            } else if (message.length() > 20) {
                duration = Toast.LENGTH_LONG;
            } else if (message.length() > 15) {
                duration = Toast.LENGTH_SHORT;
            } else {
                duration = Toast.LENGTH_SHORT;
            }
            showInMainThread(message);
        }
    }

    /**
     * Skips the blank-text check, so whitespace-only text is shown; null text and exactly "" are
     * still dropped by showInMainThread.
     */
    public static void showMessage(Context context, CharSequence message, int mDuration) {
        mContext = context == null ? null : context.getApplicationContext();
        duration = mDuration;
        showInMainThread(message);
    }

    /**
     * toast一定要在主线程
     */
    public static void showInMainThread(final CharSequence message) {
        if (mContext == null || message == null || message.equals("")) {
            return;
        }
        // Toast must be shown on the main looper, so the current thread's looper is compared with
        // it by identity.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //当前线程是UI主线程
            show(message);
        } else {
            //当前是子线程
            Handler handler = new Handler(Looper.getMainLooper());
            // The posted lambda reads mContext and duration when it runs, not when it is posted,
            // so a call made in between changes what this message uses.
            handler.post(() -> show(message));
        }
    }


    public static void show(final CharSequence content) {
        // Inflated with a null root, so layout_ attributes on the layout's root element are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.mola_toast_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tip_text);
        tv.setText(content);
        //不是同一个toast,重新显示,否则只会刷新内容
        if (mToast == null) {
            mToast = new Toast(mContext);
            // Gravity and offset are set only once, when the shared toast is created.
            mToast.setGravity(Gravity.BOTTOM, 0, 300);
        }
        mToast.setDuration(duration);
        mToast.setView(view);
        mToast.show();

    }

    /**
     * toast没有固定时长
     */
    public static void showAgain(Context context, CharSequence content) {
        // Builds a new Toast on every call, so repeated calls queue up rather than replace each
        // other.
        View view = LayoutInflater.from(context).inflate(R.layout.mola_toast_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tip_text);
        tv.setText(content);
        Toast toast;
        toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

    /**
     * toast没有固定时长
     */
    public static void showAgain(Context context, CharSequence content, int icon) {
        View view = LayoutInflater.from(context).inflate(R.layout.mola_toast_view, null);
        TextView tv = (TextView) view.findViewById(R.id.tip_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_toast);
        tv.setText(content);
        // An icon value of 0 means no icon, and the image view is removed from the layout.
        if (icon != 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(icon);
        } else {
            imageView.setVisibility(View.GONE);
        }
        Toast toast;
        toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 300);
        toast.setDuration(duration);
        toast.setView(view);
        toast.show();
    }

}
