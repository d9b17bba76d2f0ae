package com.synevik.library

/**
 * Resolves LoadRepository from the scope; the parameters holder goes unused.
 */
internal val FactoryWithOneDependency: Scope.(ParametersHolder) -> ProfileUseCase = {
    ProfileUseCase(get<LoadRepository>())
}
