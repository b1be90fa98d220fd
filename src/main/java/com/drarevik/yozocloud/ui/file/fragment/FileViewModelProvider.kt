package com.drarevik.yozocloud.ui.file.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drarevik.yozocloud.ui.file.network.viewmodel.FileViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getStateViewModel
import org.koin.androidx.viewmodel.scope.emptyState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the FileViewModel of the fragment through Koin
fun Fragment.fileViewModelProvider(
    qualifier: Qualifier?,
    state: (() -> Bundle)?,
    owner: () -> ViewModelOwner,
    parameters: (() -> ParametersHolder)?
): FileViewModel =
    getStateViewModel(qualifier = qualifier, state = state ?: emptyState(), owner = owner, clazz = FileViewModel::class, parameters = parameters)
