/*
 * Tracks scope qualifiers and scopes by name, starting with a root scope named "_". Loading
 * modules only adds their observers' qualifiers. The hash set drops duplicates.
 */
package com.synevik.library

class ScopeRegistry(private val _koin: KoinContext) {

    companion object {
        val rootScopeQualifier: Qualifier =
            NameFactory.create("_")
    }

    private val scopesByName = ScopeMapFactory.createMap<String, Scope>()
    private val registeredScopes = hashSetOf<KoinQualifier>()

    val rootScope: Scope = Scope(
        scopeQualifier = rootScopeQualifier,
        id = "_",
        isRoot = true,
        _koin = _koin,
    )

    /**
     * The root scope is registered in both collections at construction, before any module is
     * loaded.
     */
    init {
        registeredScopes.add(rootScope.scopeQualifier)
        scopesByName[rootScope.id] = rootScope
    }

    private fun addModuleScopes(module: FactoryRegistry) {
        registeredScopes.addAll(module.observers)
    }

    fun loadModules(modules: List<FactoryRegistry>) {
        for (module in modules) {
            addModuleScopes(module)
        }
    }
}
