/*
 * Supplies Serializer as a SerializerImpl whose single dependency comes from the scope; being
 * private, the object can be referenced only within this file.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object CacheDefinition : Function2<Scope, ParametersHolder, Serializer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Serializer {
        return SerializerImpl(
            marketApi = scope.get()
        )
    }
}
