/*
 * Runs repository requests for an app name on the IO dispatcher and exposes their results through
 * one shared state LiveData.
 */
package cn.renladex.demo.viewmodel

import androidx.lifecycle.viewModelScope
import cn.draberex.BaseViewModel
import cn.db.model.SupportFilesBean
import cn.renladex.demo.repo.DemoRepo
import cn.renladex.net.StateLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DemoViewModel(
    private val repo: DemoRepo
) : BaseViewModel() {

    /**
     * Shared by demo and demo2, so observers cannot tell which call produced a value.
     */
    val demoLiveData = StateLiveData<SupportFilesBean>()

    fun demo(app: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.demo(app,demoLiveData)
        }
    }

    fun demo2(app: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repo.demo2(app,demoLiveData)
        }
    }


}
