/*
 * Builds MapDependencies from two values resolved by type from the scope passed in.
 */
package com.synevik.library

internal object FactoryDefinitionD0 :
    Function2<Scope, ParametersHolder, MapDependencies> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MapDependencies = MapDependencies(
        p1.get(),
        p1.get(),
    )
}
