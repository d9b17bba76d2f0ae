package com.synevik.library

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers asking for AchievementsRepository receive a TicketRepositoryImpl built with the backend client.
 */
internal object SingletonDefinitionH :
    Function2<Scope, ParametersHolder, AchievementsRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AchievementsRepository = TicketRepositoryImpl(
        p1.get(),
    )
}
