/*
 * Exposes a fixed set of app dependencies as read-only properties that look up their value in Koin
 * on every access instead of storing it. Each getter calls the private resolve helper, which asks
 * the receiver's own scope if it is a KoinScopeComponent, or otherwise the root scope of the
 * container returned by getKoin. The helper requests the property's type with no qualifier and no
 * parameters. Because getKoin returns GlobalContext.get(), Koin must be started before any
 * property is read, or that call throws. Whether two reads return the same object depends on each
 * type's Koin definition: singletons are shared, factories are created anew.
 */
package com.synevik.library

import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

// Resolves a dependency from the component's own scope, or from the root scope otherwise
private inline fun <reified T : Any> KoinHost.resolve(): T =
    (if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope)
        .get(T::class, null, null)

class ServiceLocator : KoinHost {

    // The app's own definitions live in its global container, not in the chat SDK's.
    override fun getKoin(): Koin = GlobalContext.get()

    // Lookup goes by class alone, so a definition registered only under a qualifier is not matched
    // and Koin throws for it.
    val mapAttributesUseCase: GetMapAttributesUseCase get() = resolve()
    val categoryApi: CategoryApi get() = resolve()
    val categoryRepository: CategoryRepository get() = resolve()
    val markerListProvider: MarkerListProvider get() = resolve()
    val mapObjectsProvider: MapObjectsProvider get() = resolve()
    val preferencesLoader: PreferencesLoader get() = resolve()
    val loadStatisticUseCase: LoadStatisticUseCase get() = resolve()
    val getTransactionsUseCase: GetTransactionsUseCase get() = resolve()
    val getTripCorrespondenceUseCase: GetTripCorrespondenceUseCase get() = resolve()
    val getTripUseCase: GetTripUseCase get() = resolve()
    val deliveryRepository: DeliveryRepository get() = resolve()
    val appUpdateCheckUseCase: AppUpdateCheckUseCase get() = resolve()
    val chatController: ChatController get() = resolve()
    val logAmplitudeEventUseCase: LogAmplitudeEventUseCase get() = resolve()
    val analyticsTracker: AnalyticsTracker get() = resolve()
    val appCrashReporter: AppCrashReporter get() = resolve()
    val appEventLogger: AppEventLogger get() = resolve()
    val messagingService: MessagingService get() = resolve()
    val makeBidUseCase: MakeBidUseCase get() = resolve()
    val appPreferences: AppPreferences get() = resolve()
    val contactRepository: ContactRepository get() = resolve()
    val removeFromFavUseCase: RemoveFromFavUseCase get() = resolve()
    val reserveLoadUseCase: ReserveLoadUseCase get() = resolve()
    val saveBaseUserDataUseCase: SaveBaseUserDataUseCase get() = resolve()
    val sendDocumentsUseCase: SendDocumentsUseCase get() = resolve()
    val authStore: AuthStore get() = resolve()
    // This is resolved like any other type rather than through an Android ViewModel provider, so
    // its lifetime follows its Koin definition, not a lifecycle owner.
    val conversationViewModel: ConversationViewModel get() = resolve()
    val errorReporter: ErrorReporter get() = resolve()
    val searchRepository: SearchRepository get() = resolve()
    val cancelOfferTimeIsUpUseCase: CancelOfferTimeIsUpUseCase get() = resolve()
    val filterRepository: FilterRepository get() = resolve()
    val cancelOfferUseCase: CancelOfferUseCase get() = resolve()
    val sendReviewUseCase: SendReviewUseCase get() = resolve()
    val changeTripStatusUseCase: ChangeTripStatusUseCase get() = resolve()
    val sendSmsAgainUseCase: SendSmsAgainUseCase get() = resolve()
    val mapDependencies: MapDependencies get() = resolve()
    val sendSmsUseCase: SendSmsUseCase get() = resolve()
    val createMapObjectUseCase: CreateMapObjectUseCase get() = resolve()

    val translationRepository: TranslationRepository get() = resolve()
    val editMapObjectUseCase: EditMapObjectUseCase get() = resolve()
    val updateLocationDbUseCase: UpdateLocationDbUseCase get() = resolve()
    val getAgreementUseCase: GetAgreementUseCase get() = resolve()
    val updatePointTaskUseCase: UpdatePointTaskUseCase get() = resolve()
    val fileRepository: FileRepository get() = resolve()
    val uploadManager: UploadManager get() = resolve()
    val cacheManager: CacheManager get() = resolve()
    val uploadImageUseCase: UploadImageUseCase get() = resolve()
    val getAllProblemsListUseCase: GetAllProblemsListUseCase get() = resolve()
    val viewModelFactory2: ViewModelFactory2 get() = resolve()
    val getAllTripsUseCase: GetAllTripsUseCase get() = resolve()
    val getBidsUseCase: GetBidsUseCase get() = resolve()
    val countriesUseCase: CountriesUseCase get() = resolve()
    val getDelayTimeUseCase: GetDelayTimeUseCase get() = resolve()
    val getDetailStatisticUseCase: GetDetailStatisticUseCase get() = resolve()
    val getDriverDataUseCase: GetDriverDataUseCase get() = resolve()
    val getFaqQuestionsUseCase: GetFaqQuestionsUseCase get() = resolve()
    val pushHandler: PushHandler get() = resolve()
    val getFullTimeStatisticUseCase: GetFullTimeStatisticUseCase get() = resolve()
    val getGoogleRouteUseCase: GetGoogleRouteUseCase get() = resolve()
    val loadFromApiUseCase: LoadFromApiUseCase get() = resolve()
    val tripStatisticsUseCase: TripStatisticsUseCase get() = resolve()
    // These are computed getters, so reading one repeatedly repeats the scope lookup each time.
    val loadsUseCase: LoadsUseCase get() = resolve()



}
