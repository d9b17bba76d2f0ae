package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Pairs a [ViewModel] class with the factory that creates its instances from [CreationExtras].
 *
 * @param clazz the [ViewModel] class this initializer is associated with
 * @param initializer a factory that provides instances of type [ViewModel] given access to [CreationExtras]
 */
public class ViewModelInitializer<T : ViewModel>(
    public val clazz: Class<T>,
    public val initializer: (CreationExtras) -> T
)
