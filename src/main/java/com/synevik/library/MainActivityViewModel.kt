/*
 * Runs the main activity's startup, drawer navigation, deep links and background refreshes by
 * reading stored session state from the preferences object, calling use cases for driver data,
 * trips, loads and fuel codes, and moving between screens through the router and screen provider.
 * Results the activity has to react to, such as drawer data, counts, dialogs, permission prompts
 * and sync completion, go out through private shared flows that are exposed read-only. The main
 * path is syncAppData: it fetches driver data and the update check in parallel, then shows the
 * update screen, logs out, or publishes drawer data, starts a background refresh and picks a start
 * screen.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.firebase.messaging.FirebaseMessaging
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.DrawerUserData
import com.obrerex.tonadriver.data.Manager
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.net.HttpURLConnection
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.Unit
import timber.log.Timber

class MainActivityViewModel internal constructor(
    private val isNeedUpdateAppUseCase: AppUpdateCheckUseCase,
    private val getFuelDataUseCase: PushHandler,
    private val logoutUseCase: MessagingService,
    private val getAllTripsUseCase: GetAllTripsUseCase,
    private val getTripUseCase: GetTripUseCase,
    private val updateLocationDbUseCase: UpdateLocationDbUseCase,
    private val sendLocationsUseCase: ConversationViewModel,
    private val getDriverDataUseCase: GetDriverDataUseCase,
    private val getLoadFromApiUseCase: GetLoadFromApiUseCase,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
    private val logCrashApiUseCase: LogCrashApiUseCase,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider
) : BaseViewModel3(router) {

    /**
     * Every flow here is a MutableSharedFlow with default settings, so there is no replay and no
     * buffer: a value emitted while nothing collects is dropped, and while collectors exist, emit
     * suspends until each of them has taken the value.
     */
    private val _tripDetailFlow = MutableSharedFlow<Offer>()
    val tripDetailFlow = _tripDetailFlow.asSharedFlow()

    private val _activeFuelLitersFlow = MutableSharedFlow<Int>()
    val activeFuelLitersFlow = _activeFuelLitersFlow.asSharedFlow()

    private val _activeTripsCountFlow = MutableSharedFlow<Int>()
    val activeTripsCountFlow = _activeTripsCountFlow.asSharedFlow()

    private val _drawerUserDataFlow = MutableSharedFlow<DrawerUserData>()
    val drawerUserDataFlow = _drawerUserDataFlow.asSharedFlow()

    private val _tripsLoadedFlow = MutableSharedFlow<Offer>()
    val tripsLoadedFlow = _tripsLoadedFlow.asSharedFlow()

    private val _inviteFriendsFlow = MutableSharedFlow<Unit>()
    val inviteFriendsFlow = _inviteFriendsFlow.asSharedFlow()

    private val _referralFlow = MutableSharedFlow<String>()
    val referralFlow = _referralFlow.asSharedFlow()

    private val _locationPermissionFlow = MutableSharedFlow<Boolean>()
    val locationPermissionFlow = _locationPermissionFlow.asSharedFlow()

    private val _loadSearchFlow = MutableSharedFlow<Unit>()
    val loadSearchFlow = _loadSearchFlow.asSharedFlow()

    //показ модалки с обновлением приложения
    private val _appUpdateInfoFlow = MutableSharedFlow<AppUpdateInfo>()
    val appUpdateInfoFlow = _appUpdateInfoFlow.asSharedFlow()

    private val _locationModalFlow = MutableSharedFlow<Boolean>()
    val locationModalFlow = _locationModalFlow.asSharedFlow()

    private val _tripsRefreshFlow = MutableSharedFlow<Unit>()
    val tripsRefreshFlow = _tripsRefreshFlow.asSharedFlow()

    private val _permissionScreenFlow = MutableSharedFlow<Unit>()
    val permissionScreenFlow = _permissionScreenFlow.asSharedFlow()

    private val _syncCompleteFlow = MutableSharedFlow<Unit>()
    val syncCompleteFlow = _syncCompleteFlow.asSharedFlow()

    /**
     * First is whether location permission is held; second is true only when the caller passed
     * isWithoutButton and permission is missing, so (true, true) never occurs.
     */
    private val _locationPermissionStateFlow = MutableSharedFlow<Pair<Boolean, Boolean>>()
    val locationPermissionStateFlow = _locationPermissionStateFlow.asSharedFlow()

    /**
     * Runs once per ViewModel instance and emits only when no auth token is stored.
     */
    init {
        viewModelScope.launch {
            if (sp.getUserAuthToken().isEmpty()) {
                _loadSearchFlow.emit(Unit)
            }
        }
    }


    /**
     * Returns the launched Job; when the load cannot be fetched it falls back to a full sync with
     * the default doAside = true and shows no offer.
     */
    fun getLoadFromApi(
        wasClickedBy: Boolean,
        loadId: String,
        offerType: String,
        doAside: Boolean
    ) = viewModelScope.launch {
        val load = getLoadFromApiUseCase.invoke(loadId) ?: run {
            syncAppData()
            return@launch
        }
        load.adapterType = 2
        if (!doAside) {
            // When doAside is false the offer appears only after a five-second pause.
            delay(5000)
        }
        // The load is still fetched and marked with adapterType 2 even when auto offer search is
        // off; only the screen change is skipped.
        if (sp.isAutoOfferSearchEnabled()) {
            showOfferScreen(wasClickedBy, load, offerType)
        }
    }

    fun locationPermissionSystemResponse(isWithoutButton: Boolean) = viewModelScope.launch {
        val hasPermission = sp.hasLocationPermission()
        // Example: isWithoutButton = true and no permission gives (false, true); with permission
        // granted it gives (true, false).
        _locationPermissionStateFlow.emit(hasPermission to (isWithoutButton && !hasPermission))
    }

    fun trackEvent(event: String, payload: String = "") {
        logAmplitudeEventUseCase.invoke(
            event,
            payload,
        )
    }

    fun trackError(url: String, level: Int, exception: Exception) {
        // Falls back to localizedMessage when message is null.
        logCrashApiUseCase.logError(
            url,
            level,
            exception.message ?: exception.localizedMessage
        )
    }

    fun logoutUser() = viewModelScope.launch {
            logoutUseCase.invoke()
            // Navigation to the intro screen starts only after logoutUseCase.invoke() has
            // returned.
            navigateToOnboarding()
    }

    fun onDrawerItemSelected(menuId: Int) {
        val titleId = mapMenuIdToStringRes(menuId)
        // The analytics event is logged before any routing, including for the early-return branch
        // below.
        mapDrawerItemToMenuEvent(titleId)

        // For contract 2 with a stored active trip, load search opens that trip's detail on top of
        // the trips list instead of a home screen.
        if (titleId == R.string.drawer_item_load_search && sp.getContractId() == 2 && sp.getActiveTripId().isNotEmpty()) {
            router.newChain(
                screen.allDriverTrips(),
                screen.tripDetail(sp.getActiveTripId())
            )
            return
        }

        val target = when (titleId) {
            R.string.drawer_item_achievements -> screen.achievements()

            R.string.drawer_item_load_search -> {
                if (sp.getContractId() == 1) {
                    screen.partTimeHome()
                } else {
                    screen.fullTimeHome()
                }
            }

            R.string.drawer_item_my_trips -> screen.allDriverTrips()

            R.string.drawer_item_help -> {
                screen.helpHome(
                    Manager(
                        name = sp.getManagerName().orEmpty(),
                        surname = "",
                        phone = sp.getPhone(),
                        email = sp.getEmail(),
                        company = sp.getLegalName(),
                        countryId = sp.getCountryId()
                    ),
                    R.drawable.drawer_open_black
                )
            }

            R.string.drawer_item_friends -> {
                screen.inviteFriends(
                    action = ContactAction.MENU_CLICK,
                    id = R.drawable.drawer_open_black
                )
            }

            R.string.drawer_item_fuel_qr -> screen.fuelContainer()

            R.string.drawer_item_map -> screen.mapWithObjects()

            R.string.drawer_item_discount -> screen.discountList()

            R.string.drawer_item_transactions -> screen.transactions()

            else -> null
        }

        target?.let {
            router.navigateTo(it)
        }
    }

    fun onActionSelected(action: ContactAction) =
        router.replaceScreen(screen.inviteFriends(action, R.drawable.arrow_on_back_pressed))

    fun onBackPressed() = router.replaceScreen(screen.userProfile())

    fun onScreenIdReceived(screenId: String) {
        // An id the parser rejects stops here with no navigation and no sync.
        val id = ScreenIdParser().parse(screenId) ?: return
        handleMenuDeepLink(id) { link ->
            showDetailTripData(link)
        }
        // Sync runs for every parsed id, but only "app" passes doAside = true, so only that id
        // lets the sync choose a start screen after the deep-link routing.
        syncAppData(id == "app")
    }

    fun onReferralUrlReceived(urlReferral: String) {
        sp.setInstallReferralId(urlReferral)
    }

    fun showDetailTripData(tripId: String) = viewModelScope.launch {
        // With a trip found, the detail opens on top of the trips list; otherwise only the trips
        // list opens.
        val result = getTripUseCase.invoke(tripId, false)

        if (result != null) {
            openLoadDetailsScreen(tripId)
        } else {
            router.navigateTo(screen.allDriverTrips())
        }
    }

    fun showLocationDialog() = viewModelScope.launch {
        val show = !sp.hasLocationPermission()
        _locationPermissionFlow.emit(show)
    }

    fun showLocationPermissionSystemModal(isShowDialog: Boolean) = viewModelScope.launch {

        // The first call always goes to the permission screen, because it sets the asked flag;
        // later calls with isShowDialog = true trigger a trips refresh instead.
        if (isShowDialog && sp.isLocationPermissionAsked()) {
            _tripsRefreshFlow.emit(Unit)
        } else {
            sp.setLocationPermissionAsked(true)
            _permissionScreenFlow.emit(Unit)
        }
    }

    fun openHelpScreen() = router.navigateTo(screen.phoneNumber())

    fun showUpdateAppScreen(appUpdateInfo: AppUpdateInfo) {
        // The listener emits the update info only when the router delivers a result under
        // UPDATE_APP_RESULT; the flow is not touched when the listener is registered.
        router.setResultListener(UPDATE_APP_RESULT) {
            viewModelScope.launch {
                _appUpdateInfoFlow.emit(appUpdateInfo)
            }
        }
        // Passes false, so the update screen opens in its non-forced mode, unlike the true passed
        // from syncAppData.
        openPermissionScreen(false)
    }

    fun syncAppData(doAside: Boolean = true) = viewModelScope.launch {
        // Both requests run concurrently inside coroutineScope; if either throws, the other is
        // cancelled and the exception leaves this launch, so nothing below runs.
        val (driverResult, updateNeeded) = coroutineScope {
            val driverDef = async { getDriverDataUseCase.invoke() }
            val updateDef = async {
                isNeedUpdateAppUseCase(1, 118)
            }
            driverDef.await() to updateDef.await()
        }

        if (updateNeeded) {
            // When an update is needed, the method returns before syncCompleteFlow emits, so
            // collectors of that flow hear nothing on this path.
            openPermissionScreen(true)
            return@launch
        }

        val error = driverResult.error
        if (error != null) {
            if (error.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // A 401 starts logout as its own coroutine; this sync still goes on to emit
                // syncComplete.
                logoutUser()
            } else {
                if (doAside) {
                    navigateToStartScreen()
                }
            }
        } else {
            _drawerUserDataFlow.emit(buildDrawerUserData())
            // This child job sends the last stored coordinates and then starts the count
            // refreshes; it runs alongside the start-screen navigation below, and the outer Job
            // completes only after it finishes.
            launch {
                sendLocationsUseCase.send(
                    listOf(
                        newLocationData(
                            sp.getLatitude(),
                            sp.getLongitude()
                        )
                    )
                )
                // Both calls start their own viewModelScope work, so their results can arrive
                // after syncComplete has been emitted.
                updateActiveTripsCount()
                updateActiveFuelLitersCount()
            }
            if (doAside) {
                navigateToStartScreen()
            }
        }
        // Reached on both the error and the success path, but not on the update path.
        _syncCompleteFlow.emit(Unit)
    }

    fun appOpenNavigation() = viewModelScope.launch {
        if (sp.getUserAuthToken().isNotEmpty()) {
            syncAppData()
        } else {
            navigateToStartScreen()
        }
    }


    /**
     * With a stored token this logs the user out and opens the intro screen; without a token it
     * does nothing.
     */
    fun refreshUserSession() {
        if (sp.getUserAuthToken().isNotEmpty()) {
            logoutUser()
        }
    }

    fun checkCameraPermission() {
        // Checks only the stored location permission flag and replaces the current screen with the
        // location permission screen when it is missing.
        if (!sp.hasLocationPermission())
            router.replaceScreen(screen.locationPermission())
    }

    /** The activity hands in whether the device grants the location permission now. */
    fun onLocationPermissionChecked(granted: Boolean) = sp.setLocationPermissionGranted(granted)

    fun checkLocationPermission() = viewModelScope.launch {
        _locationModalFlow.emit(sp.hasLocationPermission())
    }

    fun updateActiveTripsCount() = viewModelScope.launch {
        // The boolean argument and the pair layout come from the use case; the first list gives
        // the count and the second decides whether the invite check runs.
        val (activeTrips, pastTrips) = getAllTripsUseCase.invoke(true)
        _activeTripsCountFlow.emit(activeTrips.size)

        checkIsShowInviteFriendsDialog(pastTrips.isNotEmpty())
    }

    fun checkTripFromNotification(tripId: String, isUpdateRequired: Boolean) =
        viewModelScope.launch {
            // For an unknown trip nothing is emitted and the active count is not refreshed.
            val trip = getTripUseCase.invoke(tripId,false) ?: return@launch

            _tripDetailFlow.emit(trip)
            if (isUpdateRequired) {
                // The trip goes to tripDetailFlow on every call and also to tripsLoadedFlow only
                // when isUpdateRequired is true.
                _tripsLoadedFlow.emit(trip)
            }

            updateActiveTripsCount()
        }

    fun updateLocationDb(locationData: SearchParams) = viewModelScope.launch {
        updateLocationDbUseCase.update(locationData)
    }

    fun closeScreen() {
        router.exit()
    }

    fun updateUserDataInDrawer() = viewModelScope.launch {
        _drawerUserDataFlow.emit(buildDrawerUserData())
    }

    private fun buildDrawerUserData(): DrawerUserData {
        // First and last name are joined with a newline so they show on two lines; the rating is
        // passed both as a number and as text.
        return DrawerUserData(
            nameAndLastName = "${sp.getFirstName()}\n${sp.getLastName()}",
            driverPhotoId = sp.getPhotoId(),
            emptyImageId = R.drawable.photo_empty,
            driverRating = sp.getDriverRating(),
            driverRatingText = sp.getDriverRating().toString(),
            isShowProBadge = sp.isVerified(),
            canSeePayment = sp.canShowPayment()
        )
    }

    /**
     * Checks run in a fixed order and the first match wins. Example: token stored, no referral,
     * not a first launch, empty first name gives the base-data screen.
     */
    private suspend fun navigateToStartScreen() {

        // An active trip counts only while location permission is held; without it the checks
        // below decide.
        if (sp.getActiveTripId().isNotEmpty() && sp.hasLocationPermission()) {

            router.newChain(
                screen.allDriverTrips(),
                screen.tripDetail(sp.getActiveTripId())
            )
            return
        }

        // The referral id is not cleared here, so every call emits it again for as long as it
        // stays stored, and no screen is opened.
        if (sp.getUserAuthToken().isNotEmpty() && sp.getInstallReferralId().isNotEmpty()) {
            _referralFlow.emit(sp.getInstallReferralId())
            return
        }

        val target = when {
            sp.isFirstLaunch() -> screen.intro()
            sp.getUserAuthToken().isEmpty() -> screen.phoneNumber()
            sp.getLastName().isEmpty() || sp.getFirstName().isEmpty() -> screen.baseData()
            else -> {
                if (sp.getContractId() == 1) screen.partTimeHome() else screen.fullTimeHome()
            }
        }

        router.navigateTo(target)
    }

    private fun mapDrawerItemToMenuEvent(titleId: Int) {
        // The load-search item logs an event only for contract 1; for other contracts menuEvent is
        // null and nothing is sent.
        val menuEvent = when (titleId) {
            R.string.drawer_item_load_search -> {
                if (sp.getContractId() == 1) "menu_cargo" else null
            }

            R.string.drawer_item_my_trips -> "menu_mycargo"
            R.string.drawer_item_help -> "menu_help"
            R.string.drawer_item_friends -> "menu_friends"
            R.string.drawer_item_achievements -> "menu_achiev"
            R.string.drawer_item_map -> "menu_navigator"
            R.string.drawer_item_fuel_qr -> "menu_fuel"
            R.string.drawer_item_discount -> "menu_discount"
            R.string.drawer_item_transactions -> "menu_balance"
            else -> null
        }

        menuEvent?.let { trackEvent(it) }
    }

    private fun navigateToOnboarding() = router.navigateTo(screen.intro())

    /**
     * When no token is stored, every link opens the intro screen. Names matching no branch do
     * nothing, and ids starting with "CFY" go to onCfy unchanged.
     */
    private fun handleMenuDeepLink(menuName: String, onCfy: (String) -> Unit) {
        when {
            sp.getUserAuthToken().isEmpty() -> router.navigateTo(screen.intro())
            menuName == "profile" -> {
                router.newChain(
                    screen.mapWithObjects(),
                    screen.userProfile()
                )
            }

            menuName == "trips" -> router.navigateTo(screen.allDriverTrips())
            menuName == "vouchers" -> router.navigateTo(screen.fuelContainer())
            menuName == "friends" -> router.navigateTo(screen.contactList(ContactAction.MENU_CLICK))
            menuName == "map" -> router.navigateTo(screen.mapWithObjects())
            menuName == "auction" -> router.navigateTo(screen.partTimeHome())
            menuName.startsWith("CFY") -> {
                onCfy(menuName)
            }
        }
    }

    private fun showOfferScreen(
        wasClickedBy: Boolean,
        load: PageLoad,
        offerType: String
    ) {
        val contentOffer = screen.counterOffer(load, offerType)

        // A click builds a fresh chain so Back returns to the part-time home; otherwise the offer
        // replaces the current screen.
        if (wasClickedBy) {
            router.newChain(
                screen.partTimeHome(),
                contentOffer
            )
        } else {
            router.replaceScreen(contentOffer)
        }
    }

    private fun openLoadDetailsScreen(tripId: String) {
        router.newChain(
            screen.allDriverTrips(),
            screen.tripDetail(tripId)
        )
    }

    /**
     * Replaces the current screen with the update screen; the flag selects its mode.
     */
    private fun openPermissionScreen(isUpdateScreen: Boolean) {
        router.replaceScreen(
            screen.updateApp(isUpdateScreen)
        )
    }

    // Предложить клиенту пригласить друзей
    private suspend fun checkIsShowInviteFriendsDialog(isTripExist: Boolean) {
        // The stored value is the earliest time the invite may show again, so a stored 0 allows it
        // at once.
        val nowMillis = Calendar.getInstance().timeInMillis
        val timeWhenWeShowInviteDialog = sp.getShowInviteFriendsModal()

        // Requires past trips, an expired wait and location permission all together.
        if (isTripExist && timeWhenWeShowInviteDialog < nowMillis && sp.hasLocationPermission()) {
            // Example: nowMillis = 1,000,000 stores 1,000,000 + 259,200,000. It is written before
            // the 50-second delay, so calls made during the wait do not schedule a second dialog.
            sp.setShowInviteFriendsModal(
                nowMillis + TimeUnit.DAYS.toMillis(3))
            delay(50 * 1000L)
            // Permission is checked again because it may have been revoked during the 50-second
            // wait.
            if (sp.hasLocationPermission()) {
                _inviteFriendsFlow.emit(Unit)
            }
        }
    }

    private suspend fun updateActiveFuelLitersCount() {
        val (_, activeCodes) = getFuelDataUseCase.invoke(true)
        // Sums amount over the second list only; an empty list gives 0.
        val totalLiters = activeCodes.sumOf { it.amount }
        _activeFuelLitersFlow.emit(totalLiters)
    }

    /**
     * Any unlisted id, the map item included, maps to the map title, so onDrawerItemSelected
     * always gets one of the titles it handles.
     */
    private fun mapMenuIdToStringRes(menuId: Int): Int = when (menuId) {
        R.id.drawer_item_load_search -> R.string.drawer_item_load_search
        R.id.drawer_item_my_trips -> R.string.drawer_item_my_trips
        R.id.drawer_item_balance -> R.string.drawer_item_transactions
        R.id.drawer_item_help -> R.string.drawer_item_help
        R.id.drawer_item_friends -> R.string.drawer_item_friends
        R.id.drawer_item_achievement -> R.string.drawer_item_achievements
        R.id.drawer_item_fuel_qr -> R.string.drawer_item_fuel_qr
        R.id.drawer_item_discount -> R.string.drawer_item_discount
        else -> R.string.drawer_item_map
    }

    fun registerFirebaseToken() {

        // The token is stored only in the success listener; nothing is stored when the request
        // fails.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            sp.setFirebaseToken(it)
            Timber.tag("Firebase").d("New token(activity VM) received")
        }
    }

    companion object {
        /**
         * Key shared between setResultListener in showUpdateAppScreen and whichever screen sends
         * that result.
         */
        private const val UPDATE_APP_RESULT = "UPDATE_APP_RESULT"
    }
}
