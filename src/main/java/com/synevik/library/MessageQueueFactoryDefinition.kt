/*
 * Builds AppCrashReporter from two scope lookups, the sp argument and the crash logging
 * dependency, and ignores the definition's parameters.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageQueueFactoryDefinition : Function2<Scope, ParametersHolder, AppCrashReporter> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppCrashReporter {
        return AppCrashReporter(
            sp = scope.get(),
            logAppCrashes = scope.get()
        )
    }
}
