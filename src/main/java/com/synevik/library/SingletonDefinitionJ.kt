package com.synevik.library

/**
 * Callers asking for CountryRepository get a CountryRepositoryImpl with one scope-resolved
 * dependency.
 */
internal object SingletonDefinitionJ :
    Function2<Scope, ParametersHolder, CountryRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CountryRepository = CountryRepositoryImpl(
        p1.get(),
    )
}
