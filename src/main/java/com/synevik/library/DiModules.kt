/*
 * Builds the SDK's Koin dependency graph: preference stores, the Room database wrapper, the
 * socket, OkHttp clients and Retrofit APIs, message mappers, the message sender and the view
 * models. Each module lambda forwards to a private definitions object, whose public functions
 * mostly just call a private builder. Bindings are found by type, or by a named qualifier where
 * several share a type. Modules depend on each other's bindings (the preference stores need Gson
 * from networkModule, for example), so all of them must be loaded into one container. Server hosts
 * come from the mutable domain and crunchDomain values and are read at the moment each API single
 * or the socket reads its URL.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer
import com.synevik.library.repository.remote.deserializers.TimeDataDeserializer
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * These are getters rather than stored values, so each read builds the string from the current
 * domain and the result depends on when it is read. Retrofit services read it once when they are
 * built, while the socket reads it through a lambda.
 */
internal val gatewayUrl: String
    get() = "https://gateway.synevik.$domain"

/**
 * Built from crunchDomain instead of domain, and only createKbApi reads it, so it sets the host
 * for KbApi alone.
 */
internal val dpsCrunchUrl: String
    get() = "https://_dps_.crunch.$crunchDomain"

/**
 * Shared by both HcApi singles, AuthApi and the socket repository, so changing domain moves all of
 * them, limited by when each one reads it.
 */
internal val dpsSynevikUrl: String
    get() = "https://_dps_.synevik.$domain"

/**
 * A mutable top-level value, read by gatewayUrl and dpsSynevikUrl. It only takes effect if set
 * before the first api single is resolved.
 */
var domain: String = "com"

/**
 * Read only through dpsCrunchUrl, so a new value reaches KbApi only if it is set before the kb
 * single is first resolved.
 */
var crunchDomain: String = "com"

/**
 * Opens four separate preference files, each bound to a named qualifier. The unqualified singles
 * below pick a file by name and pull Gson from networkModule, so that module must be loaded
 * alongside this one.
 */
val preferencesModule = module {
    //provide a custom shared preferences store for secure data
    single(named("secure")) {
        PreferencesDefinitions.getSharedPreferences(androidContext(), "hc.sdk.sp")
    }

    //provide a custom shared preferences store for settings
    single(named("settings")) {
        PreferencesDefinitions.getSharedPreferences(androidContext(), "hc.sdk.settings")
    }

    //provide a custom shared preferences store for advanced settings
    single(named("advanced")) {
        PreferencesDefinitions.getSharedPreferences(androidContext(), "hc.sdk.settings.a")
    }

    //provide a custom shared preferences store for client data
    single(named("client")) {
        PreferencesDefinitions.getSharedPreferences(androidContext(), "hc.sdk.client")
    }


    //provide custom preferences object for SecureRepository storage
    single {
        // SecureRepository and the DomainRepository below are both built on the same "secure"
        // file, so keys written by either land in one shared file.
        PreferencesDefinitions.provideSecureStore(get(named("secure")), get())
    }

    //provide custom preferences object for DomainRepository storage
    single<DomainRepository> {
        PreferencesDefinitions.provideSecureSettings(get(named("secure")))
    }

    //provide custom preferences object for SettingsRepository storage
    single<SettingsRepository> {
        PreferencesDefinitions.provideSettingsStore(get(named("settings")), get())
    }

    //provide custom preferences object for SessionState storage
    single<SessionState> {
        PreferencesDefinitions.provideClientStore(get(named("client")), get())
    }

    //provide custom preferences object for Advanced settings storage
    single<AdvancedSettingsRepository> {
        PreferencesDefinitions.provideAdvancedStore(get(named("advanced")), get())
    }

    //provide in-memory MemoryRepository
    single<MemoryRepository> {
        // The only store here with no SharedPreferences file and no Gson behind it.
        PreferencesDefinitions.provideSyncStore()
    }

}

/**
 * The database is opened with debug fixed to false, and RoomRepository wraps that one single, so
 * every consumer of either type shares one database instance.
 */
