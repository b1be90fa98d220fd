package cn.draberex

import androidx.lifecycle.ViewModel

/**
 * ViewModel 基类，请求在 viewModelScope 中发起
 */
open class BaseViewModel : ViewModel()
