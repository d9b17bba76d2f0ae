package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for AppEventLogger; it needs the AnalyticsTracker bound in the scope.
 */
internal object ChannelFactoryDefinition : Function2<Scope, ParametersHolder, AppEventLogger> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppEventLogger {
        return AppEventLogger(
            logAppEvents = scope.get()
        )
    }
}
