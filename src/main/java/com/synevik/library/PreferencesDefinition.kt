/*
 * Supplies SuspendCheckCallback as SuspendCheckCallbackImpl, whose only constructor argument, the
 * market API, is resolved from the scope.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PreferencesDefinition : Function2<Scope, ParametersHolder, SuspendCheckCallback> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SuspendCheckCallback {
        return SuspendCheckCallbackImpl(
            marketApi = scope.get()
        )
    }
}
