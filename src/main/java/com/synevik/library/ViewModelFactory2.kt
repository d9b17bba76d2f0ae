package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * The view model factory that fragments inject under this name: creates each view model from the
 * component's class-keyed providers, as [ViewModelFactory] does.
 */
class ViewModelFactory2 @Inject constructor(
    creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory by ViewModelFactory(creators)
