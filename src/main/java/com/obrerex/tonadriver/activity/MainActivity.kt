/*
 * Hosts every screen of the driver app in one fragment container beside a side drawer menu, and
 * connects system events to MainActivityViewModel. onCreate injects dependencies, registers a
 * non-exported receiver for in-app broadcasts, binds LocationService and subscribes to the view
 * model's flows. Those flows call back here to show dialogs, start location updates, launch in-app
 * updates, post notifications and refresh the drawer. Launch intents and onNewIntent are routed to
 * trip details, load details or a screen id. The navigator is attached to NavigatorHolder only
 * between onResumeFragments and onPause, and loadsMap queues offered loads so only one is surfaced
 * at a time.
 */
package com.obrerex.tonadriver.activity

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.location.LocationManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.google.android.libraries.places.api.Places
import com.synevik.library.AppPreferences
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import org.koin.core.context.GlobalContext
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.synevik.library.AppNavigator
import com.synevik.library.ArrayCallback
import com.synevik.library.BackPressHandler
import com.synevik.library.ContactAction
import com.synevik.library.DrawerBinding
import com.synevik.library.ErrorReporter
import com.synevik.library.FragmentDestination
import com.synevik.library.LocationPermissionLauncher
import com.synevik.library.MainActivityViewModel
import com.synevik.library.NavigatorHolder
import com.synevik.library.Offer
import com.synevik.library.SaveLocationScheduler
import com.synevik.library.ViewModelFactory
import com.synevik.library.appContainer
import com.synevik.library.clearImage
import com.synevik.library.collectFlowData
import com.synevik.library.createLoadNotification
import com.synevik.library.createTripNotification
import com.synevik.library.getColorCompat
import com.synevik.library.getDefaultImageUri
import com.synevik.library.getDrawableCompat
import com.synevik.library.getNetworkType
import com.synevik.library.hasLocationPermission
import com.synevik.library.hideKeyboard
import com.synevik.library.isAppInForeground
import com.synevik.library.loadUrl
import com.synevik.library.locationManager
import com.synevik.library.openAppSettings
import com.synevik.library.showBlockedCountryDialog
import com.synevik.library.showConfirmDialog
import com.synevik.library.showInviteFriendsDialog
import com.synevik.library.showLocationPermissionDialog
import com.synevik.library.tintDrawable
import com.synevik.library.toLocationData
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.DrawerUserData
import com.obrerex.tonadriver.services.LocationService

import javax.inject.Inject

/**
 * Implements InstallStateUpdatedListener because it registers itself on appUpdateManager when an
 * update flow starts, so download progress arrives in onStateUpdate.
 */
