/*
 * Builds view models by matching the requested class against a list of initializers. The map
 * constructor wraps each injected Provider as an initializer that ignores the creation extras.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ViewModelFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {

    /** The component's class-keyed view model providers, each one an initializer. */
    constructor(creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : this(
        *creators.map { (clazz, creator) -> ViewModelInitializer(clazz as Class<ViewModel>) { creator.get() } }.toTypedArray()
    )

    /**
     * Scans every initializer without stopping at a match, so a later entry for the same class
     * overrides an earlier one. A result that is not a T becomes null through as?, and any null
     * result throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        for (initializer in initializers) {
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? T
            }
        }
        return viewModel ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
