/*
 * Creates FileRepository with its two constructor arguments fetched from the scope by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionE2 :
    Function2<Scope, ParametersHolder, FileRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): FileRepository = FileRepository(
        p1.get(),
        p1.get(),
    )
}
