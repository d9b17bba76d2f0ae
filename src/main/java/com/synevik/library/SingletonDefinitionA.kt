/*
 * Returns a new InMemoryStoreImpl to callers asking for InMemoryStore, without any scope lookups.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionA :
    Function2<Scope, ParametersHolder, InMemoryStore> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): InMemoryStore = InMemoryStoreImpl()
}
