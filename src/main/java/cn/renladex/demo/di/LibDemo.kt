/*
 * Koin module wiring the demo feature: one shared DemoApi, one DemoRepo built on it, and
 * DemoViewModel created with that repo.
 */
package cn.renladex.demo.di

import cn.ixtero.Url
import cn.renladex.RetrofitManager
import cn.renladex.demo.repo.DemoApi
import cn.renladex.demo.repo.DemoRepo
import cn.renladex.demo.viewmodel.DemoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleLogin = module {
    single<DemoApi> {
        // Built lazily on first request and then reused, so every later lookup shares this
        // Retrofit service.
        RetrofitManager.initRetrofit( Url.getUrlBuilder(true), false, 0).getService(DemoApi::class.java)
    }

    single<DemoRepo> {
        DemoRepo(get<DemoApi>())
    }

    viewModel {
        DemoViewModel(get<DemoRepo>())
    }

}
