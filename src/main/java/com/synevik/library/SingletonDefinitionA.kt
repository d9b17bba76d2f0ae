package com.synevik.library

/**
 * Needs nothing from the scope; each invoke returns a new InMemoryStoreImpl.
 */
internal object SingletonDefinitionA :
    Function2<Scope, ParametersHolder, InMemoryStore> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): InMemoryStore = InMemoryStoreImpl()
}
