/*
 * Constructs SendReviewUseCase on each invocation, with both dependencies resolved from the scope
 * by type.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionJ1 :
    Function2<Scope, ParametersHolder, SendReviewUseCase> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): SendReviewUseCase = SendReviewUseCase(
        p1.get(),
        p1.get(),
    )
}
