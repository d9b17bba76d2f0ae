package com.synevik.library

import org.koin.core.module.Module

/**
 * The app's Koin definitions: the stores, use cases and repositories that AppModule lists.
 */
val ModuleDefinitions: Module.() -> kotlin.Unit = {
    single { DbResolver() }
    single<ItemStore> { get<DbResolver>().cache() }
}
