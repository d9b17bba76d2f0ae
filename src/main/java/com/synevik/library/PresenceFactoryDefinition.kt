/*
 * Builds PresenceUseCase from app preferences, a trip repository and a coroutine context provider,
 * all resolved by type; private visibility keeps the object local to this file.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object PresenceFactoryDefinition : Function2<Scope, ParametersHolder, PresenceUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PresenceUseCase {
        return PresenceUseCase(
            appPreferences = scope.get(),
            tripRepository = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
