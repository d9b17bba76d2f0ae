/*
 * Creates SendSmsAgainUseCase from three scope lookups: the auth repository, an event logging use
 * case and a coroutine context; a missing binding makes resolution throw.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TicketFactoryDefinition : Function2<Scope, ParametersHolder, SendSmsAgainUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendSmsAgainUseCase {
        return SendSmsAgainUseCase(
            authRepository = scope.get(),
            logAmplitudeEventUseCase = scope.get(),
            coroutineContext = scope.get()
        )
    }
}
