package com.synevik.library

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * The app's Koin definitions: the stores, use cases and repositories that AppModule lists.
 */
val ModuleDefinitions: Module.() -> kotlin.Unit = {
    single { DbResolver() }
    single { DbAccessDefinition(this, it) }
    // Backend client (named clients from ProvideHttpClient), the use cases' CoroutineContext, analytics and logs,
    // driver data, locations (START)
    single { ProvideHttpClient() }
    single(named("cargofy")) { HttpClientDefinition(this, it) }
    single(named("google")) { SingletonHttpClientProvider(this, it) }
    single<ErrorReporter> { SessionErrorHandler() }
    single { SingletonDefinitionB(this, it) }
    single { DefaultConfigDefinition(this, it) }
    single { SingletonWithNoDependencies(this, it) }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { LoggerSingletonDefinitionG0(this, it) }
    single { LoggerDefinition(this, it) }
    factory { FactoryDefinitionI2(this, it) }
    factory { ChannelFactoryDefinition(this, it) }
    factory { MessageQueueFactoryDefinition(this, it) }
    single { SyncServiceDefinition(this, it) }
    factory { FactoryWithFiveDependencies(this, it) }
    factory { FactoryDefinitionC0(this, it) }
    factory { ContactFactoryDefinition(this, it) }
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
