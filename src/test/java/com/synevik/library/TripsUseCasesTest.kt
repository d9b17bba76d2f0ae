/*
 * Drives the app's trip, problem, document, review and route jobs end to end through its Koin
 * modules, against a StubBackend that each test instance starts for itself. Set-up order matters:
 * the stub is started and backend.url is set before startKoin builds the modules, and an auth
 * token is stored before any use case runs. Use cases are called directly inside runBlocking. View
 * model tests instead run the Robolectric main looper through awaitMain until a flow or the
 * repository shows the result. After each test, Koin and the stub are stopped and the property is
 * cleared, so the next instance starts fresh.
 */
package com.synevik.library

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import java.io.File
import java.lang.reflect.Proxy
import com.obrerex.stubs.StubBackend
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The trip, problem and document jobs through the app's Koin modules, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripsUseCasesTest {

    /**
     * JUnit 4 builds a new instance for every test, so each test gets its own stub server and its
     * own Koin application.
     */
    private val stub = StubBackend().start()
    private val koin = run {
        System.setProperty("backend.url", stub.url)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(module, shellModule) }.koin
    }
    /**
     * The token is stored as soon as Koin is up, before any use case reaches the backend.
     */
    private val preferences = koin.get<AppPreferences>().apply { setUserAuthToken("demo-driver-token") }
    private val repository = koin.get<TripRepository2>()
    private val context = koin.get<CoroutineContext>()

    @After
    fun stop() {
        // startKoin throws if a Koin application is already running, so without this the next
        // test's set-up would fail.
        stopKoin()
        stub.stop()
        System.clearProperty("backend.url")
    }

    @Test
    fun aDoneTripStaysUpcomingUntilItsDocumentsAreSent() = runBlocking {
        val trips = koin.get<GetAllTripsUseCase>()
        // Before its documents are sent, the done trip CFY1999 is still in the pair's first list,
        // after CFY2001.
        assertEquals(listOf("CFY2001", "CFY1999"), trips(true).first.map { it.id })
        val done = GetTripUseCase(repository, context)("CFY1999", true)!!
        val services = GetTripCorrespondenceUseCase(repository, context)()
        assertEquals("Nova Poshta", services.first().title)
        // The first correspondence service's id is sent together with the track number, which the
        // result must echo.
        val sent = SendDocumentsUseCase(repository, context)(done, services.first().id, "TTN-1")
        assertEquals("TTN-1", sent.value!!.trackNumber)
        // Once the documents are sent, CFY1999 appears alone in the pair's second list.
        assertEquals(listOf("CFY1999"), trips(true).second.map { it.id })
    }

    @Test
    fun aTripIsStartedAndCompletedTaskByTaskAndThenReviewed() = runBlocking {
        val change = ChangeTripStatusUseCase(repository, context)
        val trip = GetTripUseCase(repository, context)("CFY2001", false)!!
        val task = trip.points.first().tasks.first()
        // The first task of the first point is ticked before any status change.
        val ticked = UpdatePointTaskUseCase(repository, context)(task.id, emptyList(), true)
        assertTrue(ticked.value!!.completed)
        // Through confirmation to in progress, then a step for each point left.
        do {
            // Each call must succeed; the loop ends only when the returned trip reports the done
            // status.
            val changed = change(trip)
            assertNull(changed.error)
        } while (changed.value!!.statusId != TripStatusDone.value)
        val done = GetTripUseCase(repository, context)("CFY2001", true)!!
        assertEquals(TripStatusDone.value, done.statusId)
        // A trip in the done status must be refused with an error rather than moved further.
        assertNotNull("a completed trip cannot move on", change(done).error)
        val reviewed = SendReviewUseCase(repository, context)(done, 4, "Fine")
        assertEquals(4, reviewed.value.review!!.rating)
    }

    @Test
    fun aProblemWithAnUploadedPhotoIsReportedOnATrip() = runBlocking {
        val kinds = koin.get<GetAllProblemsListUseCase>()
        // Status id 0 with the flag true gives all ten kinds, the same count as the in-progress
        // status; the confirmation status gives only three.
        assertEquals(10, kinds(TripStatusInProgress.value, false).size)
        assertEquals(listOf("Delay", "Other", "Truck breakdown"), kinds(TripStatusConfirmation.value, false).map { it.title })
        assertEquals(10, kinds(0, true).size)
        assertEquals("30 minutes", koin.get<GetDelayTimeUseCase>()().first().name)
        val photo = koin.get<UploadImageUseCase>()("IMG_1.jpg", byteArrayOf(1, 2)).value!!
        // The uploaded photo's id goes into the attachment list, and the stored problem must carry
        // it back unchanged.
        val report = SendProblem(8, 50.4, 30.5, true, null, 2, "Flat tyre", listOf(photo.id), null, null, 2)
        val (problem, error) = koin.get<SendProblemUseCase>()("CFY2001", report)
        assertNull(error)
        assertEquals(listOf(photo.id), problem!!.attachmentIds)
        assertEquals("Flat tyre", GetTripUseCase(repository, context)("CFY2001", false)!!.problems.single().note)
    }

    @Test
    fun theTripListShowsUpcomingTripsFirstWithTheirDateAndStatus() {
        val viewModel = AllDriverTripsViewModel(Router(), screens, preferences, GetAllTripsUseCase(repository, context))
        // Polls the flow's replay cache while the main looper runs, until the view model has
        // emitted its first list.
        val list = awaitMain { viewModel.trips.replayCache.firstOrNull() }
        assertEquals(listOf("CFY2001", "CFY1999"), list.allTrips.map { it.id })
        assertEquals(2, list.activeTripsCount)
        assertEquals("01.12", list.allTrips.first().date)
        assertEquals(listOf(R.string.all_orders_status_upcoming, R.string.all_orders_status_no_pod),
            list.allTrips.map { it.readableStatusTextId })
    }

    @Test
    fun aPhotoAddedToATripTaskIsUploadedAndAttached() {
        // Task 402 is the task that is read back below once it has an attachment.
        val viewModel = AddDocumentViewModel(
            402, "CFY2001", koin.get(), koin.get(), AppCrashReporter(preferences, unused()), koin.get(),
            Router(), screens, object : SharingStrategy {}
        )
        viewModel.setFile(File.createTempFile("seal", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        viewModel.uploadSelectedFile()
        // Each poll fetches the trip again with a blocking call, until task 402 shows at least one
        // attachment id.
        val task = awaitMain {
            runBlocking { GetTripUseCase(repository, context)("CFY2001", false) }!!.points.first().tasks
                .first { it.id == 402 }.takeIf { it.attachmentIds.isNotEmpty() }
        }
        // The attachment entry must contain the id of the single attached file.
        assertTrue(task.attachments.single().contains(task.attachmentIds.single()))
    }

    @Test
    fun aProblemReportIsRefusedWithoutANoteAndCarriesTheAnswersAndPosition() {
        // This stored position is what must appear as 50.4 and 30.5 in the emitted report.
        preferences.setLatitude(50.4)
        preferences.setLongitude(30.5)
        val viewModel = ProblemViewModel(
            "CFY2001", Kind.Kind9.id, koin.get(), koin.get(), koin.get(), AppCrashReporter(preferences, unused()),
            LogAmplitudeEventUseCase(preferences, unused()), koin.get(),
            Router(), screens, preferences, object : SharingStrategy {}
        )
        val errors = mutableListOf<UiText>()
        val reports = mutableListOf<SendProblem>()
        // These collectors run on the main looper, so they only gather items while awaitMain idles
        // it.
        viewModel.viewModelScope.launch { viewModel.errorEventsFlow.collect { errors += it } }
        viewModel.viewModelScope.launch { viewModel.createProblemState.collect { reports += it } }
        viewModel.setSelectedDropPointId(0)
        // A note of one space must produce the empty-message error rather than a report.
        viewModel.onButtonClicked(" ")
        assertEquals(R.string.trip_problem_empty_message, (awaitMain { errors.firstOrNull() } as UiText.StringResources).resId)
        viewModel.onButtonClicked("Hit a pole")
        val report = SendProblem(9, 50.4, 30.5, true, null, null, "Hit a pole", emptyList(), null, null, null)
        assertEquals(report, awaitMain { reports.firstOrNull() })
    }

    /** Runs the main looper, where the view models work, until read gives a value. */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        // At most 200 rounds with a 25 ms pause, so a little over five seconds of waiting before
        // the test fails.
        repeat(200) {
            // Runs every task already queued on the main looper, which is where viewModelScope
            // work is dispatched.
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** Navigation and crash reports, which these jobs do not reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Every call on this proxy returns null; a method with a primitive return type would make the
     * proxy throw a NullPointerException.
     */
    private val screens: ScreenProvider = unused()

    @Test
    fun theRouteGoesThroughTheTripPoints() = runBlocking {
        val points = listOf(RoutePoint(50.45, 30.52), RoutePoint(49.23, 28.47), RoutePoint(49.84, 24.03))
        val route = koin.get<GetGoogleRouteUseCase>()
        // A route through three points must have a non-empty encoded line and a positive time to
        // the first point; an empty point list gives null.
        assertTrue(route("K", points)!!.let { it.encodedRoute.isNotEmpty() && it.timeToFirstPoint > 0 })
        assertNull(route("K", emptyList()))
    }
}
