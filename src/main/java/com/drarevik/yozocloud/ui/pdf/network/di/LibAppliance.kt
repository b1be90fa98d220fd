/*
 * Wires a Koin chain: a Retrofit ApplianceApi singleton feeds one ApplianceRepo, which each
 * ApplianceViewModel receives.
 */
package com.drarevik.yozocloud.ui.pdf.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.pdf.network.repo.ApplianceApi
import com.drarevik.yozocloud.ui.pdf.network.repo.ApplianceRepo
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ApplianceViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleAppliance = module {
    single {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService<ApplianceApi>(
            ApplianceApi::class.java
        )
    }
    single { ApplianceRepo(get()) }
    // Unlike the singletons, viewModel creates a new instance per owner, and each instance shares
    // the same repo.
    viewModel { ApplianceViewModel(get()) }
}
