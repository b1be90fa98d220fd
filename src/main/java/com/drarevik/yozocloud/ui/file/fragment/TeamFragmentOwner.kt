package com.drarevik.yozocloud.ui.file.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

// Koin owner of the fragment's TeamViewModel
val Fragment.fragmentOwner: ViewModelOwner
    get() {
        // The fragment is both store and state owner, so the model is scoped to it.
        return ViewModelOwner.from(this, this)
    }
