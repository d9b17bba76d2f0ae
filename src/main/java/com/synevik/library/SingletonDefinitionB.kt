/*
 * Builds CargofyApiImpl, exposed as CargofyApi, from two lookups chosen by the "cargofy" and
 * "google" named qualifiers and a third resolved by type alone.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object SingletonDefinitionB :
    Function2<Scope, ParametersHolder, CargofyApi> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CargofyApi = CargofyApiImpl(
        p1.get(named("cargofy")),
        p1.get(
            named("google"),
        ),
        p1.get(),
    )
}
