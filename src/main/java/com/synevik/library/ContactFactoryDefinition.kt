package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for UpdateLocationDbUseCase; the ItemStore it needs comes from the DbResolver-backed
 * definition.
 */
internal object ContactFactoryDefinition : Function2<Scope, ParametersHolder, UpdateLocationDbUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateLocationDbUseCase {
        return UpdateLocationDbUseCase(
            locationDbRepository = scope.get(),
            sendLocationsUseCase = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
