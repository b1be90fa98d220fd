/*
 * Reads the active network from the system ConnectivityManager to tell whether any connection, or
 * a Wi-Fi connection, is up, and gates transfers on the stored "only Wi-Fi" preference. The
 * listener form calls onContinue at once when Wi-Fi is connected or the preference is off;
 * otherwise it shows a confirm dialog that calls onContinue only from the continue button.
 */
package cn.beldelix;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.db.AppCache;
import cn.drarilia.MolaConstants;
import cn.zalrefen.YZCommonDialog;

/**
 * 网络状态检查
 */

public class CheckNetworkUtil {

    public interface OnCheckNetworkListener {
        void onContinue();
    }

    /**
     * Returns null when the connectivity service isn't available, so both checks below treat that
     * case as no network.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * @return 是否有可用网络
     */
    public static boolean checkNetWork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return 当前是否连着 WiFi
     */
    public static boolean checkIsWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 传输前检查：开了“仅 WiFi 传输”又不在 WiFi 下时先询问，确认后才继续
     */
    public static void checkIsWifi(Context context, OnCheckNetworkListener listener) {
        // The preference reads false when it was never stored, so users who never set it proceed
        // without a prompt.
        if (checkIsWifi(context) || !SpUtils.decodeBoolean(AppCache.getMv(), MolaConstants.ONLY_WIFI_IS_OPEN)) {
            listener.onContinue();
            return;
        }
        YZCommonDialog dialog = new YZCommonDialog(context);
        dialog.setContent("当前为非WiFi网络：已开启仅WiFi传输，是否继续使用移动网络？");
        dialog.setLeftBtnText("取消");
        dialog.setRightBtnText("继续");
        // Cancel only closes the dialog; onContinue is not called, so the pending transfer does
        // not run.
        dialog.setLeftListener(v -> dialog.dismiss());
        dialog.setRightListener(v -> {
            dialog.dismiss();
            listener.onContinue();
        });
        dialog.show();
    }
}
