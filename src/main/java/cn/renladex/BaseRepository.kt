/*
 * Runs suspend network calls for subclasses and turns each outcome into a BaseResp carrying a
 * DataState, an error message and the thrown exception, then posts it to a StateLiveData.
 * executeBaseResp wraps a call that already returns a BaseResp in a flow run on the IO dispatcher.
 * executeResp runs a call that returns bare data and wraps the result itself. Both map known
 * exception types to fixed messages, read the server's message from an HTTP error body, toast on
 * the Activity's UI thread unless it is finishing, and post the response.
 */
package cn.renladex

import android.app.Activity
import android.content.Context
import android.net.ParseException
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.renladex.beans.ErrorBody
import cn.renladex.net.StateLiveData
import cn.beldelix.OkLogger
import cn.beldelix.YZConvertUtil
import cn.beldelix.YZStringUtil
import cn.beldelix.YZToastUtil
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart
import org.json.JSONException
import retrofit2.HttpException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

private val TAG = "BaseRepository"

/**
 * Open so repositories can inherit both helpers; it holds no state, and each call builds its own
 * BaseResp.
 */
open class BaseRepository {
    /**
     * Inline with a crossinline block so the caller's suspend lambda can run inside the flow
     * builder. On success the BaseResp returned by block replaces the local one, gets
     * STATE_SUCCESS and is posted from collect; on failure the catch operator fills the local one
     * with error details and posts that instead.
     */
    suspend inline fun <T> executeBaseResp(
        crossinline block: suspend () -> BaseResp<T>,
        stateLiveData: StateLiveData<T>,
        mContext: Context
    ) {
        // Default object that onStart marks as loading; the flow body swaps in the server's
        // response, so states set before that point stay on this object.
        var mBaseResp = BaseResp<T>()
        flow {
            var response = block()
            mBaseResp = response

            OkLogger.d("executeReqWithFlow" + ":success")
            mBaseResp.dataState = DataState.STATE_SUCCESS
            emit(response)
        }.flowOn(Dispatchers.IO)
            .onStart {
                OkLogger.d("executeReqWithFlow" + ":onStart")
                mBaseResp.dataState = DataState.STATE_LOADING
            }
            .onEmpty {
                OkLogger.d("executeReqWithFlow" + ":onEmpty")
                mBaseResp.dataState = DataState.STATE_EMPTY
            }
            .catch { e ->
                if (e is HttpException) {
                    try {
                        val response = e.response()
                        // Parses the HTTP error body into ErrorBody; a missing response, null body
                        // or unparseable JSON throws and falls to the generic failure message
                        // below.
                        val errorResponse = YZConvertUtil.fromJson(
                            response!!.errorBody(),
                            ErrorBody::class.java
                        ) as ErrorBody
                        // The first non-empty of msg, errorMessage and message wins, e.g. empty
                        // msg and errorMessage "x" gives "x"; if all three are empty, errorMessage
                        // is left unset.
                        if (!YZStringUtil.isEmpty(errorResponse.msg)) {
                            mBaseResp.errorMessage = errorResponse.msg
                        } else if (!YZStringUtil.isEmpty(errorResponse.errorMessage)) {
                            mBaseResp.errorMessage = errorResponse.errorMessage
                        } else if (!YZStringUtil.isEmpty(errorResponse.message)) {
                            mBaseResp.errorMessage = errorResponse.message
                        }
                    } catch (ex: Exception) {
                        mBaseResp.errorMessage = "操作失败"
                    }
                } else if (e is ConnectException) {
                    mBaseResp.errorMessage = "无网络连接,请检查网络~"
                } else if (e is UnknownHostException) {
                    mBaseResp.errorMessage = "服务器连接失败，请稍后再试~"
                } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                    mBaseResp.errorMessage = "网络请求超时~"

                } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                    mBaseResp.errorMessage = "解析错误~"
                } else {
                    "errorCallback :" + e.toString()
                }
                OkLogger.e(e.toString())
                e.printStackTrace()
                // Every caught error ends as STATE_ERROR here, so the toast below goes through
                // showMessage.
                mBaseResp!!.dataState = DataState.STATE_ERROR
                mBaseResp!!.error = e