class MainActivity : AppCompatActivity(R.layout.main_activity), InstallStateUpdatedListener {
    /**
     * Binds to the root view of the content that super.onCreate inflates from the layout id given
     * to the constructor, so it must not be read before that call.
     */
    private val binding: DrawerBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        DrawerBinding.bind(findRootView(activity))
    }

    /**
     * Filled by appContainer.injectMainActivity at the start of onCreate; reading any injected
     * field, or viewModel through factory, before that fails with an uninitialized lateinit.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var apiEvents: ErrorReporter

    /**
     * Resolved lazily through the injected factory, so its first access must come after injection
     * in onCreate.
     */
    private val viewModel: MainActivityViewModel by viewModels { factory }

    /**
     * Built at construction because result launchers have to be registered before the activity
     * starts. The callback reports the current permission state and the system's answer for the
     * first entry of the result map.
     */
    private val permissionLauncher: LocationPermissionLauncher =
        LocationPermissionLauncher(activityResultRegistry, this) { permissions: Map<String, Boolean> ->
            viewModel.onLocationPermissionChecked(hasLocationPermission(false))
            viewModel.locationPermissionSystemResponse(permissions.values.first())
        }
    /**
     * Install referrer client, created only when loadSearchFlow emits.
     */
    private var stateManager: InstallReferrerClient? = null
    /**
     * Null until checkForAppUpdate runs after a sync completes, which is why every use goes
     * through a safe call.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Created in onCreate and handed to NavigatorHolder only while the activity is resumed.
     */
    private var navigator: ArrayCallback? = null
    /**
     * Bound service instance; it is null before onServiceConnected and after a disconnect, and
     * then requestLocationUpdates starts nothing.
     */
    private var locationService: LocationService? = null
    /**
     * Remembers which service instance already has its locationState collected, so repeated
     * requestLocationUpdates calls don't add a second collector.
     */
    private var collectedLocationService: LocationService? = null

    /**
     * Load id to (title, type) of offered loads waiting to be shown; NEW_LOAD adds an entry and
     * CHECK_LOAD_QUEUE removes one and surfaces the next.
     */
    private val loadsMap = hashMapOf<String, Pair<String, String>>()

    /**
     * Keyed by the item's string resource id, not a view id; saved under "menu_item" and restored
     * on recreation.
     */
    @StringRes
    private var selectedMenuItem: Int = R.string.drawer_item_map

    /**
     * Items that setupDrawer wires and makes visible and that resetMenuItemStyles un-highlights.
     */
    private val menuItemIds = listOf(
        R.string.drawer_item_map,
        R.string.drawer_item_load_search,
        R.string.drawer_item_my_trips,
        R.string.drawer_item_fuel_qr,
        R.string.drawer_item_transactions,
        R.string.drawer_item_friends,
        R.string.drawer_item_achievements,
        R.string.drawer_item_help,
    )

    /**
     * Asking the view model to recheck permission once the service is bound lets the permission
     * flows reach requestLocationUpdates now that locationService is set; an earlier check could
     * not start updates.
     */
    private val locationConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            locationService = (service as LocationService.LocalBinder).getService()
            viewModel.checkLocationPermission()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            locationService = null
        }
    }

    /**
     * Listens for the five actions added in registerDriverReceiver; every string extra falls back
     * to an empty string when absent.
     */
    private var tripReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The push's UPDATE_TRIP carries show_notification; the activity's own re-broadcast for the screens does not.
                "UPDATE_TRIP" -> if (intent.hasExtra("show_notification")) {
                    val tripId = intent.getStringExtra("trip_id").orEmpty()
                    val showNotificationOnTripItem =
                        intent.getBooleanExtra("show_notification", false)
                    viewModel.checkTripFromNotification(tripId, showNotificationOnTripItem)
                }
                "NEW_LOAD" -> {
                    val loadId = intent.getStringExtra("load_id").orEmpty()
                    val loadTitle = intent.getStringExtra("title").orEmpty()
                    val loadType = intent.getStringExtra("type").orEmpty()
                    // A repeated NEW_LOAD with the same id overwrites the stored title and type
                    // instead of queueing twice.
                    updateLoadsMap(loadId, Pair(loadTitle, loadType))
                }

                "CHECK_LOAD_QUEUE" -> {
                    val loadId = intent.getStringExtra("load_id").orEmpty()
                    // A null pair tells updateLoadsMap to remove this id and surface the next
                    // queued load.
                    updateLoadsMap(loadId, null)
                }

                "GET_DRIVER_DATA" -> {
                    viewModel.syncAppData(false)
                }

                "ASK_LOCATION_PERMISSION" -> {
                    viewModel.showLocationDialog()
                }
            }
        }
    }

    /**
     * Maps a destination's label to the drawer item to highlight. Both home sources share the load
     * search item, and labels not listed leave the highlight unchanged.
     */
    private val sourceMenuIds = listOf(
        Pair("SRC_MAP_WITH_OBJECTS", R.string.drawer_item_map),
        Pair("SRC_PART_TIME_HOME", R.string.drawer_item_load_search),
        Pair("SRC_FULL_TIME_HOME", R.string.drawer_item_load_search),
        Pair("SRC_ALL_DRIVER_TRIPS", R.string.drawer_item_my_trips),
        Pair("SRC_FUEL_CONTAINER", R.string.drawer_item_fuel_qr),
        Pair("SRC_DISCOUNT_LIST", R.string.drawer_item_discount),
        Pair("SRC_TRANSACTIONS", R.string.drawer_item_transactions),
        Pair("SRC_INVITE_FRIENDS", R.string.drawer_item_friends),
        Pair("SRC_ACHIEVEMENTS", R.string.drawer_item_achievements),
        Pair("SRC_HELP_HOME", R.string.drawer_item_help),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before every line below, since they read
        // factory, navigationHolder and apiEvents.
        appContainer.injectMainActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The first callback refreshes the user session; the second forwards a failed request's
        // url, user id and exception to error tracking.
        apiEvents.setCallbacks({ viewModel.refreshUserSession() }) { url, userId, e ->
            viewModel.trackError(url, userId, e)
        }
        window.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)

        // The receiver registered and the service bound here are released in onDestroy, so each
        // must happen exactly once per instance.
        registerDriverReceiver()
        bindLocationService()

        // Created here but only attached to NavigatorHolder in onResumeFragments.
        navigator = ScreenNavigator(this, binding.containerSingleActivity.id)

        if (savedInstanceState == null) {
            viewModel.trackEvent("app_start")
            // Default navigation runs only for a plain launch. A push carrying trip_id, for
            // example, skips it, and handleIntent at the end opens that trip instead.
            if (intent?.data == null && getTripIdFromIntent(intent) == null && getLoadIdFromIntent(
                    intent
                ) == null
            ) {
                viewModel.appOpenNavigation()
                binding.containerSingleActivity.setBackgroundResource(R.color.reversed_white)
            }

        } else {
            // On recreation the saved drawer highlight is restored and app data resynced instead
            // of repeating start navigation.
            selectMenuItem(savedInstanceState.getInt("menu_item", R.string.drawer_item_map))
            viewModel.syncAppData(false)
        }

        observeViewModel()
        checkLocationSettings()
        checkNetworkConnection()
        createNotificationChannel2()
        setupDrawer()

        // The check avoids initializing Places a second time when the activity is recreated within
        // the same process.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        }
        initSupportChat()

        intent?.run {
            handleIntent(this)
        }
    }

    /**
     * Signs the driver in to the support chat (SyneVik), which the help screen opens. Its account is a setting, as no
     * credentials ship with the app: the system properties synevik.organization, synevik.application and
     * synevik.secret; without them nothing is signed in.
     */
    private fun initSupportChat() {
        val organization = System.getProperty("synevik.organization") ?: return
        val settings = GlobalContext.get().get<AppPreferences>()
        val driver = HCUser.Builder().withName("${settings.getFirstName()} ${settings.getLastName()}".trim())
            .withEmail(settings.getEmail()).withPhone(settings.getPhone()).build()
            .takeIf { settings.getUserAuthToken().isNotEmpty() }
        // The application property must parse as an integer; a non-numeric value throws
        // NumberFormatException here, and a missing one defaults to "0".
        SyneVik.initialize(organization, System.getProperty("synevik.application", "0").toInt(), System.getProperty("synevik.secret", ""), driver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls, including after recreation, see the
        // newest one.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        // Permission is re-read on every resume because it may have changed in system settings,
        // which openAppSettings sends the user to.
        viewModel.onLocationPermissionChecked(hasLocationPermission(false))
        viewModel.checkLocationPermission()
        super.onResume()
    }

    override fun onDestroy() {
        unregisterReceiver(tripReceiver)
        unbindService(locationConnection)
        super.onDestroy()
    }

    /**
     * Pairs with onPause so this activity's navigator receives navigation commands only while it
     * is resumed.
     */
    override fun onResumeFragments() {
        navigator?.let {
            navigationHolder.setNavigator(it)
        }
        super.onResumeFragments()
    }

    override fun onPause() {
        navigationHolder.removeNavigator()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written after super so the highlighted drawer item survives recreation.
        outState.putInt("menu_item", selectedMenuItem)
    }

    /**
     * The drawer is closed first. Otherwise only a current fragment that is a BackPressHandler and
     * returns true leads to closeScreen; with no such fragment nothing happens, as
     * super.onBackPressed is never called.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer()
        } else {
            supportFragmentManager
                .findFragmentById(binding.containerSingleActivity.id)?.run {
                    if (this is BackPressHandler && this.onBackPressed()) {
                        viewModel.closeScreen()
                    }
                }
        }
    }

    /**
     * Only a finished download shows the indefinite snackbar; its action installs the downloaded
     * update.
     */
    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(
                binding.drawerLayout,
                R.string.in_app_update_title,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.in_app_update_restart) { appUpdateManager?.completeUpdate() }
                .setActionTextColor(getColorCompat(R.color.FFFF6000))
                .show()
        }
    }

    private fun onIntentParsed(intent: Intent) {

    }

    /**
     * Priority is trip id, then load id, then data uri; at most one branch runs, and the Firebase
     * token is registered in every case.
     */
    private fun handleIntent(intent: Intent) {
        onIntentParsed(intent)
        val tripId: String? = getTripIdFromIntent(intent)
        val loadId: String? = getLoadIdFromIntent(intent)
        when {
            tripId != null -> {
                viewModel.showDetailTripData(tripId)
            }

            loadId != null -> {
                val loadType = intent.getStringExtra("type").orEmpty()
                // The first argument is true when no fragment has been added yet; this path passes
                // true as the last argument where showLoadNotification passes false.
                viewModel.getLoadFromApi(
                    supportFragmentManager.fragments.isEmpty(),
                    loadId,
                    loadType,
                    true
                )
            }

            ((intent.dataString != null)) -> {
                // The whole data uri string is passed as the screen id.
                viewModel.onScreenIdReceived(intent.dataString.orEmpty())
            }
        }
        viewModel.registerFirebaseToken()
    }

    /**
     * Any id not listed, including drawer_item_help, falls to the help item; the transactions key
     * maps to the balance view.
     */
    private fun getDrawerItemView(@StringRes itemId: Int): ViewGroup = when (itemId) {
        R.string.drawer_item_map -> binding.drawerItemMap
        R.string.drawer_item_load_search -> binding.drawerItemLoadSearch
        R.string.drawer_item_my_trips -> binding.drawerItemMyTrips
        R.string.drawer_item_discount -> binding.drawerItemDiscount
        R.string.drawer_item_transactions -> binding.drawerItemBalance
        R.string.drawer_item_friends -> binding.drawerItemFriends
        R.string.drawer_item_achievements -> binding.drawerItemAchievement
        R.string.drawer_item_fuel_qr -> binding.drawerItemFuelQr
        else -> binding.drawerItemHelp
    }

    /**
     * Resetting every item before highlighting one keeps at most one item of menuItemIds
     * highlighted.
     */
    private fun selectMenuItem(@StringRes itemId: Int) {
        selectedMenuItem = itemId
        resetMenuItemStyles()
        highlightMenuItem(getDrawerItemView(selectedMenuItem))
    }

    /**
     * Locking closed also closes the drawer so it can't stay open while locked.
     */
    fun setDrawerLockMode(mode: Int) {
        mode.run {
            if (this == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                closeDrawer()
            }
            binding.drawerLayout.setDrawerLockMode(mode)
        }
    }

    private fun getLoadIdFromIntent(intent: Intent): String? {
        return intent.getStringExtra("load_id")
            ?: intent.extras?.getString("load_id")
    }

    private fun getTripIdFromIntent(intent: Intent): String? {
        // Trip id comes from "trip_id", else from a plain "id" extra; an intent carrying id="X"
        // and no trip_id is treated as trip X.
        return intent.getStringExtra("trip_id") ?: intent.extras?.getString("id")
    }

    /**
     * The receiver is not exported, so only broadcasts from this app, such as
     * sendUpdateTripBroadcast, reach it.
     */
    private fun registerDriverReceiver() {
        val filter = IntentFilter().apply {
            addAction("GET_DRIVER_DATA")
            addAction("ASK_LOCATION_PERMISSION")
            addAction("NEW_LOAD")
            addAction("UPDATE_TRIP")
            addAction("CHECK_LOAD_QUEUE")
        }
        ContextCompat.registerReceiver(this, tripReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun checkLocationSettings() {
        // The dialog shows only while GPS is off and the app is in the foreground; confirming
        // opens the system location settings.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && isAppInForeground()) {
            showConfirmDialog(
                R.string.dialog_allow_gps,
                R.string.button_enable,
                R.drawable.modal_image_enable_location
            ) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    private fun bindLocationService() {
        val locationServiceIntent =
            Intent(applicationContext, LocationService::class.java)
        bindService(locationServiceIntent, locationConnection, Context.BIND_AUTO_CREATE)
    }

    private fun checkNetworkConnection() {
        // The dialog's button has no action beyond closing it.
        if (getNetworkType() == 0 && isAppInForeground()) {
            showConfirmDialog(
                R.string.dialog_allow_network,
                R.string.button_close,
                R.drawable.modal_no_internet
            )
            {

            }
        }
    }

    /**
     * A new manager is created on each sync completion; when the availability and update type
     * checks pass, the view model decides whether to show the update screen.
     */
    private fun checkForAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager?.let {
            it.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(0)) {
                    viewModel.showUpdateAppScreen(appUpdateInfo)
                }
            }
        }
    }

    /**
     * Example: NEW_LOAD A on an empty map shows A; NEW_LOAD B is only stored; CHECK_LOAD_QUEUE A
     * removes A and shows B. Emptiness is checked before inserting, or A itself would make the map
     * non-empty.
     */
    private fun updateLoadsMap(loadId: String, loadTitle: Pair<String, String>?) {
        if (loadTitle != null) {
            // Only the first queued load is shown right away
            if (loadsMap.isNullOrEmpty()) {
                showLoadNotification(loadId, loadTitle.first, loadTitle.second)
            }
            loadsMap[loadId] = loadTitle
        } else {
            loadsMap.remove(loadId)
            val firstLoad = loadsMap.entries.firstOrNull()
            val firstLoadId = firstLoad?.key
            if (firstLoadId != null) {
                val firstLoadTitle = loadsMap[firstLoadId] ?: return
                showLoadNotification(firstLoadId, firstLoadTitle.first, firstLoadTitle.second)
            }
        }
    }

    private fun showLoadNotification(loadId: String, loadTitle: String, transactionType: String) {
        if (isAppInForeground()) {
            // True when no fragment has been added yet, not a foreground check; the name is kept
            // as the code has it.
            val isAppForeground = supportFragmentManager.fragments.isEmpty()
            viewModel.getLoadFromApi(
                isAppForeground,
                loadId,
                transactionType,
                false
            )
        } else {
            try {
                // Notification id is the load id without "TFY": "TFY1234" gives 1234, and an id
                // whose remainder isn't an integer gives 0.
                val notificationCode = loadId.replace("TFY", "").toIntOrNull() ?: 0
                val notification =
                    createLoadNotification(loadId, loadTitle, transactionType)
                NotificationManagerCompat.from(this).notify(notificationCode, notification)
            } catch (e: SecurityException) {
                // A SecurityException while posting is logged instead of crashing the receiver.
                Timber.e(e)
            }
        }
    }

    /**
     * On a successful connection the install referrer string is passed to the view model, as an
     * empty string when the client returns none.
     */
    private fun setupStateListener() {
        stateManager = InstallReferrerClient.newBuilder(this).build()
        stateManager?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(state: Int) {
                if (state == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        val driverId =
                            stateManager?.installReferrer?.installReferrer
                        viewModel.onReferralUrlReceived(driverId.orEmpty())
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    /**
     * Channels exist only from Android O. createNotificationChannel for an existing id keeps the
     * user's sound and vibration settings, so running this on every onCreate is harmless.
     */
    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.channel_name)
            val description: String = getString(R.string.channel_description)

            val newImportance: Int = NotificationManager.IMPORTANCE_DEFAULT
            val audioAttributes =
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            val channel =
                NotificationChannel(getString(R.string.channel_id), name, newImportance)

            channel.description = description

            channel.setSound(getDefaultImageUri(), audioAttributes)
            channel.enableVibration(true)
            // Pattern alternates wait and vibrate durations: wait 500 ms, then vibrate 500 ms.
            channel.vibrationPattern = longArrayOf(500, 500)

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * After clearing, the next NEW_LOAD finds the map empty and is shown at once.
     */
    fun clearLoadsMap() {
        loadsMap.clear()
    }

    private fun closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START)
    }

    /**
     * Each collector is bound to the activity's lifecycle; every flow routes a view model decision
     * to an action that needs the activity.
     */
    private fun observeViewModel() {
        viewModel.locationPermissionFlow.collectFlowData({ show: Boolean ->
            showLocationPermissionDialog(show) {
                // Passes true when no rationale should be shown, which covers both a first request
                // and a denial the system will no longer ask about.
                viewModel.showLocationPermissionSystemModal(
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }, lifecycle)
        viewModel.referralFlow.collectFlowData({ countryName: String ->
            showBlockedCountryDialog(countryName) { viewModel.logoutUser() }
        }, lifecycle)
        viewModel.locationModalFlow.collectFlowData({ doLogout: Boolean ->
            if (hasLocationPermission(doLogout)) {
                requestLocationUpdates()
            }
        }, lifecycle)
        viewModel.tripsRefreshFlow.collectFlowData({ openAppSettings() }, lifecycle)
        viewModel.permissionScreenFlow.collectFlowData({ permissionLauncher.launch() }, lifecycle)
        viewModel.syncCompleteFlow.collectFlowData({ checkForAppUpdate() }, lifecycle)
        // Location updates start if foreground permission checks out or background is set;
        // otherwise the view model moves on to the camera permission check.
        viewModel.locationPermissionStateFlow.collectFlowData({ (foreground, background) ->
            if (hasLocationPermission(foreground) || background) {
                requestLocationUpdates()
            } else {
                viewModel.checkCameraPermission()
            }
        }, lifecycle)
        viewModel.loadSearchFlow.collectFlowData({ setupStateListener() }, lifecycle)
        viewModel.appUpdateInfoFlow.collectFlowData({ appUpdateInfo: AppUpdateInfo ->
            appUpdateManager?.registerListener(this@MainActivity)
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo,
                0,
                this@MainActivity,
                REQUEST_CODE_IN_APP_UPDATE
            )
        }, lifecycle)
        // Re-broadcasts UPDATE_TRIP without show_notification so open screens refresh;
        // tripReceiver ignores it for that reason.
        viewModel.tripDetailFlow.collectFlowData({ trip: Offer ->
            sendUpdateTripBroadcast(trip)
        }, lifecycle)
        viewModel.activeFuelLitersFlow.collectFlowData({ resultSize: Int ->
            updateAvailableFuelLiters(resultSize)
        }, lifecycle)
        viewModel.activeTripsCountFlow.collectFlowData({ resultSize: Int ->
            updateActiveDriverTripsCount(resultSize)
        }, lifecycle)
        viewModel.drawerUserDataFlow.collectFlowData({ userData: DrawerUserData ->
            updateUserDataInDrawer(userData)
        }, lifecycle)
        viewModel.inviteFriendsFlow.collectFlowData({
            showInviteFriendsDialog { action: ContactAction -> viewModel.onActionSelected(action) }
        }, lifecycle)
        viewModel.tripsLoadedFlow.collectFlowData({ trip: Offer ->
            newTripEvent(trip)
        }, lifecycle)
    }

    /**
     * The drawer starts locked closed; screens unlock it through setDrawerLockMode.
     */
    private fun setupDrawer() {
        val toggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.drawer_open,
            R.string.drawer_closed
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                hideKeyboard()
            }

            // Shift and shrink the content while the drawer slides out
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                // Example: drawer 300 px wide at offset 0.5 moves the content 150 px and scales it
                // to 1 − 0.5/6 ≈ 0.917; fully open gives about 0.833.
                val moveFactor = (drawerView.width * slideOffset)
                binding.containerSingleActivity.translationX = moveFactor
                binding.containerSingleActivity.scaleX = 1f - slideOffset / 6
                binding.containerSingleActivity.scaleY = 1f - slideOffset / 6
            }
        }
        binding.drawerLayout.setScrimColor(getColorCompat(R.color.day_ffff_night_ff23))
        binding.drawerLayout.setDrawerElevation(0f)
        binding.drawerLayout.addDrawerListener(toggle)
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val listener = View.OnClickListener {
            // Passes the clicked view's layout id, not the string resource key used by
            // selectedMenuItem.
            viewModel.onDrawerItemSelected(it.id)
            closeDrawer()
        }

        for (itemId in menuItemIds) {
            getDrawerItemView(itemId).apply {
                setOnClickListener(listener)
                visibility = View.VISIBLE
            }
        }

        binding.textViewCloseDriver.setOnClickListener { closeDrawer() }
        // Tapping the name or avatar calls viewModel.onBackPressed and closes the drawer.
        val profileClickListener = View.OnClickListener {
            viewModel.onBackPressed()
            closeDrawer()
        }
        binding.textViewName.setOnClickListener(profileClickListener)
        binding.imageCircleAvatar.setOnClickListener(profileClickListener)
        binding.textViewBuildVersion.text =
            getString(R.string.app_version, "1.7.2-release")
    }

    /**
     * Updates are started on every call, but locationState is collected once per service instance;
     * the identity check makes a rebound service get its own collector.
     */
    private fun startLocationUpdates(
        locationService: LocationService
    ) {
        SaveLocationScheduler(applicationContext)
        locationService.startLocationUpdates(locationManager)
        if (this.locationService === collectedLocationService) return
        collectedLocationService = this.locationService
        this.locationService?.locationState?.filterNotNull()?.let {
            it.collectFlowData({ location: android.location.Location ->
                viewModel.updateLocationDb(location.toLocationData())
            }, lifecycle)
        }
    }

    /**
     * Even with no bound service the LOCATION_PERMISSION_GRANTED broadcast is sent, then carrying
     * a null location.
     */
    fun requestLocationUpdates() {
        locationService?.let { startLocationUpdates(it) }
        val lastLocation = locationService?.getBestLastKnownLocation(locationManager)
        Timber.tag("Location").d("lastLocation: %s", lastLocation.toString())
        val intent = Intent("LOCATION_PERMISSION_GRANTED").apply {
            putExtra("location", lastLocation)
        }
        sendBroadcast(intent)
        locationService?.publishLastKnownLocation(locationManager)
    }

    /**
     * Every trip notification uses id 0, so a newer one replaces the previous.
     */
    private fun newTripEvent(trip: Offer) {
        try {
            val notification = createTripNotification(trip)
            NotificationManagerCompat.from(this).notify(0, notification)
        } catch (e: SecurityException) {
            Timber.e(e)
        }
    }

    private fun sendUpdateTripBroadcast(trip: Offer) {
        val intent = Intent("UPDATE_TRIP").apply {
            putExtra("trip_id", trip.id)
        }
        sendBroadcast(intent)
    }

    fun updateAvailableFuelLiters(fuelLiters: Int) {
        // The badge is hidden at zero; the count text is set either way.
        binding.textViewDrawerFuelQrNumber.isVisible = fuelLiters != 0
        binding.textViewDrawerFuelQrNumber.text =
            getString(R.string.drawer_item_fuel_qr_count, fuelLiters)
    }

    fun updateActiveDriverTripsCount(tripsCount: Int) {
        binding.textViewDrawerMyTripsNumber.isVisible = tripsCount != 0
        binding.textViewDrawerMyTripsNumber.text = tripsCount.toString()
    }

    private fun updateUserDataInDrawer(data: DrawerUserData) {
        bindUserDataToHeader(data)
        setPaymentItemVisible(data.canSeePayment)
    }

    private fun bindUserDataToHeader(data: DrawerUserData) {
        // Without a photo id the avatar falls back to data.emptyImageId, the same image loadUrl
        // gets as its fallback.
        if (data.driverPhotoId.isNotEmpty()) {
            binding.imageCircleAvatar.loadUrl(data.driverPhotoId, data.emptyImageId)
        } else {
            binding.imageCircleAvatar.clearImage()
            binding.imageCircleAvatar.setImageResource(data.emptyImageId)
        }
        binding.textViewName.text =
            data.nameAndLastName
        binding.textViewIsUserVerified.isVisible = data.isShowProBadge
        binding.textViewUserRating.text =
            data.driverRatingText
        binding.ratingBarUserRating.rating =
            data.driverRating
    }

    private fun resetMenuItemStyles() {
        for (itemId in menuItemIds) {
            unhighlightMenuItem(getDrawerItemView(itemId))
        }
    }

    /**
     * Assumes child 0 is the label and child 1 the icon, both AppCompatTextView; a different item
     * layout fails the cast.
     */
    private fun unhighlightMenuItem(container: ViewGroup) {
        container.apply {
            background = null
            val label = getChildAt(0) as AppCompatTextView
            val icon = getChildAt(1) as AppCompatTextView
            setMenuItemTint(label, icon, R.color.day_ff83_night_ffff)
        }
    }

    private fun highlightMenuItem(container: ViewGroup) {
        container.apply {
            background = getDrawableCompat(R.drawable.drawer_bg_selected_item)
            val label = getChildAt(0) as AppCompatTextView
            val icon = getChildAt(1) as AppCompatTextView
            setMenuItemTint(label, icon, R.color.FF121212)
        }
    }

    private fun setMenuItemTint(
        label: AppCompatTextView,
        icon: AppCompatTextView,
        @ColorRes colorRes: Int
    ) {
        val color = getColorCompat(colorRes)
        label.setTextColor(color)
        icon.setTextColor(color)
        // compoundDrawables holds start, top, end, bottom with nulls; only the first slot is
        // tinted, and a null there is skipped.
        label.compoundDrawables.firstOrNull()?.let {
            it.tintDrawable(this@MainActivity, colorRes)
        }
    }

    fun refreshDriverData() {
        viewModel.updateUserDataInDrawer()
    }

    fun openMenu() {
        viewModel.trackEvent("menu_button")
        binding.drawerLayout.openDrawer(Gravity.START)
    }

    /**
     * Called after setupDrawer made every item visible, so canSeePayment false hides the balance
     * item again.
     */
    private fun setPaymentItemVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.drawer_item_balance)?.apply {
            this.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every transaction, pops included, fades in and out, and the drawer highlight follows the
     * destination's label.
     */
    private inner class ScreenNavigator(activity: FragmentActivity, containerId: Int) :
        AppNavigator(activity, containerId) {
        override fun setupFragmentTransaction(
            screen: FragmentDestination,
            fragmentTransaction: FragmentTransaction,
            currentFragment: Fragment?,
            nextFragment: Fragment
        ) {
            fragmentTransaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
            sourceMenuIds
                .firstOrNull { (sourceKey, _) -> sourceKey == screen.label }
                ?.second
                ?.let(::selectMenuItem)
        }
    }

    private companion object {
        /**
         * Request code passed to startUpdateFlowForResult.
         */
        const val REQUEST_CODE_IN_APP_UPDATE = 99
    }

}
