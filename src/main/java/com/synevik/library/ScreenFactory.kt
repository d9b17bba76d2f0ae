/*
 * Builds the navigation destinations for the app's screens. Each public override gives
 * DestinationFactory.createDestination an action string and a function from an androidx
 * FragmentFactory to a Fragment. Screens without arguments pass a bound reference to a private
 * creator. Screens that need data pass a lambda that captures the caller's arguments and forwards
 * them, with the FragmentFactory, to a creator that calls the fragment's newInstance. The class
 * holds no state, so destinations can be requested in any order and any number of times.
 * ResultFragment serves two destinations: fragmentSuccess with caller-supplied string resources
 * and discountUsed with fixed ones.
 */
package com.synevik.library

import androidx.fragment.app.Fragment

import com.synevik.library.FragmentDestination.DestinationFactory
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager

/**
 * One stateless object implements both ScreenProvider and FuelContainerScreen. Every override
 * below returns a FragmentDestination, and none builds a fragment itself: construction is left to
 * the function handed to createDestination.
 */
class ScreenFactory : ScreenProvider, FuelContainerScreen {

    /**
     * This is the pattern for screens without arguments: the bound reference
     * this::createAgreementFragment already has the (FragmentFactory) -> Fragment shape that the
     * factory parameter takes, so no lambda is needed. A new screen without arguments should
     * follow this form with its own action string, since no action string repeats within this
     * class.
     */
    override fun agreement(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_AGREEMENT",
        factory = this::createAgreementFragment
    )

    /**
     * The FragmentFactory parameter lets this reference match createDestination's factory type,
     * while the fragment itself comes from its no-argument constructor.
     */
    private fun createAgreementFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        AgreementFragment()

    // Base data screen
    override fun baseData(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_BASE_DATA",
        factory = this::createBaseDataFragment
    )

    private fun createBaseDataFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        AuthBaseDataFragment()

