/*
 * Gives callers of Notifier a NotifierImpl whose one constructor argument comes from the scope by
 * type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingletonDefinitionI :
    Function2<Scope, ParametersHolder, Notifier> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Notifier = NotifierImpl(
        p1.get(),
    )
}
