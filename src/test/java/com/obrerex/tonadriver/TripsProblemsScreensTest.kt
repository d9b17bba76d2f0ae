/*
 * Drives MainActivity's trips list, trip detail, problem reports and document screens under
 * Robolectric, against a harness that starts the app and a stub backend. Each test first sets up
 * the backend with raw HTTP calls: reserving loads, advancing trip status, uploading files and
 * completing tasks. It then opens a screen, acts on its views, and waits until the UI or the trip
 * JSON the backend stores shows the result. Helpers read trips back with GET, find views inside
 * recycler rows and dialogs, and pump the main looper between steps, because screens load and
 * backend calls finish asynchronously.
 */
package com.obrerex.tonadriver

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.services.PushFirebaseService
import com.synevik.library.AddDocumentFragment
import com.synevik.library.AllDriverTripsFragment
import com.synevik.library.Correspondence
import com.synevik.library.ImageFullSizeFragment
import com.synevik.library.ProblemViewModel
import com.synevik.library.ResultFragment
import com.synevik.library.RouteDecoder
import com.synevik.library.ScreenFactory
import com.synevik.library.TripDetailFragment
import com.synevik.library.TripDetailViewModel
import com.synevik.library.TripProblemFragment
import com.synevik.library.TripProblemsFragment
import java.io.ByteArrayInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.synevik.library.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The trips, trip detail, problem and document screens, driven through the app as it wires itself. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class TripsProblemsScreensTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * harness, and stop() releases it afterwards.
     */
    private val app = AppHarness()

    /**
     * Runs after every test, whether it passed or failed, so the harness started in that test is
     * always stopped.
     */
    @After
    fun stop() = app.stop()

    // --- trips

    @Test
    fun myTripsFromTheDrawerListTheTripsAndCountTheActiveOnes() {
        // Reserving TFY1005 before the app starts adds a third trip, the one ending in Dnipro. The
        // drawer count of "3" and the Dnipro row both depend on this call coming first.
        backend("POST", "loads/TFY1005/reserve")
        val activity = startSignedIn()
        activity.view<View>(R.id.drawer_item_my_trips).performClick()
        // The non-null assertion makes the test fail at once if the trips screen never becomes the
        // current screen.
        val list = activity.screenWhen { it is AllDriverTripsFragment }!!
        // Rows bind asynchronously after the screen opens, so the test waits until all of these
        // texts are present together.
        waitFor { texts(list.requireView()).containsAll(listOf("Upcoming", "No documents", "Kyiv", "Lviv", "Dnipro")) }
        assertEquals("3", activity.view<TextView>(R.id.text_view_drawer_my_trips_number).text.toString())
        // The trip just made from the reserved load shows the day it was made.
        val rows = list.view<RecyclerView>(R.id.trips_list)
        // The Dnipro row is found by its text rather than by its position, so the order of the
        // rows does not matter.
        val made = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Dnipro" in texts(it) }
        assertTrue(made.findViewById<TextView>(R.id.date)!!.text.isNotEmpty())
    }

    @Test
    fun aTripOpenedByItsIdLeavesMyTripsTheWholeList() {
        // Signing in without starting lets the launch intent below carry trip_id, so the activity
        // opens directly on that trip's detail.
        app.signIn()
        val activity = app.start(Intent(Intent.ACTION_MAIN).putExtra("trip_id", "CFY2001"))
        activity.screenWhen { it is TripDetailFragment }
        // After opening from a single trip id, My trips must still load every trip: the badge
        // reads 2 here because no load was reserved.
        activity.view<View>(R.id.drawer_item_my_trips).performClick()
        val list = activity.screenWhen { it is AllDriverTripsFragment }!!
        waitFor { texts(list.requireView()).containsAll(listOf("Upcoming", "No documents")) }
        assertEquals("2", activity.view<TextView>(R.id.text_view_drawer_my_trips_number).text.toString())
    }

    @Test
    fun aTripFromTheListShowsItsPointAndTicksATask() {
        // Two status calls take CFY2001 to the in-progress state, which later tests show as "In
        // progress", so its tasks can be ticked.
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val activity = startSignedIn()
        activity.view<View>(R.id.drawer_item_my_trips).performClick()
        val list = activity.screenWhen { it is AllDriverTripsFragment }!!
        val rows = list.view<RecyclerView>(R.id.trips_list)
        // Waits for more than one bound row before tapping row 0, which the next assertion expects
        // to be CFY2001.
        waitFor { rows.childCount > 1 }
        rows.getChildAt(0).performClick()
        val detail = activity.screenWhen { it is TripDetailFragment }!!
        // The task checkbox only appears once the detail has loaded the trip, so the test waits
        // for it before reading texts.
        waitFor { detail.requireView().findViewById<View>(R.id.cbTaskId)?.isShown == true }
        assertTrue(texts(detail.requireView()).containsAll(listOf("Trip CFY2001", "Kyiv, Terminal 301", "Load the cargo", "Finish loading")))
        detail.click(R.id.cbTaskId)
        // The tick is checked on the backend: the completed flag of the first task of the first
        // waypoint must become true.
        waitFor { trip("CFY2001").getValue("waypoints").jsonArray.first().jsonObject.getValue("tasks").jsonArray.first().jsonObject.bool("completed") }
    }

    @Test
    fun aDoneTripTakesItsDocumentsTrackingCodeOnlyWhenGiven() {
        // CFY1999 is a finished trip, so its detail shows the form for sending documents.
        val activity = startSignedIn()
        activity.open(ScreenFactory().tripDetail("CFY1999"))
        val detail = activity.screenWhen { it is TripDetailFragment }!!
        waitFor { detail.requireView().findViewById<View>(R.id.spTypeChooserId)?.isShown == true }
        // Index 1 is the first real service; index 0 holds the "pick one" placeholder, as the
        // adapter test further down shows.
        detail.view<android.widget.Spinner>(R.id.spTypeChooserId).setSelection(1)
        // Tapping add with the tracking field empty must show the empty-tracking error in
        // tvErrorId, and nothing is sent.
        detail.click(R.id.tvAddMeansId)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trip_details_document_error_empty_tracking_number),
            detail.view<TextView>(R.id.tvErrorId).text.toString())
        detail.type(R.id.etTrackingInputId, "TTN-7")
        detail.click(R.id.tvAddMeansId)
        // singleOrNull requires exactly one stored correspondence, which also proves the first,
        // refused tap sent nothing.
        waitFor { trip("CFY1999").getValue("correspondences").jsonArray.singleOrNull()?.jsonObject?.str("track_number") == "TTN-7" }
    }

    @Test
    fun aReservedTripInProgressIsStartedFromItsDetailAndShowsItsFirstPoint() {
        // The trip is at status 4 but has no begin_at yet, so its top block offers the start
        // action.
        val id = reservedTripInProgress()
        val detail = openDetail(id)
        // The lambda looks the button up again on every poll, because the recycler may rebind the
        // top block and leave a held view stale.
        val start = { topBlock(detail)?.findViewById<View>(R.id.btUnassignId)?.takeIf { it.isShown } }
        waitFor { start() != null }
        start()!!.performClick()
        // Starting stamps begin_at on the backend, and the next line checks that the status stays
        // at 4.
        waitFor { trip(id).str("begin_at").isNotEmpty() }
        assertEquals(4, trip(id).int("status_id"))
        // Once started, the top block moves to the first point, whose finish action reads "Finish
        // loading".
        waitFor { topBlock(detail)?.findViewById<TextView>(R.id.tvReportId)?.text?.toString() == "Finish loading" }
        assertTrue(texts(topBlock(detail)!!).any { it.endsWith("Dnipro, Warehouse 18") })
    }

    @Test
    fun aTwoPointTripInProgressIsTheActiveTripAndIsFinishedPointByPoint() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        // Uploads one file and takes its id. The next line completes tasks 401 to 404, each with
        // that photo attached, so the point finish buttons can become enabled.
        val photo = backend("POST", "files").getValue("data").jsonObject.str("id")
        (401..404).forEach { backend("PUT", "tasks/$it", """{"completed":true,"attachment_ids":["$photo"]}""") }
        val detail = openDetail("CFY2001")
        // A trip in progress is titled as the active trip.
        waitFor { detail.view<TextView>(R.id.tripTitleTextView).text.toString() == "Active trip CFY2001" }
        // The lookup matches only an enabled button with the given label, so a disabled button or
        // the previous point's label does not count.
        val finish = { text: String -> topBlock(detail)?.findViewById<TextView>(R.id.tvReportId)?.takeIf { it.isEnabled && it.text.toString() == text } }
        waitFor { finish("Finish loading") != null }
        finish("Finish loading")!!.performClick()
        // The pick-up is left and the drop-off, with its tasks, comes next.
        waitFor { finish("Finish unloading") != null }
        assertTrue(texts(topBlock(detail)!!).let { shown -> "Unload the cargo" in shown && shown.any { it.endsWith("Lviv, Terminal 302") } })
        // Finishing the pick-up point leaves the status at 4; only finishing the last point moves
        // it to 5.
        assertEquals(4, trip("CFY2001").int("status_id"))
        finish("Finish unloading")!!.performClick()
        waitFor { trip("CFY2001").int("status_id") == 5 }
        // The trip that just finished is reported as such (the stand-in Amplitude client logs each event).
        waitFor { ShadowLog.getLogsForTag("Amplitude").any { it.msg.startsWith("cargo_success") } }
        // When the trip is done, the top block becomes the documents block with the service
        // chooser.
        waitFor { topBlock(detail)?.findViewById<View>(R.id.spTypeChooserId)?.isShown == true }
    }

    @Test
    fun aDoneTripWithItsDocumentsSentTakesAReviewOnceARatingIsChosen() {
        // Four status calls take CFY2001 past in-progress, and the stored correspondence marks its
        // documents as sent, so the top block shows the review form.
        repeat(4) { backend("POST", "trips/CFY2001/status") }
        backend("POST", "correspondences", """{"trip_id":"CFY2001","type_id":1,"track_number":"TTN-7"}""")
        val detail = openDetail("CFY2001")
        waitFor { topBlock(detail)?.findViewById<View>(R.id.rbwGoodId)?.isShown == true }
        val review = topBlock(detail)!!
        review.findViewById<View>(R.id.vScanId)!!.performClick()
        // Submitting before choosing a rating only shows this toast.
        assertToast(R.string.trip_details_review_select_item)
        review.findViewById<View>(R.id.rbwGoodId)!!.performClick()
        review.findViewById<EditText>(R.id.etReviewInputId)!!.setText("Fine")
        review.findViewById<View>(R.id.vScanId)!!.performClick()
        // The "good" rating is stored as 4 stars together with the typed comment.
        waitFor { (trip("CFY2001")["review"] as? JsonObject)?.let { it.int("star") == 4 && it.str("comment") == "Fine" } == true }
        // After the review is sent, the block offers a way to show all trips.
        waitFor { topBlock(detail)?.let { "Show all trips" in texts(it) } == true }
    }

    @Test
    fun aShipmentPushReloadsTheTripsListAsTheBackendHasIt() {
        val activity = startSignedIn()
        activity.view<View>(R.id.drawer_item_my_trips).performClick()
        val list = activity.screenWhen { it is AllDriverTripsFragment }!!
        waitFor { texts(list.requireView()).containsAll(listOf("Upcoming", "No documents")) }
        // The status changes on the backend behind the app's back, so the list only moves to "In
        // progress" if the push below makes it reload.
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        shipmentPush("CFY2001")
        waitFor { texts(list.requireView()).containsAll(listOf("In progress", "No documents")) }
    }

    @Test
    fun aShipmentPushReloadsTheOpenTripDetail() {
        val detail = openDetail("CFY2001")
        // Waits for the manager row, so the detail has fully loaded before the backend changes.
        waitFor { topBlock(detail)?.findViewById<View>(R.id.tvManagerNameId)?.isShown == true }
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        shipmentPush("CFY2001")
        waitFor { topBlock(detail)?.findViewById<TextView>(R.id.tvReportId)?.text?.toString() == "Finish loading" }
    }

    @Test
    fun aDoneTripsDocumentsShowTheServiceAndCodeSentAmongTheBackendsServices() {
        // Stores a correspondence with type 2 and code TTN-9 before the detail opens.
        backend("POST", "correspondences", """{"trip_id":"CFY1999","type_id":2,"track_number":"TTN-9"}""")
        val detail = openDetail("CFY1999")
        waitFor { detail.requireView().findViewById<View>(R.id.tvTrackingLabelId)?.isShown == true }
        // Tapping the tracking label opens the edit form filled with the stored service and code.
        detail.click(R.id.tvTrackingLabelId)
        val services = detail.view<android.widget.Spinner>(R.id.spTypeChooserId)
        // The spinner lists the placeholder first, then the backend's services in order. Type 2 is
        // therefore selected as Ukrposhta at adapter index 2.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.add_document_pick_one_variant), "Nova Poshta", "Ukrposhta", "Meest"),
            (0 until services.adapter.count).map { (services.adapter.getItem(it) as Correspondence).title })
        assertEquals("Ukrposhta", (services.selectedItem as Correspondence).title)
        assertEquals("TTN-9", detail.view<EditText>(R.id.etTrackingInputId).text.toString())
    }

    @Test
    fun aTripInProgressGetsItsRouteFromDirectionsFromTheDriverThroughItsPoints() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val detail = openDetail("CFY2001")
        // The route is read from the detail's view model, because it is kept there for the map and
        // not in any view.
        val model = ViewModelProvider(detail)[TripDetailViewModel::class.java]
        // runCatching treats any failure while the trip is still loading as "not ready". The wait
        // ends once two encoded legs are present.
        waitFor { runCatching { model.getTrip().googleEncodedRoute.size == 2 }.getOrDefault(false) }
        // One leg from the driver's position to Kyiv, one on to Lviv: what the screen hands the map to draw.
        val line = RouteDecoder(model.getTrip().googleEncodedRoute, false).decode().points
        assertEquals(listOf("50.4501,30.5234", "50.4501,30.5234", "49.8397,24.0297"),
            line.takeLast(3).map { "%.4f,%.4f".format(java.util.Locale.ROOT, it.latitude, it.longitude) })
    }

    @Test
    fun theRouteButtonOfTheCurrentPointOpensTheChosenNavigatorThere() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val detail = openDetail("CFY2001")
        // The Google Maps intent must target Lviv as its destination and pass the Kyiv coordinates
        // twice, joined by "|", as waypoints.
        val started = navigate(detail, R.id.vCallAdminId, "Google Maps")
        // From the point onward: on to the trip's last point (Lviv) by way of this one (Kyiv).
        assertEquals(listOf(Intent.ACTION_VIEW, "com.google.android.apps.maps", "49.8397,24.0297", "50.4501,30.5234|50.4501,30.5234"),
            listOf(started.action, started.`package`, started.data!!.getQueryParameter("destination"), started.data!!.getQueryParameter("waypoints")))
    }

    @Test
    fun theStartBlocksRouteButtonNavigatesToTheFirstPointNotYetLeft() {
        val id = reservedTripInProgress()
        val detail = openDetail(id)
        // For a trip that has not started, the Waze intent carries only an ll destination: the
        // first point, which an earlier test shows as Dnipro.
        val started = navigate(detail, R.id.vDirectionId, "Waze")
        assertEquals(listOf("com.waze", "48.4647,35.0462"), listOf(started.`package`, started.data!!.getQueryParameter("ll")))
    }

    @Test
    fun thePointsPhotoTaskTakesACameraPhotoThatIsUploadedAsTaken() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val detail = openDetail("CFY2001")
        val activity = detail.requireActivity() as MainActivity
        // Grants the camera permission up front, so tapping the photo button can lead straight to
        // the capture intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // This is task 402, the task that task402() reads back from the backend.
        val photoTask = { taskRow(detail, "Photo of the sealed truck")?.findViewById<TextView>(R.id.tvPhotoId) }
        waitFor { photoTask()?.isShown == true }
        photoTask()!!.performClick()
        val screen = activity.screenWhen { it is AddDocumentFragment }!!
        waitFor { "Photo of the sealed truck" in texts(screen.requireView()) }
        val images = screen.view<RecyclerView>(R.id.imagesRecycler)
        waitFor { images.childCount > 0 }
        // Child 0 of the images list is the add tile, and tapping it opens the dialog for choosing
        // a source.
        images.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.photoButton)!!.performClick()
        // Lets the click's handlers run so that the capture request is recorded before it is read.
        settle()
        // The system camera writes the photo to the uri it was handed and answers OK.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // These bytes are compared byte for byte with the uploaded file further down.
        val taken = byteArrayOf(7, 7, 7, 1)
        val uri = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // Robolectric cannot open the FileProvider's stream, so the file behind the uri (cache/photos) is written.
        File(File(activity.cacheDir, "photos"), uri.lastPathSegment!!).writeBytes(taken)
        // Answers OK with an empty intent, so the app must read the photo from the uri it handed
        // to the camera.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        waitFor { task402().getValue("attachment_ids").jsonArray.size == 1 }
        val id = task402().getValue("attachment_ids").jsonArray.single().jsonPrimitive.content
        // Downloads the stored file by its id and checks that its contents match the taken bytes
        // exactly.
        assertTrue(taken.contentEquals(URL(app.backend.url + "files/$id").readBytes()))
        // Done returns to the detail, where the task's label switches to the string for viewing
        // the photo.
        screen.click(R.id.doneButton)
        activity.screenWhen { it is TripDetailFragment }
        waitFor { photoTask()?.text?.toString() == RuntimeEnvironment.getApplication().getString(R.string.trip_details_load_photo_see) }
    }

    @Test
    fun untickingAPhotoTaskKeepsItsPhotos() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        // Uploads two files; task 402 is then completed with both attached.
        val photos = List(2) { backend("POST", "files").getValue("data").jsonObject.str("id") }
        // Kotlin's List.toString of the quoted ids produces a JSON array such as ["a", "b"].
        backend("PUT", "tasks/402", """{"completed":true,"attachment_ids":${photos.map { "\"$it\"" }}}""")
        val detail = openDetail("CFY2001")
        val box = { taskRow(detail, "Photo of the sealed truck")?.findViewById<CheckBox>(R.id.cbTaskId) }
        waitFor { box()?.isChecked == true }
        box()!!.performClick()
        // Unticking sets completed to false on the backend.
        waitFor { !task402().bool("completed") }
        // The attachment ids must survive the untick unchanged and in the same order.
        assertEquals(photos, task402().getValue("attachment_ids").jsonArray.map { it.jsonPrimitive.content })
    }

    // --- problems

    @Test
    fun theProblemButtonOfATripInProgressListsEveryKind() {
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val activity = startSignedIn()
        activity.open(ScreenFactory().tripDetail("CFY2001"))
        val detail = activity.screenWhen { it is TripDetailFragment }!!
        // The problem button sits on the detail's own layout, not on the top block.
        detail.requireView().findViewById<View>(R.id.createProblem)!!.performClick()
        val list = activity.screenWhen { it is TripProblemsFragment }!!
        val kinds = listOf("Accident", "Cargo damaged", "Cargo does not fit", "Cargo lost", "Cargo quantity", "Delay",
            "Downtime", "Not responding", "Other", "Truck breakdown")
        // Equality with the whole list checks every kind, their order, and that no other text
        // appears in the list.
        waitFor { texts(list.view<RecyclerView>(R.id.recyclerView)) == kinds }
    }

    @Test
    fun aDelayTakesItsTimeAPointAndANote() {
        val screen = openProblem("Delay")
        screen.type(R.id.commentText, "Traffic jam")
        screen.click(R.id.submitButton)
        // Submitting with no delay and no point shows this toast and stores nothing.
        assertToast(R.string.trip_problem_select_valid_variant)
        choose(screen, R.id.delayTimeEdit, "1 hour")
        choose(screen, R.id.choosePointTIET, "Drop-off: Lviv")
        val problem = submit(screen, R.id.submitButton)
        // Expected values: type 5 for a delay, delay 2 for "1 hour", address 302 for the Lviv
        // drop-off, and the typed note.
        assertEquals(listOf(5, 2, 302, "Traffic jam"), listOf(problem.int("type_id"), problem.int("delay_time_id"),
            problem.int("address_id"), problem.str("note")))
    }

    @Test
    fun aBreakdownTakesWhetherTheTripGoesOnTheRepairTimeAndAGalleryPhoto() {
        val screen = openProblem("Truck breakdown")
        // The continue and repair-time fields need no wait in choose(), because only the delay and
        // point fields are looked up there.
        choose(screen, R.id.canContinueAnswerTv, "No")
        choose(screen, R.id.delayTimeTv, "2 hours")
        addGalleryPhoto(screen, R.id.imagesRV)
        screen.type(R.id.commentEt, "Flat tyre")
        val problem = submit(screen, R.id.submitBtn)
        // Expected values: type 8, the "No" answer stored as false, delay 3 for "2 hours", and one
        // attachment from the gallery photo.
        assertEquals(listOf(8, false, 3, 1), listOf(problem.int("type_id"), problem.bool("is_can_continue_trip"),
            problem.int("delay_time_id"), problem.getValue("attachment_ids").jsonArray.size))
    }

    @Test
    fun cargoLostAndCargoNotFitUseThePointScreenAndOnlyNotFitNeedsThePoint() {
        val lost = openProblem("Cargo lost")
        val activity = lost.requireActivity() as MainActivity
        lost.type(R.id.messageInput, "Pallet missing")
        // Cargo lost is accepted without a point and stored as type 1.
        assertEquals(1, submit(lost, R.id.sendButton).int("type_id"))
        // Reopens the problem list on the same activity to report the second kind.
        activity.open(ScreenFactory().problemList("CFY2001", false))
        val notFit = pickProblem(activity, "Cargo does not fit")
        notFit.type(R.id.messageInput, "Too long")
        notFit.click(R.id.sendButton)
        // Cargo does not fit is refused without an address, with this toast.
        assertToast(R.string.trip_problem_provide_address)
        choose(notFit, R.id.choosePointTIET, "Pick-up: Kyiv")
        // With the Kyiv pick-up chosen, the report is stored as type 3 at address 301.
        assertEquals(listOf(3, 301), submit(notFit, R.id.sendButton).let { listOf(it.int("type_id"), it.int("address_id")) })
    }

    @Test
    fun damagedCargoIsReportedWithADescription() {
        val screen = openProblem("Cargo damaged")
        screen.type(R.id.descriptionEditText, "Wet boxes")
        // This kind needs only the description, which is stored as the note.
        assertEquals("Wet boxes", submit(screen, R.id.submitView).str("note"))
    }

    @Test
    fun aCargoQuantityReportTakesThePointAndTheQuantity() {
        val screen = openProblem("Cargo quantity")
        choose(screen, R.id.choosePointTIET, "Drop-off: Lviv")
        screen.type(R.id.quantityTIET, "18 pallets of 20")
        val problem = submit(screen, R.id.saveButton)
        // Expected values: type 4, the Lviv drop-off 302, and the quantity text stored as the
        // note.
        assertEquals(listOf(4, 302, "18 pallets of 20"), listOf(problem.int("type_id"), problem.int("address_id"), problem.str("note")))
    }

    @Test
    fun aPointNotRespondingIsReportedForThePointPicked() {
        val screen = openProblem("Not responding")
        choose(screen, R.id.choosePointTIET, "Pick-up: Kyiv")
        // The field shows only the city and drops the "Pick-up:" prefix of the sheet row.
        assertEquals("Kyiv", screen.view<EditText>(R.id.choosePointTIET).text.toString())
        screen.type(R.id.messageInput, "Nobody at the gate")
        val problem = submit(screen, R.id.sendButton)
        // Stored as type 6 at the Kyiv address 301.
        assertEquals(listOf(6, 301), listOf(problem.int("type_id"), problem.int("address_id")))
    }

    @Test
    fun downtimeTakesTheWaitingTimeAndThePoint() {
        val screen = openProblem("Downtime")
        choose(screen, R.id.delayTimeEdit, "More than 3 hours")
        screen.type(R.id.commentText, "Queue at the ramp")
        screen.click(R.id.submitButton)
        // Downtime, like cargo not fitting, is refused without an address.
        assertToast(R.string.trip_problem_provide_address)
        choose(screen, R.id.choosePointTIET, "Pick-up: Kyiv")
        // "More than 3 hours" is stored as delay 4, and the point as 301.
        assertEquals(listOf(4, 301), submit(screen, R.id.submitButton).let { listOf(it.int("delay_time_id"), it.int("address_id")) })
    }

    @Test
    fun anAccidentTakesBothAnswersAndIsRefusedWithoutANote() {
        val screen = openProblem("Accident")
        choose(screen, R.id.canContinueET, "Yes")
        choose(screen, R.id.isCargoDamagedET, "Yes")
        screen.click(R.id.sendButton)
        // Both answers given but no note: the screen refuses with the empty-message toast.
        assertToast(R.string.trip_problem_empty_message)
        screen.type(R.id.descriptionET, "Hit a pole")
        val problem = submit(screen, R.id.sendButton)
        // Expected values: type 9, with both "Yes" answers stored as true.
        assertEquals(listOf(9, true, true), listOf(problem.int("type_id"), problem.bool("is_can_continue_trip"), problem.bool("is_damaged_load")))
    }

    @Test
    fun anotherProblemIsReportedWithItsComment() {
        val screen = openProblem("Other")
        screen.type(R.id.commentInput, "Road closed")
        // Stored as type 10, with the comment as the note.
        assertEquals(listOf(10, "Road closed"), submit(screen, R.id.sendButton).let { listOf(it.int("type_id"), it.str("note")) })
    }

    // --- documents and photos

    @Test
    fun aPhotoIsAddedToATaskOpenedFullSizeAndDeleted() {
        val activity = startSignedIn()
        // Opens the document screen for task 402 of CFY2001 directly, without going through the
        // detail.
        activity.open(ScreenFactory().tripAddDocument(402, "CFY2001"))
        val screen = activity.screenWhen { it is AddDocumentFragment }!!
        waitFor { "Photo of the sealed truck" in texts(screen.requireView()) }
        addGalleryPhoto(screen, R.id.imagesRecycler)
        waitFor { task402().getValue("attachment_ids").jsonArray.size == 1 }
        val images = screen.view<RecyclerView>(R.id.imagesRecycler)
        // After the upload the list holds the add tile plus one photo, so the photo is child 1.
        waitFor { images.childCount == 2 }
        images.getChildAt(1).performClick()
        val full = activity.screenWhen { it is ImageFullSizeFragment }!!
        full.click(R.id.fullScreenImageClose)
        // Closing the full-size view returns to the document screen, which rebinds its list.
        activity.screenWhen { it is AddDocumentFragment }
        waitFor { images.childCount == 2 }
        images.getChildAt(1).findViewById<View>(R.id.removeButton)!!.performClick()
        // Removing needs confirmation; the attachment list is cleared only after the confirm
        // button is tapped.
        confirmDialog()
        waitFor { task402().getValue("attachment_ids").jsonArray.isEmpty() }
    }

    // --- helpers

    private fun startSignedIn(): MainActivity = app.startSignedIn()

    /**
     * Starts the activity signed in, opens the detail for id, and returns that screen, or fails if
     * it never appears.
     */
    private fun openDetail(id: String): Fragment {
        val activity = startSignedIn()
        activity.open(ScreenFactory().tripDetail(id))
        return activity.screenWhen { it is TripDetailFragment }!!
    }

    /** A push from the backend saying that trip [id] changed, as Firebase hands it to the app. */
    private fun shipmentPush(id: String) = Robolectric.buildService(PushFirebaseService::class.java).create().get()
        .onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "shipment", "id" to id, "signal" to "0")).build())

    /** Taps the top block's route button [button], then the sheet's navigator named [choice]; the intent it starts. */
    private fun navigate(detail: Fragment, button: Int, choice: String): Intent {
        // The button is looked up again on each poll and counts only once it is shown.
        val route = { topBlock(detail)?.findViewById<View>(button)?.takeIf { it.isShown } }
        waitFor { route() != null }
        route()!!.performClick()
        lateinit var navigators: RecyclerView
        // Polls the latest dialog for a RecyclerView listing exactly the two navigators, and keeps
        // it for the tap below.
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.find(RecyclerView::class.java)?.also { navigators = it }
            ?.let { texts(it) } == listOf("Google Maps", "Waze") }
        (0 until navigators.childCount).map { navigators.getChildAt(it) }.single { texts(it) == listOf(choice) }.performClick()
        // The shadow records the intent started by the tap, and the test returns it for its
        // assertions.
        return shadowOf(detail.requireActivity()).nextStartedActivity
    }

    /** A load reserved and taken to "in progress" (status 4): its trip is not started yet (no begin_at). */
    private fun reservedTripInProgress(): String =
        backend("POST", "loads/TFY1005/reserve").getValue("data").jsonObject.str("id").also { id -> repeat(3) { backend("POST", "trips/$id/status") } }

    /** The row of the top block's task titled [title]. */
    private fun taskRow(detail: Fragment, title: String): View? = topBlock(detail)?.findViewById<RecyclerView>(R.id.rvTasksId)
        ?.let { tasks -> (0 until tasks.childCount).map { tasks.getChildAt(it) }.firstOrNull { title in texts(it) } }

    /** The detail's first block (the top one: status action, documents or review). */
    private fun topBlock(detail: Fragment): View? = detail.view<RecyclerView>(R.id.tripContainerRV).getChildAt(0)

    /** Opens the problem list of the trip, in progress, and the screen of the kind titled [title]. */
    private fun openProblem(title: String): Fragment {
        // Two status calls put CFY2001 in progress, the state in which the problem tests report.
        repeat(2) { backend("POST", "trips/CFY2001/status") }
        val activity = startSignedIn()
        activity.open(ScreenFactory().problemList("CFY2001", false))
        return pickProblem(activity, title)
    }

    private fun pickProblem(activity: MainActivity, title: String): Fragment {
        val list = activity.screenWhen { it is TripProblemsFragment }!!
        val rows = list.view<RecyclerView>(R.id.recyclerView)
        waitFor { texts(rows).contains(title) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { title in texts(it) }
            .findViewById<View>(R.id.problemContainer)!!.performClick()
        // The check on isResumed skips a problem screen left over from an earlier report, so the
        // one just opened is returned.
        return activity.screenWhen { it is TripProblemFragment && it.isResumed }!!
    }

    /** Submits, confirms, waits for the result screen and returns the problem the backend stored. */
    private fun submit(screen: Fragment, button: Int): JsonObject {
        val activity = screen.requireActivity() as MainActivity
        screen.click(button)
        confirmDialog()
        // The assertion message names whatever screen was reached, which helps when the flow stops
        // elsewhere.
        val result = activity.screenWhen { it is ResultFragment }
        assertTrue("reached $result", result is ResultFragment)
        // Every problem test reports on CFY2001, so the last problem stored on that trip is the
        // one just submitted.
        return trip("CFY2001").getValue("problems").jsonArray.last().jsonObject
    }

    /** Taps [field] once the options it lists have loaded, then the row reading [text] in the bottom sheet it opens. */
    private fun choose(screen: Fragment, field: Int, text: String) {
        // Only the delay and point fields load their options. For them, the test waits until the
        // flow's single cached value is a non-empty list, then settles.
        val model = ViewModelProvider(screen)[ProblemViewModel::class.java]
        mapOf(R.id.delayTimeEdit to model.delayTime, R.id.choosePointTIET to model.tripPoints)[field]?.let { options ->
            waitFor { options.replayCache.single().isNotEmpty() }
            settle()
        }
        screen.click(field)
        val activity = screen.requireActivity()
        lateinit var sheet: DialogFragment
        waitFor {
            // Takes the most recently added dialog fragment that has a view, and waits until it
            // shows the wanted row text.
            activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null }
                ?.also { sheet = it }?.view?.let { text in texts(it) } == true
        }
        clickText(sheet.requireView(), text)
        // Waits for the sheet to close, so the chosen value is applied before the test continues.
        waitFor { !sheet.isAdded }
    }

    /**
     * Depth-first search that checks the view itself first and returns the first match of the
     * type, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(type) } }

    /**
     * Clicks the first TextView whose text matches exactly; any() stops the search there. Returns
     * whether a click happened.
     */
    private fun clickText(root: View, text: String): Boolean = when {
        root is TextView && root.text.toString() == text -> root.performClick().let { true }
        root is ViewGroup -> (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
        else -> false
    }

    /** The add tile of [list], then the gallery of the source dialog, which hands back a picked image. */
    private fun addGalleryPhoto(screen: Fragment, list: Int) {
        // The images list binds asynchronously, so the test waits for its add tile before tapping
        // it.
        val images = screen.view<RecyclerView>(list)
        waitFor { images.childCount > 0 }
        images.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.galleryButton)!!.performClick()
        val activity = shadowOf(screen.requireActivity())
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Registers three bytes for this uri, so the app can read the picked image through its
        // content resolver.
        val picked = Uri.parse("content://media/external/images/1")
        shadowOf(screen.requireActivity().contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        // Returns the picked uri as the result data, the way a gallery answers GET_CONTENT.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        settle()
    }

    private fun confirmDialog() {
        val dialog = ShadowDialog.getLatestDialog()
        // The latest dialog must have a confirm button; if not, the non-null assertion fails the
        // test.
        dialog.findViewById<View>(R.id.confirmButton)!!.performClick()
    }

    private fun assertToast(message: Int) {
        // Toasts appear after asynchronous work, so the test waits for the latest toast text to
        // match the string resource.
        waitFor { ShadowToast.getTextOfLatestToast() == RuntimeEnvironment.getApplication().getString(message) }
    }

    /**
     * Finds task 402 among the tasks of the first waypoint; first() throws if the task is missing.
     */
    private fun task402(): JsonObject = trip("CFY2001").getValue("waypoints").jsonArray.first().jsonObject
        .getValue("tasks").jsonArray.map { it.jsonObject }.first { it.int("id") == 402 }

    /**
     * Reads the trip fresh from the backend on every call and unwraps its data object.
     */
    private fun trip(id: String): JsonObject = backend("GET", "trips/$id").getValue("data").jsonObject

    /** Calls the stub backend as the driver, as another device or the manager's side would. */
    private fun backend(method: String, path: String, body: String = "{}"): JsonObject {
        // Each call opens a new connection to the harness backend's base URL.
        val connection = URL(app.backend.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Every request carries the driver's bearer token.
        connection.setRequestProperty("Authorization", "Bearer demo-driver-token")
        // Only non-GET requests write a body; GET requests send none.
        if (method != "GET") {
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // For an error status, HttpURLConnection throws when inputStream is read, so a failed call
        // fails the test.
        return Json.parseToJsonElement(connection.inputStream.bufferedReader().readText()).jsonObject
    }

    /** Lets the main looper and the backend run for a moment. */
    private fun settle() = repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun <T : View> MainActivity.view(id: Int): T = findViewById<T>(id)!!
    private fun <T : View> Fragment.view(id: Int): T = requireView().findViewById<T>(id)!!
    /**
     * Settles after the click so that its handlers and any backend calls it started can run.
     */
    private fun Fragment.click(id: Int) = view<View>(id).performClick().also { settle() }
    private fun Fragment.type(id: Int, text: String) = view<EditText>(id).setText(text)
    /**
     * Parses the primitive's text content, so numbers sent as strings also work; a missing key
     * throws.
     */
    private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.content.toInt()
    private fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content
    /**
     * Any content other than "true", ignoring case, reads as false.
     */
    private fun JsonObject.bool(key: String) = getValue(key).jsonPrimitive.content.toBoolean()
}