val databaseModule = module {
    single {
        DatabaseDefinitions.getDatabase(androidApplication(), false)
    }

    single {
        DatabaseDefinitions.wrapDatabase(get())
    }
}

/**
 * Thin pass-throughs: each public function only forwards to a private builder, so the real
 * construction happens in HcSdkDatabase.create and the RoomRepository constructor.
 */
private object DatabaseDefinitions {

    fun getDatabase(application: Application, debug: Boolean): HcSdkDatabase {
        return buildDatabase(application, debug)
    }

    fun wrapDatabase(
        database: HcSdkDatabase
    ): RoomRepository {
        return buildWrapper(database)
    }

    private fun buildDatabase(
        application: Application, debug: Boolean
    ): HcSdkDatabase {
        return HcSdkDatabase.create(application, debug)
    }

    private fun buildWrapper(
        database: HcSdkDatabase
    ): RoomRepository {
        return RoomRepository(database)
    }
}

internal val socketModule = module {
    single {
        SocketDefinitions.provideSocketRepository(get())
    }
}

private object SocketDefinitions {
    fun provideSocketRepository(gson: Gson): SocketRepository {
        return buildSocketRepository(gson)
    }

    private fun buildSocketRepository(gson: Gson): SocketRepository {
        // baseUrl is a lambda, so dpsSynevikUrl is re-read each time it is invoked. A later change
        // to domain can therefore reach the socket, unlike the Retrofit services, whose base URL
        // is fixed when they are built.
        return SocketRepository(gson, baseUrl = { dpsSynevikUrl })
    }
}

internal val repositoryModule = module {
    single {
        // Needs the RoomRepository single from databaseModule. The result is exposed under the
        // StorageRepository type that HcRepository asks for.
        RepositoryDefinitions.provideChatRepository(get())
    }
}

private object RepositoryDefinitions {
    private fun buildChatRepository(roomRepository: RoomRepository): StorageRepository {
        return StorageRepository(roomRepository)
    }

    fun provideChatRepository(roomRepository: RoomRepository): StorageRepository {
        return buildChatRepository(roomRepository)
    }
}

