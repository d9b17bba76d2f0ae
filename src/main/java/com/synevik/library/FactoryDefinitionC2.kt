package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * One lookup per MessagingService constructor parameter, so each parameter type needs a binding.
 */
internal object FactoryDefinitionC2 :
    Function2<Scope, ParametersHolder, MessagingService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MessagingService = MessagingService(
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
