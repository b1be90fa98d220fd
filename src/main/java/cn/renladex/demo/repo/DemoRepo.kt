/*
 * Repository that passes each DemoApi call to executeResp, which reports its outcome through the
 * caller's StateLiveData.
 */
package cn.renladex.demo.repo

import cn.draberex.BaseRepository
import cn.db.model.SupportFilesBean
import cn.renladex.net.StateLiveData

class DemoRepo(private val service: DemoApi) : BaseRepository() {
    /**
     * Returns nothing; the caller observes the callback for the result.
     */
    suspend fun demo(app:String,callback: StateLiveData<SupportFilesBean>) {
        executeResp(responseBlock = { service.demo(app) }, stateLiveData = callback)
    }
    /**
     * Same pattern as demo, but hits the form-encoded POST endpoint.
     */
    suspend fun demo2(app:String,callback: StateLiveData<SupportFilesBean>) {
        executeResp(responseBlock = { service.demo2(app) }, stateLiveData = callback)
    }
}
