/*
 * Wires a Koin chain: a Retrofit ConvertApi built from Url.getUrlPdf feeds one ConvertRepo, which
 * is passed to each ConvertViewModel.
 */
package com.drarevik.yozocloud.ui.pdf.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.pdf.network.repo.ConvertApi
import com.drarevik.yozocloud.ui.pdf.network.repo.ConvertRepo
import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ConvertViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleConvert = module {
    single {
        RetrofitManager.initRetrofit(Url.getUrlPdf(true), false, 0).getService<ConvertApi>(ConvertApi::class.java)
    }
    // get() resolves by type, so this repo receives the ConvertApi singleton above.
    single { ConvertRepo(get()) }
    viewModel { ConvertViewModel(get()) }
}
