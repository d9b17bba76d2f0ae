package com.synevik.library

import org.koin.core.module.Module

/**
 * The app's Koin definitions: the stores, use cases and repositories that AppModule lists.
 */
val ModuleDefinitions: Module.() -> kotlin.Unit = {
    single { DbResolver() }
    single<ItemStore> { get<DbResolver>().cache() }
    // Fuel, transactions, discounts, achievements (they need CargofyApi and a CoroutineContext)
    single { SingletonDefinitionC(this, it) }
    single { BillingGatewayDefinition(this, it) }
    single { FileStoreDefinition(this, it) }
    single<ItemStore2> { DiscountRepositoryImpl(get()) }
    single { SingletonDefinitionH(this, it) }
    factory { FactoryDefinitionD2(this, it) }
    factory { FactoryDefinitionE2(this, it) }
    factory { FactoryDefinitionF2(this, it) }
    factory { FactoryDefinitionG2(this, it) }
    factory { FactoryDefinitionH2(this, it) }
    factory { TokenStoreFactoryDefinition(this, it) }
}
