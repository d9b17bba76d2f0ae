package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for SendSmsUseCase; each of its eight dependencies is resolved by type, so any
 * missing binding makes creation fail.
 */
private object WidgetFactoryDefinition : Function2<Scope, ParametersHolder, SendSmsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SendSmsUseCase {
        return SendSmsUseCase(
            service = scope.get(),
            getDriverDataUseCase = scope.get(),
            smsRepository = scope.get(),
            userRepository = scope.get(),
            amplitudeEvent = scope.get(),
            appEventLogger = scope.get(),
            appPreferences = scope.get(),
            coroutineContextProvider = scope.get()
        )
    }
}
