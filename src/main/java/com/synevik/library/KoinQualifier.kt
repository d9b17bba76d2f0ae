package com.synevik.library

/**
 * The qualifier of a Koin definition or scope: Koin's own Qualifier.
 */
typealias KoinQualifier = org.koin.core.qualifier.Qualifier
