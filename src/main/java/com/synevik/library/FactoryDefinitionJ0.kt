package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CategoryRepository takes one scope lookup (the map repository), so a missing binding surfaces when invoked.
 */
internal object FactoryDefinitionJ0 :
    Function2<Scope, ParametersHolder, CategoryRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CategoryRepository = CategoryRepository(
        p1.get(),
    )
}
