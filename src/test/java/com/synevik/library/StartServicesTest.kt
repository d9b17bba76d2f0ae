/*
 * Runs the app's background jobs through its Koin modules against StubBackend: the driver data
 * sync and its 401 logout, the scheduled location worker and its upload, the location store's
 * rules, and analytics event mapping. Each test gets a new instance, so a fresh backend and Koin
 * graph are built for it and torn down after it. The auth token in AppPreferences chooses between
 * an accepted driver and a rejected one.
 */
package com.synevik.library

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.workermanager.WorkerSaveLocation
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** START's background jobs through the app's Koin modules, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartServicesTest {

    private val stub = StubBackend().start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The backend URL is set before startKoin, and tearDown clears it so no later test sees this
     * server.
     */
    private val koin = run {
        System.setProperty("backend.url", stub.url)
        startKoin { androidContext(app); modules(module, shellModule) }.koin
    }

    @After
    fun tearDown() {
        // stopKoin is needed because startKoin will not start a second global Koin for the next
        // test.
        stopKoin()
        stub.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun driverDataSyncStoresTheProfileAndA401LogsOut() = runBlocking {
        val sp = koin.get<AppPreferences>()
        sp.setUserAuthToken("demo-driver-token")
        // A null error means the sync succeeded; the stored first name shows that the profile
        // reached preferences.
        assertNull(koin.get<GetDriverDataUseCase>()().error)
        assertEquals("Taras", sp.getFirstName())

        var loggedOut = false
        // The first callback is the logout path, which the 401 below must trigger.
        koin.get<ErrorReporter>().setCallbacks({ loggedOut = true; Unit }, { _, _, _ -> Unit })
        sp.setUserAuthToken("expired-token")
        assertEquals(401, koin.get<GetDriverDataUseCase>()().error?.statusCode)
        assertTrue(loggedOut)
    }

    @Test
    fun theScheduledWorkerStoresTheNetworkFixAndEveryTwentiethRowGoesToTheBackend() = runBlocking {
        koin.get<AppPreferences>().setUserAuthToken("demo-driver-token")
        val store = koin.get<ItemStore>()
        // Inserts rows until an id leaves remainder 19 modulo 20, for example 39, so the row the
        // worker adds next is the twentieth, which the assertions expect to be sent.
        var rowId = store.insert(SearchParams(40.0, 30.0))
        while (rowId % 20 != 19L) rowId = store.insert(SearchParams(41.0, 30.0))
        val rowsBefore = store.getAll().size
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fix = Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.45; longitude = 30.52 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix)
        // Maps WorkerSaveLocation to a factory that builds it with a dependency from Koin;
        // DelegatingWorkerFactory hands that factory to WorkManager.
        val workers = mapOf<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>(WorkerSaveLocation::class.java to Provider {
            object : ChildWorkerFactory {
                override fun create(appContext: Context, params: WorkerParameters) = WorkerSaveLocation(appContext, params, koin.get())
            }
        })
        app.applicationInfo.processName = app.packageName // as on a device; WorkManager runs work only in the main process
        WorkManager.initialize(app, Configuration.Builder().setWorkerFactory(DelegatingWorkerFactory(workers)).build())

        SaveLocationScheduler(app)
        // The loop idles the main looper one second at a time until the store empties or ten
        // seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (store.getAll().isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(20)
        }
        assertEquals(50.45, stub.locations.last().jsonObject.getValue("lat").jsonPrimitive.double, 0.0)
        // There is one more upload than rows before: every stored row plus the new fix went out,
        // and the last one carries latitude 50.45.
        assertEquals(rowsBefore + 1, stub.locations.size)
    }

    @Test
    fun aRepeatedFixIsNotStoredAgainAndRowsStayWhenTheSendFails() = runBlocking {
        val store = koin.get<ItemStore>()
        val useCase = koin.get<UpdateLocationDbUseCase>()
        var rowId = store.insert(SearchParams(41.0, 30.0))
        while (rowId % 20 != 18L) rowId = store.insert(SearchParams(41.0, 30.0))
        val rows = store.getAll().size
        // The same coordinates as the last stored row are not stored again, so the count holds.
        useCase.update(SearchParams(41.0, 30.0))
        assertEquals(rows, store.getAll().size)
        koin.get<AppPreferences>().setUserAuthToken("expired-token")
        // With a rejected token both new fixes are stored. The second reaches the sending
        // boundary, yet the failed send keeps every row and the backend records nothing.
        useCase.update(SearchParams(50.0, 30.0))
        useCase.update(SearchParams(51.0, 30.0))
        assertEquals(rows + 2, store.getAll().size)
        assertTrue(stub.locations.isEmpty())
        store.clear()
    }

    @Test
    fun eventsWithAParameterAreTrackedAndOthersLoggedAsScreens() {
        val calls = mutableListOf<String>()
        val tracker = object : AnalyticsTracker {
            override fun trackEvent(name: String, eventData: Map<String, Any>) { calls += "$name $eventData" }
            override fun logScreen(name: String) { calls += "screen $name" }
            override fun setUserProperties(eventData: Map<String, Any>) {}
            override fun setUserId(name: String) {}
        }
        // Each event name with its argument maps to one tracker call, traced in the assertion. A
        // messenger package becomes that messenger's name, app_start ignores its argument and
        // sends first_start=true, and drawer_map_open drops its argument and is logged as a
        // screen.
        val logEvent = LogAmplitudeEventUseCase(koin.get(), tracker)
        logEvent("verify_start_messenger", "com.viber.voip")
        logEvent("verify_start_messenger", "org.telegram.messenger")
        logEvent("app_start", "ignored")
        logEvent("drawer_map_open", "dropped")
        assertEquals(listOf("verify_start_messenger {messenger=Viber}", "verify_start_messenger {messenger=Telegram}",
            "app_start {first_start=true}", "screen drawer_map_open"), calls)
    }
}
