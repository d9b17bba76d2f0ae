/*
 * Declares, without implementing, a component shaped for dependency injection: a nested Builder
 * takes a Context and an Application and returns the component from build(), and the component
 * exposes one inject method per target type plus a getter for a DelegatingWorkerFactory. Every
 * inject method returns Unit, so whatever it does reaches the caller only through changes to the
 * target it is given.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.app.CargofyApp
import com.obrerex.tonadriver.services.LocationService
import com.obrerex.tonadriver.services.PushFirebaseService

/**
 * Internal, so only this module can refer to it or implement it.
 */
internal interface AppComponent {
    /**
     * Both setters return Builder, so a caller can chain
     * setContext(context).setApplication(application).build(); the interface itself fixes no order
     * between the two setters.
     */
    interface Builder {

        fun setContext(context: Context): Builder

        fun setApplication(application: Application): Builder

        /**
         * The only way this interface gives to obtain an AppComponent from a Builder.
         */
        fun build(): AppComponent
    }

    /**
     * The first four targets are the application class, two services and the main activity; the
     * methods after them take fragments, a bottom sheet and other screen types.
     */
    fun injectCargofyApp(target: CargofyApp)
    fun injectLocationService(target: LocationService)
    fun injectPushFirebaseService(target: PushFirebaseService)
    fun injectMainActivity(target: MainActivity)
    fun injectMapObjectsFragment(target: MapObjectsFragment)
    fun injectAchievementsFragment(target: AchievementsFragment)
    fun injectStatisticFragment(target: StatisticFragment)
    fun injectTripDetailFragment(target: TripDetailFragment)
    fun injectMapWithObjectsFragment(target: MapWithObjectsFragment)
    fun injectImageFullSizeFragment(target: ImageFullSizeFragment)
    fun injectAgreementFragment(target: AgreementFragment)
    fun injectDiscountListFragment(target: DiscountListFragment)
    fun injectDiscountDetailFragment(target: DiscountDetailFragment)
    fun injectInviteFriendsFragment(target: InviteFriendsFragment)
    fun injectDriverDataFragment(target: DriverDataFragment)
    fun injectSelectTruckFragment(target: SelectTruckFragment)
    fun injectPartTimeFragment(target: PartTimeFragment)
    fun injectPartTimeDetailFragment(target: PartTimeDetailFragment)
    /**
     * The method name says BidsList, but the parameter type is BidsFragment, so callers must pass
     * a BidsFragment.
     */
    fun injectBidsListFragment(target: BidsFragment)
    fun injectPartTimeContainerFragment(target: PartTimeContainerFragment)
    fun injectFullTimeHomeFragment(target: FullTimeHomeFragment)
    fun injectUpdateAppFragment(target: UpdateAppFragment)
    fun injectTransactionsFragment(target: TransactionsFragment)
    fun injectLocationPermissionFragment(target: LocationPermissionFragment)
    fun injectStartWorkFragment(target: StartWorkFragment)
    fun injectSettingsFragment(target: SettingsFragment)
    fun injectSmsVerificationFragment(target: SmsVerificationFragment)
    fun injectAddDocumentFragment(target: AddDocumentFragment)
    fun injectUpdateToProFragment(target: UpdateToProFragment)
    fun injectAvailableFundsFragment(target: AvailableFundsFragment)
    fun injectEmergencyNumberFragment(target: EmergencyNumberFragment)
    fun injectTripProblemFragment(target: TripProblemFragment)
    fun injectTripProblemsFragment(target: TripProblemsFragment)
    fun injectContactListFragment(target: ContactListFragment)
    fun injectAllDriverTripsFragment(target: AllDriverTripsFragment)
    fun injectResultFragment(target: ResultFragment)
    fun injectHelpListFragment(target: HelpListFragment)
    fun injectHelpDetailFragment(target: HelpDetailFragment)
    fun injectPrivacyPolicyFragment(target: PrivacyPolicyFragment)
    fun injectHelpHomeFragment(target: HelpHomeFragment)
    fun injectCountryFragment(target: CountryFragment)
    fun injectCompanyFragment(target: CompanyFragment)
    fun injectUserProfileFragment(target: UserProfileFragment)
    fun injectQrCodeFragment(target: QrCodeFragment)
    fun injectFilterBottomSheet(target: FilterBottomSheet)
    fun injectFuelCardFragment(target: FuelCardFragment)
    fun injectCounterOfferFragment(target: CounterOfferFragment)
    fun injectMapSelectAddressFragment(target: MapSelectAddressFragment)
    fun injectMapAddEditAddressFragment(target: MapAddEditAddressFragment)
    fun injectPhoneNumberFragment(target: PhoneNumberFragment)
    /**
     * The only member here that returns a value; it hands out a DelegatingWorkerFactory instead of
     * taking a target.
     */
    fun getWorkerFactory(): DelegatingWorkerFactory
    /**
     * Named for BaseDataFragment, but the argument must be an AuthBaseDataFragment.
     */
    fun injectBaseDataFragment(target: AuthBaseDataFragment)
    fun injectInjectableScreen(target: InjectableScreen)
    fun injectDriverLicenseFragment(target: DriverLicenseFragment)
    fun injectTruckLicenseFragment(target: TruckLicenseFragment)
    fun injectFuelFragment(target: FuelFragment)
    fun injectOnboardingAboutAppFragment(target: OnboardingAboutAppFragment)
    fun injectInjectableFeature(target: InjectableFeature)
    fun injectTruckOrTrailerFragment(target: TruckOrTrailerFragment)
    fun injectLoadsListFragment(target: LoadsListFragment)
}
