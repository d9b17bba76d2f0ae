package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SendSmsUseCase; each of its dependencies is resolved by type, so any
 * missing binding makes creation fail.
 */
internal object WidgetFactoryDefinition : Function2<Scope, ParametersHolder, SendSmsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendSmsUseCase {
        return SendSmsUseCase(
            service = scope.get(),
            userRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
