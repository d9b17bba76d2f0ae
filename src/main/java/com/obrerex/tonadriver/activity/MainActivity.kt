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
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.synevik.library.b04
import com.synevik.library.ca
import com.synevik.library.cl1
import com.synevik.library.ec
import com.synevik.library.f21
import com.synevik.library.fc
import com.synevik.library.gc
import com.synevik.library.gd2
import com.synevik.library.gp2
import com.synevik.library.hp2
import com.synevik.library.i4
import com.synevik.library.iv4
import com.synevik.library.jd2
import com.synevik.library.jl4
import com.synevik.library.kq1
import com.synevik.library.l41
import com.synevik.library.mu
import com.synevik.library.nm1
import com.synevik.library.pq4
import com.synevik.library.s13
import com.synevik.library.sx0
import com.synevik.library.ti
import com.synevik.library.un1
import com.synevik.library.un2
import com.synevik.library.us2
import com.synevik.library.vg4
import com.synevik.library.vs2
import com.synevik.library.xn1
import com.synevik.library.yn1
import com.synevik.library.z92
import com.synevik.library.zb
import com.synevik.library.zp1
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.DrawerUserData
import com.obrerex.tonadriver.services.LocationService

import javax.inject.Inject

class MainActivity : AppCompatActivity(R.layout.main_activity), yn1 {
    private val binding: gd2 by i4.a(this, iv4.c()) { activity: ComponentActivity ->
        gd2.a(iv4.d(activity))
    }

    @Inject
    lateinit var factory: un2

    @Inject
    lateinit var navigationHolder: hp2

    @Inject
    lateinit var apiEvents: ca

    private val viewModel: jd2 by viewModels { factory }

    private val permissionLauncher: s13 =
        s13(activityResultRegistry, this) { permissions: Map<String, Boolean> ->
            viewModel.P0(permissions.values.first())
        }
    private var stateManager: un1? = null
    private var appUpdateManager: fc? = null

    private var navigator: gp2? = null
    private var locationService: LocationService? = null

    private val loadsMap = hashMapOf<String, Pair<String, String>>()

    @StringRes
    private var selectedMenuItem: Int = R.string.drawer_item_map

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

