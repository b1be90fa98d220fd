/*
 * Registers team networking with Koin as a chain: a singleton TeamApi built from Retrofit feeds a
 * singleton TeamRepo, which is passed into each TeamViewModel.
 */
package com.drarevik.yozocloud.ui.team.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.team.network.repo.TeamApi
import com.drarevik.yozocloud.ui.team.network.repo.TeamRepo
import com.drarevik.yozocloud.ui.team.network.viewmodel.TeamViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * @Description: 团队模块的依赖注入
 */
val moduleTeam = module{
    single<TeamApi> {
        val retrofit = RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
        retrofit.getService(TeamApi::class.java)
    }
    // get() resolves the TeamApi singleton declared above.
    single<TeamRepo> { TeamRepo(get()) }
    viewModel<TeamViewModel>{ TeamViewModel(get()) }
}
