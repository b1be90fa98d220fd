/*
 * Koin module that wires the PDF network layer: one shared PdfApi, a PdfRepo built on it, and a
 * PdfViewModel built on that repo.
 */
package com.syrotro.pdf.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url

import com.syrotro.pdf.network.repo.PdfApi
import com.syrotro.pdf.network.repo.PdfRepo
import com.syrotro.pdf.network.viewmodel.PdfViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val modulePdf = module {
    single<PdfApi> {
        // Builds the Retrofit service only once, because single keeps the first instance for every
        // later get().
        return@single RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0).getService(PdfApi::class.java)

    }
    single <PdfRepo> {
        PdfRepo(get())
    }
    viewModel {
        PdfViewModel( get())
    }
}
