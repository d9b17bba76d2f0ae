package com.synevik.library

/**
 * TripMapper is created directly, with no scope lookup or parameter involved.
 */
internal object SingletonDefinitionE :
    Function2<Scope, ParametersHolder, TripMapper> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): TripMapper = TripMapper()
}
