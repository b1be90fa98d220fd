/*
 * Registers a Koin module for messages: one shared Retrofit-backed MessageApi feeds one shared
 * MessageRepo, which each MessageViewModel receives through the container.
 */
package com.drarevik.yozocloud.ui.message.network.di

import cn.renladex.RetrofitManager
import cn.renladex.Url
import com.drarevik.yozocloud.ui.message.network.repo.MessageApi
import com.drarevik.yozocloud.ui.message.network.repo.MessageRepo
import com.drarevik.yozocloud.ui.message.network.viewmodel.MessageViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moduleMessage = module {
    single<MessageApi> {
        Url.getUrlBuilder(true).run {
            RetrofitManager.initRetrofit(this, false, 0).getService(MessageApi::class.java)
        }
    }
    // Each get() is resolved by Koin from registered definitions, here the API and repository
    // declared above.
    single { MessageRepo(get()) }
    viewModel { MessageViewModel(get()) }

}
