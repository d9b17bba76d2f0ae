/*
 * Binds ImageRepository to ImageRepositoryImpl, which is constructed with the market API resolved
 * from the scope; parameters are not used.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchIndexDefinition : Function2<Scope, ParametersHolder, ImageRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ImageRepository {
        return ImageRepositoryImpl(marketApi = scope.get())
    }
}
