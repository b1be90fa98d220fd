/*
 * Koin module wiring the ad feature: one shared CmsApi service, one CmsRepo built on it, and a
 * CmsViewModel per owner, each dependency found by type through get().
 */
package com.drarevik.yozocloud.ui.main.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.main.network.repo.CmsApi
import com.drarevik.yozocloud.ui.main.network.repo.CmsRepo
import com.drarevik.yozocloud.ui.main.network.viewmodel.CmsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleCms = module {
    single<CmsApi> {
        val builder = Url.getCmsBuilder(true)
        return@single RetrofitManager.initRetrofit(builder, false, 0).getService(CmsApi::class.java)
    }
    single<CmsRepo> {
        CmsRepo(get())
    }
    viewModel { CmsViewModel(get()) }
}
