/*
 * Koin module that builds one OcrApi Retrofit service and one OcrRepo around it, and creates each
 * OcrViewModel from that repository.
 */
package com.rentenor.ocr.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.rentenor.ocr.network.repo.OcrApi
import com.rentenor.ocr.network.repo.OcrRepo
import com.rentenor.ocr.network.viewmodel.OcrViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get() resolves the definition declared just above it, so the chain runs OcrApi, then
 * OcrRepo, then OcrViewModel.
 */
val moduleOcr = module {
    single {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(OcrApi::class.java)
    }
    single {
        OcrRepo(get())
    }
    viewModel { OcrViewModel(get()) }
}
