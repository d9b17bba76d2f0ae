package com.synevik.library

interface MenuSource : KoinHost {
    /**
     * Supplies the DependencyScope this host resolves menu dependencies from.
     */
    fun getMenu(): DependencyScope
}