    // Sms code
    override fun smsConfirm(country: SelectedCountryData): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_SMS_CONFIRM"
        ) { factory ->
            createSmsConfirmFragment(country, factory)
        }

    /**
     * A screen with arguments cannot use a bare method reference, because the value must be
     * captured. The trailing lambda in smsConfirm closes over country and passes it here with the
     * factory, and newInstance receives only country.
     */
    private fun createSmsConfirmFragment(
        country: SelectedCountryData,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        SmsVerificationFragment.newInstance(country)

    // Start work
    override fun startWork(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_START_WORK",
        factory = this::createStartWorkFragment
    )

    private fun createStartWorkFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        StartWorkFragment()

    override fun selectTruckOrTrailer(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_SELECT_TRUCK_OR_TRAILER",
        factory = this::createSelectTruckFragment
    )

    private fun createSelectTruckFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        SelectTruckFragment()

    /**
     * The id parameter is an immutable Int captured by the trailing lambda when truckOrTrailer is
     * called. For truckOrTrailer(7), the fragment is built with 7 whenever the destination's
     * factory later runs.
     */
    override fun truckOrTrailer(id: Int): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_TRUCK_OR_TRAILER"
    ) {
        // The value in it is the FragmentFactory supplied when the destination's factory runs. It
        // goes to the creator, which does not pass it on to newInstance.
        createTruckOrTrailerFragment(id, it)
    }

    private fun createTruckOrTrailerFragment(
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TruckOrTrailerFragment.newInstance(id)

    override fun allDriverTrips(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_ALL_DRIVER_TRIPS",
        factory = this::createAllDriverTripsFragment
    )

    private fun createAllDriverTripsFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        AllDriverTripsFragment()

    // Trip screen
    override fun tripDetail(tripId: String): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_TRIP_DETAIL"
    ) {
        createTripDetailFragment(tripId, it)
    }

    /**
     * tripId is a String here, unlike the Int ids of most other screens. It reaches
     * TripDetailFragment.newInstance as given, with no parsing or empty check in this class.
     */
    private fun createTripDetailFragment(
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TripDetailFragment.newInstance(tripId)

    // Add Document
    override fun tripAddDocument(id: Int, tripId: String): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_TRIP_ADD_DOCUMENT"
        ) {
            // The argument order matches the public signature: id first, then tripId, which is the
            // same order newInstance takes.
            createTripAddDocumentFragment(id, tripId, it)
        }

    private fun createTripAddDocumentFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        AddDocumentFragment.newInstance(id, tripId)

    override fun achievements(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_ACHIEVEMENTS",
        factory = this::createAchievementsFragment
    )

    private fun createAchievementsFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        AchievementsFragment()

    // Report a problem
    override fun problemList(tripId: String, showAll: Boolean): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_LIST"
        ) {
            // tripId and showAll are captured and forwarded in their public order. The Boolean
            // goes to TripProblemsFragment.newInstance unchanged.
            createProblemListFragment(tripId, showAll, it)
        }

    private fun createProblemListFragment(
        tripId: String,
        showAll: Boolean,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TripProblemsFragment.newInstance(tripId, showAll)

    // Cargo lost
    override fun problemCargoLost(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_CARGO_LOST"
        ) {
            // The order swaps here: the public method takes tripId before id, but the creator and
            // ProblemCargoLostFragment.newInstance take id first. For problemCargoLost("T1", 5),
            // the lambda calls createProblemCargoLostFragment(5, "T1", it), which yields
            // newInstance(5, "T1"). Every problem method below that takes an id repeats this swap,
            // so a new problem screen must keep it.
            createProblemCargoLostFragment(id, tripId, it)
        }

    /**
     * The parameters are positional, but id is an Int and tripId a String, so swapping them at a
     * call site fails to compile. That guards the order swap made in the public method.
     */
    private fun createProblemCargoLostFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemCargoLostFragment.newInstance(id, tripId)

    // cargo damaged
    override fun problemCargoDamaged(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_CARGO_DAMAGED"
        ) {
            // This uses the same tripId-to-id swap as the cargo-lost screen; only the action
            // string and the fragment class differ.
            createProblemCargoDamagedFragment(id, tripId, it)
        }

    private fun createProblemCargoDamagedFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemCargoDamagedFragment.newInstance(id, tripId)

    // cargo not fit
    override fun problemCargoNotFit(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_CARGO_NOT_FIT"
        ) {
            // The swap is the same again: the lambda passes id first, while the public signature
            // lists tripId first.
            createProblemCargoNotFitFragment(id, tripId, it)
        }

    private fun createProblemCargoNotFitFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemCargoNotFitFragment.newInstance(id, tripId)

    // cargo quantity
    override fun problemCargoQuantity(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_CARGO_QUANTITY"
        ) {
            // The quantity screen follows the identical capture-and-swap shape, ending in
            // ProblemCargoQuantityFragment.newInstance(id, tripId).
            createProblemCargoQuantityFragment(id, tripId, it)
        }

    private fun createProblemCargoQuantityFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemCargoQuantityFragment.newInstance(id, tripId)

    // delay
    override fun problemDelay(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_DELAY"
        ) {
            // For the delay screen, id and tripId are reordered here before reaching the creator,
            // as in the cargo screens.
            createProblemDelayFragment(id, tripId, it)
        }

    private fun createProblemDelayFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemDelayFragment.newInstance(id, tripId)

    // not responding
    override fun problemNotResponding(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_NOT_RESPONDING"
        ) {
            // The fragment class here carries a Trip prefix, as does the breakdown screen's. The
            // argument order id, tripId is unchanged.
            createProblemNotRespondingFragment(id, tripId, it)
        }

    private fun createProblemNotRespondingFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TripProblemNotRespondingFragment.newInstance(id, tripId)

    // downtime
    override fun problemDowntime(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_DOWNTIME"
        ) {
            createProblemDowntimeFragment(id, tripId, it)
        }

    private fun createProblemDowntimeFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemDowntimeFragment.newInstance(id, tripId)

    // breakdown
    override fun problemBreakdown(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_BREAKDOWN"
        ) {
            // The breakdown screen also builds a Trip-prefixed fragment while keeping the id-first
            // order of the other problem creators.
            createProblemBreakdownFragment(id, tripId, it)
        }

    private fun createProblemBreakdownFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TripProblemBreakdownFragment.newInstance(id, tripId)

    // accident
    override fun problemAccident(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_ACCIDENT"
        ) {
            createProblemAccidentFragment(id, tripId, it)
        }

    private fun createProblemAccidentFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemAccidentFragment.newInstance(id, tripId)

    // else
    override fun problemElse(tripId: String, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PROBLEM_ELSE"
        ) {
            // This is the last problem screen, and it keeps the same swap. Its action string
            // SRC_PROBLEM_ELSE is distinct from the other ten problem actions.
            createProblemElseFragment(id, tripId, it)
        }

    private fun createProblemElseFragment(
        id: Int,
        tripId: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ProblemElseFragment.newInstance(id, tripId)

    // Counter offer
    override fun counterOffer(load: Load, offerType: String): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_COUNTER_OFFER"
        ) {
            // load and offerType are captured together. offerType is a free String that is not
            // checked here, so whatever the caller supplies reaches
            // CounterOfferFragment.newInstance unchanged.
            createCounterOfferFragment(load, offerType, it)
        }

    private fun createCounterOfferFragment(
        load: Load,
        offerType: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        CounterOfferFragment.newInstance(load, offerType)

    // Driver's license
    override fun driverLicense(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_DRIVER_LICENSE",
        factory = this::createDriverLicenseFragment
    )

    private fun createDriverLicenseFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        DriverLicenseFragment()

    // Registration card
    override fun registrationCard(id: Int): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_REGISTRATION_CARD"
    ) { factory ->
        createRegistrationCardFragment(id, factory)
    }

    /**
     * The registration-card destination builds TruckLicenseFragment with the given id. The action
     * string and the class name share no words, so search for both when tracing this screen.
     */
    private fun createRegistrationCardFragment(
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        TruckLicenseFragment.newInstance(id)

    // Driver's data
    override fun driverData(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_DRIVER_DATA",
        factory = this::createDriverDataFragment
    )

    private fun createDriverDataFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        DriverDataFragment()

    // Qr code
    override fun qrCode(qrCode: QrCode): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_QR"
    ) {
        // The lambda holds the QrCode reference itself, not a copy, and hands it to newInstance
        // only when the destination's factory runs.
        createQrCodeFragment(qrCode, it)
    }

    private fun createQrCodeFragment(
        qrCode: QrCode,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        QrCodeFragment2.newInstance(qrCode)

    // Chose country
    override fun country(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_COUNTRY",
        factory = this::createCountryFragment
    )

    private fun createCountryFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        CountryFragment()

    // Chose company
    override fun company(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_COMPANY",
        factory = this::createCompanyFragment
    )

    private fun createCompanyFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        CompanyFragment()

    // Phone number
    override fun phoneNumber(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_PHONE_NUMBER",
        factory = this::createPhoneNumberFragment
    )

    private fun createPhoneNumberFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        PhoneNumberFragment()

    // Contacts
    override fun contactList(action: ContactAction): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_CONTACT_LIST"
        ) { factory -> createContactListFragment(action, factory) }

    /**
     * ContactAction passes straight through. contactList and inviteFriends both take a
     * ContactAction, but each sends it to a different fragment.
     */
    private fun createContactListFragment(
        action: ContactAction,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ContactListFragment.newInstance(action)

    // Settings
    override fun settings(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_SETTINGS",
        factory = this::createSettingsFragment
    )

    private fun createSettingsFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        SettingsFragment()

    // Privacy policy
    override fun privacyPolicy(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_PRIVACY_POLICY",
        factory = this::createPrivacyPolicyFragment
    )

    private fun createPrivacyPolicyFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        PrivacyPolicyFragment()

    // Intro
    override fun intro(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_INTRO",
        factory = this::createIntroFragment
    )

    /**
     * The intro destination builds OnboardingAboutAppFragment, whose name differs from the action
     * string, so trace this screen by SRC_INTRO.
     */
    private fun createIntroFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
        OnboardingAboutAppFragment()

    // Support
    override fun helpHome(manager: Manager, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_HELP_HOME"
        ) { factory -> createHelpHomeFragment(manager, id, factory) }

    /**
     * The Manager type comes from the data package imported at the top. The lambda in helpHome
     * captures it together with id and forwards both in the same order to
     * HelpHomeFragment.newInstance.
     */
    private fun createHelpHomeFragment(
        manager: Manager,
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        HelpHomeFragment.newInstance(manager, id)

    override fun helpDetail(title: String, body: String): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_HELP_DETAIL"
        ) {
            // title and body are text strings, not resource ids, unlike the Int resource ids taken
            // by fragmentSuccess. HelpDetailFragment.newInstance receives the text itself.
            createHelpDetailFragment(title, body, it)
        }

    private fun createHelpDetailFragment(
        title: String,
        body: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        HelpDetailFragment.newInstance(title, body)

    override fun helpList(): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_HELP_LIST"
        ) {
            // The lambda forwards only the factory and captures nothing, so a
            // this::createHelpListFragment reference would be equivalent.
            createHelpListFragment(it)
        }

    /**
     * There is no declared return type, so Kotlin infers HelpListFragment. Because function return
     * types are covariant, this is still accepted where a function returning Fragment is expected.
     * The same applies to the other creators written without ": Fragment".
     */
    private fun createHelpListFragment(factory: androidx.fragment.app.FragmentFactory) =
        HelpListFragment()

    // Success screen
    override fun fragmentSuccess(
        titleRes: Int,
        descriptionRes: Int,
        buttonRes: Int,
    ): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_FRAGMENT_SUCCESS"
        ) {
            // The three Int values are Android string resource ids for the title, the description
            // and the button. They are captured and forwarded without any check.
            createSuccessFragment(titleRes, descriptionRes, buttonRes, it)
        }

    /**
     * Named arguments protect the mapping. All three parameters are Int, so a positional swap
     * would compile silently and could, for example, show the button text as the title.
     */
    private fun createSuccessFragment(
        titleRes: Int,
        descriptionRes: Int,
        buttonRes: Int, factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ResultFragment.newInstance(
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            buttonRes = buttonRes,
        )

    // Invite friends
    override fun inviteFriends(action: ContactAction, id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_INVITE_FRIENDS"
        ) { factory -> createInviteFriendsFragment(action, id, factory) }

    /**
     * Maps the generic parameter names onto the fragment's named arguments: id becomes the
     * drawer button's image. If the parameter order of newInstance changes, the named form keeps
     * this mapping correct.
     */
    private fun createInviteFriendsFragment(
        action: ContactAction,
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        InviteFriendsFragment.newInstance(
            action = action,
            buttonImageId = id
        )

    // map with objects
    override fun mapWithObjects(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_MAP_WITH_OBJECTS"
    ) { factory -> createMapWithObjectsFragment(factory) }

    /**
     * This creator takes no data, and the lambda in mapWithObjects forwards only the factory.
     */
    private fun createMapWithObjectsFragment(factory: androidx.fragment.app.FragmentFactory) =
        MapWithObjectsFragment()

    // map with objects list
    override fun mapWithObjectsList(id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_MAP_WITH_OBJECTS_LIST"
        ) { factory -> createMapWithObjectsListFragment(id, factory) }

    /**
     * The id parameter is the only argument to MapObjectsFragment.newInstance, and the inferred
     * return type is whatever that call returns.
     */
    private fun createMapWithObjectsListFragment(id: Int, factory: androidx.fragment.app.FragmentFactory) =
        MapObjectsFragment.newInstance(id)

    // add or edit map object
    override fun addOrEditMapObject(id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_ADD_OR_EDIT_MAP_OBJECT"
        ) { factory -> createAddOrEditMapObjectFragment(id, factory) }

    /**
     * The action name covers adding or editing, yet this class passes only an id, so any choice
     * between the two is left to MapAddEditAddressFragment.newInstance.
     */
    private fun createAddOrEditMapObjectFragment(
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        MapAddEditAddressFragment.newInstance(id)

    // map select address
    override fun mapSelectAddress(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_MAP_SELECT_ADDRESS"
    ) { factory -> createMapSelectAddressFragment(factory) }

    private fun createMapSelectAddressFragment(factory: androidx.fragment.app.FragmentFactory) =
        MapSelectAddressFragment()

    // image full size
    override fun imageFullSize(url: String): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_IMAGE_FULL_SIZE"
        ) { factory -> createImageFullSizeFragment(url, factory) }

    /**
     * url is forwarded as given; this class does no parsing or empty check on it.
     */
    private fun createImageFullSizeFragment(
        url: String,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        ImageFullSizeFragment.newInstance(url)

    // part time home
    override fun partTimeHome(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_PART_TIME_HOME"
    ) { factory -> createPartTimeHomeFragment(factory) }

    private fun createPartTimeHomeFragment(factory: androidx.fragment.app.FragmentFactory) =
        PartTimeFragment()

    // part time detail
    override fun partTimeDetail(load: Load): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_PART_TIME_DETAIL"
    ) { factory -> createPartTimeDetailFragment(load, factory) }

    /**
     * This expression body has no declared type. The lambda in partTimeDetail still satisfies
     * createDestination as long as newInstance returns a Fragment subtype.
     */
    private fun createPartTimeDetailFragment(
        load: Load,
        factory: androidx.fragment.app.FragmentFactory
    ) = PartTimeDetailFragment.newInstance(load)

    // part time container
    override fun partTimeContainer(id: Int): FragmentDestination =
        DestinationFactory.createDestination(
            action = "SRC_PART_TIME_CONTAINER"
        ) { factory -> createPartTimeContainerFragment(id, factory) }

    /**
     * id is captured by the lambda in partTimeContainer and becomes the single argument of
     * PartTimeContainerFragment.newInstance.
     */
    private fun createPartTimeContainerFragment(
        id: Int,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        PartTimeContainerFragment.newInstance(id)

    // update app
    override fun updateApp(force: Boolean): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_UPDATE_APP"
    ) { factory -> createUpdateAppFragment(force, factory) }

    /**
     * force is forwarded unchanged. Both true and false go through this one creator and share one
     * action string, SRC_UPDATE_APP.
     */
    private fun createUpdateAppFragment(
        force: Boolean,
        factory: androidx.fragment.app.FragmentFactory
    ): Fragment =
        UpdateAppFragment.newInstance(force)

    // transactions
    override fun transactions(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_TRANSACTIONS"
    ) { factory -> createTransactionsFragment(factory) }

    /**
     * The lambda in transactions captures nothing and only passes the factory through to this
     * creator.
     */
    private fun createTransactionsFragment(factory: androidx.fragment.app.FragmentFactory) =
        TransactionsFragment()

    // available founds
    override fun availableFounds(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_AVAILABLE_FOUNDS"
    ) { factory -> createAvailableFoundsFragment(factory) }

    private fun createAvailableFoundsFragment(
        factory: androidx.fragment.app.FragmentFactory
    ) = AvailableFundsFragment()

    // user profile
    override fun userProfile(): FragmentDestination = DestinationFactory.createDestination(
        action = "SRC_USER_PROFILE"
    ) { factory -> createUserProfileFragment(factory) }

    private fun createUserProfileFragment(factory: androidx.fragment.app.FragmentFactory) =
        UserProfileFragment()

    // detail statistic
    override fun detailStatistic(): FragmentDestination {
        // This local function is visible only inside detailStatistic. It captures nothing and
        // needs no receiver, so the plain reference ::createDetailStatisticFragment is enough.
        fun createDetailStatisticFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
            StatisticFragment()

        // The local function reference has the (FragmentFactory) -> Fragment type that factory
        // expects, just as the class-level references above do.
        return DestinationFactory.createDestination(
            action = "SRC_DETAIL_STATISTIC",
            factory = ::createDetailStatisticFragment
        )
    }

    // location permission
    override fun locationPermission(): FragmentDestination {
        // This uses the same local-function form as detailStatistic. Moving the function to class
        // level would require a this:: reference instead.
        fun createLocationPermissionFragment(factory: androidx.fragment.app.FragmentFactory): Fragment =
            LocationPermissionFragment()

        return DestinationFactory.createDestination(
            action = "SRC_LOCATION_PERMISSION",
            factory = ::createLocationPermissionFragment
        )
    }

    // fuel card
    override fun fuelCard(card: UiFuelCard): FragmentDestination {
        // A named lambda argument replaces the trailing lambda here, with the same effect. card is
        // captured when fuelCard is called and reaches createFuelCardFragment when the factory
        // runs.
        return DestinationFactory.createDestination(
            action = "SRC_FUEL_CARD",
            factory = { createFuelCardFragment(card, it) }
        )
    }

    private fun createFuelCardFragment(card: UiFuelCard, factory: androidx.fragment.app.FragmentFactory): Fragment {
        return FuelCardFragment.newInstance(card)
    }

    // fuel container
    override fun fuelContainer(): FragmentDestination {
        // This lambda wraps a creator with no parameters; passing
        // this::createFuelContainerFragment would behave the same.
        return DestinationFactory.createDestination(
            action = "SRC_FUEL_CONTAINER",
            factory = { createFuelContainerFragment(it) }
        )
    }

    private fun createFuelContainerFragment(factory: androidx.fragment.app.FragmentFactory): Fragment {
        return FuelFragment()
    }

    // discount list
    override fun discountList(): FragmentDestination {
        return DestinationFactory.createDestination(
            action = "SRC_DISCOUNT_LIST",
            factory = { createDiscountListFragment(it) }
        )
    }

    private fun createDiscountListFragment(factory: androidx.fragment.app.FragmentFactory): Fragment {
        return DiscountListFragment()
    }

    // discount detail
    override fun discountDetail(discountId: String): FragmentDestination {
        // discountId is a String captured when discountDetail is called and handed to
        // DiscountDetailFragment.newInstance when the factory runs.
        return DestinationFactory.createDestination(
            action = "SRC_DISCOUNT_DETAIL",
            factory = { createDiscountDetailFragment(discountId, it) }
        )
    }

    private fun createDiscountDetailFragment(discountId: String, factory: androidx.fragment.app.FragmentFactory): Fragment {
        return DiscountDetailFragment.newInstance(discountId)
    }

    // discount used
    override fun discountUsed(): FragmentDestination {
        return DestinationFactory.createDestination(
            action = "SRC_DISCOUNT_USED",
            factory = { createDiscountUsedFragment(it) }
        )
    }

    /**
     * This reuses ResultFragment, also built by fragmentSuccess, but with fixed string resources
     * instead of caller-supplied ones, so discountUsed takes no parameters. Named arguments keep
     * the three Int resource ids from being swapped.
     */
    private fun createDiscountUsedFragment(factory: androidx.fragment.app.FragmentFactory): Fragment {
        return ResultFragment.newInstance(
            titleRes = R.string.discount_used_title,
            descriptionRes = R.string.discount_used_description,
            buttonRes = R.string.discount_used_button,
        )
    }

    // emergency number
    override fun emergencyNumber(): FragmentDestination {
        return DestinationFactory.createDestination(
            action = "SRC_EMERGENCY_NUMBER",
            factory = { createEmergencyNumberFragment(it) }
        )
    }

    private fun createEmergencyNumberFragment(factory: androidx.fragment.app.FragmentFactory): Fragment {
        return EmergencyNumberFragment()
    }

    // update to pro
    override fun updateToPro(analyticLog: String): FragmentDestination {
        // analyticLog is passed through as a plain String; nothing in this class reads or checks
        // it.
        return DestinationFactory.createDestination(
            action = "SRC_UPDATE_TO_PRO",
            factory = { createUpdateToProFragment(analyticLog, it) }
        )
    }

    private fun createUpdateToProFragment(analyticLog: String, factory: androidx.fragment.app.FragmentFactory): Fragment {
        return UpdateToProFragment.newInstance(analyticLog)
    }

    // full-time home
    override fun fullTimeHome(): FragmentDestination {
        // Like the other screens without arguments written in block form, this destination wraps
        // its creator in a lambda that forwards the FragmentFactory.
        return DestinationFactory.createDestination(
            action = "SRC_FULL_TIME_HOME",
            factory = { createFullTimeHomeFragment(it) }
        )
    }

    private fun createFullTimeHomeFragment(factory: androidx.fragment.app.FragmentFactory): Fragment {
        return FullTimeHomeFragment()
    }

}
