/*
 * Wires user networking for Koin: one shared UserApi built by RetrofitManager feeds one shared
 * UserRepo, which each UserViewModel receives.
 */
package com.drarevik.yozocloud.ui.user.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.user.network.repo.UserApi
import com.drarevik.yozocloud.ui.user.network.repo.UserRepo
import com.drarevik.yozocloud.ui.user.network.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleUser = module {
    single {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), true, 0).getService(UserApi::class.java)
    }
    single {
        UserRepo(get())
    }
    // Koin resolves get() here to the UserRepo singleton above.
    viewModel {
        UserViewModel(get())
    }
}
