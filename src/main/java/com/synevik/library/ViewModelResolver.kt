/*
 * Extension functions on ir3 that obtain a ViewModel. resolveViewModel calls owner once and packs
 * its inputs into ViewModelParameters. createViewModel builds a factory from those parameters and
 * gets the instance through a ViewModelProvider.
 */
package com.synevik.library

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

fun <T : ViewModel> ir3.resolveViewModel(
    qualifier: KoinQualifier? = null,
    owner: () -> ViewModelOwner,
    clazz: KClass<T>,
    state: (() -> Bundle)? = null,
    parameters: (() -> ParametersHolder)? = null,
): T {
    // The owner lambda runs exactly once per call, before the parameters are built.
    val viewModelOwner = owner()
    return this.createViewModel(
        ViewModelParameters(
            clazz,
            qualifier,
            state,
            parameters,
            viewModelOwner.b(),
            viewModelOwner.a(),
        ),
    )
}

fun <T : ViewModel> ir3.createViewModel(parameters: ViewModelParameters<T>): T {
    val instantiator = ViewModelHelper.createFactory(
        this,
        parameters,
    )
    // The provider is built on parameters.f() and the new factory, and ViewModelHelper.resolve
    // then gets the instance from it.
    val provider = ViewModelProvider(
        parameters.f(),
        instantiator,
    )
    return ViewModelHelper.resolve(
        provider,
        parameters,
    )
}
