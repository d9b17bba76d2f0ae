/*
 * Yields an AnalyticsTracker by fetching LoggerFactory from the scope and passing createLogger an
 * argument resolved by that method's parameter type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoggerSingletonDefinitionG0 :
    Function2<Scope, ParametersHolder, AnalyticsTracker> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AnalyticsTracker = p1.get<LoggerFactory>().createLogger(p1.get())
}
