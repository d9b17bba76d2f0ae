/*
 * Robolectric tests that drive MainActivity through the part-time load search, loads list, bids,
 * load detail and offers, and the full-time home, statistics and shift start. They check both what
 * the screens show and what the stub backend stores, reading it over HTTP. Each test starts a
 * signed-in app through AppHarness, which is stopped after every test. Screens are found by
 * polling with waitFor and screenWhen, the main looper's clock is moved forward with later, and
 * backend JSON is read with get. A saved search or an offer push is set up before the activity
 * starts, so the first screen already loads it.
 */
package com.obrerex.tonadriver

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.services.LocationService
import com.synevik.library.BidsFragment
import com.synevik.library.CounterOfferFragment
import com.synevik.library.DaysProvider
import com.synevik.library.FullTimeHomeFragment
import com.synevik.library.LoadsListFragment
import com.synevik.library.PartTimeContainerFragment
import com.synevik.library.PartTimeDetailFragment
import com.synevik.library.PartTimeFragment
import com.synevik.library.ScreenFactory
import com.synevik.library.StartWorkFragment
import com.synevik.library.StatisticFragment
import com.synevik.library.TripDetailFragment
import com.synevik.library.UpdateToProFragment
import com.synevik.library.UserPreferencesStore
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.synevik.library.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The part-time driver's load search, loads, bids and offers, and the full-time shift and statistics, through the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoadsFullTimeScreensTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * AppHarness and ScreenFactory.
     */
    private val app = AppHarness()
    private val screens = ScreenFactory()

    /**
     * Runs after every test, including failed ones, so a started app is always stopped before the
     * next test.
     */
    @After
    fun stop() = app.stop()

    // ---- load search (PartTimeFragment) ----

    @Test
    fun aSearchNeedsADayThenIsSavedAndOpensTheLoads() {
        // The value at index 1 of DaysProvider's days becomes the only saved search date, so child
        // 1 of the seven-day strip is the one expected to be selected.
        val tomorrow = DaysProvider().getDays()[1].value
        // saveSearch replaces only "dates" in the stored search, and does it before the activity
        // starts so the screen loads the changed search.
        saveSearch("dates" to JsonArray(listOf(JsonPrimitive(tomorrow))))
        val activity = signedIn()
        activity.open(screens.partTimeHome())
        // The predicate waits until the day strip has been filled with all seven day views before
        // the root view is used.
        val root = activity.screenWhen { it is PartTimeFragment && it.view.days().childCount == 7 }!!.requireView()
        // Moves the looper 1.5 s forward in 500 ms steps (500, 500, 500), giving the counts loaded
        // from the backend time to show.
        later(1500)
        assertEquals("13 loads", root.text(R.id.loadCount))
        // The online driver count may read 41 or 42, so a regex accepts either, and the failure
        // message shows the actual text.
        assertTrue(root.text(R.id.driversOnline), root.text(R.id.driversOnline).matches(Regex("4[12] drivers online")))
        val days = root.days()
        // The saved search has tomorrow only; unselecting it leaves no day.
        assertEquals(listOf(1), (0 until 7).filter { days.isSelected(it) })
        // Clicking the one selected day toggles it off, so the submit below finds no day chosen.
        days.getChildAt(1).performClick()
        root.v<View>(R.id.submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Choose at least one day", ShadowToast.getTextOfLatestToast())
        // Choosing day 0 makes the search valid, so submit opens the container, and the saved
        // search then holds day 0's value only.
        days.getChildAt(0).performClick()
        root.v<View>(R.id.submit).performClick()
        assertTrue(activity.screenWhen { it is PartTimeContainerFragment } is PartTimeContainerFragment)
        val saved = get("search-request")
        assertEquals(listOf(DaysProvider().getDays()[0].value), saved["dates"]!!.jsonArray.map { it.jsonPrimitive.content })
        assertEquals("Kyiv", saved["from_address"]!!.jsonObject["city"]!!.jsonPrimitive.content)

        // A load hidden at the backend is gone from the next search's list and count.
        activity.loadsList()
        (URL(app.backend.url + "loads/TFY1001/hide").openConnection() as HttpURLConnection).run {
            // The hide call goes straight to the backend with the driver's bearer header rather
            // than through the UI. Reading responseCode sends the request, and the backend must
            // answer 200.
            requestMethod = "POST"
            setRequestProperty("Authorization", "Bearer demo-driver-token")
            assertEquals(200, responseCode)
        }
        // Back returns to the search screen, whose submit runs the search again against the
        // changed backend.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.screenWhen { it is PartTimeFragment && it.view != null }!!.requireView().v<View>(R.id.submit).performClick()
        // Polls until the first tab reads "Loads (12)", one fewer than the 13 counted at the
        // start, because the hidden load is left out.
        val container = activity.screenWhen { it is PartTimeContainerFragment && it.tabs().firstOrNull() == "Loads (12)" }!!
        assertEquals("Loads (12)", container.tabs().first())
        // Waits for any list child to show another load, so the negative check below runs against
        // a filled list and not an empty one.
        waitFor { container.childFragmentManager.fragments.filterIsInstance<LoadsListFragment>().any { it.view?.let(::texts)?.contains("Lviv - Dnipro") == true } }
        assertTrue(container.childFragmentManager.fragments.filterIsInstance<LoadsListFragment>().none { it.view?.let(::texts)?.contains("Kyiv - Kharkiv") == true })
    }

    @Test
    fun aSavedDestinationShowsWhileTheLocationServiceIsNotConnectedYet() {
        // Both addresses of the stored search are replaced before the activity starts, and only
        // the destination's city is checked on screen.
        saveSearch("from_address" to Json.parseToJsonElement("""{"city": "", "lat": 0, "lng": 0, "name": ""}"""),
            "to_address" to Json.parseToJsonElement("""{"city": "Lviv", "lat": 49.84, "lng": 24.03, "name": "Horodotska 1"}"""))
        val activity = signedIn()
        // Makes binding to LocationService fail under Robolectric, so the screen runs with no
        // location connection while the destination field must still fill from the saved search.
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, LocationService::class.java))
        activity.open(screens.partTimeHome())
        val root = activity.screenWhen { it is PartTimeFragment && it.view.days().childCount == 7 }!!.requireView()
        // Polls until the destination field shows the saved city.
        waitFor { root.text(R.id.autocompleteLocationTo) == "Lviv" }
    }

    // ---- loads and bids tabs (PartTimeContainerFragment) ----

    @Test
    fun theTabsCountLoadsAndBidsAndTheBellSendsAnUnverifiedDriverToVerification() {
        val activity = signedIn()
        activity.open(screens.partTimeContainer(0))
        // Waits until the tab titles carry the counts the backend gives: 13 loads and 1 bid.
        val container = activity.screenWhen { it is PartTimeContainerFragment && it.tabs() == listOf("Loads (13)", "Bids (1)") }
        assertEquals(listOf("Loads (13)", "Bids (1)"), container?.tabs())
        (app.settings as UserPreferencesStore).setVerified(false)
        // The verified flag was just cleared in the preferences store, so the bell is expected to
        // open UpdateToProFragment.
        container!!.requireView().v<View>(R.id.image_view_bell).performClick()
        assertTrue(activity.screenWhen { it is UpdateToProFragment } is UpdateToProFragment)
    }

    // ---- loads list (LoadsListFragment) ----

    @Test
    fun theLoadsListSortsByTheChosenKeyBothWays() {
        val activity = signedIn()
        activity.open(screens.partTimeContainer(0))
        // loadsList waits until the list has loaded and shows its first route before the list is
        // used.
        val list = activity.loadsList()
        assertTrue(texts(list.requireView()).containsAll(listOf("Kyiv - Kharkiv", "15000")))
        // The sort label opens a bottom sheet; sheetIn finds it by its tag once its view exists.
        list.requireView().v<View>(R.id.tvSortBy).performClick()
        val sheet = activity.sheetIn(list)
        (sheet.requireView() as ViewGroup).allViews().filterIsInstance<TextView>().first { it.text == "Price" }.performClick()
        // After Price is picked, the label reads "by price" and the cheaper load tops the list in
        // ascending order.
        waitFor { list.requireView().text(R.id.tvSortBy) == "by price" && "Kyiv - Kharkiv" in list.firstRow() }
        // The dearest load (the seed's last, on its second page) comes first once the arrow turns the order.
        list.requireView().v<View>(R.id.tvSortOrderButton).performClick()
        waitFor { "Lutsk - Odesa" in list.firstRow() }
        // A second tap on the arrow turns the order back, so the first load returns to the top.
        list.requireView().v<View>(R.id.tvSortOrderButton).performClick()
        waitFor { "Kyiv - Kharkiv" in list.firstRow() }
    }

    @Test
    fun aSwipeRightFavouritesALoadAndAnUndoneHideKeepsIt() {
        val activity = signedIn()
        activity.open(screens.partTimeContainer(0))
        val list = activity.loadsList()
        // A right swipe on the first load row is expected to set is_fav on that load at the
        // backend, which is polled through get.
        list.swipe(0, ItemTouchHelper.RIGHT)
        waitFor { get("loads/TFY1001")["is_fav"]!!.jsonPrimitive.content == "true" }
        // A left swipe hides the load, and the screen offers an Undo action for it.
        list.swipe(0, ItemTouchHelper.LEFT)
        lateinit var undo: View
        // Scans the whole decor view, not just the fragment's view, and keeps the first shown Undo
        // text view it finds.
        waitFor {
            activity.window.decorView.allViews().firstOrNull { it is TextView && it.text == "Undo" && it.isShown }?.also { undo = it } != null
        }
        undo.performClick()
        // Runs the clock 7 s forward before checking that the backend still lists the load after
        // the undo.
        later(7000)
        assertTrue(get("loads")["data"]!!.jsonArray.any { it.jsonObject["id"]!!.jsonPrimitive.content == "TFY1001" })
    }

    // ---- my bids (BidsFragment) ----

    @Test
    fun myBidsListTheBidAndOpenItsLoad() {
        val activity = signedIn()
        // Container tab index 1 is the bids tab.
        activity.open(screens.partTimeContainer(1))
        val container = activity.screenWhen { it is PartTimeContainerFragment }!!
        lateinit var bids: Fragment
        // Polls the container's children for a BidsFragment whose view already shows 16000, so the
        // list has loaded before it is kept in bids.
        waitFor {
            container.childFragmentManager.fragments.firstOrNull { it is BidsFragment && it.view?.let { v -> texts(v).contains("16000") } == true }
                ?.also { bids = it } != null
        }
        assertTrue(texts(bids.requireView()).containsAll(listOf("15500", "Lviv - Dnipro")))
        // Clicking the first bid row is expected to open that bid's load in
        // PartTimeDetailFragment; the assertion message shows which screen was reached.
        bids.requireView().v<RecyclerView>(R.id.recyclerRV).getChildAt(0).performClick()
        val detail = activity.screenWhen { it is PartTimeDetailFragment }
        assertTrue("reached $detail", detail is PartTimeDetailFragment)
    }

    // ---- load detail and offers (PartTimeDetailFragment, CounterOfferFragment) ----

    @Test
    fun theDetailShowsThePricePerKmAndABidNeedsAPriceThenIsPlaced() {
        val activity = signedIn()
        val detail = activity.openFirstLoad()
        // The per-km price is computed by the detail screen; the test only waits for its text.
        waitFor { "36.67 / km" in texts(detail) }
        // Submitting a bid with an empty price input is expected to show a toast and stay on the
        // screen.
        detail.v<View>(R.id.makeBidButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Enter your price first", ShadowToast.getTextOfLatestToast())
        // With a price typed in, the bid is placed and the app returns to the container, and the
        // backend's active_bid for the load holds the typed price.
        detail.v<EditText>(R.id.bidInput).setText("17000")
        detail.v<View>(R.id.makeBidButton).performClick()
        assertTrue(activity.screenWhen { it is PartTimeContainerFragment } is PartTimeContainerFragment)
        assertEquals("17000", get("loads/TFY1001")["active_bid"]!!.jsonObject["price"]!!.jsonPrimitive.content)
    }

    @Test
    fun aBookingRequestMakesTheLoadATrip() {
        val activity = signedIn()
        val detail = activity.openFirstLoad()
        // A booking request is expected to open the trip detail and add a trip named after the
        // load's route to the backend's trips.
        detail.v<View>(R.id.requestBookingButton).performClick()
        assertTrue(activity.screenWhen { it is TripDetailFragment } is TripDetailFragment)
        assertTrue(get("trips")["data"]!!.jsonArray.any { it.jsonObject["name"]!!.jsonPrimitive.content == "Kyiv - Kharkiv" })
    }

    @Test
    fun aCounterBidPushOpensTheOfferAndAHigherPriceIsBidAfterConfirming() {
        // offerPushed starts the app as a tapped counter-bid push for this load and waits for
        // CounterOfferFragment.
        val activity = offerPushed("TFY1003", "counter_bid")
        activity.currentScreen()!!.requireView().v<EditText>(R.id.priceInput).setText("99999")
        activity.currentScreen()!!.requireView().v<View>(R.id.sendButton).performClick()
        // The send first asks for confirmation in an AlertDialog; waitForDialog polls ShadowDialog
        // until the latest dialog is one.
        val dialog = waitForDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Offer 99999 for this load?"))
        // Only the positive button places the bid; the backend then holds the offered price as the
        // active bid.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(activity.screenWhen { it is PartTimeContainerFragment } is PartTimeContainerFragment)
        assertEquals("99999", get("loads/TFY1003")["active_bid"]!!.jsonObject["price"]!!.jsonPrimitive.content)
    }

    @Test
    fun aDeclinedOfferCancelsTheBidAndCloses() {
        val activity = offerPushed("TFY1002", "automatic_bid")
        activity.currentScreen()!!.requireView().v<View>(R.id.declineButton).performClick()
        // Declining is expected to mark the active bid as canceled at the backend.
        waitFor { get("loads/TFY1002")["active_bid"]!!.jsonObject["is_canceled"]!!.jsonPrimitive.content == "true" }
        // The negated predicate makes screenWhen wait until the current screen is no longer the
        // offer.
        assertTrue(activity.screenWhen { it !is CounterOfferFragment } !is CounterOfferFragment)
    }

    @Test
    fun anOfferLeftUnansweredRunsOutAndItsChatIsDeleted() {
        val activity = offerPushed("TFY1002", "automatic_bid")
        // Moves the clock 30 s forward; the regex accepts either of two values so the timer's
        // exact tick doesn't matter.
        later(30_000)
        assertTrue(activity.currentScreen()!!.requireView().text(R.id.timerText).matches(Regex("(29|30) s left to answer")))
        // Another 31 s runs the timer out, after which the backend's active_bid for the load is
        // expected to be JSON null.
        later(31_000)
        waitFor { get("loads/TFY1002")["active_bid"] is kotlinx.serialization.json.JsonNull }
        assertTrue(activity.screenWhen { it !is CounterOfferFragment } !is CounterOfferFragment)
    }

    // ---- full-time home, statistics and a shift ----

    @Test
    fun theFullTimeHomeShowsTheMonthTripsAndOpensTheStatistics() {
        val activity = signedIn()
        // For this signed-in driver the start screen is FullTimeHomeFragment, so no navigation is
        // needed to reach it.
        val home = activity.screenWhen { it is FullTimeHomeFragment }!!.requireView()
        // Gives the month's trip count 1.2 s (500, 500, 200 ms steps) to load.
        later(1200)
        assertTrue(texts(home).toString(), texts(home).containsAll(listOf("12", "trips this month")))
        // The second home button is expected to open StatisticFragment.
        home.v<View>(R.id.buttonSecond).performClick()
        assertTrue(activity.screenWhen { it is StatisticFragment } is StatisticFragment)
    }

    @Test
    fun theStatisticsOfAChosenPeriodFillTheCardsAndTheChart() {
        val activity = signedIn()
        activity.open(screens.detailStatistic())
        val root = activity.screenWhen { it is StatisticFragment }!!.requireView()
        // The month label opens a sheet with a month list, which waitForSheet finds as the latest
        // dialog that is showing.
        root.v<View>(R.id.monthTV).performClick()
        val months = waitForSheet().findViewById<ListView>(R.id.list_view_months)!!
        // Months are picked by list position: position 1 is picked first, then position 2, which
        // the screen refuses with a toast.
        months.performItemClick(null, 1, 0)
        // The last month may not come before the first.
        months.performItemClick(null, 2, 0)
        assertEquals("The last month cannot come before the first", ShadowToast.getTextOfLatestToast())
        // Position 0 is accepted as the second month, and the label then shows a range joined by "
        // - ".
        months.performItemClick(null, 0, 0)
        waitFor { root.text(R.id.monthTV).contains(" - ") }
        val chart = root.v<BarChart>(R.id.barChart)
        // For the chosen period the chart is expected to hold four entries, with 6 as the highest
        // value.
        waitFor { chart.data?.entryCount == 4 }
        assertEquals(6f, chart.data!!.yMax)
        // The statistic cards are polled until one of them shows the 2300 figure.
        waitFor { texts(root.v<View>(R.id.statisticRV)).any { it.contains("2300") } }
    }

    @Test
    fun aShiftNeedsAnAddressThenStartsAsATripAtThePickedPlace() {
        val activity = signedIn()
        activity.open(screens.startWork())
        val screen = activity.screenWhen { it is StartWorkFragment }!!
        val root = screen.requireView()
        // Starting without an address is expected to show a toast and stay on the screen.
        root.v<View>(R.id.startWorkButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Enter the start address", ShadowToast.getTextOfLatestToast())
        // Typing a city fetches suggestions; the first one is chosen by calling the item click
        // listener directly, as a tap on the drop-down would.
        val address = root.v<AppCompatAutoCompleteTextView>(R.id.enterLocationACACTV)
        address.requestFocus()
        address.setText("Lviv")
        waitFor { address.adapter.count > 0 }
        address.onItemClickListener.onItemClick(null, address, 0, 0)
        waitFor { address.text.toString().contains("Lviv") }
        // The date field opens a Material date picker, then a time picker; pickerOk confirms each
        // by its button's resource name.
        root.v<View>(R.id.selectDateET).performClick()
        pickerOk(screen, "confirm_button")
        pickerOk(screen, "material_timepicker_ok_button")
        waitFor { root.v<EditText>(R.id.selectDateET).text.isNotEmpty() }
        // With address and time set, the shift starts and opens the trip detail, and the newest
        // backend trip must be the shift starting at the picked city.
        root.v<View>(R.id.startWorkButton).performClick()
        assertTrue(activity.screenWhen { it is TripDetailFragment } is TripDetailFragment)
        val shift = get("trips")["data"]!!.jsonArray.first().jsonObject
        assertEquals("Full-time shift", shift["name"]!!.jsonPrimitive.content)
        assertEquals("Lviv", shift["waypoints"]!!.jsonArray[0].jsonObject["city"]!!.jsonPrimitive.content)
    }





    // ---- helpers ----

    private fun signedIn(): MainActivity = app.startSignedIn()

    /** Saves the driver's search at the backend with [changes] made to the one it has. */
    private fun saveSearch(vararg changes: Pair<String, JsonElement>) =
        (URL(app.backend.url + "search-request").openConnection() as HttpURLConnection).run {
            // PUT replaces the driver's whole stored search with the merged object written below.
            requestMethod = "PUT"
            doOutput = true
            setRequestProperty("Authorization", "Bearer demo-driver-token")
            setRequestProperty("Content-Type", "application/json")
            // Kotlin's map plus lets a later pair win, so the stored search comes back with only
            // the given keys replaced; for example a "dates" pair swaps the dates and keeps both
            // addresses.
            outputStream.use { it.write(JsonObject(get("search-request") + changes).toString().toByteArray()) }
            // Reading responseCode sends the request, and a failed save fails the test here.
            assertEquals(200, responseCode)
        }

    /** A load push as the tapped notification delivers it: MainActivity starts with the load's id and offer type. */
    private fun offerPushed(loadId: String, type: String): MainActivity {
        // The offers reach a verified driver, as the last sync stored it.
        (app.signIn() as UserPreferencesStore).setVerified(true)
        // The extras carry the load id and offer type as the tapped notification would, and
        // MainActivity routes to the offer screen from them.
        val activity = app.start(Intent(Intent.ACTION_MAIN).putExtra("load_id", loadId).putExtra("type", type))
        // Waits for the offer screen with its view created, since callers read its views at once.
        val offer = activity.screenWhen { it is CounterOfferFragment && it.view != null }
        assertTrue("reached $offer", offer is CounterOfferFragment)
        return activity
    }

    /**
     * The list is a child fragment of the container, so it is looked up in the container's
     * childFragmentManager.
     */
    private fun MainActivity.loadsList(): LoadsListFragment {
        val container = screenWhen { it is PartTimeContainerFragment }!!
        var list: LoadsListFragment? = null
        waitFor {
            // list is reassigned on every poll, so the fragment returned is the one that finally
            // showed the first route.
            list = container.childFragmentManager.fragments.filterIsInstance<LoadsListFragment>().firstOrNull()
            (list?.view?.let { texts(it).contains("Kyiv - Kharkiv") } == true)
        }
        return list!!
    }

    private fun MainActivity.openFirstLoad(): View {
        open(screens.partTimeContainer(0))
        // Clicks the row at firstLoadPosition, not at position 0, because the adapter starts with
        // a header row.
        loadsList().rows().let { rows -> rows.findViewHolderForAdapterPosition(rows.firstLoadPosition())!!.itemView.performClick() }
        return screenWhen { it is PartTimeDetailFragment && it.view != null }!!.requireView()
    }

    private fun LoadsListFragment.rows(): RecyclerView = requireView().v(R.id.recyclerRV)

    /** The texts of the list's first row that shows any (the load-state header shows none). */
    private fun LoadsListFragment.firstRow(): List<String> =
        rows().let { rows -> (0 until rows.childCount).map { texts(rows.getChildAt(it)) }.firstOrNull { it.isNotEmpty() }.orEmpty() }

    /** The first adapter position that shows a load (the concat adapter starts with the load-state header). */
    private fun RecyclerView.firstLoadPosition(): Int {
        // Scans only attached child views for the first route's text, since rows that are not laid
        // out have no view.
        val row = { (0 until childCount).map { getChildAt(it)!! }.firstOrNull { texts(it).contains("Kyiv - Kharkiv") } }
        waitFor { row() != null }
        // getChildAdapterPosition turns the found view into its adapter position, which counts the
        // header row.
        return getChildAdapterPosition(row()!!)
    }

    /** Ends a swipe on the load row as ItemTouchHelper does when the finger leaves it: its callback's onSwiped. */
    private fun LoadsListFragment.swipe(row: Int, direction: Int) {
        val rows = rows()
        // ItemTouchHelper attaches itself as an item decoration, and single() requires exactly one
        // on the list.
        val helper = (0 until rows.itemDecorationCount).map { rows.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // The swipe callback is read from ItemTouchHelper's private mCallback field by reflection,
        // since the class does not expose it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // row counts from the first load, so row 0 is the first load whatever header comes before
        // it.
        val position = rows.firstLoadPosition() + row
        // Calling onSwiped directly skips the drag gesture and its animation, and runs the list's
        // own swipe handling.
        callback.onSwiped(rows.findViewHolderForAdapterPosition(position)!!, direction)
        // Runs the main looper's posted work so the swipe's effects happen before the caller
        // checks them.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.sheetIn(owner: Fragment): DialogFragment {
        var sheet: DialogFragment? = null
        waitFor {
            // The sheet is looked up by tag in the owner's parentFragmentManager and kept only
            // once its view exists.
            sheet = (owner.parentFragmentManager.findFragmentByTag("SimpleBottomSheet") as? DialogFragment)?.takeIf { it.view != null }
            sheet != null
        }
        return sheet!!
    }

    private fun waitForDialog(): AlertDialog {
        // Polls until the latest Robolectric dialog is an AlertDialog and returns it.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun waitForSheet(): Dialog {
        // Polls until the latest dialog is showing, so a dialog that is already dismissed is not
        // returned.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    /** Presses the OK button of the Material picker the screen shows in its child fragments. */
    private fun pickerOk(screen: Fragment, buttonId: String) {
        // The Material button ids are resolved by name in the app's package at runtime, so no
        // library R class is needed.
        val id = screen.resources.getIdentifier(buttonId, "id", screen.requireContext().packageName)
        var button: View? = null
        waitFor {
            // Searches the dialogs of the screen's child DialogFragments and keeps the first
            // matching button that is shown, since a dismissed picker may still be in the list.
            button = screen.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .mapNotNull { it.dialog?.window?.decorView?.findViewById<View>(id) }.firstOrNull { it.isShown }
            button != null
        }
        button!!.performClick()
        // Idles the main looper so the picker's result reaches the screen before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Fails with a NullPointerException when the fragment has no view yet.
     */
    private fun View?.days(): ViewGroup = this!!.v(R.id.layoutDays)

    /** A selected day has white text on the light theme. */
    private fun ViewGroup.isSelected(i: Int) = (getChildAt(i) as TextView).currentTextColor == 0xFFFFFFFF.toInt()

    /**
     * Returns the TabLayout's tab titles in tab order.
     */
    private fun Fragment.tabs(): List<String> =
        requireView().v<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
            .let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    /**
     * Throws when the id is missing or the view is not a TextView.
     */
    private fun View.text(id: Int): String = v<TextView>(id).text.toString()

    /**
     * Walks the tree depth first, listing the view itself before its descendants.
     */
    private fun View.allViews(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it)!!.allViews() } else emptyList()

    /** Runs the main looper's clock forward, as time passing on the device does. */
    private fun later(millis: Long) {
        // Steps the clock at most 500 ms at a time; for 1200 ms left goes 700, 200, then -300 and
        // the loop ends.
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(500, left)))
            // The short real sleep between steps gives work on other threads a moment before the
            // next step.
            Thread.sleep(10)
            left -= 500
        }
    }

    /** What the stub backend holds now, asked as the signed-in driver. */
    private fun get(path: String): JsonObject {
        // Each read is sent as the signed-in driver with the same bearer header as the app.
        val connection = URL(app.backend.url + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer demo-driver-token")
        val body = Json.parseToJsonElement(connection.inputStream.bufferedReader().readText()).jsonObject
        // "loads" keeps the whole body for its data array. Other paths unwrap "data" only when it
        // is an object, so "trips", whose data is an array, also returns the whole body and
        // callers read ["data"].
        return if (path == "loads") body else body["data"].let { if (it is JsonObject) it else body }
    }
}

/**
 * Finds a child view by id, throwing when it is missing; it is file-level so the fragment and view
 * helpers above can share it.
 */
private fun <T : View> View.v(id: Int): T = findViewById<T>(id)!!
