/*
 * Builds and holds the app's object graph. A builder collects a Context and an Application, and
 * build() creates a component that turns one Koin Module and a new DataModule into provider
 * objects. The component then sets fields on activities, fragments and services when their inject
 * methods are called, and hands out a worker factory. The constructor fills the provider fields
 * through initialize and then initialize2, and each provider is built from ones assigned before
 * it, so statement order is dependency order. Most screens get a ViewModelFactory or
 * ViewModelFactory2 built over one 37-entry class-keyed map, while view models outside that map
 * reach their fragments through dedicated factory providers.
 */
package com.synevik.library;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.obrerex.tonadriver.activity.MainActivity;
import com.obrerex.tonadriver.app.CargofyApp;
import com.obrerex.tonadriver.services.LocationService;
import com.obrerex.tonadriver.services.PushFirebaseService;
import com.obrerex.tonadriver.workermanager.WorkerSaveLocation;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import org.koin.core.module.Module;

/**
 * Exposes only the static builder() entry point; both implementations are private nested classes,
 * so callers see them only as AppComponent and AppComponent.Builder.
 */
public final class AppComponents {
  /**
   * Returns a new, empty BuilderImpl on every call. Builders share no state, so each chain of
   * setContext, setApplication and build() yields an independent component.
   */
  public static AppComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * The component itself. Its provider fields are assigned in initialize and initialize2 and in no
   * other method, and the injector methods only read them afterwards. Only three of them are
   * wrapped in DoubleCheck, the router holder, navigator holder and error reporter, so only those
   * return one instance per component.
   */
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Every provider field is null until the constructor has run initialize and initialize2. A
     * create call that names a field before that field is assigned captures null and keeps it,
     * because Java passes the field's value at the moment of the call.
     */
    private Provider<CountriesViewModel> countriesViewModelProvider;
    private Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider;
    private Provider<DriverSupportViewModelFactory> helpHomeViewModelFactoryProvider;
    private Provider<SendPhoneUseCase> phoneAuthUseCaseProvider;
    private Provider<TransactionListViewModel> transactionListViewModelProvider;
    /**
     * A field typed as a *_Factory class holds the raw factory that a matching
     * *_Factory_Impl.create call wraps into the Provider field beside it. For example,
     * feedbackViewModel_Factory is wrapped into feedbackViewModelFactoryProvider. Some raw
     * factories are instead assigned straight to their Provider field with no wrapper, as with the
     * problem, load detail and help home factories.
     */
    private FeedbackViewModel_Factory feedbackViewModel_Factory;
    private Provider<PhoneViewModel> phoneViewModelProvider;
    private Provider<TransactionGraphViewModel> transactionGraphViewModelProvider;
    private Provider<FeedbackViewModel.Factory> feedbackViewModelFactoryProvider;
    private Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider;
    private Provider<ImageViewModel> imageViewModelProvider;
    private Provider<EditMapObjectUseCase> getObjectDetailsUseCaseProvider;
    private Provider<FaqViewModel> faqViewModelProvider;
    private Provider<MapSelectAddressViewModel> mapSearchViewModelProvider;
    private Provider<CreateMapObjectUseCase> getCommentsUseCaseProvider;
    private Provider<IntroViewModel> aboutAppViewModelProvider;
    /**
     * Holds the DoubleCheck wrapper, so every get() during the component's lifetime returns the
     * same NavigatorHolder, which is built over the same router holder that routerProvider uses.
     */
    private Provider<NavigatorHolder> navigatorHolderProvider;
    private MapAddEditModule_Factory mapObjectDetailViewModel_Factory;
    private Provider<GetPrivacyPolicyUseCase> getTermsUseCaseProvider;
    private Provider<ErrorReporter> errorReporterProvider;
    private Provider<MapAddEditModule.ViewModelFactory> mapObjectDetailViewModelFactoryProvider;
    private Provider<TermsViewModel> termsViewModelProvider;
    private Provider<GetDelayTimeUseCase> getDelayTimeUseCaseProvider;
    private ScreenViewModelFactory2_Factory truckOrTrailerViewModel_Factory;
    private Provider<GetAgreementUseCase> getAgreementUseCaseProvider;
    private Provider<SendProblemUseCase> getDelayReasonsUseCaseProvider;
    private Provider<ScreenViewModelFactory2.Factory> truckOrTrailerViewModelFactoryProvider;
    private Provider<AgreementViewModel> agreementViewModelProvider;
    private Provider<AppCrashReporter> appCrashReporterProvider;
    private ScreenViewModelFactory_Factory truckLicenseViewModel_Factory;
    private Provider<EmergencyNumberViewModel> emergencyNumberViewModelProvider;
    private Provider<UploadImageUseCase> uploadImageUseCaseProvider;
    private Provider<ScreenViewModelFactory.ScreenFactory> truckLicenseViewModelFactoryProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private ProblemViewModelAssistedFactory_Factory delayViewModel_Factory;
    private WorkerSaveLocation_Factory workerSaveLocation_Factory;
    private Provider<DriverLicenseViewModel> documentsViewModelProvider;
    private Provider<ProblemViewModelAssistedFactory> delayViewModelFactoryProvider;
    private Provider<ChildWorkerFactory> workerSaveLocationFactoryProvider;
    private Provider<DriverViewModel> driverDataViewModelProvider;
    private Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider;
    private Provider<ChooseTruckAndTrailerViewModel> truckAndTrailerViewModelProvider;
    private TripProblemsViewModelFactory_Factory tripProblemsViewModel_Factory;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<TripProblemsViewModelFactory.Factory> tripProblemsViewModelFactoryProvider;
    private Provider<AppEventLogger> appEventLoggerProvider;
    private Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider;
    private Provider<CompanyViewModel> workTimeViewModelProvider;
    private TripDetailsViewModelFactory_Factory pointTaskViewModel_Factory;
    private Provider<GetFullTimeStatisticUseCase> getFullTimeStatisticUseCaseProvider;
    private Provider<TripDetailsViewModelFactory.Factory> pointTaskViewModelFactoryProvider;
    private Provider<FullTimeViewModel> fullTimeViewModelProvider;
    private Provider<ChangeTripStatusUseCase> channelRepositoryProvider;
    private Provider<StartWorkFullTimeContractUseCase> startWorkUseCaseProvider;
    private Provider<SendReviewUseCase> widgetRepositoryProvider;
    private Provider<StartWorkViewModel> startWorkViewModelProvider;
    private Provider<SendDocumentsUseCase> profileStoreProvider;
    private Provider<GetBidsUseCase> getBidsUseCaseProvider;
    private Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider;
    private Provider<BidsViewModel> bidsViewModelProvider;
    private Provider<GetTripCorrespondenceUseCase> articleRepositoryProvider;
    private Provider<UpdateSearchDataUseCase> updateSearchDataUseCaseProvider;
    private TripViewModelFactory_Factory currentTripViewModel_Factory;
    private Provider<TripViewModelFactory.Factory> currentTripViewModelFactoryProvider;
    private Provider<GetSearchDataUseCase> getLoadsUseCaseProvider;
    private UpdateAppViewModelFactory_Factory welcomeViewModel_Factory;
    private Provider<PartTimeHomeViewModel> partTimeViewModelProvider;
    private Provider<UpdateAppViewModelFactory.Factory> welcomeViewModelFactoryProvider;
    private Provider<IsNeedUpdateAppUseCase> appUpdateCheckUseCaseProvider;
    private Provider<SendSmsUseCase> verifySmsCodeUseCaseProvider;
    private Provider<PushHandler> pushHandlerProvider;
    private Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider;
    private Provider<SendSmsAgainUseCase> sendSmsAgainUseCaseProvider;
    private Provider<MessagingService> messagingServiceProvider;
    private SendSmsViewModelFactory_Factory smsCodeViewModel_Factory;
    private Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;
    private Provider<SendSmsViewModelFactory.Factory> smsCodeViewModelFactoryProvider;
    private Provider<GetTripUseCase> getTripUseCaseProvider;
    private Provider<LoadsListViewModel> loadsListViewModelProvider;
    private QrCodeViewModelFactory_Factory deliveryViewModel_Factory;
    private Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider;
    private Provider<GetMapObjectDetailUseCase> getCategoryApiUseCaseProvider;
    private Provider<QrCodeViewModelFactory.Factory> deliveryViewModelFactoryProvider;
    private Provider<ConversationViewModel> conversationViewModelProvider;
    private Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
    private DeliveryHistoryViewModel_Factory deliveryHistoryViewModel_Factory;
    private Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<DeliveryHistoryViewModel.Factory> deliveryHistoryViewModelFactoryProvider;
    private Provider<GetLoadFromApiUseCase> profileLogicProvider;
    private Provider<MarkerListProvider> getMapObjectsUseCaseProvider;
    private Provider<UseDiscountUseCase> getDiscountUseCaseProvider;
    private Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
    private Provider<MapWithObjectsViewModel> mapObjectsViewModelProvider;
    private DiscountDetailViewModelFactory_Factory discountDetailViewModel_Factory;
    private Provider<LogCrashApiUseCase> appNotificationManagerProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<DiscountDetailViewModelFactory.Factory> discountDetailViewModelFactoryProvider;
    /**
     * A plain provider without memoization. The fragments and view models that need preferences
     * read this field, while the two services call
     * ProvideAppPreferencesFactory.provideAppPreferences on the stored module instead.
     */
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<DiscountListViewModel> discountListViewModelProvider;
    private BottomNavViewModel_Factory bottomNavViewModel_Factory;
    /**
     * Despite the Router type, this is the DoubleCheck-wrapped holder source, not the router that
     * screens receive. Both routerProvider and navigatorHolderProvider are built over this one
     * provider object.
     */
    private Provider<Router> routerHolderProvider;
    private Provider<GetDetailStatisticUseCase> getDetailStatisticUseCaseProvider;
    private Provider<BottomNavViewModel.Factory> bottomNavViewModelFactoryProvider;
    /**
     * Read by almost every view model provider and by several injectors directly. It is assigned
     * in initialize on the line right after routerHolderProvider, which it takes as an argument.
     */
    private Provider<Router> routerProvider;
    private Provider<DetailStatisticViewModel> detailStatisticViewModelProvider;
    private InviteFriendsViewModelFactory_Factory inviteFriendsViewModel_Factory;
    private Provider<ScreenProvider> screenProviderProvider;
    private Provider<MapAttributesViewModel> mapAttributesViewModelProvider;
    private Provider<InviteFriendsViewModelFactory.AssistedFactory> inviteFriendsViewModelFactoryProvider;
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;
    private Provider<MapObjectListViewModel> mapObjectsViewModel2Provider;
    private Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider;
    private Provider<FuelContainerViewModel> pushNotificationsViewModelProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<MakeBidUseCase> makeBidUseCaseProvider;
    private Provider<AllDriverTripsViewModel> tripsViewModelProvider;
    private Provider<MapScreenViewModel> mapScreenViewModelProvider;
    private LoadDetailViewModel_Factory_Factory loadDetailViewModel_Factory;
    private Provider<ChatController> getLoadsCountUseCaseProvider;
    private Provider<LoadDetailViewModel.Factory> loadDetailViewModelFactoryProvider;
    private Provider<FileRepository> fileRepositoryProvider;
    private Provider<GetLoadsAndBidsCountUseCase> getLoadTabsUseCaseProvider;
    private Provider<CancelOfferTimeIsUpUseCase> cancelOfferTimeIsUpUseCaseProvider;
    private ContactsComponent_Factory contactsComponent_Factory;
    private Provider<ContactsComponent.Factory> contactsComponentFactoryProvider;
    private Provider<LoadsTabContainerViewModel> loadsTabContainerViewModelProvider;
    private Provider<CancelOfferUseCase> cancelOfferUseCaseProvider;
    private Provider<SaveBaseUserDataUseCase> saveBaseUserDataUseCaseProvider;
    private Provider<InfoViewModel> infoViewModelProvider;
    private OfferViewModelFactory_Factory offerViewModel_Factory;
    private Provider<BaseDataViewModel> baseDataViewModelProvider;
    private Provider<SuccessViewModel> successViewModelProvider;
    private Provider<OfferViewModelFactory.AssistedFactory> offerViewModelFactoryProvider;
    private Provider<CountriesUseCase> getCountriesUseCaseProvider;
    private Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;
    private DriverSupportViewModelFactory_Factory helpHomeViewModel_Factory;
    private Provider<AchievementsViewModel> achievementsViewModelProvider;
    private Provider<ConversationViewModel> sendLocationsUseCaseProvider;
    private Provider<LoadStatisticUseCase> loadStatisticUseCaseProvider;
    private Provider<LoadsUseCase> loadsUseCaseProvider;
    private Provider<LoadRepository> loadRepositoryProvider;
    private Provider<OpenAchievementUseCase> openAchievementUseCaseProvider;
    private final AppComponentImpl appComponentImpl = this;
    /**
     * Assigned in the constructor before initialize runs. Afterwards it is read only by the
     * location and push service injectors, which call
     * ProvideAppPreferencesFactory.provideAppPreferences on it directly.
     */
    private final Module appModule;

