package com.synevik.library

/**
 * Builds a LoggerFactory with no lookups; the parameters holder is ignored.
 */
internal val SingletonWithNoDependencies: Scope.(ParametersHolder) -> LoggerFactory = {
    LoggerFactory()
}
