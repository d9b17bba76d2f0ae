/*
 * Creates a UserRepository directly, rather than through an interface binding, from app
 * preferences and an event provider, both resolved from the Koin scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserRepositoryFactoryDefinition : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserRepository {
        return UserRepository(
            appPreferences = scope.get(),
            amplitudeEventProvider = scope.get()
        )
    }
}
