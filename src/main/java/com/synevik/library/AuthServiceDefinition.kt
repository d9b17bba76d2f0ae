/*
 * Builds the TripRepository2 binding as a TripsRepositoryImpl, resolving both constructor
 * arguments from the Koin scope by their declared types.
 */
package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthServiceDefinition : Function2<Scope, ParametersHolder, TripRepository2> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TripRepository2 {
        return TripsRepositoryImpl(
            cargofyApi = scope.get(),
            mapperTrip = scope.get()
        )
    }
}