internal val interactorModule = module {
    single {
        // Each get() is resolved by the matching parameter type of provideInteractor.
        // RemoteRepository comes from networkModule, SocketRepository from socketModule,
        // StorageRepository from repositoryModule, the stores from preferencesModule and
        // MessageItemMapper from replacementModule, so all of those modules must be loaded. The
        // mapper is a factory, so HcRepository receives its own instance.
        InteractorDefinitions.provideInteractor(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    single {
        // ThemeController needs only the context and no other binding.
        ThemeController(androidContext())
    }
}

private object InteractorDefinitions {
    fun provideInteractor(
        domainRepository: DomainRepository,
        remoteRepository: RemoteRepository,
        secureRepository: SecureRepository,
        sessionState: SessionState,
        settingsRepository: SettingsRepository,
        advancedSettingsRepository: AdvancedSettingsRepository,
        socketRepository: SocketRepository,
        memoryRepository: MemoryRepository,
        storageRepository: StorageRepository,
        messageItemMapper: MessageItemMapper
    ): HcRepository {
        return buildInteractor(
            domainRepository,
            remoteRepository,
            secureRepository,
            sessionState,
            settingsRepository,
            advancedSettingsRepository,
            socketRepository,
            memoryRepository,
            storageRepository,
            messageItemMapper
        )
    }

    private fun buildInteractor(
        domainRepository: DomainRepository,
        remoteRepository: RemoteRepository,
        secureRepository: SecureRepository,
        sessionState: SessionState,
        settingsRepository: SettingsRepository,
        advancedSettingsRepository: AdvancedSettingsRepository,
        socketRepository: SocketRepository,
        memoryRepository: MemoryRepository,
        storageRepository: StorageRepository,
        messageItemMapper: MessageItemMapper
    ): HcRepository {
        // Arguments follow HcRepository's constructor, not the parameter list above:
        // remoteRepository comes first and storageRepository sits before
        // advancedSettingsRepository. Keep both orders in step when editing either one.
        return HcRepository(
            remoteRepository,
            domainRepository,
            secureRepository,
            sessionState,
            settingsRepository,
            storageRepository,
            advancedSettingsRepository,
            socketRepository,
            memoryRepository,
            messageItemMapper
        )
    }
}

/**
 * Clients are factories and the APIs are singles, so each API single keeps the client that was
 * built for it when it was resolved.
 */
internal val networkModule = module {
    //provide default http cache
    single {
        // This is a single, so every client that asks for a cache shares one Cache object on
        // context.cacheDir.
        NetworkDefinitions.createHttpCache(androidContext())
    }

    //provide Gson
    single<Gson> {
        NetworkDefinitions.provideGson()
    }

    //provide default user authenticator
    single {
        // Built from the auth-named AuthApi, whose client comes from the auth factory and has no
        // AuthRepository. If that client also took AuthRepository, resolving this single would
        // need itself, and Koin could not complete the graph.
        NetworkDefinitions.createAuthRepository(
            get(named("auth")), get(), get(), get()
        )
    }

    //provide device client with caching
    factory(named("device")) {
        // The device client adds DomainHeaderInterceptor and then AuthRepository as an
        // interceptor, and the named argument skips the interceptor slot. Because this is a
        // factory, each get(named("device")) builds a new client, so the device HcApi and the
        // gateway BotApi each own one while sharing the Cache single.
        NetworkDefinitions.buildOkHttpClient(get(), get(), authRepository = get())
    }

    factory(named("video")) {
        // Only the shared cache and the timeouts, with no domain header or auth and just the debug
        // logger. It feeds VideoService alone.
        NetworkDefinitions.buildOkHttpClient(get())
    }

    factory(named("organization")) {
        // Carries the domain header plus an AuthInterceptor in place of AuthRepository. It backs
        // the organization HcApi and KbApi.
        NetworkDefinitions.buildOkHttpClient(
            get(), get(), AuthInterceptor(get())
        )
    }

    //provide default auth client
    factory(named("auth")) {
        // Has the cache and domain header only, with no authentication interceptor, which keeps
        // AuthApi's calls independent of AuthRepository.
        NetworkDefinitions.buildOkHttpClient(get(), get())
    }

    // The device and organization HcApi share one interface and base URL and differ only in their
    // OkHttp client, so callers must ask by qualifier. An unqualified get<HcApi>() finds no
    // binding in this module.
    single(named("device")) {
        NetworkDefinitions.provideHcApi(get(), get(named("device")))
    }

    single(named("organization")) {
        NetworkDefinitions.provideHcApi(get(), get(named("organization")))
    }

    //provide authentication api
    single(named("auth")) {
        NetworkDefinitions.provideAuthApi(get(), get(named("auth")))
    }

    // KbApi goes to dpsCrunchUrl but reuses the organization client, so it sends the same domain
    // header and AuthInterceptor as the organization HcApi.
    single(named("kb")) {
        NetworkDefinitions.provideKbApi(get(), get(named("organization")))
    }

    // BotApi targets gatewayUrl through a device client of its own.
    single(named("gateway")) {
        NetworkDefinitions.provideBotApi(get(), get(named("device")))
    }

    single {
        NetworkDefinitions.createVideoCache(androidContext(), get(named("video")))
    }

    // deviceApi and organizationApi are both HcApi, so their position here is the only thing
    // telling RemoteRepository which is which. Swapping the two qualifiers would still compile.
    single {
        NetworkDefinitions.createGatewayApi(
            get(named("device")),
            get(named("organization")),
            get(named("kb")),
            get(named("gateway"))
        )
    }
}

/**
 * Private builders used only by the module lambdas above. Each public function forwards to one
 * private function.
 */
private object NetworkDefinitions {
    //Extracted definition, or you can inline the definition directly
    private fun createGson(): Gson {
        // One Gson serves the whole SDK: the Retrofit converters, the preference stores and the
        // socket all use it. registerTypeAdapter applies to Snooze and ResponseData by exact type.
        // IDENTITY keeps JSON keys equal to the Kotlin field names, and setLenient lets parsing
        // accept JSON that strict mode rejects.
        return GsonBuilder()
            .registerTypeAdapter(Snooze::class.java, TimeDataDeserializer())
            .registerTypeAdapter(ResponseData::class.java, NMessageItemDeserializer())
            .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
            .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
            .setLenient().create()
    }

    private fun buildHttpCache(context: Context): Cache {
        // The Cache writes into the app's cache directory. The second argument is the maximum size
        // in bytes, past which OkHttp evicts entries.
        return Cache(context.cacheDir, 10485760L)
    }

    private fun buildVideoCache(context: Context, client: OkHttpClient): VideoService {
        // Logging follows DebugHelper.isDebug() at the time the single is built, while caching is
        // always switched on.
        return VideoService.Builder()
            .setContext(context)
            .setClient(client)
            .setCacheEnabled(true).setLogging(DebugHelper.isDebug())
            .build()
    }

    //Function to build any retrofit api service
    private fun <T> createService(url: String, gson: Gson, client: OkHttpClient, clazz: Class<T>): T {
        // The base URL is captured here once, so changing domain or crunchDomain after this call
        // does not affect the returned service. Every service shares the same converter and
        // call-adapter setup and differs only in URL, client and interface.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RetrofitCallAdapters.create())
            .client(client).build()

        return retrofit.create(clazz)
    }

    //Function to build HcApi service
    private fun buildHcApi(gson: Gson, client: OkHttpClient): HcApi {
        return createService(dpsSynevikUrl, gson, client, HcApi::class.java)
    }

    private fun buildBotApi(gson: Gson, client: OkHttpClient): BotApi {
        return createService(gatewayUrl, gson, client, BotApi::class.java)
    }

    //Function to build authentication_api service
    private fun buildAuthApi(gson: Gson, client: OkHttpClient): AuthApi {
        return createService(dpsSynevikUrl, gson, client, AuthApi::class.java)
    }

    //Function to build KbApi service
    private fun createKbApi(gson: Gson, client: OkHttpClient): KbApi {
        return createService(dpsCrunchUrl, gson, client, KbApi::class.java)
    }

    //Function to build authentication_api repository
    private fun buildAuthRepository(
        api: AuthApi,
        domainRepository: DomainRepository,
        sessionState: SessionState,
        secureRepository: SecureRepository
    ): AuthRepository {
        return AuthRepository(api, domainRepository, sessionState, secureRepository)
    }

    private fun buildGatewayRepository(
        deviceApi: HcApi,
        organizationApi: HcApi,
        kbApi: KbApi,
        botApi: BotApi
    ): RemoteRepository {
        return RemoteRepository(deviceApi, organizationApi, kbApi, botApi)
    }

    /**
     * Every parameter is optional, and only non-null ones are installed. Application interceptors
     * run in the order they are added: domain header, then the given interceptor, then
     * AuthRepository, then the logger, so the logger sees the headers the earlier ones added.
     * Example: the device client passes cache, domainRepository and authRepository, leaving
     * interceptor null.
     */
    fun buildOkHttpClient(
        cache: Cache? = null,
        domainRepository: DomainRepository? = null,
        interceptor: Interceptor? = null,
        authRepository: AuthRepository? = null
    ): OkHttpClient {
        //generate and return client
        return OkHttpClient.Builder().apply {
            //добавляем настройки таймингов
            connectTimeout(3, TimeUnit.MINUTES)
            // Together with the connect timeout above, each phase of a call can wait up to three
            // minutes before OkHttp fails it with a timeout.
            readTimeout(3, TimeUnit.MINUTES)
            writeTimeout(3, TimeUnit.MINUTES)

            if (cache != null) cache(cache)
            if (domainRepository != null) addInterceptor(DomainHeaderInterceptor(domainRepository))
            if (interceptor != null) addInterceptor(interceptor)
            if (authRepository != null) addInterceptor(authRepository)

            // Checked each time a client is built, and since the clients are factories, every new
            // client re-reads the flag. Level BODY logs headers and full request and response
            // bodies.
            if (DebugHelper.isDebug()) {
                //создаем HttpLoggingInterceptor
                val loggingInterceptor = HttpLoggingInterceptor()

                //устанавливаем уровень логирования
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

                addInterceptor(loggingInterceptor)
            }
        }.build()
    }

    //Extracted definition, or you can inline the definition directly
    fun provideGson(): Gson {
        return createGson()
    }

    //Extracted definition, or you can inline the definition directly
    fun createHttpCache(context: Context): Cache {
        return buildHttpCache(context)
    }

    fun createVideoCache(context: Context, client: OkHttpClient): VideoService {
        return buildVideoCache(context, client)
    }

    //Extracted definition, or you can inline the definition directly
    fun createGatewayApi(
        deviceApi: HcApi,
        organizationApi: HcApi,
        kbApi: KbApi,
        botApi: BotApi
    ): RemoteRepository {
        return buildGatewayRepository(deviceApi, organizationApi, kbApi, botApi)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideHcApi(gson: Gson, client: OkHttpClient): HcApi {
        return buildHcApi(gson, client)
    }


    fun provideKbApi(gson: Gson, client: OkHttpClient): KbApi {
        return createKbApi(gson, client)
    }

    fun provideBotApi(gson: Gson, client: OkHttpClient): BotApi {
        return buildBotApi(gson, client)
    }


    //Extracted definition, or you can inline the definition directly
    fun provideAuthApi(gson: Gson, client: OkHttpClient): AuthApi {
        return buildAuthApi(gson, client)
    }

    //Extracted definition, or you can inline the definition directly
    fun createAuthRepository(
        api: AuthApi,
        domainRepository: DomainRepository,
        sessionState: SessionState,
        secureRepository: SecureRepository
    ): AuthRepository {
        return buildAuthRepository(api, domainRepository, sessionState, secureRepository)
    }
}

internal val replacementModule = module {
    // A single, so both strings are read from resources once, at first resolution, and later
    // changes to the context's configuration do not refresh them. The keys are the strings "true"
    // and "false", not Booleans.
    single(named("replacementData")) {
        mapOf(
            "true" to androidContext().getString(R.string.hc_message_textFormatReplaceEditedTrue),
            "false" to androidContext().getString(R.string.hc_message_textFormatReplaceEditedFalse)
        )
    }

    // Factories: each request gets a new mapper, but all of them share the one replacement map.
    factory {
        MessageItemMapper(get(named("replacementData")))
    }

    factory {
        MessageOutModelToMessageItemMapper(get(named("replacementData")))
    }

    factory {
        MessageSocketEditToMessageItemMapper(get(named("replacementData")))
    }

    factory {
        // Each argument is resolved by the type of the matching MessageMappers constructor
        // parameter.
        MessageMappers(get(), get(), get())
    }

}

internal val customerModule = module {
    single(named("hc_sdk")) {
        // Named "hc_sdk" so that view models ask for it by qualifier. It takes the device HcApi,
        // the gateway BotApi and a new MessageItemMapper.
        CustomerDefinitions.createCustomer(androidContext(), get(named("device")), get(named("gateway")), get())
    }
}

private object CustomerDefinitions {
    private fun buildCustomer(
        context: Context, api: HcApi, botApi: BotApi, mapper: MessageItemMapper
    ): MessagesSender {
        // role is fixed to "customer" for this sender.
        return MessagesSender(context, api, botApi, role = "customer", mapper)
    }

    fun createCustomer(
        context: Context, api: HcApi, botApi: BotApi, mapper: MessageItemMapper
    ): MessagesSender {
        return buildCustomer(context, api, botApi, mapper)
    }
}

internal val identityModule = module {
    single {
        // PreChatHelper is a plain single with no dependencies.
        IdentityDefinitions.provideIdentity()
    }
}

private object IdentityDefinitions {
    private fun buildIdentity(): PreChatHelper {
        return PreChatHelper()
    }

    fun provideIdentity(): PreChatHelper {
        return buildIdentity()
    }
}

/**
 * Builders for the preference-backed stores. The stores take the shared Gson, except the
 * DomainRepository and the in-memory one.
 */
private object PreferencesDefinitions {
    private fun openPreferences(context: Context, name: String): SharedPreferences {
        // MODE_PRIVATE limits each file to this app. The name picks the file, so two callers
        // passing the same name get the same store.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    private fun buildSecureSettings(
        preferences: SharedPreferences
    ): DomainRepository {
        return SharedPrefsDomainRepository(preferences)
    }

    private fun buildSettingsStore(
        preferences: SharedPreferences, gson: Gson
    ): SettingsRepository {
        return SharedPrefsSettingsRepository(preferences, gson)
    }

    private fun buildClientStore(
        preferences: SharedPreferences, gson: Gson
    ): SessionState {
        return SharedPrefsSessionStore(preferences, gson)
    }

    private fun buildAdvancedStore(
        preferences: SharedPreferences,
        gson: Gson
    ): AdvancedSettingsRepository {
        return SharedPrefsAdvancedSettingsRepository(preferences, gson)
    }

    private fun buildSyncStore(): MemoryRepository {
        return InMemoryRepository()
    }

    //Extracted definition, or you can inline the definition directly
    fun getSharedPreferences(context: Context, name: String): SharedPreferences {
        return openPreferences(context, name)
    }

    private fun buildSecureStore(
        preferences: SharedPreferences, gson: Gson
    ): SecureRepository {
        return SharedPrefsSecureRepository(preferences, gson)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideSecureStore(preferences: SharedPreferences, gson: Gson): SecureRepository {
        return buildSecureStore(preferences, gson)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideSecureSettings(preferences: SharedPreferences): DomainRepository {
        return buildSecureSettings(preferences)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideSettingsStore(
        preferences: SharedPreferences,
        gson: Gson
    ): SettingsRepository {
        return buildSettingsStore(preferences, gson)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideClientStore(
        preferences: SharedPreferences,
        gson: Gson
    ): SessionState {
        return buildClientStore(preferences, gson)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideAdvancedStore(
        preferences: SharedPreferences,
        gson: Gson
    ): AdvancedSettingsRepository {
        return buildAdvancedStore(preferences, gson)
    }

    //Extracted definition, or you can inline the definition directly
    fun provideSyncStore(): MemoryRepository {
        return buildSyncStore()
    }
}

/**
 * Each viewModel block builds a new instance per ViewModelStoreOwner. get(named("hc_sdk")) hands
 * these models the shared MessagesSender single, while unqualified get() calls resolve by
 * constructor parameter type.
 */
val viewModelsModule = module {
    viewModel {
        SyneVikViewModel(androidContext(), get(), get(named("hc_sdk")))
    }

    viewModel {
        HcChatViewModel(
            androidContext(), get(), get(), get(named("hc_sdk")), get(), get()
        )
    }

    viewModel {
        ChatsListViewModel(
            androidContext(), get(), get()
        )
    }

    viewModel {
        ArticleViewModel(
            androidContext(), get(), get()
        )
    }

    viewModel {
        VoiceViewModel(
            androidContext(), get(), get(named("hc_sdk"))
        )
    }

    viewModel {
        PreChatViewModel(androidContext(), get())
    }

    viewModel {
        RepositoryViewModel(androidContext(), get())
    }

    viewModel {
        RepositoryViewModel2(androidContext(), get())
    }

    viewModel {
        SearchViewModel(androidContext(), get())
    }

    viewModel {
        MainViewModel(androidContext(), get())
    }

    viewModel {
        KbCategoryDetailsViewModel(androidContext(), get())
    }

    // Like SyneVikViewModel and VoiceViewModel, it receives the shared "hc_sdk" MessagesSender.
    viewModel {
        WidgetViewModel(
            androidContext(), get(), get(named("hc_sdk"))
        )
    }

    viewModel {
        MainViewModel(androidContext(), get())
    }
}