                // The cast requires mContext to be an Activity; a finishing Activity gets no
                // toast, but the response is still posted.
                if (!((mContext as Activity).isFinishing)) {
                    (mContext)?.runOnUiThread {
                        if (mBaseResp.dataState == DataState.STATE_ERROR) {
                            if (!YZStringUtil.isEmpty(mBaseResp.errorMessage)) {
                                YZToastUtil.showMessage(mContext, mBaseResp.errorMessage)
                            }
                        } else {
                            if (!YZStringUtil.isEmpty(mBaseResp.errorMessage)) {
                                YZToastUtil.showAgain(mContext, mBaseResp.errorMessage)
                            }
                        }
                    }
                }
                // Posting from catch ends the flow without rethrowing, so the caller's coroutine
                // completes normally after an error.
                stateLiveData?.postValue(mBaseResp)
            }
            .collect {
                OkLogger.d("executeReqWithFlow" + ": collect")
                stateLiveData?.postValue(mBaseResp)
            }
    }

    /**
     * Same mapping without a flow: block runs on the caller's dispatcher, its result becomes data,
     * and the finally block toasts and posts once whether the call succeeded or failed.
     */
    suspend inline fun <T> executeResp(
        crossinline block: suspend () -> T?,
        stateLiveData: StateLiveData<T>,
        mContext: Context
    ) {
        var mBaseResp = BaseResp<T>()
        try {
                mBaseResp.dataState = DataState.STATE_LOADING
                mBaseResp.data = block()
                OkLogger.d("executeReqWithFlow" + ":success")
                mBaseResp.dataState = DataState.STATE_SUCCESS
        } catch (e: Exception) {
            // Rethrows cancellation so it still propagates; the finally block still posts
            // mBaseResp, whose state is STATE_LOADING at that point.
            if (e is CancellationException) throw e
            if (e is HttpException) {
                try {
                    val response = e.response()
                    val errorResponse = YZConvertUtil.fromJson(
                        response!!.errorBody(),
                        ErrorBody::class.java
                    ) as ErrorBody
                    if (!YZStringUtil.isEmpty(errorResponse.msg)) {
                        mBaseResp.errorMessage = errorResponse.msg
                    } else if (!YZStringUtil.isEmpty(errorResponse.errorMessage)) {
                        mBaseResp.errorMessage = errorResponse.errorMessage
                    } else if (!YZStringUtil.isEmpty(errorResponse.message)) {
                        mBaseResp.errorMessage = errorResponse.message
                    }
                    // Unlike executeBaseResp, the server's code is copied into both errorCode and
                    // code.
                    mBaseResp.errorCode=errorResponse.code
                    mBaseResp.code=errorResponse.code
                } catch (ex: Exception) {
                    mBaseResp.errorMessage = "操作失败"
                }

                // Set after the inner try, so it applies even when parsing the error body fails;
                // HTTP errors end as STATE_FAILED rather than STATE_ERROR.
                mBaseResp!!.dataState = DataState.STATE_FAILED

            } else if (e is ConnectException || e is UnknownHostException) {
                mBaseResp.errorMessage = "网络连接失败，请连接网络~"
                mBaseResp!!.dataState = DataState.STATE_ERROR
            } else if (e is SocketTimeoutException || e is InterruptedIOException) {
                mBaseResp.errorMessage = "网络请求超时~"
                mBaseResp!!.dataState = DataState.STATE_ERROR
            } else if (e is JsonParseException || e is JSONException || e is ParseException) {
                mBaseResp.errorMessage = "解析错误~"
                mBaseResp!!.dataState = DataState.STATE_ERROR
            } else {
                "errorCallback :" + e.toString()
                mBaseResp!!.dataState = DataState.STATE_ERROR
            }
            OkLogger.e(e.toString())
            e.printStackTrace()
            mBaseResp.error = e
        } finally {
            if (!(mContext as Activity).isFinishing){
                mContext?.runOnUiThread {
                    // STATE_ERROR toasts via showMessage; any other state, including STATE_FAILED
                    // from HTTP errors, uses showAgain, each only when the message is non-empty.
                    if (mBaseResp.dataState == DataState.STATE_ERROR) {
                        if (!YZStringUtil.isEmpty(mBaseResp.errorMessage)) {
                            YZToastUtil.showMessage(mContext, mBaseResp.errorMessage)
                        }
                    } else {
                        if (!YZStringUtil.isEmpty(mBaseResp.errorMessage)) {
                            YZToastUtil.showAgain(mContext, mBaseResp.errorMessage)
                        }
                    }
                }
            }
            // Posted outside the finishing check, so observers receive the result even while the
            // Activity is closing.
            stateLiveData.postValue(mBaseResp)
        }
    }

}
