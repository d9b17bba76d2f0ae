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

import java.util.Collections;
import java.util.Map;

/**
 * Entry point for building the app's dependency graph. Each call returns a new, independent
 * builder, so two builders never share state.
 */
public final class AppComponents {
  public static AppComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Holds every provider the app resolves and wires them into activities, fragments, services and
   * workers. Providers are assigned in initialize and initialize2 and are only read afterwards, by
   * the inject methods and by the two map builders.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<CountriesViewModel> countriesViewModelProvider;
    private Provider<GetTransactionsUseCase> getTransactionsUseCaseProvider;
    private Provider<HelpHomeViewModel.Factory> helpHomeViewModelFactoryProvider;
    private Provider<PhoneAuthUseCase> phoneAuthUseCaseProvider;
    private Provider<TransactionListViewModel> transactionListViewModelProvider;
    private FeedbackViewModel_Factory feedbackViewModel_Factory;
    private Provider<PhoneViewModel> phoneViewModelProvider;
    private Provider<TransactionGraphViewModel> transactionGraphViewModelProvider;
    private Provider<FeedbackViewModel.Factory> feedbackViewModelFactoryProvider;
    private Provider<GetFaqQuestionsUseCase> getFaqQuestionsUseCaseProvider;
    private Provider<ImageViewModel> imageViewModelProvider;
    private Provider<GetObjectDetailsUseCase> getObjectDetailsUseCaseProvider;
    private Provider<FaqViewModel> faqViewModelProvider;
    private Provider<MapSearchViewModel> mapSearchViewModelProvider;
    private Provider<GetCommentsUseCase> getCommentsUseCaseProvider;
    private Provider<AboutAppViewModel> aboutAppViewModelProvider;
    private Provider<NavigatorHolder> navigatorHolderProvider;
    private MapObjectDetailViewModel_Factory mapObjectDetailViewModel_Factory;
    private Provider<GetTermsUseCase> getTermsUseCaseProvider;
    private Provider<ErrorReporter> errorReporterProvider;
    private Provider<MapObjectDetailViewModel.Factory> mapObjectDetailViewModelFactoryProvider;
    private Provider<TermsViewModel> termsViewModelProvider;
    private Provider<GetDelayTimeUseCase> getDelayTimeUseCaseProvider;
    private TruckOrTrailerViewModel_Factory truckOrTrailerViewModel_Factory;
    private Provider<GetAgreementUseCase> getAgreementUseCaseProvider;
    private Provider<GetDelayReasonsUseCase> getDelayReasonsUseCaseProvider;
    private Provider<TruckOrTrailerViewModel.Factory> truckOrTrailerViewModelFactoryProvider;
    private Provider<AgreementViewModel> agreementViewModelProvider;
    private Provider<AppCrashReporter> appCrashReporterProvider;
    private TruckLicenseViewModel_Factory truckLicenseViewModel_Factory;
    private Provider<EmergencyNumberViewModel> emergencyNumberViewModelProvider;
    private Provider<UploadImageUseCase> uploadImageUseCaseProvider;
    private Provider<TruckLicenseViewModel.Factory> truckLicenseViewModelFactoryProvider;
    private Provider<ProfileViewModel> profileViewModelProvider;
    private DelayViewModel_Factory delayViewModel_Factory;
    private WorkerSaveLocation_Factory workerSaveLocation_Factory;
    private Provider<DocumentsViewModel> documentsViewModelProvider;
    private Provider<DelayViewModel.Factory> delayViewModelFactoryProvider;
    private Provider<Object> workerSaveLocationFactoryProvider;
    private Provider<DriverDataViewModel> driverDataViewModelProvider;
    private Provider<GetAllProblemsListUseCase> getAllProblemsListUseCaseProvider;
    private Provider<TruckAndTrailerViewModel> truckAndTrailerViewModelProvider;
    private TripProblemsViewModel_Factory tripProblemsViewModel_Factory;
    private Provider<SettingsViewModel> settingsViewModelProvider;
    private Provider<TripProblemsViewModel.Factory> tripProblemsViewModelFactoryProvider;
    private Provider<AppEventLogger> appEventLoggerProvider;
    private Provider<UpdatePointTaskUseCase> updatePointTaskUseCaseProvider;
    private Provider<WorkTimeViewModel> workTimeViewModelProvider;
    private PointTaskViewModel_Factory pointTaskViewModel_Factory;
    private Provider<GetFullTimeStatisticUseCase> getFullTimeStatisticUseCaseProvider;
    private Provider<PointTaskViewModel.Factory> pointTaskViewModelFactoryProvider;
    private Provider<FullTimeViewModel> fullTimeViewModelProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    private Provider<StartWorkUseCase> startWorkUseCaseProvider;
    private Provider<WidgetRepository> widgetRepositoryProvider;
    private Provider<StartWorkViewModel> startWorkViewModelProvider;
    private Provider<ProfileStore> profileStoreProvider;
    private Provider<GetBidsUseCase> getBidsUseCaseProvider;
    private Provider<GetGoogleRouteUseCase> getGoogleRouteUseCaseProvider;
    private Provider<BidsViewModel> bidsViewModelProvider;
    private Provider<ArticleRepository> articleRepositoryProvider;
    private Provider<UpdateSearchDataUseCase> updateSearchDataUseCaseProvider;
    private CurrentTripViewModel_Factory currentTripViewModel_Factory;
    private Provider<GetSearchFiltersUseCase> getSearchFiltersUseCaseProvider;
    private Provider<CurrentTripViewModel.Factory> currentTripViewModelFactoryProvider;
    private Provider<GetLoadsUseCase> getLoadsUseCaseProvider;
    private WelcomeViewModel_Factory welcomeViewModel_Factory;
    private Provider<PartTimeViewModel> partTimeViewModelProvider;
    private Provider<WelcomeViewModel.Factory> welcomeViewModelFactoryProvider;
    private Provider<AppUpdateCheckUseCase> appUpdateCheckUseCaseProvider;
    private Provider<AddToFavUseCase> addToFavUseCaseProvider;
    private Provider<VerifySmsCodeUseCase> verifySmsCodeUseCaseProvider;
    private Provider<PushHandler> pushHandlerProvider;
    private Provider<RemoveFromFavUseCase> removeFromFavUseCaseProvider;
    private Provider<SendSmsAgainUseCase> sendSmsAgainUseCaseProvider;
    private Provider<MessagingService> messagingServiceProvider;
    private Provider<GetFavoriteLoadsUseCase> getFavoriteLoadsUseCaseProvider;
    private SmsCodeViewModel_Factory smsCodeViewModel_Factory;
    private Provider<GetAllTripsUseCase> getAllTripsUseCaseProvider;
    private Provider<GetLoadTypesUseCase> getLoadTypesUseCaseProvider;
    private Provider<SmsCodeViewModel.Factory> smsCodeViewModelFactoryProvider;
    private Provider<GetTripUseCase> getTripUseCaseProvider;
    private Provider<LoadsListViewModel> loadsListViewModelProvider;
    private DeliveryViewModel_Factory deliveryViewModel_Factory;
    private Provider<UpdateLocationDbUseCase> updateLocationDbUseCaseProvider;
    private Provider<GetCategoryApiUseCase> getCategoryApiUseCaseProvider;
    private Provider<DeliveryViewModel.Factory> deliveryViewModelFactoryProvider;
    private Provider<ConversationViewModel> conversationViewModelProvider;
    private Provider<GetMapAttributesUseCase> getMapAttributesUseCaseProvider;
    private DeliveryHistoryViewModel_Factory deliveryHistoryViewModel_Factory;
    private Provider<GetDriverDataUseCase> getDriverDataUseCaseProvider;
    private Provider<CategoryRepository> categoryRepositoryProvider;
    private Provider<DeliveryHistoryViewModel.Factory> deliveryHistoryViewModelFactoryProvider;
    private Provider<ProfileLogic> profileLogicProvider;
    private Provider<GetMapObjectsUseCase> getMapObjectsUseCaseProvider;
    private Provider<GetDiscountUseCase> getDiscountUseCaseProvider;
    private Provider<LogAmplitudeEventUseCase> logAmplitudeEventUseCaseProvider;
    private Provider<MapObjectsViewModel> mapObjectsViewModelProvider;
    private DiscountDetailViewModel_Factory discountDetailViewModel_Factory;
    private Provider<AppNotificationManager> appNotificationManagerProvider;
    private Provider<CacheManager> cacheManagerProvider;
    private Provider<DiscountDetailViewModel.Factory> discountDetailViewModelFactoryProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<DiscountListViewModel> discountListViewModelProvider;
    private BottomNavViewModel_Factory bottomNavViewModel_Factory;
    private Provider<RouterHolder<Router>> routerHolderProvider;
    private Provider<GetDetailStatisticUseCase> getDetailStatisticUseCaseProvider;
    private Provider<BottomNavViewModel.Factory> bottomNavViewModelFactoryProvider;
    private Provider<Router> routerProvider;
    private Provider<DetailStatisticViewModel> detailStatisticViewModelProvider;
    private InviteFriendsViewModel_Factory inviteFriendsViewModel_Factory;
    private Provider<ScreenProvider> screenProviderProvider;
    private Provider<MapAttributesViewModel> mapAttributesViewModelProvider;
    private Provider<InviteFriendsViewModel.Factory> inviteFriendsViewModelFactoryProvider;
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;
    private Provider<MapObjectsViewModel2> mapObjectsViewModel2Provider;
    private Provider<ReserveLoadUseCase> reserveLoadUseCaseProvider;
    private Provider<PushNotificationsViewModel> pushNotificationsViewModelProvider;
    private Provider<AnalyticsTracker> analyticsTrackerProvider;
    private Provider<MakeBidUseCase> makeBidUseCaseProvider;
    private Provider<TripsViewModel> tripsViewModelProvider;
    private Provider<MapScreenViewModel> mapScreenViewModelProvider;
    private LoadDetailViewModel_Factory loadDetailViewModel_Factory;
    private Provider<ContactRepository> contactRepositoryProvider;
    private Provider<GetLoadsCountUseCase> getLoadsCountUseCaseProvider;
    private Provider<LoadDetailViewModel.Factory> loadDetailViewModelFactoryProvider;
    private Provider<FileRepository> fileRepositoryProvider;
    private Provider<GetLoadTabsUseCase> getLoadTabsUseCaseProvider;
    private Provider<CancelOfferTimeIsUpUseCase> cancelOfferTimeIsUpUseCaseProvider;
    private Provider<ContactsViewModel> contactsViewModelProvider;
    private Provider<LoadsTabContainerViewModel> loadsTabContainerViewModelProvider;
    private Provider<CancelOfferUseCase> cancelOfferUseCaseProvider;
    private Provider<SaveBaseUserDataUseCase> saveBaseUserDataUseCaseProvider;
    private Provider<InfoViewModel> infoViewModelProvider;
    private OfferViewModel_Factory offerViewModel_Factory;
    private Provider<BaseDataViewModel> baseDataViewModelProvider;
    private Provider<SuccessViewModel> successViewModelProvider;
    private Provider<OfferViewModel.Factory> offerViewModelFactoryProvider;
    private Provider<GetCountriesUseCase> getCountriesUseCaseProvider;
    private Provider<LocationPermissionViewModel> locationPermissionViewModelProvider;
    private HelpHomeViewModel_Factory helpHomeViewModel_Factory;
    /**
     * Of the two modules passed to the constructor, only the app module is kept in a field. The
     * inject methods for the two services call the module directly rather than going through a
     * provider field.
     */
    private final AppComponentImpl appComponentImpl = this;
    private final AppModule appModule;

