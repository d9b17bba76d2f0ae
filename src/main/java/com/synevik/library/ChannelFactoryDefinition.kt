package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for AppEventLogger; it needs an Amplitude event provider bound in the scope.
 */
private object ChannelFactoryDefinition : Function2<Scope, ParametersHolder, AppEventLogger> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppEventLogger {
        return AppEventLogger(
            amplitudeEventProvider = scope.get()
        )
    }
}
