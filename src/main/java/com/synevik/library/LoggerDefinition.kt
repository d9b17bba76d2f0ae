package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The AnalyticsSink comes from the registered LoggerFactory's createSink, not a direct constructor.
 */
internal object LoggerDefinition : Function2<Scope, ParametersHolder, AnalyticsSink> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AnalyticsSink {
        return scope.get<LoggerFactory>().createSink()
    }
}
