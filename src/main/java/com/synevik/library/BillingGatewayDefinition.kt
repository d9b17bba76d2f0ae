package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Binds NetworkMonitor to NetworkMonitorImpl, which needs a fuel card mapper and the market API.
 */
private object BillingGatewayDefinition : Function2<Scope, ParametersHolder, NetworkMonitor> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkMonitor {
        return NetworkMonitorImpl(
            fuelCardMapper = scope.get(),
            marketApi = scope.get()
        )
    }
}
