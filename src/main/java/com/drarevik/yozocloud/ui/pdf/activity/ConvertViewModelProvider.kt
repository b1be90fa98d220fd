/*
 * When invoked, resolves ConvertViewModel through Koin against the activity, passing the optional
 * qualifier, a saved-state Bundle and optional parameters.
 */
package com.drarevik.yozocloud.ui.pdf.activity

import android.os.Bundle

import androidx.activity.ComponentActivity

import com.drarevik.yozocloud.ui.pdf.network.viewmodel.ConvertViewModel

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConvertViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val state: (() -> Bundle)?,
    private val owner: () -> ViewModelOwner,
    private val parameters: (() -> ParametersHolder)?
) :
    Function0<ConvertViewModel> {
    /**
     * A null state falls back to emptyState(). Later calls return the instance already held in the
     * activity's ViewModelStore, so parameters matter only on the first call.
     */
    override fun invoke(): ConvertViewModel =
        activity.getStateViewModel(qualifier, state ?: emptyState(), ConvertViewModel::class, parameters)

}
