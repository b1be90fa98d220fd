/*
 * When invoked, fetches the activity's PdfViewModel from Koin with the given qualifier,
 * saved-state Bundle and optional parameters.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.os.Bundle

import androidx.activity.ComponentActivity

import com.syrotro.pdf.network.viewmodel.PdfViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PdfViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<PdfViewModel> {
    /**
     * emptyState() replaces a null state. The activity's ViewModelStore returns one shared
     * instance, so parameters take effect only when it is first created.
     */
    override fun invoke(): PdfViewModel =
        activity.getStateViewModel(qualifier, state ?: emptyState(), PdfViewModel::class, parameters)

}
