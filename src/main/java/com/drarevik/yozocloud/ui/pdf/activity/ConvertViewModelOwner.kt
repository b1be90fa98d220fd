/*
 * Gives Koin a ViewModelOwner that uses the activity as both the view model store and the
 * saved-state registry.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class ConvertViewModelOwner(private val activity: ComponentActivity) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity,activity)
}