    /**
     * The help home screen gets its own dedicated view model factory rather than the shared
     * class-keyed one, because its view model is not in mapOfViewModelProviders.
     */
    private HelpHomeFragment injectHelpHomeFragment(HelpHomeFragment instance) {
      HelpHomeFragment_MembersInjector.injectViewModelFactory(instance, helpHomeViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fragments that take viewModelFactory() can only ask for view model classes registered in
     * mapOfViewModelProviders. A fragment that needs a class missing from that map would have
     * nothing to resolve it.
     */
    private EmergencyNumberFragment injectEmergencyNumberFragment(EmergencyNumberFragment instance) {
      EmergencyNumberFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private MapAttributesFragment injectMapAttributesFragment(MapAttributesFragment instance) {
      MapAttributesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * The bottom navigation view model has no entry in the class-keyed map, so this fragment
     * depends entirely on its dedicated factory.
     */
    private BottomNavFragment injectBottomNavFragment(BottomNavFragment instance) {
      BottomNavFragment_MembersInjector.injectViewModelFactory(instance, bottomNavViewModelFactoryProvider.get());
      return instance;
    }

    private PushNotificationsFragment injectPushNotificationsFragment(PushNotificationsFragment instance) {
      PushNotificationsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private FullTimeFragment injectFullTimeFragment(FullTimeFragment instance) {
      FullTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private InfoFragment injectInfoFragment(InfoFragment instance) {
      InfoFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private FaqFragment injectFaqFragment(FaqFragment instance) {
      FaqFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private ImageFragment injectImageFragment(ImageFragment instance) {
      ImageFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private AboutAppFragment injectAboutAppFragment(AboutAppFragment instance) {
      AboutAppFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Uses the dedicated invite friends factory because InviteFriendsViewModel is not in the
     * class-keyed map.
     */
    private InviteFriendsFragment injectInviteFriendsFragment(InviteFriendsFragment instance) {
      InviteFriendsFragment_MembersInjector.injectViewModelFactory(instance, inviteFriendsViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Two fields are filled here. The shared factory goes into the field declared by
     * BaseLoadFragment, and the load detail factory goes into the fragment's own field. Both are
     * needed, because LoadDetailViewModel is not in the class-keyed map.
     */
    private LoadDetailFragment injectLoadDetailFragment(LoadDetailFragment instance) {
      BaseLoadFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      LoadDetailFragment_MembersInjector.injectLoadDetailViewModelFactory(instance, loadDetailViewModelFactoryProvider.get());
      return instance;
    }

    private LoadsListFragment injectLoadsListFragment(LoadsListFragment instance) {
      LoadsListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private LoadsTabContainerFragment injectLoadsTabContainerFragment(LoadsTabContainerFragment instance) {
      LoadsTabContainerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private LocationPermissionFragment injectLocationPermissionFragment(LocationPermissionFragment instance) {
      LocationPermissionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Calls the module method directly, so each injection asks the app module for preferences at
     * that moment. It does not go through appPreferencesProvider. This is why appModule must be
     * assigned before any injection can run.
     */
    private LocationService injectLocationService(LocationService service) {
      LocationService_MembersInjector.injectAppPreferences(service, ProvideAppPreferencesFactory.provideAppPreferences(appModule));
      return service;
    }

    /**
     * The activity receives three things: a fresh class-keyed factory, the navigator holder and
     * the error reporter. The navigator holder comes from the same routerHolderProvider that backs
     * routerProvider, which ties the activity's navigation to the routers given to every view
     * model.
     */
    private MainActivity injectMainActivity(MainActivity activity) {
      MainActivity_MembersInjector.injectViewModelFactory(activity, viewModelFactory());
      MainActivity_MembersInjector.injectNavigatorHolder(activity, navigatorHolderProvider.get());
      MainActivity_MembersInjector.injectErrorReporter(activity, errorReporterProvider.get());
      return activity;
    }

    /**
     * The map object detail view model is built only through its dedicated factory. It has no
     * entry in the class-keyed map.
     */
    private MapObjectDetailFragment injectMapObjectDetailFragment(MapObjectDetailFragment instance) {
      MapObjectDetailFragment_MembersInjector.injectViewModelFactory(instance, mapObjectDetailViewModelFactoryProvider.get());
      return instance;
    }

    private MapObjectsFragment2 injectMapObjectsFragment2(MapObjectsFragment2 instance) {
      MapObjectsFragment2_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private MapObjectsFragment injectMapObjectsFragment(MapObjectsFragment instance) {
      MapObjectsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Three fields are set here. The viewModelFactory() calls for the base class field and for the
     * fragment's own field each build a separate ViewModelFactory over a separate map, so the two
     * fields never hold the same instance. OfferViewModel itself comes only from the dedicated
     * offer factory.
     */
    private OfferFragment injectOfferFragment(OfferFragment instance) {
      BaseLoadFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      OfferFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      OfferFragment_MembersInjector.injectOfferViewModelFactory(instance, offerViewModelFactoryProvider.get());
      return instance;
    }

    private PartTimeFragment injectPartTimeFragment(PartTimeFragment instance) {
      PartTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private PhoneFragment injectPhoneFragment(PhoneFragment instance) {
      PhoneFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private TermsFragment injectTermsFragment(TermsFragment instance) {
      TermsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Uses the dedicated trip problems factory because TripProblemsViewModel is not in the
     * class-keyed map.
     */
    private TripProblemsFragment injectTripProblemsFragment(TripProblemsFragment instance) {
      TripProblemsFragment_MembersInjector.injectViewModelFactory(instance, tripProblemsViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same direct module call as in injectLocationService. The service reads preferences from the
     * module, not from appPreferencesProvider.
     */
    private PushFirebaseService injectPushFirebaseService(PushFirebaseService service) {
      PushFirebaseService_MembersInjector.injectAppPreferences(service, ProvideAppPreferencesFactory.provideAppPreferences(appModule));
      return service;
    }

    /**
     * Uses the dedicated truck license factory because TruckLicenseViewModel is not in the
     * class-keyed map.
     */
    private TruckLicenseFragment injectTruckLicenseFragment(TruckLicenseFragment instance) {
      TruckLicenseFragment_MembersInjector.injectViewModelFactory(instance, truckLicenseViewModelFactoryProvider.get());
      return instance;
    }

    private MapSearchFragment injectMapSearchFragment(MapSearchFragment instance) {
      MapSearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Two fields are set. The dedicated SMS code factory is for SmsCodeViewModel, which is absent
     * from the class-keyed map. The shared factory serves the fragment's other view models.
     */
    private SmsCodeFragment injectSmsCodeFragment(SmsCodeFragment instance) {
      SmsCodeFragment_MembersInjector.injectSmsCodeViewModelFactory(instance, smsCodeViewModelFactoryProvider.get());
      SmsCodeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private StartWorkFragment injectStartWorkFragment(StartWorkFragment instance) {
      StartWorkFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private SuccessFragment injectSuccessFragment(SuccessFragment instance) {
      SuccessFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private StatusFragment injectStatusFragment(StatusFragment instance) {
      StatusFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Builds the first half of the graph. Order inside this method matters: a field passed as an
     * argument must already be assigned above that line, or the consumer captures null.
     * initialize2 reads many fields set here, so this method must run first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(AppModule appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      // The app module is the only source for these use cases and services. Each factory wraps the
      // same module instance that the constructor stored in appModule.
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
      // The router holder is wrapped in ScopedProvider, unlike most neighbouring providers. It
      // must be created before routerProvider here and before navigatorHolderProvider further
      // down, because both take it as an argument.
      routerHolderProvider = ScopedProvider.create(ProvideRouterHolderFactory.create(dataModuleParam));
      // Every screen's view model receives this routerProvider, and all of them are backed by the
      // one routerHolderProvider above.
      routerProvider = ProvideRouterFactory.create(dataModuleParam, routerHolderProvider);
      screenProviderProvider = ProvideScreenProviderFactory.create(dataModuleParam);
      // This view model takes fourteen dependencies, and all of them must already be assigned.
      // Moving any of their assignments below this line would pass null into the factory.
      mainActivityViewModelProvider = MainActivityViewModel_Factory.create(appUpdateCheckUseCaseProvider, pushHandlerProvider, messagingServiceProvider, getAllTripsUseCaseProvider, getTripUseCaseProvider, updateLocationDbUseCaseProvider, conversationViewModelProvider, getDriverDataUseCaseProvider, profileLogicProvider, logAmplitudeEventUseCaseProvider, appNotificationManagerProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      pushNotificationsViewModelProvider = PushNotificationsViewModel_Factory.create(pushHandlerProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      tripsViewModelProvider = TripsViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, getAllTripsUseCaseProvider);
      contactRepositoryProvider = ProvideContactRepositoryFactory.create(appModuleParam);
      fileRepositoryProvider = ProvideFileRepositoryFactory.create(appModuleParam);
      contactsViewModelProvider = ContactsViewModel_Factory.create(contactRepositoryProvider, fileRepositoryProvider, routerProvider);
      saveBaseUserDataUseCaseProvider = ProvideSaveBaseUserDataUseCaseFactory.create(appModuleParam);
      // DispatchersFactory.create() is called again for every consumer rather than kept in a
      // field. The raw Provider cast lets it match each factory's parameter type, which is also
      // why unchecked and rawtypes warnings are suppressed on this method.
      baseDataViewModelProvider = BaseDataViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, saveBaseUserDataUseCaseProvider, (Provider) DispatchersFactory.create());
      getCountriesUseCaseProvider = ProvideGetCountriesUseCaseFactory.create(appModuleParam);
      countriesViewModelProvider = CountriesViewModel_Factory.create(getCountriesUseCaseProvider, appPreferencesProvider, routerProvider, (Provider) DispatchersFactory.create());
      phoneAuthUseCaseProvider = ProvidePhoneAuthUseCaseFactory.create(appModuleParam);
      // getCountriesUseCaseProvider is shared with the countries view model above, so its
      // assignment has to stay above both uses.
      phoneViewModelProvider = PhoneViewModel_Factory.create(logAmplitudeEventUseCaseProvider, getCountriesUseCaseProvider, phoneAuthUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
      getFaqQuestionsUseCaseProvider = ProvideGetFaqQuestionsUseCaseFactory.create(appModuleParam);
      faqViewModelProvider = FaqViewModel_Factory.create(getFaqQuestionsUseCaseProvider, logAmplitudeEventUseCaseProvider, screenProviderProvider, routerProvider, (Provider) DispatchersFactory.create());
      aboutAppViewModelProvider = AboutAppViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      getTermsUseCaseProvider = ProvideGetTermsUseCaseFactory.create(appModuleParam);
      termsViewModelProvider = TermsViewModel_Factory.create(getTermsUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      getAgreementUseCaseProvider = ProvideGetAgreementUseCaseFactory.create(appModuleParam);
      agreementViewModelProvider = AgreementViewModel_Factory.create(getAgreementUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      emergencyNumberViewModelProvider = EmergencyNumberViewModel_Factory.create(appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create(), logAmplitudeEventUseCaseProvider);
      profileViewModelProvider = ProfileViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create(), logAmplitudeEventUseCaseProvider);
      documentsViewModelProvider = DocumentsViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      driverDataViewModelProvider = DriverDataViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      truckAndTrailerViewModelProvider = TruckAndTrailerViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      settingsViewModelProvider = SettingsViewModel_Factory.create(appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create(), routerProvider);
      appEventLoggerProvider = ProvideAppEventLoggerFactory.create(appModuleParam);
      workTimeViewModelProvider = WorkTimeViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, appEventLoggerProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      getFullTimeStatisticUseCaseProvider = ProvideGetFullTimeStatisticUseCaseFactory.create(appModuleParam);
      fullTimeViewModelProvider = FullTimeViewModel_Factory.create(getFullTimeStatisticUseCaseProvider, screenProviderProvider, routerProvider);
      startWorkUseCaseProvider = ProvideStartWorkUseCaseFactory.create(appModuleParam);
      // conversationViewModelProvider is passed in here as a dependency of another view model, not
      // as a screen view model in the class-keyed map. It was assigned near the top of this
      // method.
      startWorkViewModelProvider = StartWorkViewModel_Factory.create(conversationViewModelProvider, startWorkUseCaseProvider, screenProviderProvider, routerProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      getBidsUseCaseProvider = ProvideGetBidsUseCaseFactory.create(appModuleParam);
      bidsViewModelProvider = BidsViewModel_Factory.create(getBidsUseCaseProvider, routerProvider, screenProviderProvider);
      updateSearchDataUseCaseProvider = ProvideUpdateSearchDataUseCaseFactory.create(appModuleParam);
      getSearchFiltersUseCaseProvider = ProvideGetSearchFiltersUseCaseFactory.create(appModuleParam);
      getLoadsUseCaseProvider = ProvideGetLoadsUseCaseFactory.create(appModuleParam);
      // Reuses appEventLoggerProvider, which is assigned before the work time view model, together
      // with three load and search use cases assigned just above.
      partTimeViewModelProvider = PartTimeViewModel_Factory.create(conversationViewModelProvider, updateSearchDataUseCaseProvider, getSearchFiltersUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getLoadsUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      addToFavUseCaseProvider = ProvideAddToFavUseCaseFactory.create(appModuleParam);
      removeFromFavUseCaseProvider = ProvideRemoveFromFavUseCaseFactory.create(appModuleParam);
      getFavoriteLoadsUseCaseProvider = ProvideGetFavoriteLoadsUseCaseFactory.create(appModuleParam);
      getLoadTypesUseCaseProvider = ProvideGetLoadTypesUseCaseFactory.create(appModuleParam);
      loadsListViewModelProvider = LoadsListViewModel_Factory.create(addToFavUseCaseProvider, removeFromFavUseCaseProvider, getFavoriteLoadsUseCaseProvider, appPreferencesProvider, getLoadTypesUseCaseProvider, logAmplitudeEventUseCaseProvider, getLoadsUseCaseProvider, routerProvider, screenProviderProvider);
      getCategoryApiUseCaseProvider = ProvideGetCategoryApiUseCaseFactory.create(appModuleParam);
      getMapAttributesUseCaseProvider = ProvideGetMapAttributesUseCaseFactory.create(appModuleParam);
      categoryRepositoryProvider = ProvideCategoryRepositoryFactory.create(appModuleParam);
      getMapObjectsUseCaseProvider = ProvideGetMapObjectsUseCaseFactory.create(appModuleParam);
      // categoryRepositoryProvider, getMapObjectsUseCaseProvider and
      // getMapAttributesUseCaseProvider are shared by several map screens below and in
      // initialize2, so they must be assigned here, before their first use.
      mapObjectsViewModelProvider = MapObjectsViewModel_Factory.create(getCategoryApiUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, categoryRepositoryProvider, getMapObjectsUseCaseProvider, (Provider) DispatchersFactory.create());
      cacheManagerProvider = ProvideCacheManagerFactory.create(appModuleParam);
      // cacheManagerProvider is also used by the discount detail view model in initialize2. Moving
      // this assignment into initialize2 after that use would pass null.
      discountListViewModelProvider = DiscountListViewModel_Factory.create(routerProvider, screenProviderProvider, cacheManagerProvider, (Provider) DispatchersFactory.create());
      getDetailStatisticUseCaseProvider = ProvideGetDetailStatisticUseCaseFactory.create(appModuleParam);
      detailStatisticViewModelProvider = DetailStatisticViewModel_Factory.create(getDetailStatisticUseCaseProvider, appPreferencesProvider, (Provider) DispatchersFactory.create(), logAmplitudeEventUseCaseProvider, routerProvider);
      mapAttributesViewModelProvider = MapAttributesViewModel_Factory.create(getMapAttributesUseCaseProvider, routerProvider, (Provider) DispatchersFactory.create());
      mapObjectsViewModel2Provider = MapObjectsViewModel2_Factory.create(routerProvider, getMapObjectsUseCaseProvider, appPreferencesProvider, categoryRepositoryProvider, getMapAttributesUseCaseProvider, (Provider) DispatchersFactory.create());
      analyticsTrackerProvider = ProvideAnalyticsTrackerFactory.create(appModuleParam);
      mapScreenViewModelProvider = MapScreenViewModel_Factory.create(analyticsTrackerProvider, routerProvider);
      getLoadsCountUseCaseProvider = ProvideGetLoadsCountUseCaseFactory.create(appModuleParam);
      getLoadTabsUseCaseProvider = ProvideGetLoadTabsUseCaseFactory.create(appModuleParam);
      loadsTabContainerViewModelProvider = LoadsTabContainerViewModel_Factory.create(conversationViewModelProvider, getLoadsCountUseCaseProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create(), getLoadTabsUseCaseProvider);
      infoViewModelProvider = InfoViewModel_Factory.create(routerProvider);
      successViewModelProvider = SuccessViewModel_Factory.create(routerProvider);
      locationPermissionViewModelProvider = LocationPermissionViewModel_Factory.create(appPreferencesProvider, routerProvider);
      getTransactionsUseCaseProvider = ProvideGetTransactionsUseCaseFactory.create(appModuleParam);
      transactionListViewModelProvider = TransactionListViewModel_Factory.create(getTransactionsUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, getDriverDataUseCaseProvider);
      transactionGraphViewModelProvider = TransactionGraphViewModel_Factory.create(getTransactionsUseCaseProvider, getDriverDataUseCaseProvider, appPreferencesProvider, routerProvider);
      imageViewModelProvider = ImageViewModel_Factory.create(routerProvider);
      mapSearchViewModelProvider = MapSearchViewModel_Factory.create(routerProvider, getMapObjectsUseCaseProvider, getMapAttributesUseCaseProvider, categoryRepositoryProvider);
      // Created after routerHolderProvider and takes that same instance, so the navigator holder
      // and the router wrap one shared holder. Like routerHolderProvider and
      // errorReporterProvider, it is wrapped in ScopedProvider.
      navigatorHolderProvider = ScopedProvider.create(ProvideNavigatorHolderFactory.create(dataModuleParam, routerHolderProvider));
      // errorReporterProvider is read only by injectMainActivity, through a ScopedProvider
      // wrapper.
      errorReporterProvider = ScopedProvider.create(ProvideErrorReporterFactory.create(appModuleParam));
      getDelayTimeUseCaseProvider = ProvideGetDelayTimeUseCaseFactory.create(appModuleParam);
      getDelayReasonsUseCaseProvider = ProvideGetDelayReasonsUseCaseFactory.create(appModuleParam);
      // appCrashReporterProvider and uploadImageUseCaseProvider are shared by the delay and point
      // task view models, and the crash reporter is also used by the bottom navigation view model
      // in initialize2.
      appCrashReporterProvider = ProvideAppCrashReporterFactory.create(appModuleParam);
      uploadImageUseCaseProvider = ProvideUploadImageUseCaseFactory.create(appModuleParam);
      // Each view model that needs a dedicated factory is built in two steps. First the _Factory
      // is created from providers, then the _Factory_Impl wraps it into the provider that
      // fragments read. The first step must come before the second.
      delayViewModel_Factory = DelayViewModel_Factory.create(getDelayTimeUseCaseProvider, getDelayReasonsUseCaseProvider, getTripUseCaseProvider, appCrashReporterProvider, logAmplitudeEventUseCaseProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      delayViewModelFactoryProvider = DelayViewModel_Factory_Impl.create(delayViewModel_Factory);
      getAllProblemsListUseCaseProvider = ProvideGetAllProblemsListUseCaseFactory.create(appModuleParam);
      tripProblemsViewModel_Factory = TripProblemsViewModel_Factory.create(getAllProblemsListUseCaseProvider, getTripUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      tripProblemsViewModelFactoryProvider = TripProblemsViewModel_Factory_Impl.create(tripProblemsViewModel_Factory);
      updatePointTaskUseCaseProvider = ProvideUpdatePointTaskUseCaseFactory.create(appModuleParam);
      pointTaskViewModel_Factory = PointTaskViewModel_Factory.create(getTripUseCaseProvider, updatePointTaskUseCaseProvider, appCrashReporterProvider, uploadImageUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      pointTaskViewModelFactoryProvider = PointTaskViewModel_Factory_Impl.create(pointTaskViewModel_Factory);
      // These five providers are not used by anything in this method. They are consumed by the
      // current trip view model at the start of initialize2, which is why they must be assigned
      // before initialize2 runs.
      channelRepositoryProvider = ProvideChannelRepositoryFactory.create(appModuleParam);
      widgetRepositoryProvider = ProvideWidgetRepositoryFactory.create(appModuleParam);
      profileStoreProvider = ProvideProfileStoreFactory.create(appModuleParam);
      getGoogleRouteUseCaseProvider = ProvideGetGoogleRouteUseCaseFactory.create(appModuleParam);
      articleRepositoryProvider = ProvideArticleRepositoryFactory.create(appModuleParam);
    }

    private TransactionGraphFragment injectTransactionGraphFragment(TransactionGraphFragment instance) {
      TransactionGraphFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Builds the second half of the graph. It depends on fields from initialize, including
     * getTripUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider,
     * cacheManagerProvider and updateLocationDbUseCaseProvider, so it must always run after
     * initialize.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize2(AppModule appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      // This view model takes fourteen providers. Apart from the two Google route and article
      // providers, all of them were created in initialize.
      currentTripViewModel_Factory = CurrentTripViewModel_Factory.create(getTripUseCaseProvider, channelRepositoryProvider, updatePointTaskUseCaseProvider, widgetRepositoryProvider, profileStoreProvider, getDriverDataUseCaseProvider, logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, articleRepositoryProvider, getAllProblemsListUseCaseProvider, routerProvider, screenProviderProvider, appPreferencesProvider);
      currentTripViewModelFactoryProvider = CurrentTripViewModel_Factory_Impl.create(currentTripViewModel_Factory);
      welcomeViewModel_Factory = WelcomeViewModel_Factory.create(appPreferencesProvider, routerProvider);
      welcomeViewModelFactoryProvider = WelcomeViewModel_Factory_Impl.create(welcomeViewModel_Factory);
      verifySmsCodeUseCaseProvider = ProvideVerifySmsCodeUseCaseFactory.create(appModuleParam);
      sendSmsAgainUseCaseProvider = ProvideSendSmsAgainUseCaseFactory.create(appModuleParam);
      smsCodeViewModel_Factory = SmsCodeViewModel_Factory.create(verifySmsCodeUseCaseProvider, sendSmsAgainUseCaseProvider, routerProvider, screenProviderProvider);
      smsCodeViewModelFactoryProvider = SmsCodeViewModel_Factory_Impl.create(smsCodeViewModel_Factory);
      deliveryViewModel_Factory = DeliveryViewModel_Factory.create(appPreferencesProvider, routerProvider, (Provider) DispatchersFactory.create());
      deliveryViewModelFactoryProvider = DeliveryViewModel_Factory_Impl.create(deliveryViewModel_Factory);
      deliveryHistoryViewModel_Factory = DeliveryHistoryViewModel_Factory.create(appPreferencesProvider, routerProvider, (Provider) DispatchersFactory.create());
      deliveryHistoryViewModelFactoryProvider = DeliveryHistoryViewModel_Factory_Impl.create(deliveryHistoryViewModel_Factory);
      getDiscountUseCaseProvider = ProvideGetDiscountUseCaseFactory.create(appModuleParam);
      discountDetailViewModel_Factory = DiscountDetailViewModel_Factory.create(getDiscountUseCaseProvider, cacheManagerProvider, logAmplitudeEventUseCaseProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      discountDetailViewModelFactoryProvider = DiscountDetailViewModel_Factory_Impl.create(discountDetailViewModel_Factory);
      bottomNavViewModel_Factory = BottomNavViewModel_Factory.create(appCrashReporterProvider, appPreferencesProvider, routerProvider, logAmplitudeEventUseCaseProvider);
      bottomNavViewModelFactoryProvider = BottomNavViewModel_Factory_Impl.create(bottomNavViewModel_Factory);
      inviteFriendsViewModel_Factory = InviteFriendsViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider);
      inviteFriendsViewModelFactoryProvider = InviteFriendsViewModel_Factory_Impl.create(inviteFriendsViewModel_Factory);
      reserveLoadUseCaseProvider = ProvideReserveLoadUseCaseFactory.create(appModuleParam);
      makeBidUseCaseProvider = ProvideMakeBidUseCaseFactory.create(appModuleParam);
      // reserveLoadUseCaseProvider and makeBidUseCaseProvider are shared with the offer view model
      // below, so they are assigned before both uses.
      loadDetailViewModel_Factory = LoadDetailViewModel_Factory.create(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, getGoogleRouteUseCaseProvider, reserveLoadUseCaseProvider, makeBidUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      loadDetailViewModelFactoryProvider = LoadDetailViewModel_Factory_Impl.create(loadDetailViewModel_Factory);
      cancelOfferTimeIsUpUseCaseProvider = ProvideCancelOfferTimeIsUpUseCaseFactory.create(appModuleParam);
      cancelOfferUseCaseProvider = ProvideCancelOfferUseCaseFactory.create(appModuleParam);
      // Reuses getGoogleRouteUseCaseProvider from initialize together with the reserve and bid
      // providers assigned above.
      offerViewModel_Factory = OfferViewModel_Factory.create(cancelOfferTimeIsUpUseCaseProvider, getGoogleRouteUseCaseProvider, makeBidUseCaseProvider, cancelOfferUseCaseProvider, reserveLoadUseCaseProvider, logAmplitudeEventUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider);
      offerViewModelFactoryProvider = OfferViewModel_Factory_Impl.create(offerViewModel_Factory);
      helpHomeViewModel_Factory = HelpHomeViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, (Provider) DispatchersFactory.create());
      helpHomeViewModelFactoryProvider = HelpHomeViewModel_Factory_Impl.create(helpHomeViewModel_Factory);
      feedbackViewModel_Factory = FeedbackViewModel_Factory.create(logAmplitudeEventUseCaseProvider, appEventLoggerProvider, appPreferencesProvider, routerProvider);
      feedbackViewModelFactoryProvider = FeedbackViewModel_Factory_Impl.create(feedbackViewModel_Factory);
      getObjectDetailsUseCaseProvider = ProvideGetObjectDetailsUseCaseFactory.create(appModuleParam);
      getCommentsUseCaseProvider = ProvideGetCommentsUseCaseFactory.create(appModuleParam);
      mapObjectDetailViewModel_Factory = MapObjectDetailViewModel_Factory.create(getMapObjectsUseCaseProvider, getObjectDetailsUseCaseProvider, getCommentsUseCaseProvider, getMapAttributesUseCaseProvider, appPreferencesProvider, routerProvider, screenProviderProvider, (Provider) DispatchersFactory.create());
      mapObjectDetailViewModelFactoryProvider = MapObjectDetailViewModel_Factory_Impl.create(mapObjectDetailViewModel_Factory);
      truckOrTrailerViewModel_Factory = TruckOrTrailerViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      truckOrTrailerViewModelFactoryProvider = TruckOrTrailerViewModel_Factory_Impl.create(truckOrTrailerViewModel_Factory);
      truckLicenseViewModel_Factory = TruckLicenseViewModel_Factory.create(routerProvider, screenProviderProvider, appPreferencesProvider, logAmplitudeEventUseCaseProvider, (Provider) DispatchersFactory.create());
      truckLicenseViewModelFactoryProvider = TruckLicenseViewModel_Factory_Impl.create(truckLicenseViewModel_Factory);
      // The location worker depends only on updateLocationDbUseCaseProvider. Its wrapped factory
      // is the single entry returned by mapOfWorkerFactories.
      workerSaveLocation_Factory = WorkerSaveLocation_Factory.create(updateLocationDbUseCaseProvider);
      workerSaveLocationFactoryProvider = WorkerSaveLocation_Factory_Impl.create(workerSaveLocation_Factory);
    }

    private TransactionListFragment injectTransactionListFragment(TransactionListFragment instance) {
      TransactionListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private ContactsFragment injectContactsFragment(ContactsFragment instance) {
      ContactsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private CurrentTripFragment injectCurrentTripFragment(CurrentTripFragment instance) {
      CurrentTripFragment_MembersInjector.injectViewModelFactory(instance, currentTripViewModelFactoryProvider.get());
      return instance;
    }

    private PointTaskFragment injectPointTaskFragment(PointTaskFragment instance) {
      PointTaskFragment_MembersInjector.injectViewModelFactory(instance, pointTaskViewModelFactoryProvider.get());
      return instance;
    }

    private TruckOrTrailerFragment injectTruckOrTrailerFragment(TruckOrTrailerFragment instance) {
      TruckOrTrailerFragment_MembersInjector.injectViewModelFactory(instance, truckOrTrailerViewModelFactoryProvider.get());
      return instance;
    }

    private AgreementFragment injectAgreementFragment(AgreementFragment instance) {
      AgreementFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
      WelcomeFragment_MembersInjector.injectViewModelFactory(instance, welcomeViewModelFactoryProvider.get());
      return instance;
    }

    private TripsFragment injectTripsFragment(TripsFragment instance) {
      TripsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      FeedbackFragment_MembersInjector.injectViewModelFactory(instance, feedbackViewModelFactoryProvider.get());
      return instance;
    }

    private BaseDataFragment injectBaseDataFragment(BaseDataFragment instance) {
      BaseDataFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private WorkTimeFragment injectWorkTimeFragment(WorkTimeFragment instance) {
      WorkTimeFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DelayFragment injectDelayFragment(DelayFragment instance) {
      DelayFragment_MembersInjector.injectViewModelFactory(instance, delayViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Returns an immutable single-entry map. Only WorkerSaveLocation can be resolved through it,
     * so any other worker class finds no entry. The raw cast adapts the Provider<Object> field to
     * the map's value type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> mapOfWorkerFactories() {
      return Collections.singletonMap(WorkerSaveLocation.class, (Provider) workerSaveLocationFactoryProvider);
    }

    private BidsFragment injectBidsFragment(BidsFragment instance) {
      BidsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Builds a new map on every call. It covers 37 view model classes that need no runtime
     * arguments. View models built through dedicated _Factory_Impl factories are deliberately
     * absent.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfViewModelProviders() {
      // The 37 passed to newBuilder equals the number of put calls below. Adding or removing an
      // entry means changing this number to match. The same class must not be put twice.
      return ProviderMapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newBuilder(37).put(MainActivityViewModel.class, (Provider) mainActivityViewModelProvider)
          .put(PushNotificationsViewModel.class, (Provider) pushNotificationsViewModelProvider).put(TripsViewModel.class, (Provider) tripsViewModelProvider).put(ContactsViewModel.class, (Provider) contactsViewModelProvider).put(BaseDataViewModel.class, (Provider) baseDataViewModelProvider).put(CountriesViewModel.class, (Provider) countriesViewModelProvider).put(PhoneViewModel.class, (Provider) phoneViewModelProvider)
          .put(FaqViewModel.class, (Provider) faqViewModelProvider).put(AboutAppViewModel.class, (Provider) aboutAppViewModelProvider).put(TermsViewModel.class, (Provider) termsViewModelProvider).put(AgreementViewModel.class, (Provider) agreementViewModelProvider).put(EmergencyNumberViewModel.class, (Provider) emergencyNumberViewModelProvider).put(ProfileViewModel.class, (Provider) profileViewModelProvider)
          .put(DocumentsViewModel.class, (Provider) documentsViewModelProvider).put(DriverDataViewModel.class, (Provider) driverDataViewModelProvider).put(TruckAndTrailerViewModel.class, (Provider) truckAndTrailerViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(WorkTimeViewModel.class, (Provider) workTimeViewModelProvider).put(FullTimeViewModel.class, (Provider) fullTimeViewModelProvider)
          .put(StartWorkViewModel.class, (Provider) startWorkViewModelProvider).put(BidsViewModel.class, (Provider) bidsViewModelProvider).put(PartTimeViewModel.class, (Provider) partTimeViewModelProvider).put(LoadsListViewModel.class, (Provider) loadsListViewModelProvider).put(MapObjectsViewModel.class, (Provider) mapObjectsViewModelProvider).put(DiscountListViewModel.class, (Provider) discountListViewModelProvider)
          .put(DetailStatisticViewModel.class, (Provider) detailStatisticViewModelProvider).put(MapAttributesViewModel.class, (Provider) mapAttributesViewModelProvider).put(MapObjectsViewModel2.class, (Provider) mapObjectsViewModel2Provider).put(MapScreenViewModel.class, (Provider) mapScreenViewModelProvider).put(LoadsTabContainerViewModel.class, (Provider) loadsTabContainerViewModelProvider)
          .put(InfoViewModel.class, (Provider) infoViewModelProvider).put(SuccessViewModel.class, (Provider) successViewModelProvider).put(LocationPermissionViewModel.class, (Provider) locationPermissionViewModelProvider).put(TransactionListViewModel.class, (Provider) transactionListViewModelProvider).put(TransactionGraphViewModel.class, (Provider) transactionGraphViewModelProvider)
          .put(ImageViewModel.class, (Provider) imageViewModelProvider).put(MapSearchViewModel.class, (Provider) mapSearchViewModelProvider).build();
    }

    private TruckAndTrailerFragment injectTruckAndTrailerFragment(TruckAndTrailerFragment instance) {
      TruckAndTrailerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Each call creates a new ViewModelFactory over a new map. Injected objects therefore never
     * share a factory instance, although the providers inside the maps are the same fields.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfViewModelProviders());
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private CountriesFragment injectCountriesFragment(CountriesFragment instance) {
      CountriesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DeliveryFragment injectDeliveryFragment(DeliveryFragment instance) {
      DeliveryFragment_MembersInjector.injectViewModelFactory(instance, deliveryViewModelFactoryProvider.get());
      return instance;
    }

    private DeliveryHistoryFragment injectDeliveryHistoryFragment(DeliveryHistoryFragment instance) {
      DeliveryHistoryFragment_MembersInjector.injectViewModelFactory(instance, deliveryHistoryViewModelFactoryProvider.get());
      return instance;
    }

    private DetailStatisticFragment injectDetailStatisticFragment(DetailStatisticFragment instance) {
      DetailStatisticFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DiscountDetailFragment injectDiscountDetailFragment(DiscountDetailFragment instance) {
      DiscountDetailFragment_MembersInjector.injectViewModelFactory(instance, discountDetailViewModelFactoryProvider.get());
      return instance;
    }

    private DiscountListFragment injectDiscountListFragment(DiscountListFragment instance) {
      DiscountListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DriverDataFragment injectDriverDataFragment(DriverDataFragment instance) {
      DriverDataFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    private DocumentsFragment injectDocumentsFragment(DocumentsFragment instance) {
      DocumentsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    @Override
    public void inject(BaseDataFragment instance) {
      injectBaseDataFragment(instance);
    }

    @Override
    public void inject(InfoFragment instance) {
      injectInfoFragment(instance);
    }

    @Override
    public void inject(WorkTimeFragment instance) {
      injectWorkTimeFragment(instance);
    }

    @Override
    public void inject(MapSearchFragment instance) {
      injectMapSearchFragment(instance);
    }

    @Override
    public void inject(OfferFragment instance) {
      injectOfferFragment(instance);
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    @Override
    public void inject(FaqFragment instance) {
      injectFaqFragment(instance);
    }

    @Override
    public void inject(ContactsFragment instance) {
      injectContactsFragment(instance);
    }

    @Override
    public void inject(LocationService service) {
      injectLocationService(service);
    }

    @Override
    public void inject(BottomNavFragment instance) {
      injectBottomNavFragment(instance);
    }

    @Override
    public void inject(WelcomeFragment instance) {
      injectWelcomeFragment(instance);
    }

    @Override
    public void inject(PhoneFragment instance) {
      injectPhoneFragment(instance);
    }

    @Override
    public void inject(TripsFragment instance) {
      injectTripsFragment(instance);
    }

    @Override
    public void inject(LoadsListFragment instance) {
      injectLoadsListFragment(instance);
    }

    @Override
    public void inject(FullTimeFragment instance) {
      injectFullTimeFragment(instance);
    }

    @Override
    public void inject(MapObjectDetailFragment instance) {
      injectMapObjectDetailFragment(instance);
    }

    @Override
    public void inject(MapAttributesFragment instance) {
      injectMapAttributesFragment(instance);
    }

    @Override
    public void inject(DiscountDetailFragment instance) {
      injectDiscountDetailFragment(instance);
    }

    @Override
    public void inject(CountriesFragment instance) {
      injectCountriesFragment(instance);
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(StatusFragment instance) {
      injectStatusFragment(instance);
    }

    @Override
    public void inject(DriverDataFragment instance) {
      injectDriverDataFragment(instance);
    }

    @Override
    public void inject(HelpHomeFragment instance) {
      injectHelpHomeFragment(instance);
    }

    @Override
    public void inject(ImageFragment instance) {
      injectImageFragment(instance);
    }

    @Override
    public void inject(LocationPermissionFragment instance) {
      injectLocationPermissionFragment(instance);
    }

    @Override
    public void inject(AgreementFragment instance) {
      injectAgreementFragment(instance);
    }

    @Override
    public void inject(DiscountListFragment instance) {
      injectDiscountListFragment(instance);
    }

    @Override
    public void inject(BidsFragment instance) {
      injectBidsFragment(instance);
    }

    @Override
    public void inject(LoadsTabContainerFragment instance) {
      injectLoadsTabContainerFragment(instance);
    }

    @Override
    public void inject(DelayFragment instance) {
      injectDelayFragment(instance);
    }

    @Override
    public void inject(PartTimeFragment instance) {
      injectPartTimeFragment(instance);
    }

    @Override
    public void inject(DeliveryFragment instance) {
      injectDeliveryFragment(instance);
    }

    @Override
    public void inject(CurrentTripFragment instance) {
      injectCurrentTripFragment(instance);
    }

    @Override
    public void inject(MapObjectsFragment instance) {
      injectMapObjectsFragment(instance);
    }

    @Override
    public void inject(TermsFragment instance) {
      injectTermsFragment(instance);
    }

    @Override
    public void inject(InviteFriendsFragment instance) {
      injectInviteFriendsFragment(instance);
    }

    @Override
    public void inject(TruckOrTrailerFragment instance) {
      injectTruckOrTrailerFragment(instance);
    }

    @Override
    public void inject(PushNotificationsFragment instance) {
      injectPushNotificationsFragment(instance);
    }

    @Override
    public void inject(AboutAppFragment instance) {
      injectAboutAppFragment(instance);
    }

    @Override
    public void inject(DocumentsFragment instance) {
      injectDocumentsFragment(instance);
    }

    @Override
    public void inject(TransactionGraphFragment instance) {
      injectTransactionGraphFragment(instance);
    }

    @Override
    public void inject(LoadDetailFragment instance) {
      injectLoadDetailFragment(instance);
    }

    @Override
    public void inject(DetailStatisticFragment instance) {
      injectDetailStatisticFragment(instance);
    }

    /**
     * Each call returns a new AppWorkerFactory over a fresh single-entry worker map.
     */
    @Override
    public AppWorkerFactory getWorkerFactory() {
      return new AppWorkerFactory(mapOfWorkerFactories());
    }

    @Override
    public void inject(TruckLicenseFragment instance) {
      injectTruckLicenseFragment(instance);
    }

    @Override
    public void inject(TransactionListFragment instance) {
      injectTransactionListFragment(instance);
    }

    @Override
    public void inject(EmergencyNumberFragment instance) {
      injectEmergencyNumberFragment(instance);
    }

    @Override
    public void inject(PushFirebaseService service) {
      injectPushFirebaseService(service);
    }

    @Override
    public void inject(SuccessFragment instance) {
      injectSuccessFragment(instance);
    }

    @Override
    public void inject(TripProblemsFragment instance) {
      injectTripProblemsFragment(instance);
    }

    @Override
    public void inject(FeedbackFragment instance) {
      injectFeedbackFragment(instance);
    }

    @Override
    public void inject(MapObjectsFragment2 instance) {
      injectMapObjectsFragment2(instance);
    }

    @Override
    public void inject(StartWorkFragment instance) {
      injectStartWorkFragment(instance);
    }

    @Override
    public void inject(TruckAndTrailerFragment instance) {
      injectTruckAndTrailerFragment(instance);
    }

    @Override
    public void inject(PointTaskFragment instance) {
      injectPointTaskFragment(instance);
    }

    @Override
    public void inject(SmsCodeFragment instance) {
      injectSmsCodeFragment(instance);
    }

    @Override
    public void inject(DeliveryHistoryFragment instance) {
      injectDeliveryHistoryFragment(instance);
    }

    /**
     * The order is fixed. appModule must be set before any injection can run, and initialize must
     * come before initialize2 because the second reads fields set by the first. contextParam and
     * applicationParam are only forwarded to those two methods.
     */
    private AppComponentImpl(AppModule appModuleParam, DataModule dataModuleParam, Context contextParam,
        Application applicationParam) {
      appModule = appModuleParam;
      initialize(appModuleParam, dataModuleParam, contextParam, applicationParam);
      initialize2(appModuleParam, dataModuleParam, contextParam, applicationParam);
    }

    /**
     * The body is empty, so injecting the application object sets nothing on it.
     */
    @Override
    public void injectCargofyApp(CargofyApp app) {
    }
  }

  /**
   * Collects the context and application before the component is built. Both setters return this
   * so calls can be chained.
   */
  private static final class BuilderImpl implements AppComponent.Builder {
    private Context context;

    private Application application;

    /**
     * Both the context and the application must have been supplied before building. Each build
     * creates fresh AppModule and DataModule instances, so two components built from separate
     * calls never share module state.
     */
    @Override
    public AppComponent build() {
      BuilderChecks.requireSet(context, Context.class);
      BuilderChecks.requireSet(application, Application.class);
      return new AppComponentImpl(new AppModule(), new DataModule(), context, application);
    }

    /**
     * Stores the application after passing it through BuilderChecks.requireNonNull. Calling this
     * again replaces the earlier value.
     */
    @Override
    public BuilderImpl application(Application application) {
      this.application = BuilderChecks.requireNonNull(application);
      return this;
    }

    /**
     * Stores the context after passing it through BuilderChecks.requireNonNull. Calling this again
     * replaces the earlier value.
     */
    @Override
    public BuilderImpl context(Context context) {
      this.context = BuilderChecks.requireNonNull(context);
      return this;
    }
  }
}
