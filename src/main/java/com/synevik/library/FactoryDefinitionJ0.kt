package com.synevik.library

/**
 * CategoryRepository takes two scope lookups, so a missing binding surfaces when invoked.
 */
internal object FactoryDefinitionJ0 :
    Function2<Scope, ParametersHolder, CategoryRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CategoryRepository = CategoryRepository(
        p1.get(),
        p1.get(),
    )
}