    /**
     * Reads helpHomeViewModelFactoryProvider, which initialize2 sets to the
     * DriverSupportViewModelFactory_Factory object itself rather than to an _Impl wrapper. That
     * factory answers the get() call.
     */
    private HelpHomeFragment injectHelpHomeFragment2(HelpHomeFragment instance) {
      HelpHomeFragment_MembersInjector.injectFactory(instance, helpHomeViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Each call builds a new ViewModelFactory over a freshly built 37-entry map, so no two
     * injections share a factory object. The Provider values inside the map, however, are the
     * component's own fields.
     */
    private EmergencyNumberFragment injectEmergencyNumberFragment2(EmergencyNumberFragment instance) {
      EmergencyNumberFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The bottom sheet receives the map attributes use case itself rather than a view model
     * factory. That provider is not wrapped in DoubleCheck.
     */
    private FilterBottomSheet injectFilterBottomSheet2(FilterBottomSheet instance) {
      FilterBottomSheet_MembersInjector.injectGetMapAttributesUseCase(instance, getMapAttributesUseCaseProvider.get());
      return instance;
    }

    /**
     * The BottomNavViewModel.Factory comes from the _Impl wrapper that initialize2 builds around
     * bottomNavViewModel_Factory. That factory needs the crash reporter, preferences, router and
     * amplitude logging providers, all of which are assigned in initialize.
     */
    private BottomNavFragment injectBottomNavFragment2(BottomNavFragment instance) {
      BottomNavFragment_MembersInjector.injectViewModelFactory(instance, bottomNavViewModelFactoryProvider.get());
      return instance;
    }

    private FuelFragment injectFuelFragment2(FuelFragment instance) {
      FuelFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private FullTimeHomeFragment injectFullTimeHomeFragment2(FullTimeHomeFragment instance) {
      FullTimeHomeFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Only the router is set. routerProvider is not memoized itself, but it is built over the
     * DoubleCheck-wrapped router holder.
     */
    private HelpDetailFragment injectHelpDetailFragment2(HelpDetailFragment instance) {
      HelpDetailFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    /**
     * Sets four fields in this order: the FAQ use case, the amplitude logger, the router and the
     * screen provider. None of them is a view model factory, so nothing from the class-keyed map
     * reaches this fragment.
     */
    private HelpListFragment injectHelpListFragment2(HelpListFragment instance) {
      HelpListFragment_MembersInjector.injectGetFaqQuestionsUseCase(instance, getFaqQuestionsUseCaseProvider.get());
      HelpListFragment_MembersInjector.injectLogAmplitudeEventUseCase(instance, logAmplitudeEventUseCaseProvider.get());
      HelpListFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      HelpListFragment_MembersInjector.injectScreen(instance, screenProviderProvider.get());
      return instance;
    }

    /**
     * Uses ViewModelFactory2 rather than ViewModelFactory. Both are built from the same
     * mapOfViewModelProviders result, so they serve identical keys and only the factory class
     * differs.
     */
    private ImageFullSizeFragment injectImageFullSizeFragment2(ImageFullSizeFragment instance) {
      ImageFullSizeFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    /**
     * Same ViewModelFactory2 path as the full-size image screen. IntroViewModel, from
     * aboutAppViewModelProvider, is one of that map's keys.
     */
    private OnboardingAboutAppFragment injectOnboardingAboutAppFragment2(OnboardingAboutAppFragment instance) {
      OnboardingAboutAppFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    /**
     * The InviteFriendsViewModelFactory.AssistedFactory comes from the _Impl wrapper around
     * inviteFriendsViewModel_Factory. initialize2 builds that factory from the router, screen
     * provider, preferences and amplitude logging providers.
     */
    private InviteFriendsFragment injectInviteFriendsFragment2(InviteFriendsFragment instance) {
      InviteFriendsFragment_MembersInjector.injectFactory(instance, inviteFriendsViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The load detail factory goes into the fragment's one field, because LoadDetailViewModel is
     * not in the class-keyed map.
     */
    private PartTimeDetailFragment injectPartTimeDetailFragment2(PartTimeDetailFragment instance) {
      // initialize2 assigns the LoadDetailViewModel_Factory_Factory object straight to
      // loadDetailViewModelFactoryProvider, so this get() is answered by that factory with no
      // _Impl wrapper in between.
      PartTimeDetailFragment_MembersInjector.injectViewModelFactory(instance, loadDetailViewModelFactoryProvider.get());
      return instance;
    }

    private LoadsListFragment injectLoadsListFragment2(LoadsListFragment instance) {
      LoadsListFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private PartTimeContainerFragment injectPartTimeContainerFragment2(PartTimeContainerFragment instance) {
      PartTimeContainerFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private LocationPermissionFragment injectLocationPermissionFragment2(LocationPermissionFragment instance) {
      LocationPermissionFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Unlike the fragment injectors, this one gets preferences from a direct
     * provideAppPreferences(appModule) call instead of appPreferencesProvider.get(). That call is
     * why the module is kept as a field.
     */
    private LocationService injectLocationService2(LocationService service) {
      LocationService_MembersInjector.injectAppPreferences(service, ProvideAppPreferencesFactory.provideAppPreferences(appModule));
      return service;
    }

    /**
     * Sets three fields in order: a freshly built shared view model factory, the navigator holder
     * and the error reporter. The last two come from DoubleCheck wrappers, so a recreated activity
     * gets the same holder and reporter objects while its view model factory is new.
     */
    private MainActivity injectMainActivity2(MainActivity activity) {
      MainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
      MainActivity_MembersInjector.injectNavigatorHolder(activity, navigatorHolderProvider.get());
      MainActivity_MembersInjector.injectErrorReporter(activity, errorReporterProvider.get());
      return activity;
    }

    /**
     * Uses the MapAddEditModule.ViewModelFactory from the _Impl wrapper. Its factory takes the map
     * objects, object details, comments and attributes use cases, plus preferences, router, screen
     * provider and dispatchers.
     */
    private MapAddEditAddressFragment injectMapAddEditAddressFragment2(MapAddEditAddressFragment instance) {
      MapAddEditAddressFragment_MembersInjector.injectFactory(instance, mapObjectDetailViewModelFactoryProvider.get());
      return instance;
    }

    private MapWithObjectsFragment injectMapWithObjectsFragment2(MapWithObjectsFragment instance) {
      MapWithObjectsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private MapObjectsFragment injectMapObjectsFragment2(MapObjectsFragment instance) {
      MapObjectsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * OfferViewModel comes only from the dedicated offer factory, the fragment's one field.
     */
    private CounterOfferFragment injectCounterOfferFragment2(CounterOfferFragment instance) {
      // The offer factory behind this provider takes nine providers. The reserve-load, make-bid
      // and two cancel-offer use cases are assigned in initialize2 just above it, and the route
      // use case is assigned in initialize.
      CounterOfferFragment_MembersInjector.injectOfferViewModelFactory(instance, offerViewModelFactoryProvider.get());
      return instance;
    }

    private PartTimeFragment injectPartTimeFragment2(PartTimeFragment instance) {
      PartTimeFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private PhoneNumberFragment injectPhoneNumberFragment2(PhoneNumberFragment instance) {
      PhoneNumberFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    private PrivacyPolicyFragment injectPrivacyPolicyFragment2(PrivacyPolicyFragment instance) {
      PrivacyPolicyFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * tripProblemsViewModelFactoryProvider wraps tripProblemsViewModel_Factory, which takes the
     * all-problems list use case, the trip use case, the router, the screen provider and
     * dispatchers.
     */
    private TripProblemsFragment injectTripProblemsFragment2(TripProblemsFragment instance) {
      TripProblemsFragment_MembersInjector.injectViewModelFactory(instance, tripProblemsViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Uses the same direct provideAppPreferences(appModule) path as the location service. Neither
     * service reads appPreferencesProvider.
     */
    private PushFirebaseService injectPushFirebaseService2(PushFirebaseService service) {
      PushFirebaseService_MembersInjector.injectAppPreferences(service, ProvideAppPreferencesFactory.provideAppPreferences(appModule));
      return service;
    }

    /**
     * Uses the dedicated truck license factory because RegistrationCardViewModel is not in the
     * class-keyed map.
     */
    private TruckLicenseFragment injectTruckLicenseFragment2(TruckLicenseFragment instance) {
      TruckLicenseFragment_MembersInjector.injectFactory(instance, truckLicenseViewModelFactoryProvider.get());
      return instance;
    }

    private MapSelectAddressFragment injectMapSelectAddressFragment2(MapSelectAddressFragment instance) {
      MapSelectAddressFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Two fields are set. The dedicated SMS code factory is for SmsViewModel, which is absent
     * from the class-keyed map. The shared factory serves the fragment's other view models.
     */
    private SmsVerificationFragment injectSmsVerificationFragment2(SmsVerificationFragment instance) {
      SmsVerificationFragment_MembersInjector.injectFactorySmsViewModel(instance, smsCodeViewModelFactoryProvider.get());
      SmsVerificationFragment_MembersInjector.injectFactoryMultiViewModel(instance, viewModelFactory());
      return instance;
    }

    /**
     * StartWorkViewModel is keyed in the map to startWorkViewModelProvider. That provider's first
     * argument is sendLocationsUseCaseProvider, whose declared type is
     * Provider<ConversationViewModel>.
     */
    private StartWorkFragment injectStartWorkFragment2(StartWorkFragment instance) {
      StartWorkFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    /**
     * Only the router is set. The result screen takes no view model factory.
     */
    private ResultFragment injectResultFragment2(ResultFragment instance) {
      ResultFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    private AchievementsFragment injectAchievementsFragment2(AchievementsFragment instance) {
      AchievementsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(Module appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      // The lines down to appPreferencesProvider read only appModuleParam, so their order among
      // themselves does not matter. They must, however, stay above the view model providers that
      // consume them.
      sendLocationsUseCaseProvider = ProvideSendLocationsUseCaseFactory.create(appModuleParam);
      loadStatisticUseCaseProvider = ProvideLoadStatisticUseCaseFactory.create(appModuleParam);
      loadsUseCaseProvider = ProvideLoadsUseCaseFactory.create(appModuleParam);
      loadRepositoryProvider = ProvideLoadRepositoryFactory.create(appModuleParam);
      openAchievementUseCaseProvider = ProvideOpenAchievementUseCaseFactory.create(appModuleParam);
      appUpdateCheckUseCaseProvider = ProvideAppUpdateCheckUseCaseFactory.create(appModuleParam);
      pushHandlerProvider = ProvidePushHandlerFactory.create(appModuleParam);
      messagingServiceProvider = ProvideMessagingServiceFactory.create(appModuleParam);
      getAllTripsUseCaseProvider = ProvideGetAllTripsUseCaseFactory.create(appModuleParam);
      getTripUseCaseProvider = ProvideGetTripUseCaseFactory.create(appModuleParam);
      updateLocationDbUseCaseProvider = ProvideUpdateLocationDbUseCaseFactory.create(appModuleParam);
      conversationViewModelProvider = ProvideConversationViewModelFactory.create(appModuleParam);
      getDriverDataUseCaseProvider = ProvideGetDriverDataUseCaseFactory.create(appModuleParam);
      profileLogicProvider = ProvideProfileLogicFactory.create(appModuleParam);
      logAmplitudeEventUseCaseProvider = ProvideLogAmplitudeEventUseCaseFactory.create(appModuleParam);
      appNotificationManagerProvider = ProvideAppNotificationManagerFactory.create(appModuleParam);
      appPreferencesProvider = ProvideAppPreferencesFactory.create(appModuleParam);
      // The router holder is wrapped in DoubleCheck, unlike most neighbouring providers. It
      // must be created before routerProvider here and before navigatorHolderProvider further
      // down, because both take it as an argument.
      routerHolderProvider = DoubleCheck.provider(ProvideRouterHolderFactory.create(dataModuleParam));
      // Must follow routerHolderProvider; if it were moved above that line, it would capture a
      // null holder provider.
      routerProvider = ProvideRouterFactory.create(dataModuleParam, routerHolderProvider);
      screenProviderProvider = ProvideScreenProviderFactory.create(dataModuleParam);
      // Takes fourteen providers, appUpdateCheckUseCaseProvider through screenProviderProvider,
      // and all of them are assigned above this line. Argument order follows
      // MainActivityViewModel_Factory.create.
      mainActivityViewModelProvider = MainActivityViewModel_Factory.create(appUpdateCheckUseCaseProvider, pushHandlerProvider, messagingServiceProvider, getAllTripsUseCaseProvider, getTripUseCaseProvider, updateLocationDbUseCaseProvider, conversationViewModelProvider, getDriverDataUseCaseProvider, profileLogicProvider, logAmplitudeEventUseCaseProvider, appNotificationManagerProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      // The raw (Provider) cast lets screenProviderProvider pass where the factory's parameter is
      // declared with a different generic type. The method's @SuppressWarnings hides the unchecked
      // warning, so a mismatch would surface only as a ClassCastException where the value is used.
      pushNotificationsViewModelProvider = FuelContainerViewModel_Factory.create(pushHandlerProvider, appPreferencesProvider, routerProvider, (Provider) screenProviderProvider);
      tripsViewModelProvider = AllDriverTripsViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, getAllTripsUseCaseProvider);
      fileRepositoryProvider = ProvideFileRepositoryFactory.create(appModuleParam);
      // contactsComponent_Factory keeps its own field and is wrapped by
      // ContactsComponent_Factory_Impl on the next line. FriendsListFragment receives the wrapped
      // factory.
      contactsComponent_Factory = ContactsComponent_Factory.create(routerProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
      contactsComponentFactoryProvider = ContactsComponent_Factory_Impl.create(contactsComponent_Factory);
      saveBaseUserDataUseCaseProvider = ProvideSaveBaseUserDataUseCaseFactory.create(appModuleParam);
      // DispatchersFactory.create() is called afresh at each use rather than being stored in a
      // field. The raw cast adapts its result to each factory's dispatcher parameter.
      baseDataViewModelProvider = BaseDataViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, saveBaseUserDataUseCaseProvider, (Provider) DispatchersFactory.create());
      getCountriesUseCaseProvider = ProvideGetCountriesUseCaseFactory.create(appModuleParam);
      countriesViewModelProvider = CountriesViewModel_Factory.create(getCountriesUseCaseProvider, appPreferencesProvider, routerProvider, (Provider) DispatchersFactory.create());
      phoneAuthUseCaseProvider = ProvidePhoneAuthUseCaseFactory.create(appModuleParam);
      // The phone view model reuses getCountriesUseCaseProvider, assigned three lines up for the
      // countries view model, together with the phone auth use case created just above.
      phoneViewModelProvider = PhoneViewModel_Factory.create(logAmplitudeEventUseCaseProvider, getCountriesUseCaseProvider, phoneAuthUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
      getFaqQuestionsUseCaseProvider = ProvideGetFaqQuestionsUseCaseFactory.create(appModuleParam);
      faqViewModelProvider = FaqViewModel_Factory.create(getFaqQuestionsUseCaseProvider, logAmplitudeEventUseCaseProvider, screenProviderProvider, routerProvider, (Provider) DispatchersFactory.create());
      aboutAppViewModelProvider = IntroViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      getTermsUseCaseProvider = ProvideGetTermsUseCaseFactory.create(appModuleParam);
      termsViewModelProvider = TermsViewModel_Factory.create(getTermsUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      getAgreementUseCaseProvider = ProvideGetAgreementUseCaseFactory.create(appModuleParam);
      agreementViewModelProvider = AgreementViewModel_Factory.create(getAgreementUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      emergencyNumberViewModelProvider = EmergencyNumberViewModel_Factory.create(appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create(), logAmplitudeEventUseCaseProvider);
      profileViewModelProvider = ProfileViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
      documentsViewModelProvider = DriverLicenseViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      driverDataViewModelProvider = DriverViewModel_Factory.create(appPreferencesProvider, routerProvider, screenProviderProvider, logAmplitudeEventUseCaseProvider);
      truckAndTrailerViewModelProvider = ChooseTruckAndTrailerViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      settingsViewModelProvider = SettingsViewModel_Factory.create(appPreferencesProvider, routerProvider, logAmplitudeEventUseCaseProvider);
      // Must stay above partTimeViewModelProvider, its first reader in this method. initialize2
      // and injectUpdateToProFragment2 read it as well.
      appEventLoggerProvider = ProvideAppEventLoggerFactory.create(appModuleParam);
      workTimeViewModelProvider = CompanyViewModel_Factory.create(appPreferencesProvider, routerProvider, screenProviderProvider, logAmplitudeEventUseCaseProvider);
      getFullTimeStatisticUseCaseProvider = ProvideGetFullTimeStatisticUseCaseFactory.create(appModuleParam);
      fullTimeViewModelProvider = FullTimeViewModel_Factory.create(getFullTimeStatisticUseCaseProvider, screenProviderProvider, routerProvider);
      startWorkUseCaseProvider = ProvideStartWorkUseCaseFactory.create(appModuleParam);
      startWorkViewModelProvider = StartWorkViewModel_Factory.create(sendLocationsUseCaseProvider, startWorkUseCaseProvider, screenProviderProvider, routerProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      getBidsUseCaseProvider = ProvideGetBidsUseCaseFactory.create(appModuleParam);
      bidsViewModelProvider = BidsViewModel_Factory.create(getBidsUseCaseProvider, routerProvider, screenProviderProvider);
      updateSearchDataUseCaseProvider = ProvideUpdateSearchDataUseCaseFactory.create(appModuleParam);
      getLoadsUseCaseProvider = ProvideGetLoadsUseCaseFactory.create(appModuleParam);
      // Takes ten arguments, with the dispatcher provider last. All nine field-backed ones are
      // assigned above, updateSearchDataUseCaseProvider and getLoadsUseCaseProvider just before
      // this line.
      partTimeViewModelProvider = PartTimeHomeViewModel_Factory.create(conversationViewModelProvider, updateSearchDataUseCaseProvider, loadStatisticUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getLoadsUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      removeFromFavUseCaseProvider = ProvideRemoveFromFavUseCaseFactory.create(appModuleParam);
      // Reads loadsUseCaseProvider and loadRepositoryProvider from the top of the method, and
      // getLoadsUseCaseProvider, which is shared with the part-time home view model.
      loadsListViewModelProvider = LoadsListViewModel_Factory.create(loadsUseCaseProvider, removeFromFavUseCaseProvider, getLoadsUseCaseProvider, loadRepositoryProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      getCategoryApiUseCaseProvider = ProvideGetCategoryApiUseCaseFactory.create(appModuleParam);
      getMapAttributesUseCaseProvider = ProvideGetMapAttributesUseCaseFactory.create(appModuleParam);
      categoryRepositoryProvider = ProvideCategoryRepositoryFactory.create(appModuleParam);
      getMapObjectsUseCaseProvider = ProvideGetMapObjectsUseCaseFactory.create(appModuleParam);
      // Needs the four map providers assigned just above. getMapObjectsUseCaseProvider is also
      // read by MapObjectListViewModel, MapSelectAddressViewModel and, in initialize2, the map
      // add/edit factory.
      mapObjectsViewModelProvider = MapWithObjectsViewModel_Factory.create(getCategoryApiUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, categoryRepositoryProvider, getMapObjectsUseCaseProvider, (Provider) DispatchersFactory.create());
      cacheManagerProvider = ProvideCacheManagerFactory.create(appModuleParam);
      // cacheManagerProvider is created just above and is later passed to the discount detail
      // factory in initialize2, so the list and detail screens draw on the same provider object.
      discountListViewModelProvider = DiscountListViewModel_Factory.create(routerProvider, screenProviderProvider, cacheManagerProvider, (Provider) DispatchersFactory.create());
      getDetailStatisticUseCaseProvider = ProvideGetDetailStatisticUseCaseFactory.create(appModuleParam);
      detailStatisticViewModelProvider = DetailStatisticViewModel_Factory.create(getDetailStatisticUseCaseProvider, appPreferencesProvider, (Provider) DispatchersFactory.create(), logAmplitudeEventUseCaseProvider, routerProvider);
      mapAttributesViewModelProvider = MapAttributesViewModel_Factory.create(getMapAttributesUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      mapObjectsViewModel2Provider = MapObjectListViewModel_Factory.create(routerProvider, getMapObjectsUseCaseProvider, appPreferencesProvider, categoryRepositoryProvider, getMapAttributesUseCaseProvider, (Provider) DispatchersFactory.create());
      analyticsTrackerProvider = ProvideAnalyticsTrackerFactory.create(appModuleParam);
      mapScreenViewModelProvider = MapScreenViewModel_Factory.create(analyticsTrackerProvider, routerProvider);
      getLoadsCountUseCaseProvider = ProvideGetLoadsCountUseCaseFactory.create(appModuleParam);
      getLoadTabsUseCaseProvider = ProvideGetLoadTabsUseCaseFactory.create(appModuleParam);
      // Argument order must follow LoadsTabContainerViewModel_Factory.create. Here the dispatcher
      // provider is seventh and getLoadTabsUseCaseProvider comes last, unlike the factories that
      // end with the dispatcher.
      loadsTabContainerViewModelProvider = LoadsTabContainerViewModel_Factory.create(conversationViewModelProvider, getLoadsCountUseCaseProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create(), getLoadTabsUseCaseProvider);
      // The info and success view models depend on the router alone.
      infoViewModelProvider = InfoViewModel_Factory.create(routerProvider);
      successViewModelProvider = SuccessViewModel_Factory.create(routerProvider);
      locationPermissionViewModelProvider = LocationPermissionViewModel_Factory.create(appPreferencesProvider, routerProvider);
      // One transactions use case provider feeds both the list and graph view models below, and
      // each of them also takes getDriverDataUseCaseProvider.
      getTransactionsUseCaseProvider = ProvideGetTransactionsUseCaseFactory.create(appModuleParam);
      transactionListViewModelProvider = TransactionListViewModel_Factory.create(getTransactionsUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, getDriverDataUseCaseProvider);
      transactionGraphViewModelProvider = TransactionGraphViewModel_Factory.create(getTransactionsUseCaseProvider, getDriverDataUseCaseProvider, appPreferencesProvider, routerProvider);
      imageViewModelProvider = ImageViewModel_Factory.create(routerProvider);
      mapSearchViewModelProvider = MapSelectAddressViewModel_Factory.create(routerProvider, getMapObjectsUseCaseProvider, categoryRepositoryProvider);
      // Created after routerHolderProvider and takes that same instance, so the navigator holder
      // and the router wrap one shared holder. Like routerHolderProvider and
      // errorReporterProvider, it is wrapped in DoubleCheck.
      navigatorHolderProvider = DoubleCheck.provider(ProvideNavigatorHolderFactory.create(dataModuleParam, routerHolderProvider));
      // errorReporterProvider is read only by injectMainActivity, through a DoubleCheck
      // wrapper.
      errorReporterProvider = DoubleCheck.provider(ProvideErrorReporterFactory.create(appModuleParam));
      // These four providers feed the problem view model factory below. getTripUseCaseProvider and
      // the router, screen and preferences providers it also takes come from earlier in this
      // method.
      getDelayTimeUseCaseProvider = ProvideGetDelayTimeUseCaseFactory.create(appModuleParam);
      getDelayReasonsUseCaseProvider = ProvideGetDelayReasonsUseCaseFactory.create(appModuleParam);
      appCrashReporterProvider = ProvideAppCrashReporterFactory.create(appModuleParam);
      uploadImageUseCaseProvider = ProvideUploadImageUseCaseFactory.create(appModuleParam);
      // delayViewModel_Factory is used directly as delayViewModelFactoryProvider on the next line,
      // with no _Impl wrap. That assignment compiles only because
      // ProblemViewModelAssistedFactory_Factory is itself a Provider of
      // ProblemViewModelAssistedFactory. TripProblemFragment reads it.
      delayViewModel_Factory = ProblemViewModelAssistedFactory_Factory.create(getDelayTimeUseCaseProvider, getDelayReasonsUseCaseProvider, getTripUseCaseProvider, appCrashReporterProvider, logAmplitudeEventUseCaseProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      delayViewModelFactoryProvider = delayViewModel_Factory;
      getAllProblemsListUseCaseProvider = ProvideGetAllProblemsListUseCaseFactory.create(appModuleParam);
      tripProblemsViewModel_Factory = TripProblemsViewModelFactory_Factory.create(getAllProblemsListUseCaseProvider, getTripUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      tripProblemsViewModelFactoryProvider = TripProblemsViewModelFactory_Factory_Impl.create(tripProblemsViewModel_Factory);
      // The point task factory reuses the trip, crash reporter and image upload providers that the
      // problem factory also takes. Its wrapped provider goes to AddDocumentFragment.
      updatePointTaskUseCaseProvider = ProvideUpdatePointTaskUseCaseFactory.create(appModuleParam);
      pointTaskViewModel_Factory = TripDetailsViewModelFactory_Factory.create(getTripUseCaseProvider, updatePointTaskUseCaseProvider, appCrashReporterProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      pointTaskViewModelFactoryProvider = TripDetailsViewModelFactory_Factory_Impl.create(pointTaskViewModel_Factory);
      // None of the providers assigned from here to the end of the method is read within
      // initialize. All five feed TripViewModelFactory_Factory at the top of initialize2, and
      // getGoogleRouteUseCaseProvider also feeds the load detail and offer factories.
      channelRepositoryProvider = ProvideChannelRepositoryFactory.create(appModuleParam);
      widgetRepositoryProvider = ProvideWidgetRepositoryFactory.create(appModuleParam);
      profileStoreProvider = ProvideProfileStoreFactory.create(appModuleParam);
      getGoogleRouteUseCaseProvider = ProvideGetGoogleRouteUseCaseFactory.create(appModuleParam);
      articleRepositoryProvider = ProvideArticleRepositoryFactory.create(appModuleParam);
    }

    private AvailableFundsFragment injectAvailableFundsFragment2(AvailableFundsFragment instance) {
      AvailableFundsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Must run after initialize, since most lines here read providers that initialize assigned,
     * such as routerProvider and appPreferencesProvider. Run first, those arguments would be null.
     * Within this method each raw *_Factory field is created one line before the provider that
     * wraps it or takes it directly.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(Module appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      // Takes fourteen providers, all assigned in initialize, including the five assigned at the
      // end of that method. TripDetailFragment receives the wrapped result through a direct field
      // write.
      currentTripViewModel_Factory = TripViewModelFactory_Factory.create(getTripUseCaseProvider, channelRepositoryProvider, updatePointTaskUseCaseProvider, widgetRepositoryProvider, profileStoreProvider, getDriverDataUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, articleRepositoryProvider, getAllProblemsListUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
      currentTripViewModelFactoryProvider = TripViewModelFactory_Factory_Impl.create(currentTripViewModel_Factory);
      welcomeViewModel_Factory = UpdateAppViewModelFactory_Factory.create(appPreferencesProvider, routerProvider);
      welcomeViewModelFactoryProvider = UpdateAppViewModelFactory_Factory_Impl.create(welcomeViewModel_Factory);
      // The SMS verification and resend use cases are created right before the only factory in
      // this class that takes them.
      verifySmsCodeUseCaseProvider = ProvideVerifySmsCodeUseCaseFactory.create(appModuleParam);
      sendSmsAgainUseCaseProvider = ProvideSendSmsAgainUseCaseFactory.create(appModuleParam);
      smsCodeViewModel_Factory = SendSmsViewModelFactory_Factory.create(verifySmsCodeUseCaseProvider, sendSmsAgainUseCaseProvider, routerProvider, screenProviderProvider);
      smsCodeViewModelFactoryProvider = SendSmsViewModelFactory_Factory_Impl.create(smsCodeViewModel_Factory);
      // The QR code factory needs only preferences and the router. QrCodeFragment receives its
      // wrapped provider.
      deliveryViewModel_Factory = QrCodeViewModelFactory_Factory.create(appPreferencesProvider, routerProvider);
      deliveryViewModelFactoryProvider = QrCodeViewModelFactory_Factory_Impl.create(deliveryViewModel_Factory);
      deliveryHistoryViewModel_Factory = DeliveryHistoryViewModel_Factory.create(appPreferencesProvider, routerProvider, (Provider) DispatchersFactory.create());
      deliveryHistoryViewModelFactoryProvider = DeliveryHistoryViewModel_Factory_Impl.create(deliveryHistoryViewModel_Factory);
      // getDiscountUseCaseProvider is created just above its only reader. cacheManagerProvider
      // comes from initialize, where the discount list view model also uses it.
      getDiscountUseCaseProvider = ProvideGetDiscountUseCaseFactory.create(appModuleParam);
      discountDetailViewModel_Factory = DiscountDetailViewModelFactory_Factory.create(getDiscountUseCaseProvider, cacheManagerProvider, logAmplitudeEventUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      discountDetailViewModelFactoryProvider = DiscountDetailViewModelFactory_Factory_Impl.create(discountDetailViewModel_Factory);
      bottomNavViewModel_Factory = BottomNavViewModel_Factory.create(appCrashReporterProvider, appPreferencesProvider, routerProvider, logAmplitudeEventUseCaseProvider);
      bottomNavViewModelFactoryProvider = BottomNavViewModel_Factory_Impl.create(bottomNavViewModel_Factory);
      inviteFriendsViewModel_Factory = InviteFriendsViewModelFactory_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
      inviteFriendsViewModelFactoryProvider = InviteFriendsViewModelFactory_Factory_Impl.create(inviteFriendsViewModel_Factory);
      // The reserve-load and make-bid providers are created once and shared by the load detail
      // factory and the offer factory below. LoadDetailViewModel_Factory_Factory is assigned
      // straight to loadDetailViewModelFactoryProvider.
      reserveLoadUseCaseProvider = ProvideReserveLoadUseCaseFactory.create(appModuleParam);
      makeBidUseCaseProvider = ProvideMakeBidUseCaseFactory.create(appModuleParam);
      loadDetailViewModel_Factory = LoadDetailViewModel_Factory_Factory.create(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, reserveLoadUseCaseProvider, makeBidUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      loadDetailViewModelFactoryProvider = loadDetailViewModel_Factory;
      cancelOfferTimeIsUpUseCaseProvider = ProvideCancelOfferTimeIsUpUseCaseFactory.create(appModuleParam);
      cancelOfferUseCaseProvider = ProvideCancelOfferUseCaseFactory.create(appModuleParam);
      offerViewModel_Factory = OfferViewModelFactory_Factory.create(cancelOfferTimeIsUpUseCaseProvider, getGoogleRouteUseCaseProvider, makeBidUseCaseProvider, cancelOfferUseCaseProvider, reserveLoadUseCaseProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      offerViewModelFactoryProvider = OfferViewModelFactory_Factory_Impl.create(offerViewModel_Factory);
      // As with the problem factory, helpHomeViewModel_Factory serves as the provider itself on
      // the next line, so HelpHomeFragment's get() reaches it without a wrapper.
      helpHomeViewModel_Factory = DriverSupportViewModelFactory_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      helpHomeViewModelFactoryProvider = helpHomeViewModel_Factory;
      feedbackViewModel_Factory = FeedbackViewModel_Factory.create(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, appPreferencesProvider, routerProvider);
      feedbackViewModelFactoryProvider = FeedbackViewModel_Factory_Impl.create(feedbackViewModel_Factory);
      getObjectDetailsUseCaseProvider = ProvideGetObjectDetailsUseCaseFactory.create(appModuleParam);
      getCommentsUseCaseProvider = ProvideGetCommentsUseCaseFactory.create(appModuleParam);
      // Takes eight arguments: the map objects, object details, comments and attributes use cases,
      // then preferences, router, screen provider and dispatchers.
      mapObjectDetailViewModel_Factory = MapAddEditModule_Factory.create(getMapObjectsUseCaseProvider, getObjectDetailsUseCaseProvider, getCommentsUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      mapObjectDetailViewModelFactoryProvider = MapAddEditModule_Factory_Impl.create(mapObjectDetailViewModel_Factory);
      // ScreenViewModelFactory2 and ScreenViewModelFactory take the same five arguments in the
      // same order, but they are separate factories. The first serves TruckOrTrailerFragment and
      // the second TruckLicenseFragment.
      truckOrTrailerViewModel_Factory = ScreenViewModelFactory2_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      truckOrTrailerViewModelFactoryProvider = ScreenViewModelFactory2_Factory_Impl.create(truckOrTrailerViewModel_Factory);
      truckLicenseViewModel_Factory = ScreenViewModelFactory_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      truckLicenseViewModelFactoryProvider = ScreenViewModelFactory_Factory_Impl.create(truckLicenseViewModel_Factory);
      // AchievementsViewModel is a class-keyed entry even though its provider is assigned here in
      // initialize2. mapOfViewModelProviders reads the field only when called, which happens after
      // construction.
      achievementsViewModelProvider = AchievementsViewModel_Factory.create(fileRepositoryProvider, openAchievementUseCaseProvider, routerProvider);
      // The worker's factory needs only updateLocationDbUseCaseProvider, which
      // MainActivityViewModel also takes. The wrapped ChildWorkerFactory provider is the value
      // that mapOfWorkerFactories registers for WorkerSaveLocation.
      workerSaveLocation_Factory = WorkerSaveLocation_Factory.create(updateLocationDbUseCaseProvider);
      workerSaveLocationFactoryProvider = WorkerSaveLocation_Factory_Impl.create(workerSaveLocation_Factory);
    }

    private TransactionsFragment injectTransactionsFragment2(TransactionsFragment instance) {
      TransactionsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private FriendsListFragment injectFriendsListFragment2(FriendsListFragment instance) {
      FriendsListFragment_MembersInjector.injectFactory(instance, contactsComponentFactoryProvider.get());
      return instance;
    }

    /**
     * Writes the factory field directly instead of going through a MembersInjector, so that field
     * must stay visible from this package; making it private would stop this line from compiling.
     */
    private TripDetailFragment injectTripDetailFragment2(TripDetailFragment instance) {
      instance.factory = currentTripViewModelFactoryProvider.get();
      return instance;
    }

    private AddDocumentFragment injectAddDocumentFragment2(AddDocumentFragment instance) {
      // pointTaskViewModelFactoryProvider wraps the TripDetailsViewModelFactory factory built at
      // the end of initialize.
      AddDocumentFragment_MembersInjector.injectFactory(instance, pointTaskViewModelFactoryProvider.get());
      return instance;
    }

    private TruckOrTrailerFragment injectTruckOrTrailerFragment2(TruckOrTrailerFragment instance) {
      TruckOrTrailerFragment_MembersInjector.injectFactory(instance, truckOrTrailerViewModelFactoryProvider.get());
      return instance;
    }

    private AgreementFragment injectAgreementFragment2(AgreementFragment instance) {
      AgreementFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private UpdateAppFragment injectUpdateAppFragment2(UpdateAppFragment instance) {
      UpdateAppFragment_MembersInjector.injectFactory(instance, welcomeViewModelFactoryProvider.get());
      return instance;
    }

    private AllDriverTripsFragment injectAllDriverTripsFragment2(AllDriverTripsFragment instance) {
      AllDriverTripsFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets four fields one after another from plain providers: the amplitude logger, the app event
     * logger, preferences and the router. No view model factory is involved.
     */
    private UpdateToProFragment injectUpdateToProFragment2(UpdateToProFragment instance) {
      UpdateToProFragment_MembersInjector.injectLogAmplitudeEventUseCase(instance, logAmplitudeEventUseCaseProvider.get());
      UpdateToProFragment_MembersInjector.injectAppEventLogger(instance, appEventLoggerProvider.get());
      UpdateToProFragment_MembersInjector.injectPreferences(instance, appPreferencesProvider.get());
      UpdateToProFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      return instance;
    }

    private AuthBaseDataFragment injectAuthBaseDataFragment2(AuthBaseDataFragment instance) {
      AuthBaseDataFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private CompanyFragment injectCompanyFragment2(CompanyFragment instance) {
      CompanyFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private TripProblemFragment injectTripProblemFragment2(TripProblemFragment instance) {
      // delayViewModelFactoryProvider is the ProblemViewModelAssistedFactory_Factory object
      // itself, assigned without a wrapper in initialize.
      TripProblemFragment_MembersInjector.injectFactory(instance, delayViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Returns a one-entry map from Collections.singletonMap, which cannot be changed afterwards.
     * WorkerSaveLocation is the only worker class it keys, so registering a second worker needs a
     * different kind of map.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfWorkerFactories() {
      return Collections.singletonMap(WorkerSaveLocation.class, (Provider) workerSaveLocationFactoryProvider);
    }

    private BidsFragment injectBidsFragment2(BidsFragment instance) {
      BidsFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    /**
     * Builds a new map on every call, and only viewModelFactory and viewModelFactory2 call it. The
     * builder is sized for 37, and exactly 37 put calls follow, one per view model class. A new
     * class-keyed view model needs its provider assigned during construction and a put here, with
     * the size raised to match.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfViewModelProviders() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(37).put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
          .put(FuelContainerViewModel.class, (Provider) pushNotificationsViewModelProvider).put(AllDriverTripsViewModel.class, (Provider) tripsViewModelProvider).put(BaseDataViewModel.class, (Provider) baseDataViewModelProvider).put(CountriesViewModel.class, (Provider) countriesViewModelProvider).put(PhoneViewModel.class, (Provider) phoneViewModelProvider)
          .put(FaqViewModel.class, (Provider) faqViewModelProvider).put(IntroViewModel.class, (Provider) aboutAppViewModelProvider).put(TermsViewModel.class, (Provider) termsViewModelProvider).put(AgreementViewModel.class, (Provider) agreementViewModelProvider).put(EmergencyNumberViewModel.class, (Provider) emergencyNumberViewModelProvider).put(ProfileViewModel.class, (Provider) profileViewModelProvider)
          .put(DriverLicenseViewModel.class, (Provider) documentsViewModelProvider).put(DriverViewModel.class, (Provider) driverDataViewModelProvider).put(ChooseTruckAndTrailerViewModel.class, (Provider) truckAndTrailerViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(CompanyViewModel.class, (Provider) workTimeViewModelProvider).put(FullTimeViewModel.class, (Provider) fullTimeViewModelProvider)
          .put(StartWorkViewModel.class, (Provider) startWorkViewModelProvider).put(BidsViewModel.class, (Provider) bidsViewModelProvider).put(PartTimeHomeViewModel.class, (Provider) partTimeViewModelProvider).put(LoadsListViewModel.class, (Provider) loadsListViewModelProvider).put(MapWithObjectsViewModel.class, (Provider) mapObjectsViewModelProvider).put(DiscountListViewModel.class, (Provider) discountListViewModelProvider)
          .put(DetailStatisticViewModel.class, (Provider) detailStatisticViewModelProvider).put(MapAttributesViewModel.class, (Provider) mapAttributesViewModelProvider).put(MapObjectListViewModel.class, (Provider) mapObjectsViewModel2Provider).put(MapScreenViewModel.class, (Provider) mapScreenViewModelProvider).put(LoadsTabContainerViewModel.class, (Provider) loadsTabContainerViewModelProvider)
          .put(InfoViewModel.class, (Provider) infoViewModelProvider).put(SuccessViewModel.class, (Provider) successViewModelProvider).put(LocationPermissionViewModel.class, (Provider) locationPermissionViewModelProvider).put(TransactionListViewModel.class, (Provider) transactionListViewModelProvider).put(TransactionGraphViewModel.class, (Provider) transactionGraphViewModelProvider)
          .put(ImageViewModel.class, (Provider) imageViewModelProvider).put(MapSelectAddressViewModel.class, (Provider) mapSearchViewModelProvider)
          .put(AchievementsViewModel.class, (Provider) achievementsViewModelProvider).build();
    }

    private SelectTruckFragment injectSelectTruckFragment2(SelectTruckFragment instance) {
      SelectTruckFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Called by injectMainActivity2 and most fragment injectors. Each call rebuilds the 37-entry
     * map and wraps it, so no ViewModelFactory instance is shared between injections.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfViewModelProviders());
    }

    /**
     * Same map and the same rebuild on every call, but a different factory class. Six screens use
     * it: full-size image, onboarding, phone number, start work, bids and user profile.
     */
    private ViewModelFactory2 viewModelFactory2() {
      return new ViewModelFactory2(mapOfViewModelProviders());
    }

    private UserProfileFragment injectUserProfileFragment2(UserProfileFragment instance) {
      UserProfileFragment_MembersInjector.injectFactory(instance, viewModelFactory2());
      return instance;
    }

    private CountryFragment injectCountryFragment2(CountryFragment instance) {
      CountryFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private QrCodeFragment injectQrCodeFragment2(QrCodeFragment instance) {
      QrCodeFragment_MembersInjector.injectFactory(instance, deliveryViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The fuel card screen gets the router and the preferences object directly; the preferences go
     * into a field the injector calls Sp.
     */
    private FuelCardFragment injectFuelCardFragment2(FuelCardFragment instance) {
      FuelCardFragment_MembersInjector.injectRouter(instance, routerProvider.get());
      FuelCardFragment_MembersInjector.injectSp(instance, appPreferencesProvider.get());
      return instance;
    }

    private StatisticFragment injectStatisticFragment2(StatisticFragment instance) {
      StatisticFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private DiscountDetailFragment injectDiscountDetailFragment2(DiscountDetailFragment instance) {
      // discountDetailViewModelFactoryProvider wraps the factory built in initialize2 from the
      // discount use case, cache manager, amplitude logging, router, screen provider and
      // dispatchers.
      DiscountDetailFragment_MembersInjector.injectFactory(instance, discountDetailViewModelFactoryProvider.get());
      return instance;
    }

    private DiscountListFragment injectDiscountListFragment2(DiscountListFragment instance) {
      DiscountListFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private DriverDataFragment injectDriverDataFragment2(DriverDataFragment instance) {
      DriverDataFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    private DriverLicenseFragment injectDriverLicenseFragment2(DriverLicenseFragment instance) {
      DriverLicenseFragment_MembersInjector.injectFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each public inject method that follows calls the matching private ...2 helper and ignores
     * the instance it returns. The caller's object is modified in place.
     */
    @Override
    public void injectBaseDataFragment(AuthBaseDataFragment instance) {
      injectAuthBaseDataFragment2(instance);
    }

    @Override
    public void injectHelpDetailFragment(HelpDetailFragment instance) {
      injectHelpDetailFragment2(instance);
    }

    @Override
    public void injectCompanyFragment(CompanyFragment instance) {
      injectCompanyFragment2(instance);
    }

    @Override
    public void injectMapSelectAddressFragment(MapSelectAddressFragment instance) {
      injectMapSelectAddressFragment2(instance);
    }

    @Override
    public void injectCounterOfferFragment(CounterOfferFragment instance) {
      injectCounterOfferFragment2(instance);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment instance) {
      injectSettingsFragment2(instance);
    }

    @Override
    public void injectHelpListFragment(HelpListFragment instance) {
      injectHelpListFragment2(instance);
    }

    /**
     * The interface method's name differs from the type it takes; it routes a FriendsListFragment
     * to injectFriendsListFragment2.
     */
    @Override
    public void injectContactListFragment(FriendsListFragment instance) {
      injectFriendsListFragment2(instance);
    }

    @Override
    public void injectLocationService(LocationService service) {
      injectLocationService2(service);
    }

    public void inject(BottomNavFragment instance) {
      injectBottomNavFragment2(instance);
    }

    @Override
    public void injectUpdateAppFragment(UpdateAppFragment instance) {
      injectUpdateAppFragment2(instance);
    }

    @Override
    public void injectPhoneNumberFragment(PhoneNumberFragment instance) {
      injectPhoneNumberFragment2(instance);
    }

    @Override
    public void injectAllDriverTripsFragment(AllDriverTripsFragment instance) {
      injectAllDriverTripsFragment2(instance);
    }

    @Override
    public void injectLoadsListFragment(LoadsListFragment instance) {
      injectLoadsListFragment2(instance);
    }

    @Override
    public void injectFullTimeHomeFragment(FullTimeHomeFragment instance) {
      injectFullTimeHomeFragment2(instance);
    }

    @Override
    public void injectMapAddEditAddressFragment(MapAddEditAddressFragment instance) {
      injectMapAddEditAddressFragment2(instance);
    }

    @Override
    public void injectFilterBottomSheet(FilterBottomSheet instance) {
      injectFilterBottomSheet2(instance);
    }

    @Override
    public void injectDiscountDetailFragment(DiscountDetailFragment instance) {
      injectDiscountDetailFragment2(instance);
    }

    @Override
    public void injectCountryFragment(CountryFragment instance) {
      injectCountryFragment2(instance);
    }

    @Override
    public void injectUserProfileFragment(UserProfileFragment instance) {
      injectUserProfileFragment2(instance);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public void injectAchievementsFragment(AchievementsFragment instance) {
      injectAchievementsFragment2(instance);
    }

    @Override
    public void injectDriverDataFragment(DriverDataFragment instance) {
      injectDriverDataFragment2(instance);
    }

    @Override
    public void injectHelpHomeFragment(HelpHomeFragment instance) {
      injectHelpHomeFragment2(instance);
    }

    @Override
    public void injectImageFullSizeFragment(ImageFullSizeFragment instance) {
      injectImageFullSizeFragment2(instance);
    }

    @Override
    public void injectLocationPermissionFragment(LocationPermissionFragment instance) {
      injectLocationPermissionFragment2(instance);
    }

    @Override
    public void injectAgreementFragment(AgreementFragment instance) {
      injectAgreementFragment2(instance);
    }

    @Override
    public void injectDiscountListFragment(DiscountListFragment instance) {
      injectDiscountListFragment2(instance);
    }

    /**
     * The interface name says bids list, but the parameter is a BidsFragment, handled by
     * injectBidsFragment2 with ViewModelFactory2.
     */
    @Override
    public void injectBidsListFragment(BidsFragment instance) {
      injectBidsFragment2(instance);
    }

    @Override
    public void injectPartTimeContainerFragment(PartTimeContainerFragment instance) {
      injectPartTimeContainerFragment2(instance);
    }

    @Override
    public void injectTripProblemFragment(TripProblemFragment instance) {
      injectTripProblemFragment2(instance);
    }

    @Override
    public void injectPartTimeFragment(PartTimeFragment instance) {
      injectPartTimeFragment2(instance);
    }

    @Override
    public void injectQrCodeFragment(QrCodeFragment instance) {
      injectQrCodeFragment2(instance);
    }

    @Override
    public void injectTripDetailFragment(TripDetailFragment instance) {
      injectTripDetailFragment2(instance);
    }

    @Override
    public void injectMapObjectsFragment(MapObjectsFragment instance) {
      injectMapObjectsFragment2(instance);
    }

    @Override
    public void injectPrivacyPolicyFragment(PrivacyPolicyFragment instance) {
      injectPrivacyPolicyFragment2(instance);
    }

    @Override
    public void injectInviteFriendsFragment(InviteFriendsFragment instance) {
      injectInviteFriendsFragment2(instance);
    }

    @Override
    public void injectTruckOrTrailerFragment(TruckOrTrailerFragment instance) {
      injectTruckOrTrailerFragment2(instance);
    }

    @Override
    public void injectFuelFragment(FuelFragment instance) {
      injectFuelFragment2(instance);
    }

    @Override
    public void injectOnboardingAboutAppFragment(OnboardingAboutAppFragment instance) {
      injectOnboardingAboutAppFragment2(instance);
    }

    @Override
    public void injectDriverLicenseFragment(DriverLicenseFragment instance) {
      injectDriverLicenseFragment2(instance);
    }

    @Override
    public void injectAvailableFundsFragment(AvailableFundsFragment instance) {
      injectAvailableFundsFragment2(instance);
    }

    @Override
    public void injectPartTimeDetailFragment(PartTimeDetailFragment instance) {
      injectPartTimeDetailFragment2(instance);
    }

    @Override
    public void injectStatisticFragment(StatisticFragment instance) {
      injectStatisticFragment2(instance);
    }

    /**
     * Each call returns a new DelegatingWorkerFactory over a fresh single-entry worker map.
     */
    @Override
    public DelegatingWorkerFactory getWorkerFactory() {
      return new DelegatingWorkerFactory(mapOfWorkerFactories());
    }

    @Override
    public void injectTruckLicenseFragment(TruckLicenseFragment instance) {
      injectTruckLicenseFragment2(instance);
    }

    @Override
    public void injectTransactionsFragment(TransactionsFragment instance) {
      injectTransactionsFragment2(instance);
    }

    @Override
    public void injectEmergencyNumberFragment(EmergencyNumberFragment instance) {
      injectEmergencyNumberFragment2(instance);
    }

    @Override
    public void injectPushFirebaseService(PushFirebaseService service) {
      injectPushFirebaseService2(service);
    }

    @Override
    public void injectResultFragment(ResultFragment instance) {
      injectResultFragment2(instance);
    }

    @Override
    public void injectTripProblemsFragment(TripProblemsFragment instance) {
      injectTripProblemsFragment2(instance);
    }

    @Override
    public void injectUpdateToProFragment(UpdateToProFragment instance) {
      injectUpdateToProFragment2(instance);
    }

    @Override
    public void injectMapWithObjectsFragment(MapWithObjectsFragment instance) {
      injectMapWithObjectsFragment2(instance);
    }

    @Override
    public void injectStartWorkFragment(StartWorkFragment instance) {
      injectStartWorkFragment2(instance);
    }

    @Override
    public void injectSelectTruckFragment(SelectTruckFragment instance) {
      injectSelectTruckFragment2(instance);
    }

    @Override
    public void injectAddDocumentFragment(AddDocumentFragment instance) {
      injectAddDocumentFragment2(instance);
    }

    @Override
    public void injectSmsVerificationFragment(SmsVerificationFragment instance) {
      injectSmsVerificationFragment2(instance);
    }

    @Override
    public void injectFuelCardFragment(FuelCardFragment instance) {
      injectFuelCardFragment2(instance);
    }

    /**
     * Stores appModule first, then runs initialize and initialize2 in that order. The second reads
     * fields the first assigns, so swapping the calls would leave the initialize2 factories
     * holding null providers.
     */
    private AppComponentImpl(Module appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      appModule = appModuleParam;
      initialize(appModuleParam, dataModuleParam, contextParam, applicationParam);
      initialize2(appModuleParam, dataModuleParam, contextParam, applicationParam);
    }

    /**
     * The body is empty, so calling this sets nothing on the application object.
     */
    @Override
    public void injectCargofyApp(CargofyApp app) {
    }

    /**
     * Like the application, screens and features reached through these two types have nothing to
     * inject here.
     */
    @Override
    public void injectInjectableScreen(InjectableScreen target) {
    }

    @Override
    public void injectInjectableFeature(InjectableFeature target) {
    }
  }

  /**
   * Setters return this so calls can be chained. build() may be called more than once, and each
   * call creates a separate component from the values stored at that moment.
   */
  private static final class BuilderImpl implements AppComponent.Builder {
    /**
     * Null until setContext is called; build() refuses to run while it is still null.
     */
    private Context context;

    /**
     * Null until setApplication is called; build() checks it right after the context.
     */
    private Application application;

    /**
     * Both the context and the application must have been supplied before building. Each build
     * creates a fresh DataModule and so its own Router; the app module is the app's one Koin
     * module, whose definitions the providers hand on.
     */
    @Override
    public AppComponent build() {
      // The context is checked before the application, so when both are missing, the
      // IllegalStateException thrown names Context.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      // AppModule.getModule() is called on every build, and new DataModule() gives each component
      // its own DataModule. The DoubleCheck-wrapped router holder and navigator holder are
      // therefore one per component, not one per app.
      return new AppComponentImpl(AppModule.getModule(), new DataModule(), context, application);
    }

    /**
     * Stores the application after passing it through Preconditions.checkNotNull. Calling this
     * again replaces the earlier value.
     */
    @Override
    public BuilderImpl setApplication(Application application) {
      // A null argument throws a NullPointerException here, at the setter, rather than surfacing
      // later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Stores the context after passing it through Preconditions.checkNotNull. Calling this again
     * replaces the earlier value.
     */
    @Override
    public BuilderImpl setContext(Context context) {
      // Same null rule as setApplication. checkNotNull returns its argument, so the stored value
      // is the object passed in.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
