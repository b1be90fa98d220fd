/*
 * Logs the receiving string at error level under the NetworkCallback tag.
 */
package cn.renladex.net

import android.util.Log

/**
 * 以错误级别输出这条日志。
 */
fun String.loge() {
    Log.e("NetworkCallback", this)
}
