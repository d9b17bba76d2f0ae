/*
 * Koin definition creating a new LoggerFactory with no resolved dependencies.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SingletonWithNoDependencies: Scope.(ParametersHolder) -> LoggerFactory = {
    LoggerFactory()
}
