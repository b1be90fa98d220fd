/*
 * Gives Koin a ViewModelOwner backed by the activity, which serves as both the store and the
 * saved-state registry.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class PdfViewModelOwner(private val activity: ComponentActivity) :
    Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(activity,activity)
}
