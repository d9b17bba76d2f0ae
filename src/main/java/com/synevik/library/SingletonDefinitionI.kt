package com.synevik.library

/**
 * Exposed as Notifier; NotifierImpl gets its single dependency from the scope.
 */
internal object SingletonDefinitionI :
    Function2<Scope, ParametersHolder, Notifier> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): Notifier = NotifierImpl(
        p1.get(),
    )
}
