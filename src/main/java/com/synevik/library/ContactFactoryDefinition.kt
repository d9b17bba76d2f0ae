package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for UpdateLocationDbUseCase; the Cache it needs comes from the DbResolver-backed
 * definition.
 */
private object ContactFactoryDefinition : Function2<Scope, ParametersHolder, UpdateLocationDbUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateLocationDbUseCase {
        return UpdateLocationDbUseCase(
            cache = scope.get(),
            conversationViewModel = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
