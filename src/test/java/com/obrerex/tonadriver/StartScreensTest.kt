/*
 * Drives MainActivity under Robolectric through AppHarness to check the navigation drawer, launch
 * intents and deep links, location collection, the scheduled worker, the network and GPS prompts
 * and push notifications. Each test starts the app, mostly signed in through startSignedIn, then
 * waits with screenWhen for a screen tag and asserts on views, settings, the ItemStore or
 * Robolectric's shadow system services. The drawer animates on the paused main looper, so tests
 * pump frames themselves before checking its state. The after hook stops the harness so each
 * test's app is torn down before the next one starts.
 */
package com.obrerex.tonadriver

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.services.PushFirebaseService
import com.synevik.library.ItemStore
import kotlinx.coroutines.runBlocking
import com.synevik.library.waitFor
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
import android.net.ConnectivityManager
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** START and the shared UI through the running app: the drawer, deep links, background work and pushes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensTest {

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own harness.
     */
    private val app = AppHarness()
    /**
     * A getter, so it is read again on each use and always returns the application Robolectric
     * made for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test, including a failing one, so a test never leaves its app running for
     * the next.
     */
    @After
    fun stop() = app.stop()

    /** A signed-in start, waiting for the first screen the start's sync opens. */
    private fun startSignedIn(intent: Intent? = null): MainActivity {
        // Without an intent the harness's own signed-in start is used; with one, the test signs in
        // first and only then starts, so the activity receives the given intent as a signed-in
        // driver.
        if (intent == null) return app.startSignedIn()
        app.signIn()
        return app.start(intent)
    }

    /**
     * The non-null assertion makes a missing id fail right at the lookup with a
     * NullPointerException rather than later in an assertion.
     */
    private fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun MainActivity.drawer() = view<DrawerLayout>(R.id.drawer_layout)

    /**
     * Null when no screen is current, which then fails any assertEquals against a tag.
     */
    private fun MainActivity.screenTag() = currentScreen()?.tag

    /** Runs display frames (the drawer slides on them) for about a second. */
    private fun MainActivity.frames() = repeat(50) {
        // 50 steps of 20 ms give 1 s of looper time; computeScroll after each step advances the
        // drawer's settle animation, so an open or close has finished by the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        drawer().computeScroll()
    }

    /** A new process has no WorkManager yet; Robolectric keeps the one an earlier test's app made, so forget it. */
    private fun forgetWorkManager() = listOf("sDefaultInstance", "sDelegatedInstance").forEach {
        // Both static instance fields of WorkManagerImpl are set to null by reflection; the field
        // names must exist in the WorkManager version in use, or getDeclaredField throws
        // NoSuchFieldException.
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    // --- the drawer ---

    @Test
    fun theDrawerShowsTheSyncedDriverAndOnlyTheItemsItWires() {
        val activity = startSignedIn()
        activity.openMenu()
        activity.frames()
        val header = texts(activity.view<View>(R.id.drawer))
        // containsAll lets the drawer hold more texts, but the name split over two lines, the
        // rating and the verified label must all be among them.
        assertTrue(header.toString(), header.containsAll(listOf("Taras\nShevchuk", "4.6", context.getString(R.string.drawer_verified))))
        assertTrue(activity.view<View>(R.id.drawer_item_balance).isVisible)
        // The discount item's label must not appear anywhere in the drawer's texts.
        assertFalse(header.toString(), context.getString(R.string.drawer_item_discount) in header)
    }

    @Test
    fun eachDrawerItemOpensItsScreenAndIsHighlighted() {
        val activity = startSignedIn()
        val items = listOf(
            R.id.drawer_item_load_search to "SRC_FULL_TIME_HOME",
            R.id.drawer_item_my_trips to "SRC_ALL_DRIVER_TRIPS",
            R.id.drawer_item_fuel_qr to "SRC_FUEL_CONTAINER",
            R.id.drawer_item_balance to "SRC_TRANSACTIONS",
            R.id.drawer_item_friends to "SRC_INVITE_FRIENDS",
            R.id.drawer_item_achievement to "SRC_ACHIEVEMENTS",
            R.id.drawer_item_help to "SRC_HELP_HOME",
            R.id.drawer_item_map to "SRC_MAP_WITH_OBJECTS",
        )
        // Each item is clicked from a freshly opened menu, and the test waits for that item's
        // screen tag before checking.
        for ((itemId, screen) in items) {
            activity.openMenu()
            activity.view<View>(itemId).performClick()
            activity.screenWhen { it?.tag == screen }
            assertEquals(screen, activity.screenTag())
            // An item counts as highlighted when its background is non-null; exactly the clicked
            // item must be highlighted, so one left highlighted from the previous pass fails.
            val highlighted = items.map { it.first }.filter { activity.view<View>(it).background != null }
            assertEquals(screen, listOf(itemId), highlighted)
        }
    }

    @Test
    fun backClosesTheDrawerThenGoesThroughTheScreensBackHandler() {
        val activity = startSignedIn()
        activity.openMenu()
        activity.view<View>(R.id.drawer_item_my_trips).performClick()
        activity.screenWhen { it?.tag == "SRC_ALL_DRIVER_TRIPS" }
        activity.openMenu()
        // The open animation must finish before isDrawerOpen reports true.
        activity.frames()
        assertTrue(activity.drawer().isDrawerOpen(Gravity.START))
        // The first back press only closes the drawer; the screen stays the same.
        activity.onBackPressed()
        activity.frames()
        // isDrawerVisible is false only once the drawer is fully closed, not while it is still
        // sliding.
        assertFalse(activity.drawer().isDrawerVisible(Gravity.START))
        assertEquals("SRC_ALL_DRIVER_TRIPS", activity.screenTag())
        activity.onBackPressed() // the trips screen asks for a second press
        // The second press shows the exit-confirm toast and keeps the trips screen.
        assertEquals(context.getString(R.string.confirm_app_exit), ShadowToast.getTextOfLatestToast())
        assertEquals("SRC_ALL_DRIVER_TRIPS", activity.screenTag())
        activity.onBackPressed()
        // Only the third press leaves the trips screen for the full-time home.
        assertEquals("SRC_FULL_TIME_HOME", activity.screenWhen { it?.tag == "SRC_FULL_TIME_HOME" }?.tag)
    }

    // --- deep links and intents ---

    @Test
    fun aTripIdIntentOpensTheTrip() {
        // The trip id travels as an extra on a plain ACTION_MAIN intent, with no data URI.
        val activity = startSignedIn(Intent(Intent.ACTION_MAIN).putExtra("trip_id", "CFY2001"))
        activity.screenWhen { it?.tag == "SRC_TRIP_DETAIL" }
        assertEquals("SRC_TRIP_DETAIL", activity.screenTag())
    }

    @Test
    fun aLinkOpensTheScreenItsLastSegmentNames() {
        // Only the last path segment, "trips", should decide the screen.
        val activity = startSignedIn(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://driver.example/menu/trips")))
        assertEquals("SRC_ALL_DRIVER_TRIPS", activity.screenWhen { it?.tag == "SRC_ALL_DRIVER_TRIPS" }?.tag)
        // The drawer highlight follows the screen the link opened: the trips item has a background
        // and the map item does not.
        assertTrue(activity.view<View>(R.id.drawer_item_my_trips).background != null)
        assertTrue(activity.view<View>(R.id.drawer_item_map).background == null)
    }

    @Test
    fun aLoadIdIntentWithItsTypeOpensTheOfferFlow() {
        // Auto offer search is stored before the start; with it, the load_id and type pair leads
        // to the counter-offer screen, as in the push test below.
        app.settings.setAutoOfferSearchEnabled(true)
        val activity = startSignedIn(Intent(Intent.ACTION_MAIN).putExtra("load_id", "TFY1001").putExtra("type", "counter_bid"))
        activity.screenWhen { it?.tag == "SRC_COUNTER_OFFER" }
        assertEquals("SRC_COUNTER_OFFER", activity.screenTag())
    }

    // --- background work ---

    @Test
    fun locationServiceStoresTheDevicesFixesInSettings() {
        // Both fine and background location are granted before the start.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = startSignedIn()
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 49.84; longitude = 24.03; time = System.currentTimeMillis() }
        // simulateLocation delivers the fix to the location manager's registered listeners.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // Polls until the stored latitude equals the fix's latitude exactly.
        waitFor { app.settings.getLatitude() == 49.84 }
        assertEquals(24.03, app.settings.getLongitude(), 0.0)
    }

    @Test
    fun theScheduledWorkerSavesTheNetworkFixIntoTheDatabase() = runBlocking {
        // The ItemStore is taken from the global Koin container, where the worker's saved fixes
        // are expected to land.
        val store = GlobalContext.get().get<ItemStore>()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.45; longitude = 30.52 }
        // Only a last-known network fix is set and no location update is simulated, so a saved row
        // with these coordinates can only come from reading this fix.
        shadowOf(context.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        context.applicationInfo.processName = context.packageName // as on a device; WorkManager runs work only in the main process
        // Done after the process name is set and before the start, so the start creates a new
        // WorkManager.
        forgetWorkManager()
        startSignedIn()
        // The deadline is 10 s of wall-clock time. Each pass advances the main looper by 1 s of
        // fake time, so scheduled delays can run, and sleeps 20 ms of real time for background
        // threads. A timeout shows up as a failure of the assertion below.
        val deadline = System.currentTimeMillis() + 10_000
        while (store.getAll().none { it.latitude == 50.45 && it.longitude == 30.52 } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertTrue(store.getAll().any { it.latitude == 50.45 && it.longitude == 30.52 })
    }

    @Test
    fun aStartWithoutNetworkOrGpsAsksForThem() {
        val network = context.getSystemService(ConnectivityManager::class.java)!!
        // Null capabilities on the active network make the device look offline.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, null)
        shadowOf(context.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // A plain start without signing in.
        app.start()
        // Collects the texts of every dialog shown so far; both prompts must be among them, in any
        // order.
        val asked = ShadowDialog.getShownDialogs().flatMap { texts(it.window!!.decorView) }
        assertTrue(asked.toString(), asked.containsAll(listOf(context.getString(R.string.dialog_allow_gps), context.getString(R.string.dialog_allow_network))))
    }

    @Test
    fun pushesBecomeNotificationsAndTappingTheLoadOfferAfterATripOpensTheOffer() {
        app.settings.setAutoOfferSearchEnabled(true)
        val activity = startSignedIn()
        // The driver has left the app: the system ranks its process in the background.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = context.packageName; importance = IMPORTANCE_CACHED }))
        // The service is built through Robolectric's controller, so its onCreate has run before
        // the calls below.
        val service = Robolectric.buildService(PushFirebaseService::class.java).create().get()
        // A new token must be stored in settings as it is.
        service.onNewToken("push-token-1")
        assertEquals("push-token-1", app.settings.getFirebaseToken())

        // Two pushes: a shipment push and a counter_bid offer for a load.
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "shipment", "id" to "CFY2001", "signal" to "1")).build())
        service.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "counter_bid", "load_id" to "TFY1001", "title" to "Kyiv - Lviv")).build())
        val notifications = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // Waits until at least two notifications are posted, one for each push.
        waitFor { notifications.allNotifications.size >= 2 }
        assertTrue(notifications.allNotifications.all { it.channelId == context.getString(R.string.channel_id) })
        // single fails unless exactly one notification carries the new-offer text. send fires its
        // content PendingIntent.
        notifications.allNotifications.single { it.extras.getCharSequence("android.text").toString() == context.getString(R.string.notif_new_offer) }.contentIntent.send()
        // Robolectric only records the activity start the tap caused, so the recorded intent is
        // handed to the running activity's newIntent by hand.
        app.activity!!.newIntent(shadowOf(context).nextStartedActivity)
        assertEquals("SRC_COUNTER_OFFER", activity.screenWhen { it?.tag == "SRC_COUNTER_OFFER" }?.tag)
    }
}
