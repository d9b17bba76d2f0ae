/*
 * Answers requests for CountryStore with a CountryRepositoryImpl built from one dependency
 * resolved by type from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionJ :
    Function2<Scope, ParametersHolder, CountryStore> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CountryStore = CountryRepositoryImpl(
        p1.get(),
    )
}
