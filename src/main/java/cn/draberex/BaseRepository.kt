/*
 * Runs a suspending request and posts one BaseResp to the given StateLiveData: the returned
 * response marked STATE_SUCCESS, or, on any Exception, a new BaseResp holding the exception, its
 * message and STATE_ERROR.
 */
package cn.draberex

import cn.beldelix.OkLogger
import cn.renladex.beans.BaseResp
import cn.renladex.beans.DataState
import cn.renladex.net.StateLiveData

/**
 * 仓库基类：请求结果（或异常）交给 stateLiveData
 */
open class BaseRepository {

    suspend fun <T> executeResp(responseBlock: suspend () -> BaseResp<T>, stateLiveData: StateLiveData<T>) {
        val resp = try {
            responseBlock().also { it.dataState = DataState.STATE_SUCCESS }
        } catch (e: Exception) {
            OkLogger.e(e.toString())
            BaseResp<T>().also {
                it.error = e
                it.errorMessage = e.message
                it.dataState = DataState.STATE_ERROR
            }
        }
        stateLiveData.postValue(resp)
    }
}
