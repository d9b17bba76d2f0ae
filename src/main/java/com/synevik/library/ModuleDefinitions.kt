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
    // Trips, problems, documents and photos (they need CargofyApi and a CoroutineContext)
    single { SingletonDefinitionE(this, it) }
    single { AuthServiceDefinition(this, it) }
    single { ConnectionDefinition(this, it) }
    single { SearchIndexDefinition(this, it) }
    single { RouteRepository(get()) }
    factory { GetAllTripsUseCase(get(), get()) }
    factory { FactoryDefinitionH1(this, it) }
    factory { FactoryDefinitionF1(this, it) }
    factory { FactoryDefinitionG1(this, it) }
    factory { FactoryDefinitionI1(this, it) }
    factory { FactoryDefinitionJ1(this, it) }
    factory { FactoryDefinitionB0(this, it) }
    factory { SessionManagerFactoryDefinition(this, it) }
    factory { ChatFactoryDefinition(this, it) }
    factory { EventFactoryDefinition(this, it) }
    factory { NotifierFactoryDefinition(this, it) }
    factory { ScheduleFactoryDefinition(this, it) }
}
