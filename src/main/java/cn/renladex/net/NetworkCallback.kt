/*
 * Turns Retrofit results into user-facing toasts, for subclasses that build it with a Context. On
 * an HTTP 400 response it closes the shared progress dialog, parses the error body and picks a
 * message by its numeric code. Any other response status passes through this class with no action.
 * On failure it picks a fixed message by the throwable's type, or, for an HttpException, shows
 * text read from the server's error body. A throwable that matches no case shows no toast and is
 * only handed to loge.
 */
package cn.renladex.net

import android.content.Context
import android.net.ParseException

import cn.draberex.base_util.R
import cn.renladex.model.ErrorBody
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import cn.zalrefen.YZProgressDialogWork

import com.google.gson.JsonParseException

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class NetworkCallback<T>(private val mContext: Context) : Callback<T> {
    override fun onResponse(
        call: Call<T>,
        response: Response<T>
    ) {


        // Only status 400 is handled here, so a successful response does nothing unless a subclass
        // overrides this method.
        if (response.code() == 400) {
            YZProgressDialogWork.getInstance.closeProgressDialog()
            val errorBody =
                YZConvertUtil.fromJson(
                    response.errorBody(),
                    ErrorBody::class.java
                ) as ErrorBody
            // Codes 314 and 320 always get fixed texts. Any code other than 314, 320 and 5 falls
            // back to msg, and then only when msg is non-empty.
            if (errorBody.code == 314) {
                YZToastUtil.showMessage(mContext, "文件名已存在")
            } else if (errorBody.code == 320) {
                YZToastUtil.showMessage(mContext, mContext.getString(R.string.A0202))
            } else if (errorBody.code == 5) {
                // code 5 is shown to the user elsewhere
            } else if (!YZStringUtil.isEmpty(errorBody.msg)) {
                YZToastUtil.showAgain(mContext, errorBody.msg)
            }
        }
    }

    override fun onFailure(call: Call<T>, error: Throwable) {
        if (error is HttpException) {
            try {
                // A null response makes !! throw. That exception, like a failed parse, lands in
                // the catch below, which shows the generic failure toast.
                val response =
                    error.response()!!
                val body = YZConvertUtil.fromJson(
                    response.errorBody(),
                    cn.renladex.beans.ErrorBody::class.java
                ) as cn.renladex.beans.ErrorBody
                // The first non-empty field wins, in the order msg, errorMessage, message. If all
                // three are empty, nothing is shown.
                if(!YZStringUtil.isEmpty(body.msg)){
                    YZToastUtil.showAgain(mContext, body.msg)
                }else if(!YZStringUtil.isEmpty(body.errorMessage)){
                    YZToastUtil.showAgain(mContext, body.errorMessage)
                }else if(!YZStringUtil.isEmpty(body.message)){
                    YZToastUtil.showAgain(mContext, body.message)
                }
            } catch (e: Exception) {
                YZToastUtil.showAgain(mContext, "操作失败")
            }
        } else if (error is UnknownHostException) {
            YZToastUtil.showAgain(
                mContext,
                "服务器连接失败，请稍后再试~"
            )
        } else if (error is ConnectException) {
            YZToastUtil.showAgain(mContext, "无网络连接,请检查网络~")
        }else if(error is SocketTimeoutException ||error is InterruptedIOException){
            YZToastUtil.showAgain(mContext, "网络请求超时~")
        } else if ((error is JsonParseException)
            || (error is JSONException)
            || (error is ParseException)
        ) {
            YZToastUtil.showAgain(mContext, "解析错误~")
        } else {
            "errorCallback :${error.message}".loge()
        }
    }
}
