/*
 * Koin module wiring a ModelApi service from Url.getYomoerBuilder into one shared ModelRepo, which
 * every ModelViewModel receives.
 */
package com.drarevik.yozocloud.ui.file.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.file.network.repo.ModelApi
import com.drarevik.yozocloud.ui.file.network.repo.ModelRepo
import com.drarevik.yozocloud.ui.file.network.viewmodel.ModelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val moduleModel: Module = module {

    // Runs only once, on the first request for ModelApi, because Koin creates single definitions
    // lazily.
    single{
        RetrofitManager.initRetrofit(Url.getYomoerBuilder(true), false, 0)
            .getService(ModelApi::class.java)
    }
    single {
        ModelRepo(get())
    }
    viewModel{
        ModelViewModel(get())
    }
}