    private val locationConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            locationService = (service as LocationService.LocalBinder).service
            viewModel.q0()
        }

        override fun onServiceDisconnected(className: ComponentName) {
            locationService = null
        }
    }

    private var tripReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "UPDATE_TRIP" -> {
                    val tripId = intent.getStringExtra("trip_id").orEmpty()
                    val showNotificationOnTripItem =
                        intent.getBooleanExtra("show_notification", false)
                    viewModel.r0(tripId, showNotificationOnTripItem)
                }
                "NEW_LOAD" -> {
                    val loadId = intent.getStringExtra("load_id").orEmpty()
                    val loadTitle = intent.getStringExtra("title").orEmpty()
                    val loadType = intent.getStringExtra("type").orEmpty()
                    updateLoadsMap(loadId, Pair(loadTitle, loadType))
                }

                "CHECK_LOAD_QUEUE" -> {
                    val loadId = intent.getStringExtra("load_id").orEmpty()
                    updateLoadsMap(loadId, null)
                }

                "GET_DRIVER_DATA" -> {
                    viewModel.m1(false)
                }

                "ASK_LOCATION_PERMISSION" -> {
                    viewModel.e1()
                }
            }
        }
    }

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
        mu.a(this).U(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.b())
        apiEvents.c({ viewModel.o1() }) { model, host, e ->
            viewModel.S0(model, host, e)
        }
        window.setBackgroundDrawableResource(R.drawable.bg_rounded_corners_white)

        registerDriverReceiver()
        bindLocationService()

        navigator = ScreenNavigator(this, binding.c.id)

        if (savedInstanceState == null) {
            viewModel.R0("app_start")
            if (intent?.data == null && getTripIdFromIntent(intent) == null && getLoadIdFromIntent(
                    intent
                ) == null
            ) {
                viewModel.n0()
                binding.c.setBackgroundResource(R.color.reversed_white)
            }

        } else {
            selectMenuItem(savedInstanceState.getInt("menu_item", R.string.drawer_item_map))
            viewModel.m1(false)
        }

        observeViewModel()
        checkLocationSettings()
        checkNetworkConnection()
        createNotificationChannel2()
        setupDrawer()

        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        }

        intent?.run {
            handleIntent(this)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        viewModel.q0()
        super.onResume()
    }

    override fun onDestroy() {
        unregisterReceiver(tripReceiver)
        unbindService(locationConnection)
        super.onDestroy()
    }

    override fun onResumeFragments() {
        navigator?.let {
            navigationHolder.b(it)
        }
        super.onResumeFragments()
    }

    override fun onPause() {
        navigationHolder.a()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("menu_item", selectedMenuItem)
    }

    override fun onBackPressed() {
        if (binding.q.C(Gravity.START)) {
            closeDrawer()
        } else {
            supportFragmentManager
                .k0(binding.c.id)?.run {
                    if (this is ti && this.T()) {
                        viewModel.s0()
                    }
                }
        }
    }

    override fun c(installState: InstallState) {
        if (installState.d() == 11) {
            Snackbar.make(
                binding.q,
                R.string.in_app_update_title,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.in_app_update_restart) { appUpdateManager?.b() }
                .k0(sx0.n(this, R.color.FFFF6000))
                .S()
        }
    }

    private fun onIntentParsed(intent: Intent) {

    }

    private fun handleIntent(intent: Intent) {
        onIntentParsed(intent)
        val tripId: String? = getTripIdFromIntent(intent)
        val loadId: String? = getLoadIdFromIntent(intent)
        when {
            tripId != null -> {
                viewModel.c1(tripId)
            }

            loadId != null -> {
                val loadType = intent.getStringExtra("type").orEmpty()
                viewModel.C0(
                    supportFragmentManager.y0().isEmpty(),
                    loadId,
                    loadType,
                    true
                )
            }

            ((intent.dataString != null)) -> {
                viewModel.a1(intent.dataString.orEmpty())
            }
        }
        viewModel.s1()
    }

    private fun getDrawerItemView(@StringRes itemId: Int): ViewGroup = when (itemId) {
        R.string.drawer_item_map -> binding.o
        R.string.drawer_item_load_search -> binding.n
        R.string.drawer_item_my_trips -> binding.p
        R.string.drawer_item_discount -> binding.j
        R.string.drawer_item_transactions -> binding.i
        R.string.drawer_item_friends -> binding.k
        R.string.drawer_item_achievements -> binding.h
        R.string.drawer_item_fuel_qr -> binding.l
        else -> binding.m
    }

    private fun selectMenuItem(@StringRes itemId: Int) {
        selectedMenuItem = itemId
        resetMenuItemStyles()
        highlightMenuItem(getDrawerItemView(selectedMenuItem))
    }

    fun setDrawerLockMode(mode: Int) {
        mode.run {
            if (this == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                closeDrawer()
            }
            binding.q.setDrawerLockMode(mode)
        }
    }

    private fun getLoadIdFromIntent(intent: Intent): String? {
        return intent.getStringExtra("load_id")
            ?: intent.extras?.getString("load_id")
    }

    private fun getTripIdFromIntent(intent: Intent): String? {
        return intent.getStringExtra("trip_id") ?: intent.extras?.getString("id")
    }

    private fun registerDriverReceiver() {
        val filter = IntentFilter().apply {
            addAction("GET_DRIVER_DATA")
            addAction("ASK_LOCATION_PERMISSION")
            addAction("NEW_LOAD")
            addAction("UPDATE_TRIP")
            addAction("CHECK_LOAD_QUEUE")
        }
        registerReceiver(tripReceiver, filter)
    }

    private fun checkLocationSettings() {
        val manager = sx0.u(this)
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && sx0.E()) {
            nm1.d(
                this,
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
        if (sx0.p(this) == 0 && sx0.E()) {
            nm1.d(
                this,
                R.string.dialog_allow_network,
                R.string.button_close,
                R.drawable.modal_no_internet
            )
            {

            }
        }
    }

    private fun checkForAppUpdate() {
        appUpdateManager = gc.a(this)
        appUpdateManager?.let {
            it.d()?.b { appUpdateInfo ->
                if (appUpdateInfo.r() == 2 && appUpdateInfo.n(0)) {
                    viewModel.j1(appUpdateInfo)
                }
            }
        }
    }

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
        if (sx0.E()) {
            val isAppForeground = supportFragmentManager.y0().isEmpty()
            viewModel.C0(
                isAppForeground,
                loadId,
                transactionType,
                false
            )
        } else {
            try {
                val notificationCode = loadId.replace("TFY", "").toIntOrNull() ?: 0
                val notification =
                    us2.a(this, loadId, loadTitle, transactionType)
                vs2.a(this).c(notificationCode, notification)
            } catch (e: SecurityException) {
                vg4.a.c(e)
            }
        }
    }

    private fun setupStateListener() {
        stateManager = un1.b(this).a()
        stateManager?.c(object : xn1 {
            override fun a(state: Int) {
                if (state == 0) {
                    try {
                        val driverId =
                            stateManager?.a()?.a()
                        viewModel.b1(driverId.orEmpty())
                    } catch (ignored: Exception) {
                    }
                }
            }

            override fun b() {
            }
        })
    }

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

            channel.setSound(sx0.L(this), audioAttributes)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(500, 500)

            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun clearLoadsMap() {
        loadsMap.clear()
    }

    private fun closeDrawer() {
        binding.q.d(Gravity.START)
    }

    private fun observeViewModel() {
        sx0.e(viewModel.H0(), { show: Boolean ->
            nm1.g(this, show) {
                viewModel.f1(
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                )
            }
        }, lifecycle)
        sx0.e(viewModel.F0(), { countryName: String ->
            pq4.e(this, countryName) { viewModel.h1() }
        }, lifecycle)
        sx0.e(viewModel.x0(), { doLogout: Boolean ->
            if (z92.a(this, doLogout)) {
                requestLocationUpdates()
            }
        }, lifecycle)
        sx0.e(viewModel.D0(), { sx0.N(this) }, lifecycle)
        sx0.e(viewModel.v0(), { permissionLauncher.b() }, lifecycle)
        sx0.e(viewModel.w0(), { checkForAppUpdate() }, lifecycle)
        sx0.e(viewModel.B0(), { (foreground, background) ->
            if (z92.a(this, foreground) || background) {
                requestLocationUpdates()
            } else {
                viewModel.p0()
            }
        }, lifecycle)
        sx0.e(viewModel.y0(), { setupStateListener() }, lifecycle)
        sx0.e(viewModel.E0(), { appUpdateInfo: ec ->
            appUpdateManager?.a(this@MainActivity)
            appUpdateManager?.c(
                appUpdateInfo,
                0,
                this@MainActivity,
                REQUEST_CODE_IN_APP_UPDATE
            )
        }, lifecycle)
        sx0.e(viewModel.O0(), { trip: jl4 ->
            sendUpdateTripBroadcast(trip)
        }, lifecycle)
        sx0.e(viewModel.N0(), { resultSize: Int ->
            updateAvailableFuelLiters(resultSize)
        }, lifecycle)
        sx0.e(viewModel.K0(), { resultSize: Int ->
            updateActiveDriverTripsCount(resultSize)
        }, lifecycle)
        sx0.e(viewModel.M0(), { userData: DrawerUserData ->
            updateUserDataInDrawer(userData)
        }, lifecycle)
        sx0.e(viewModel.G0(), {
            kq1.d(this) { action: zp1 -> viewModel.Y0(action) }
        }, lifecycle)
        sx0.e(viewModel.J0(), { trip: jl4 ->
            newTripEvent(trip)
        }, lifecycle)
    }

    private fun setupDrawer() {
        val toggle = object : ActionBarDrawerToggle(
            this,
            binding.q,
            R.string.drawer_open,
            R.string.drawer_closed
        ) {
            override fun a(drawerView: View) {
                super.a(drawerView)
                sx0.B(this@MainActivity)
            }

            // Shift and shrink the content while the drawer slides out
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, slideOffset)
                val moveFactor = (drawerView.width * slideOffset)
                binding.c.translationX = moveFactor
                binding.c.scaleX = 1f - slideOffset / 6
                binding.c.scaleY = 1f - slideOffset / 6
            }
        }
        binding.q.setScrimColor(sx0.n(this, R.color.day_ffff_night_ff23))
        binding.q.setDrawerElevation(0f)
        binding.q.a(toggle)
        setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        val listener = View.OnClickListener {
            viewModel.W0(it.id)
            closeDrawer()
        }

        for (itemId in menuItemIds) {
            getDrawerItemView(itemId).apply {
                setOnClickListener(listener)
                visibility = View.VISIBLE
            }
        }

        binding.u.setOnClickListener { closeDrawer() }
        val profileClickListener = View.OnClickListener {
            viewModel.Z0()
            closeDrawer()
        }
        binding.O.setOnClickListener(profileClickListener)
        binding.r.setOnClickListener(profileClickListener)
        binding.t.text =
            getString(R.string.app_version, "1.7.2-release")
    }

    private fun startLocationUpdates(
        locationService: LocationService
    ) {
        b04(applicationContext)
        locationService.setLocationManager(sx0.u(this))
        this.locationService?.getLocationFlow()?.let { f21.q(it) }?.let {
            sx0.e(it, { location: android.location.Location ->
                viewModel.r1(sx0.e0(location))
            }, lifecycle)
        }
    }

    fun requestLocationUpdates() {
        locationService?.let { startLocationUpdates(it) }
        val lastLocation = locationService?.getLastLocation(sx0.u(this))
        vg4.a.e("Location").a("lastLocation: %s", lastLocation.toString())
        val intent = Intent("LOCATION_PERMISSION_GRANTED").apply {
            putExtra("location", lastLocation)
        }
        sendBroadcast(intent)
        locationService?.requestLocationUpdates(sx0.u(this))
    }

    private fun newTripEvent(trip: jl4) {
        try {
            val notification = us2.b(this, trip)
            vs2.a(this).c(0, notification)
        } catch (e: SecurityException) {
            vg4.a.c(e)
        }
    }

    private fun sendUpdateTripBroadcast(trip: jl4) {
        val intent = Intent("UPDATE_TRIP").apply {
            putExtra("trip_id", trip.n())
        }
        sendBroadcast(intent)
    }

    fun updateAvailableFuelLiters(fuelLiters: Int) {
        binding.E.isVisible = fuelLiters != 0
        binding.E.text =
            getString(R.string.drawer_item_fuel_qr_count, fuelLiters)
    }

    fun updateActiveDriverTripsCount(tripsCount: Int) {
        binding.M.isVisible = tripsCount != 0
        binding.M.text = tripsCount.toString()
    }

    private fun updateUserDataInDrawer(data: DrawerUserData) {
        bindUserDataToHeader(data)
        setPaymentItemVisible(data.canSeePayment)
    }

    private fun bindUserDataToHeader(data: DrawerUserData) {
        if (data.driverPhotoId.isNotEmpty()) {
            cl1.c(binding.r, data.driverPhotoId, data.emptyImageId)
        } else {
            cl1.a(binding.r)
            binding.r.setImageResource(data.emptyImageId)
        }
        binding.O.text =
            data.nameAndLastName
        binding.N.isVisible = data.isShowProBadge
        binding.P.text =
            data.driverRatingText
        binding.s.rating =
            data.driverRating
    }

    private fun resetMenuItemStyles() {
        for (itemId in menuItemIds) {
            unhighlightMenuItem(getDrawerItemView(itemId))
        }
    }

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
            background = sx0.q(this@MainActivity, R.drawable.drawer_bg_selected_item)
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
        val color = sx0.n(this@MainActivity, colorRes)
        label.setTextColor(color)
        icon.setTextColor(color)
        label.compoundDrawables.firstOrNull()?.let {
            sx0.J(it, this@MainActivity, colorRes)
        }
    }

    fun refreshDriverData() {
        viewModel.t0()
    }

    fun openMenu() {
        viewModel.R0("menu_button")
        binding.q.K(Gravity.START)
    }

    private fun setPaymentItemVisible(isVisible: Boolean) {
        findViewById<LinearLayout>(R.id.drawer_item_balance).apply {
            this.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private inner class ScreenNavigator(activity: FragmentActivity, containerId: Int) :
        zb(activity, containerId) {
        override fun n(
            screen: l41,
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
                .firstOrNull { (sourceKey, _) -> sourceKey == screen.e() }
                ?.second
                ?.let(::selectMenuItem)
        }
    }

    private companion object {
        const val REQUEST_CODE_IN_APP_UPDATE = 99
    }

}
