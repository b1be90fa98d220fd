/*
 * Koin module chaining a Retrofit FileApi service into one shared FileRepo, which each
 * FileViewModel receives through constructor injection.
 */
package com.drarevik.yozocloud.ui.file.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.file.network.repo.FileApi
import com.drarevik.yozocloud.ui.file.network.repo.FileRepo
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val moduleFile: Module = module {

    single{
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
            .getService(FileApi::class.java)
    }
    single {
        // get() resolves by type, so this receives the single FileApi instance declared above.
        FileRepo(get())
    }
    viewModel{
        FileViewModel(get())
    }
}
