package cn.renladex.net

import androidx.lifecycle.MutableLiveData
import cn.renladex.beans.BaseResp

/**
 * 请求结果：BaseResp 带着数据和状态（DataState）一起发给观察者。
 */
class StateLiveData<T> : MutableLiveData<BaseResp<T>>()
