package com.synevik.library

/**
 * The Koin container as the copies name it (KoinStarter, ScopeRegistry, KoinInstanceRegistry).
 */
typealias KoinContext = org.koin.core.Koin
