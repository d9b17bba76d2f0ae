/*
 * Constructs SocketService from app preferences and the analyticsSink argument in the scope;
 * because the object is private, only code in this file can reference it.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object SocketFactoryDefinition : Function2<Scope, ParametersHolder, SocketService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocketService {
        return SocketService(
            appPreferences = scope.get(),
            analyticsSink = scope.get()
        )
    }
}
