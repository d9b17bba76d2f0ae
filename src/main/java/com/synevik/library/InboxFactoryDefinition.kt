/*
 * Wires InboxRepository with four scope-resolved arguments: service, preferences, event and
 * coroutine context; being private, the object is reachable only inside this file.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object InboxFactoryDefinition : Function2<Scope, ParametersHolder, InboxRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InboxRepository {
        return InboxRepository(
            service = scope.get(),
            preferences = scope.get(),
            event = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
