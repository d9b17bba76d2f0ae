/*
 * Constructs CategoryApi from two arguments resolved by type from the scope.
 */
package com.synevik.library

internal object FactoryDefinitionI0 :
    Function2<Scope, ParametersHolder, CategoryApi> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CategoryApi = CategoryApi(
        p1.get(),
        p1.get(),
    )
}
