/*
 * Creates ConversationViewModel with three scope lookups, one per constructor parameter; a missing
 * binding for any of them makes this call fail.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionC0 :
    Function2<Scope, ParametersHolder, ConversationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): ConversationViewModel = ConversationViewModel(
        p1.get(),
        p1.get(),
        p1.get(),
    )
}
