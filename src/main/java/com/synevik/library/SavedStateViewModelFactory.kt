/*
 * Creates ViewModels through a Koin scope so that they can receive a SavedStateHandle. The
 * superclass supplies that handle to create.
 */
package com.synevik.library

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * error throws IllegalStateException at construction if registryOwner is null. initialState is
 * invoked once here, if present.
 */
internal class SavedStateViewModelFactory<T : ViewModel>(
    private val scope: KoinApplication,
    private val parameters: StateParameters<T>
) : AbstractSavedStateViewModelFactory(
    parameters.registryOwner ?: error("Can't create SavedStateViewModelFactory without a proper stateRegistryOwner"),
    parameters.initialState?.invoke()
) {

    /**
     * Builds the holder immediately; the returned lambda adds the handle to it only when Koin
     * invokes it.
     */
    private fun createStateHolder(savedStateHandle: SavedStateHandle): () -> ParametersHolder {
        val holder = parameters.parametersProvider?.invoke() ?: emptyParametersHolder()
        return {
            holder.add(savedStateHandle)
        }
    }

    /**
     * Ignores key and modelClass; resolves parameters.clazz with its qualifier instead.
     */
    override fun <VM : ViewModel> create(key: String, modelClass: Class<VM>, handle: SavedStateHandle): VM {
        return scope.get<VM>(
            parameters.clazz,
            parameters.qualifier,
            createStateHolder(handle)
        )
    }
}
