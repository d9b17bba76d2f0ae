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
    // What the start and its screens resolve (AppComponent's Provide*Factory): update check, log-out, loads and
    // bids, sign-in, statistics, map and help
    factory { SettingsFactoryDefinition(this, it) }
    single { PreferencesDefinition(this, it) }
    factory { FactoryDefinitionC2(this, it) }
    factory { LogCrashApiUseCase(get()) }
    single { ConfigProviderDefinition(this, it) }
    single { SingletonDefinitionF(this, it) }
    factory { CallFactoryDefinition(this, it) }
    factory { GetLoadsAndBidsCountUseCase(get()) }
    factory { GetSearchDataUseCase(get(), get(), get()) }
    factory { LoadsUseCase(get(), get()) }
    factory { AnalyticsFactoryDefinition(this, it) }
    factory { FactoryDefinitionE1(this, it) }
    factory { FactoryDefinitionD1(this, it) }
    factory { FactoryDefinitionB1(this, it) }
    factory { ProfileLoaderFactoryDefinition(this, it) }
    factory { ReportFactoryDefinition(this, it) }
    factory { MediaFactoryDefinition(this, it) }
    factory { NotificationFactoryDefinition(this, it) }
    factory { SendPhoneUseCase(get(), get()) }
    factory { WidgetFactoryDefinition(this, it) }
    factory { TicketFactoryDefinition(this, it) }
    factory { SaveBaseUserDataUseCase(get(), get(), get()) }
    single { SingletonDefinitionJ(this, it) }
    factory { CountriesUseCase(get(), get()) }
    factory { GetAgreementUseCase(get(), get(), get()) }
    factory { GetPrivacyPolicyUseCase(get(), get()) }
    factory { StartWorkFullTimeContractUseCase(get(), get()) }
    factory { FactoryDefinitionA2(this, it) }
    factory { FactoryDefinitionB2(this, it) }
    factory { FactoryDefinitionA1(this, it) }
    factory { FactoryDefinitionJ0(this, it) }
    factory { FactoryDefinitionE0(this, it) }
    factory { FactoryDefinitionF0(this, it) }
    factory { FactoryDefinitionH0(this, it) }
    factory { ClientFactoryDefinition(this, it) }
    single { SingletonDefinitionG(this, it) }
    single { SingletonWithTwoDependencies(this, it) }
    factory { GetMapObjectDetailUseCase(get()) }
    single { LocalStoreDefinition(this, it) }
    factory { UserRepositoryFactoryDefinition(this, it) }
    factory { RequestHandlerFactoryDefinition(this, it) }
}
