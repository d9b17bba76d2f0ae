package com.synevik.library

import android.app.Application
import android.location.Location
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import com.obrerex.tonadriver.R
import java.lang.reflect.Proxy
import com.obrerex.stubs.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The trip detail job through TripDetailViewModel as TripViewModelFactory builds it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripDetailTest {

    private val stub = StubBackend().start()
    private val koin = run {
        System.setProperty("backend.url", stub.url)
        System.setProperty("google.url", stub.url)
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(module, shellModule) }.koin
    }

    @After
    fun stop() {
        stopKoin()
        stub.stop()
        System.clearProperty("backend.url")
        System.clearProperty("google.url")
    }

    @Test
    fun aTripIsStartedATaskTickedItsDocumentsSentAndItIsReviewed() {
        koin.get<AppPreferences>().setUserAuthToken("demo-driver-token")
        val viewModel = TripViewModelFactory(
            "CFY2001", koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
            koin.get(), koin.get(), koin.get(), koin.get(), Router(), screens, koin.get()
        ).create(TripDetailViewModel::class.java)
        // The map may report itself loaded before the trip has come: it waits for the trip.
        val mapLoaded = viewModel.mapLoaded(Location("gps"))
        awaitTop<TopConfirmByManagerUi>(viewModel)
        awaitMain { mapLoaded.takeIf { it.isCompleted } }
        assertFalse(mapLoaded.isCancelled)
        // The dispatcher's card calls the confirming company's phone and opens each messenger with its own handle.
        val dispatcher = viewModel.getTripSummaryFlow().replayCache.single()
        assertEquals(listOf("+380501112233", "", "ivan_dispatch", "+380671234567"), listOf(dispatcher.phone, dispatcher.imageUrl, dispatcher.telegram, dispatcher.viber))
        val shown = viewModel.getBlocksFlow().replayCache.single()
        viewModel.onChangeStatusClicked()
        // The driver taps again once the reloaded trip shows, so the two reloads do not race.
        awaitMain { viewModel.getTrip().takeIf { it.statusId == TripStatusConfirmation.value && viewModel.getBlocksFlow().replayCache.single() !== shown } }
        viewModel.onChangeStatusClicked()
        val point = awaitTop<TopPointDataUi>(viewModel)
        assertTrue(awaitMain { viewModel.getBlocksFlow().replayCache.first().filterIsInstance<TaskBlock>() }.size == 2)
        viewModel.onTaskCheckboxClicked(point.tasks.first().id, true)
        awaitMain { (viewModel.getBlocksFlow().replayCache.first().first() as? TopPointDataUi)?.tasks?.first()?.takeIf { it.isChecked } }
        viewModel.onChangeStatusClicked()
        // The pick-up is left; the drop-off is the trip's last point.
        awaitMain { awaitTop<TopPointDataUi>(viewModel).takeIf { it.point.id == 302 } }
        viewModel.onChangeStatusClicked()
        val services = awaitTop<TopDocumentUi>(viewModel).documentTypes
        viewModel.onSendDocumentsClicked(services.first().id, "TTN-7")
        // A second tap while the first send runs sends nothing.
        viewModel.onSendDocumentsClicked(services.first().id, "TTN-7")
        awaitTop<TopDocumentSendUi>(viewModel)
        assertEquals("TTN-7", viewModel.getTrip().correspondences.single().trackNumber)
        viewModel.onSendReviewClicked(4, "Fine")
        awaitTop<TopReviewSendSuccessUi>(viewModel)
        assertEquals(4, viewModel.getTrip().review!!.rating)
        assertEquals(1, runBlocking { koin.get<CargofyApi>().getTrip("CFY2001") }.value!!.data.correspondences.size)
    }

    @Test
    fun documentsAreNotSentWithoutATrackingCode() {
        val sent = mutableListOf<Pair<Int, String>>()
        val adapter = TripDetailAdapter(TaskAdapter({ _, _ -> }, {}), { _, _ -> }, {}, { _, _ -> }, {}, {},
            { type, code -> sent += type to code }, {}, {}, {}, {}, {})
        adapter.submitList(listOf(TopDocumentUi(listOf(Correspondence(1, "Nova Poshta")))))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = ItemTopDocumentBinding.bind(adapter.onCreateViewHolder(FrameLayout(context), 4).apply { bind(0) }.itemView)
        view.spTypeChooserId.setSelection(1)
        view.tvAddMeansId.performClick()
        assertEquals(context.getString(R.string.trip_details_document_error_empty_tracking_number), view.tvErrorId.text.toString())
        view.etTrackingInputId.setText("TTN-7")
        view.tvAddMeansId.performClick()
        assertEquals(listOf(1 to "TTN-7"), sent)
    }

    /** Screens, which this job does not open (ScreenFactory is not in the build yet). */
    private val screens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenProvider::class.java)) { _, _, _ -> null } as ScreenProvider

    private inline fun <reified T : BaseListItem> awaitTop(viewModel: TripDetailViewModel): T =
        awaitMain { viewModel.getBlocksFlow().replayCache.firstOrNull()?.firstOrNull() as? T }

    /** Runs the main looper, where the view model works, until read gives a value. */
    private fun <T : Any> awaitMain(read: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }
}
