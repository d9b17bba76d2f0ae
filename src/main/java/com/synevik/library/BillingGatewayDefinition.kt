package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds NetworkMonitor (the fuel repository) to FuelRepositoryImpl, which needs a fuel card mapper and the market API.
 */
internal object BillingGatewayDefinition : Function2<Scope, ParametersHolder, NetworkMonitor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkMonitor {
        return FuelRepositoryImpl(
            mapper = scope.get(),
            cargofyApi = scope.get()
        )
    }
}
