/*
 * Runs full-time driver screens against the stub backend: the month statistic on the home screen,
 * the detailed statistics of a period, and starting a shift. Each view model works over the real
 * API client with the stored driver token. Results arrive asynchronously, so each test waits on
 * the view model's state, replay cache or collected messages before it asserts. Forward
 * navigations and analytics names are recorded into lists so their order can be checked.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.data.UiText
import com.obrerex.stubs.StubBackend
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The full-time driver's jobs against the stub backend: the month statistics, the detailed statistics, a shift. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullTimeJobsTest {

    /**
     * A new stub for each test instance, shut down in stop().
     */
    private val stub = StubBackend().start()
    private val prefs = UserPreferencesStore(
        PreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("fulltime", Context.MODE_PRIVATE))
    ).apply { setUserAuthToken("demo-driver-token") }
    private val api = ProvideHttpClient(stub.url).let {
        CargofyApiImpl(it.createHttpClient(prefs), it.provideHttpClient(), SessionErrorHandler())
    }
    private val remote = SupportRemoteSourceImpl(prefs, api)
    private val events = mutableListOf<String>()
    private val analytics = LogAmplitudeEventUseCase(prefs, object : AnalyticsTracker {
        override fun trackEvent(name: String, eventData: Map<String, Any>) { events += name }
        override fun logScreen(name: String) { events += name }
        override fun setUserProperties(eventData: Map<String, Any>) {}
        override fun setUserId(name: String) {}
    })
    private val screens = namedScreens<ScreenProvider>()


    @After
    fun stop() = stub.stop()

    @Test
    fun theHomeShowsTheMonthTripsFirst() {
        val viewModel = FullTimeViewModel(GetFullTimeStatisticUseCase(remote, Dispatchers.IO), screens, Router())
        // Polls the statistics state until the month trip count of 12 arrives.
        waitFor { viewModel.statistics.value.value == 12 }
        // The card shown first carries the current-month icon.
        assertEquals(R.drawable.full_time_statistic_current_month, viewModel.statistics.value.icon)
    }

    @Test
    fun theDetailedStatisticsOfAPeriodFillTheCardsAndTheChart() {
        val viewModel = DetailStatisticViewModel(
            GetDetailStatisticUseCase(remote, Dispatchers.IO), prefs, object : SharingStrategy {}, analytics, Router()
        )
        // The period is given as year-month strings, January to December 2026.
        viewModel.getDetailStatistic("2026-01", "2026-12")
        waitFor { viewModel.details.replayCache.isNotEmpty() }
        val detail = viewModel.details.replayCache.last()
        // One chart value for each bar, in the order the backend sends them.
        assertEquals(listOf(3, 5, 4, 6), detail.chartData)
        // The first three statistic cards, in order.
        assertEquals(listOf(2300, 900, 120), detail.statisticItems.take(3).map { it.value })
        assertTrue(detail.isShowBarChart)
        // Opening the detailed statistics logs exactly one event.
        assertEquals(listOf("detail_statistic_open"), events)
    }

    @Test
    fun aShiftNeedsAnAddressThenStartsAsATrip() {
        val opened = mutableListOf<String>()
        // Records the labels of forward navigations only.
        val router = Router().apply {
            navigatorHolder.setNavigator(object : ArrayCallback {
                override fun onItemsReady(items: Array<out Command?>?) {
                    items.orEmpty().filterIsInstance<Command.Forward>().forEach { opened += it.screen.label }
                }
            })
        }
        val startWork = StartWorkViewModel(
            ConversationViewModel(api, prefs, Dispatchers.IO),
            StartWorkFullTimeContractUseCase(TripsRepositoryImpl(api, TripMapper()), Dispatchers.IO),
            screens, router, prefs, object : SharingStrategy {}
        )
        val messages = mutableListOf<UiText>()
        // Collects the messages in the view model's scope so the messages posted below are caught.
        startWork.viewModelScope.launch { startWork.messageFlow.collect { messages += it } }
        // With no address selected yet, the request only posts an enter-address message.
        startWork.startWorkRequest()
        waitFor { messages.isNotEmpty() }
        assertEquals(R.string.start_work_enter_address, (messages.single() as UiText.StringResources).resId)
        startWork.setSelectedAddress(Address2(city = "Kyiv", address = "Khreshchatyk 1", latitude = 50.45, longitude = 30.52))
        // The driver's clock is two hours ahead of UTC: a shift picked for 08:00 starts at 06:00 UTC.
        val zone = TimeZone.getDefault()
        // The zone is changed only for the request and restored in finally, even if waitFor fails,
        // so later tests keep the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"))
        try {
            // Today at 08:00 local time, which in GMT+02:00 is 06:00 UTC.
            startWork.startWorkDateSelected(System.currentTimeMillis(), 8, 0)
            startWork.startWorkRequest()
            // Starting the shift forwards twice: to the full-time home, then to the trip detail.
            waitFor { opened.size == 2 }
        } finally {
            TimeZone.setDefault(zone)
        }
        assertEquals(listOf("fullTimeHome", "tripDetail"), opened)
        // The successful start posts no new message.
        assertEquals(1, messages.size)
        // Reads the trips back from the backend: the shift's single waypoint starts at 06:00Z,
        // which is 08:00 minus the two-hour offset.
        val shift = runBlocking { api.getTrips() }.value!!.data.single { it.name == "Full-time shift" }
        assertTrue(shift.waypoints.single().dateFrom.endsWith("T06:00:00Z"))
    }
}
