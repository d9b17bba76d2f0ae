/*
 * Creates a MarkerListProvider whose map repository is taken from the Koin scope; any parameters
 * passed to the definition are ignored.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientFactoryDefinition : Function2<Scope, ParametersHolder, MarkerListProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MarkerListProvider {
        return MarkerListProvider(mapRepository = scope.get())
    }
}
