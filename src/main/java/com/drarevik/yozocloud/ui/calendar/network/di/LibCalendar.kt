/*
 * Koin wiring for the calendar network layer: one Retrofit-backed CalendarApi singleton feeds one
 * CalendarRepo singleton, and each CalendarViewModel is built around that shared repo.
 */
package com.drarevik.yozocloud.ui.calendar.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.calendar.network.repo.CalendarApi
import com.drarevik.yozocloud.ui.calendar.network.repo.CalendarRepo
import com.drarevik.yozocloud.ui.calendar.network.viewmodel.CalendarViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleCalendar = module {

    single<CalendarApi> {
        RetrofitManager.initRetrofit(Url.getUrlBuilder(true), false, 0)
            .getService(CalendarApi::class.java)
    }

    single { CalendarRepo(get()) }

    viewModel { CalendarViewModel(get()) }


}
