package cn.renladex.net

import androidx.lifecycle.MutableLiveData
import cn.renladex.beans.BaseResp

/**
 * 请求结果：BaseResp 带着数据和状态（DataState）一起发给观察者。T 逆变：声明为 StateLiveData<X?> 的也能交给
 * 要 StateLiveData<X> 的请求方法。
 */
class StateLiveData<in T> : MutableLiveData<BaseResp<@UnsafeVariance T>>()
