/*
 * Creates a ChatController on each call, looking up each of its three constructor arguments from
 * the scope by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionA1 :
    Function2<Scope, ParametersHolder, ChatController> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ChatController = ChatController(
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
