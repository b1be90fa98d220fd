/*
 * Reads the active network from ConnectivityManager on each broadcast and passes a type string to
 * the registered callback. The callback is optional; with none set, onReceive only updates
 * typeName.
 */
package cn.draberex

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkChangeReceiver : BroadcastReceiver() {
    val TAG = "NetworkChangeReceiver"
    var typeName = ""
    /**
     * Readable by anyone, but only setCallBackNetWork can change it; passing null turns reporting
     * off.
     */
    var callBackNetWork: CallBackNetWork? = null
        private set

    fun setCallBackNetWork(callBack: CallBackNetWork?) {
        callBackNetWork = callBack
    }
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var activeNetworkInfo = connectivityManager.activeNetworkInfo
        // With no active network, report the fixed no-connection message and return before the
        // type is read.
        if (activeNetworkInfo == null) {
            typeName = "当前无网络连接"
            callBackNetWork?.callBack(typeName)
            return;
        }

        if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
            typeName = ""
            callBackNetWork?.callBack(typeName)
            return
        } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
            typeName = ""
            callBackNetWork?.callBack(typeName)
            return
        }

        // Reached for any type other than Wi-Fi or mobile.
        typeName = ""
        //通知
        callBackNetWork?.callBack(typeName)
        return
    }

    interface CallBackNetWork {
        fun callBack(typeName: String?)
    }
}
