/*
 * Drives MainActivityViewModel's first-screen choice, drawer and deep links on the app's Koin
 * modules and a StubBackend. Field initialisers run in declaration order, so the stub is started
 * and its URL put into the backend.url system property before startKoin builds the graph. The
 * router's navigator appends the label of every Forward and Replace command to opened, and waitFor
 * idles the main looper until the expected labels arrive. stop tears down Koin and the stub after
 * each test, so each test starts a new graph.
 */
package com.synevik.library

import android.app.Application
import android.os.Looper
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.R
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first-screen choice, the drawer and log-out of MainActivityViewModel, on the app's Koin use cases and the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainActivityViewModelTest {

    private val stub = StubBackend().start().also { System.setProperty("backend.url", it.url) }
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(module, shellModule)
    }.koin
    /**
     * The same preferences instance the Koin graph hands to the view model. A test later casts it
     * to UserPreferencesStore to set a contract id.
     */
    private val prefs = koin.get<AppPreferences>()
    private val opened = mutableListOf<String>()
    /**
     * Only Forward and Replace commands are recorded. Back and any other command leave opened
     * unchanged.
     */
    private val router = Router().apply {
        navigatorHolder.setNavigator(object : ArrayCallback {
            override fun onItemsReady(items: Array<out Command?>?) {
                items.orEmpty().forEach {
                    if (it is Command.Forward) opened += it.screen.label
                    if (it is Command.Replace) opened += it.screen.label
                }
            }
        })
    }

    /** Each screen as a destination named after its ScreenProvider method. */
    private val screens = namedScreens<ScreenProvider>()

    /** The loads' cache: nothing to clear here, no load to fetch. */
    private val loads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LoadRepository::class.java)) { _, _, _ -> null } as LoadRepository

    /**
     * A fresh view model on each call. Most dependencies come from Koin, while the loads-related
     * ones are built around the null-answering LoadRepository proxy.
     */
    private fun viewModel() = MainActivityViewModel(
        AppUpdateCheckUseCase(SuspendCheckCallbackImpl(koin.get()), koin.get()), koin.get(),
        MessagingService(prefs, koin.get(), loads), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
        GetLoadFromApiUseCase(loads, koin.get()), koin.get(), LogCrashApiUseCase(koin.get()), prefs, router, screens
    )

    /**
     * Up to 300 rounds of idling and 20 ms sleeps, about 6 s. The failure message lists what was
     * opened so far.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out, opened $opened")
    }

    @After
    fun stop() {
        // Koin's global context is stopped so the next test's startKoin can start a new one.
        stopKoin()
        stub.stop()
    }

    @Test
    fun theFirstScreenIsOnboardingWithoutATokenAndFollowsTheSyncWithOne() {
        viewModel().appOpenNavigation()
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("intro"), opened)

        prefs.setFirstLaunch(false)
        opened.clear()
        viewModel().appOpenNavigation()
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("phoneNumber"), opened)

        prefs.setUserAuthToken("demo-driver-token")
        opened.clear()
        viewModel().appOpenNavigation()
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("fullTimeHome"), opened)
    }

    @Test
    fun anExpiredSessionLogsOutToOnboarding() {
        // A token that the stub refuses is expected to be cleared to an empty string and to lead
        // to intro.
        prefs.setUserAuthToken("expired-token")
        viewModel().appOpenNavigation()
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("" to "intro"), listOf(prefs.getUserAuthToken() to opened.single()))
    }

    @Test
    fun drawerItemsOpenTheirScreensAndLoadSearchFollowsTheDriversTrip() {
        val viewModel = viewModel()
        viewModel.onDrawerItemSelected(R.id.drawer_item_my_trips)
        viewModel.onDrawerItemSelected(0)
        viewModel.onDrawerItemSelected(R.id.drawer_item_load_search)
        prefs.setActiveTripId("CFY1")
        (prefs as UserPreferencesStore).setContractId(2)
        viewModel.onDrawerItemSelected(R.id.drawer_item_load_search)
        // Waits for all five labels, since some navigation happens only after asynchronous work.
        waitFor { opened.size == 5 }
        assertEquals(listOf("allDriverTrips", "mapWithObjects", "partTimeHome", "allDriverTrips", "tripDetail"), opened)
    }

    @Test
    fun aDeepLinkOpensItsScreenOnlyWithASession() {
        // Without a session, the deep link is expected to lead first to intro. After a token is
        // stored, the same link leads first to fuelContainer.
        viewModel().onScreenIdReceived("https://app.example/vouchers")
        waitFor { opened.isNotEmpty() }
        assertEquals("intro", opened.first())
        prefs.setUserAuthToken("demo-driver-token")
        opened.clear()
        viewModel().onScreenIdReceived("https://app.example/vouchers")
        waitFor { opened.isNotEmpty() }
        assertEquals("fuelContainer", opened.first())
    }
}
