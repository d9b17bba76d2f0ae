/*
 * Robolectric tests that drive MainActivity through the road-object map, object list and add/edit
 * screens, fuel cards and vouchers, transactions and available funds, discounts, achievements and
 * friend invites. They check what is shown, which intents are started, and what the stub backend
 * stores. Screens are opened from drawer items, buttons or ScreenFactory keys, and reach polls
 * screenWhen until a fragment of the expected type is current. click and find walk the visible
 * view tree by exact text, while backend calls the stub server over HTTP as the signed-in driver.
 * A nested ContentProvider serves the contacts that the SMS invite test reads.
 */
package com.obrerex.tonadriver

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.ContactsContract
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.obrerex.tonadriver.activity.MainActivity
import com.synevik.library.AchievementsFragment
import com.synevik.library.AvailableFundsFragment
import com.synevik.library.DiscountDetailFragment
import com.synevik.library.DiscountListFragment
import com.synevik.library.FilterItem
import com.synevik.library.FriendsListFragment
import com.synevik.library.FuelCardFragment
import com.synevik.library.FuelFragment
import com.synevik.library.InviteFriendsFragment
import com.synevik.library.MapAddEditAddressFragment
import com.synevik.library.MapAddEditObjectViewModel
import com.synevik.library.MapObjectsFragment
import com.synevik.library.MapSelectAddressFragment
import com.synevik.library.MapWithObjectsFragment
import com.synevik.library.MonthFilterAdapter
import com.synevik.library.MonthInfo
import com.synevik.library.QrCodeFragment
import com.synevik.library.ResultFragment
import com.synevik.library.ScreenFactory
import com.synevik.library.TransactionsFragment
import com.synevik.library.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The map of road objects (issue 6) and the fuel, transactions, discounts, achievements and friends screens (issue 11),
 * driven through the real app: drawer items, buttons and the ScreenFactory keys, against the stub backend.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapFuelScreensTest {

    /**
     * JUnit 4 builds a new test instance for each test, so each test gets its own AppHarness.
     */
    private val app = AppHarness()

    /**
     * Runs after every test, including failed ones, so a started app is always stopped before the
     * next test.
     */
    @After
    fun stop() = app.stop()

    /** A signed-in start with the location granted. */
    private fun startSignedIn(): MainActivity {
        // Both location permissions are granted on the shadow application before the activity
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return app.startSignedIn()
    }

    /** Clicks a drawer item as the user does, and waits for the screen it opens. */
    private inline fun <reified T : Fragment> MainActivity.fromDrawer(itemId: Int): T {
        // The drawer item is found by id on the activity and clicked, then reach waits for the
        // screen it opens.
        findViewById<View>(itemId)!!.performClick()
        return reach()
    }

    /**
     * Because T is reified, `is T` checks the real fragment type at runtime; the assertion message
     * shows what was reached instead.
     */
    private inline fun <reified T : Fragment> MainActivity.reach(): T {
        val screen = screenWhen { it is T }
        assertTrue("reached $screen", screen is T)
        return screen as T
    }

    /**
     * The current screen's view; requireView throws if it has none yet.
     */
    private fun MainActivity.view(): View = currentScreen()!!.requireView()

    private fun MainActivity.shown(): List<String> = texts(view())

    /** Waits until [text] shows on the current screen, then clicks the nearest clickable view holding it. */
    private fun MainActivity.click(text: String) = clickIn({ view() }, text)

    /**
     * root is a lambda so each poll reads the current tree, since a dialog or row view may be
     * rebuilt while waiting.
     */
    private fun clickIn(root: () -> View, text: String) {
        waitFor { find(root(), text) != null }
        var view: View? = find(root(), text)
        // Walks up from the matching text view to the nearest clickable ancestor; if no ancestor
        // is clickable, view ends as null and the !! below throws.
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        // Idles the main looper so the click's posted work runs before the next step.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * Depth first and exact: hidden subtrees are skipped, and the first TextView whose whole text
     * equals the given text wins.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Throws when the id is not in the activity's view tree.
     */
    private fun MainActivity.clickId(id: Int) = findViewById<View>(id)!!.performClick()

    /**
     * Takes focus before setting the text, as a user typing would.
     */
    private fun MainActivity.typeInto(id: Int, text: String) = findViewById<EditText>(id)!!.run { requestFocus(); setText(text) }

    /**
     * Waits until every given text shows on the current screen at the same time.
     */
    private fun awaitShown(activity: MainActivity, vararg texts: String) =
        waitFor { activity.shown().containsAll(texts.toList()) }

    private fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** What the stub backend answers to a signed-in driver's call. */
    private fun backend(method: String, path: String, body: String? = null): String =
        (URL(app.backend.url + path).openConnection() as HttpURLConnection).run {
            // Calls go out with the driver's bearer header and a JSON content type, and a body is
            // written only when one is given.
            requestMethod = method
            setRequestProperty("Authorization", "Bearer demo-driver-token")
            setRequestProperty("Content-Type", "application/json")
            if (body != null) { doOutput = true; outputStream.use { it.write(body.toByteArray()) } }
            // HttpURLConnection throws on an error status here, so a failed call fails the test.
            inputStream.bufferedReader().readText()
        }

    /** The map, once it shows the objects around the driver (the object list and the edit screen read them from its cache). */
    private fun MainActivity.map(): MapboxMap {
        // getMapAsync hands the map over in a callback, so it is kept in a local and polled.
        var map: MapboxMap? = null
        findMapView(view())!!.getMapAsync { map = it }
        // Waits until the type-2 marker source has features, which means the objects around the
        // driver have loaded.
        waitFor { (map?.style?.getSource("source_2") as? GeoJsonSource)?.features.orEmpty().isNotEmpty() }
        return map!!
    }

    /** From the map, the list of the gas stations around the driver. */
    private fun MainActivity.gasStationsList() {
        // The category chip opens its object group, and the second action button opens the list of
        // those objects.
        click("Gas stations")
        clickId(R.id.image_view_two_action_button)
        reach<MapObjectsFragment>()
    }

    /**
     * Searches the tree depth first and returns the first MapView found.
     */
    private fun findMapView(view: View): MapView? = when (view) {
        is MapView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findMapView(view.getChildAt(it)) }
        else -> null
    }

    /** A finger's tap on the map at the point where [latLng] is drawn. */
    private fun tap(mapView: MapView, map: MapboxMap, latLng: LatLng) {
        // The projection turns the object's coordinates into the screen point where its marker is
        // drawn.
        val point = map.projection.toScreenLocation(latLng)
        val time = SystemClock.uptimeMillis()
        // A DOWN and an UP with the same timestamp are sent to the MapView as a quick tap.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, point.x, point.y, 0))
        }
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Waits until the row at that position is bound to a view holder before clicking it.
        waitFor { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    // ---- MAP --------------------------------------------------------------------------------------------------

    @Test
    fun theMapShowsTheObjectsByCategoryATappedOneOpensItsSheetAndItsRoute() {
        val activity = startSignedIn()
        activity.fromDrawer<MapWithObjectsFragment>(R.id.drawer_item_map)
        val map = activity.map()
        // Lists the feature ids in the source for one object type; a missing source gives an empty
        // list.
        fun markers(type: Int) = (map.style!!.getSource("source_$type") as? GeoJsonSource)?.features.orEmpty().map { it.id() }
        // Each of the two type sources is expected to hold exactly one object at first.
        waitFor { markers(1) == listOf("1") && markers(2) == listOf("2") }

        activity.click("Food")
        // After the Food chip, the type-1 source is removed while the type-2 source keeps its
        // object.
        waitFor { map.style!!.getSource("source_1") == null && markers(2) == listOf("2") }

        // The tap at the object's coordinates is expected to open its sheet with name, address and
        // attribute.
        tap(findMapView(activity.view())!!, map, LatLng(50.35, 30.95))
        awaitShown(activity, "Cafe Boryspil parking", "Boryspil, Kyivskyi Shliakh 2", "Guarded")
        // The route button opens a bottom sheet whose list is the first child of Material's
        // design_bottom_sheet.
        activity.clickId(R.id.route_button)
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0) as RecyclerView
        list.clickRow(0)
        val route = shadowOf(activity).nextStartedActivity
        // The started route intent's destination query parameter carries the object's coordinates
        // as "lat,lng".
        assertEquals("50.35,30.95", route.data!!.getQueryParameter("destination"))
    }

    @Test
    fun theObjectListShowsTheNearObjectsAndAPickedOneGoesBackToTheMap() {
        // The app posted the driver's last position in Kyiv; the profile gives it back, and distances are measured from it.
        backend("POST", "locations", """[{"lat":50.45,"lng":30.52,"bearing":0,"date":0}]""")
        // Starts the app only after the position is posted, so the profile returns it and the list
        // measures distances from it.
        val activity = startSignedIn()
        activity.fromDrawer<MapWithObjectsFragment>(R.id.drawer_item_map)
        activity.map()
        activity.gasStationsList()
        // The distance text is computed from the posted position; the test checks the 2.4 km value
        // the list shows.
        awaitShown(activity, "Gas stations nearby", "OKKO truck stop", "Boryspil parking", "2.4 km")
        // Picking an object in the list goes back to the map, which then shows that object's
        // sheet.
        activity.click("OKKO truck stop")
        activity.reach<MapWithObjectsFragment>()
        // Runs the clock 2 s forward so the map can show the picked object's sheet.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        awaitShown(activity, "Gas station OKKO truck stop", "Kyiv, Peremohy Ave 100")
    }

    @Test
    fun aFilterPickedInTheObjectListStillFiltersItWhenItOpensAgain() {
        val activity = startSignedIn()
        activity.fromDrawer<MapWithObjectsFragment>(R.id.drawer_item_map)
        activity.map()
        activity.gasStationsList()
        awaitShown(activity, "OKKO truck stop", "Boryspil parking")
        activity.clickId(R.id.image_view_filter_button)
        // The filter dialog is searched freshly on each poll; its "Guarded" option is chosen, then
        // the apply button's localized text is clicked.
        clickIn({ ShadowDialog.getLatestDialog().window!!.decorView }, "Guarded")
        clickIn({ ShadowDialog.getLatestDialog().window!!.decorView }, activity.getString(R.string.map_filter_apply))
        // Once the filter is applied, an object without that attribute drops out of the list.
        waitFor { "OKKO truck stop" !in activity.shown() }
        // Going back to the map and reopening the list checks that the filter is kept between
        // openings.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.reach<MapWithObjectsFragment>()
        activity.clickId(R.id.image_view_two_action_button)
        activity.reach<MapObjectsFragment>()
        awaitShown(activity, "Boryspil parking")
        assertFalse("OKKO truck stop" in activity.shown())
    }

    @Test
    fun aNewObjectWithoutANameIsRefusedThenSavedWithAPlaceFromTheSearch() {
        val activity = startSignedIn()
        // With key 0 the add/edit screen starts without an object, so the name field is empty.
        activity.open(ScreenFactory().addOrEditMapObject(0))
        val screen = activity.reach<MapAddEditAddressFragment>()
        // Saving without a name is expected to show a toast and save nothing.
        activity.clickId(R.id.saveButton)
        waitFor { lastToast() == "Enter the name of the object" }

        activity.typeInto(R.id.nameEdit, "Truck stop Zhytomyr")
        // The picker lists the categories once they have come from the backend.
        waitFor { ViewModelProvider(screen)[MapAddEditObjectViewModel::class.java].attributesFlow.value.first.size > 2 }
        activity.clickId(R.id.categoryPickerButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(null, 2, 2) }
        // Picker position 2 is the category shown as "Service".
        assertEquals("Service", activity.findViewById<TextView>(R.id.categoryText)!!.text.toString())
        val address = activity.findViewById<AutoCompleteTextView>(R.id.objectAddressACACTV)!!
        address.requestFocus()
        address.setText("Khreshchatyk")
        waitFor { address.adapter.count > 0 }
        // The drop-down is shown by hand if filtering has not opened it, then the looper is idled
        // so its list is laid out.
        if (!address.isPopupShowing) address.showDropDown()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // A tap on the first suggestion of the drop-down.
        val suggestions = org.robolectric.util.ReflectionHelpers.getField<android.widget.ListPopupWindow>(address, "mPopup").listView!!
        waitFor { suggestions.childCount > 0 }
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
        // The pick is done once the field holds the place and has lost focus.
        waitFor { address.text.contains("Khreshchatyk") && !address.hasFocus() }
        activity.clickId(R.id.saveButton)
        // A successful save shows a dialog with a thanks text, found in the latest dialog's
        // window.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && find(ShadowDialog.getLatestDialog().window!!.decorView, "Thank you!") != null }
        // The object keeps the category chosen (the add screen offers the attribute groups, whose ids are the categories').
        val saved = Json.parseToJsonElement(backend("POST", "map-objects/search", """{"lat":50.45,"lng":30.52,"radius":100}"""))
            .jsonObject["data"]!!.jsonArray.map { it.jsonObject }.single { it["name"]!!.jsonPrimitive.content == "Truck stop Zhytomyr" }
        assertEquals("Service", saved["category"]!!.jsonObject["name"]!!.jsonPrimitive.content)
        // The picked place's full address is saved, not only its street and city.
        assertEquals("Khreshchatyk Street 22, Kyiv, Ukraine", saved["address"]!!.jsonPrimitive.content)
    }

    @Test
    fun anObjectIsEditedUnderItsOwnId() {
        val activity = startSignedIn()
        activity.fromDrawer<MapWithObjectsFragment>(R.id.drawer_item_map)
        // The map loads first so object 2 is already in the cache the edit screen reads.
        activity.map()
        activity.open(ScreenFactory().addOrEditMapObject(2))
        activity.reach<MapAddEditAddressFragment>()
        val name = activity.findViewById<EditText>(R.id.nameEdit)!!
        // Waiting for the stored name makes sure the screen has loaded the object before it is
        // edited.
        waitFor { name.text.toString() == "Boryspil parking" }
        name.setText("Boryspil guarded parking")
        activity.clickId(R.id.saveButton)
        // The backend's record under the same id must carry the new name, so the edit did not
        // create a new object.
        waitFor { backend("GET", "map-objects/2").contains("Boryspil guarded parking") }
    }

    @Test
    fun anAddressPickedOnTheMapFillsTheNewObjectsAddress() {
        val activity = startSignedIn()
        activity.open(ScreenFactory().addOrEditMapObject(0))
        activity.reach<MapAddEditAddressFragment>()
        // The submit button opens the map address picker, which shows "Location unknown" when it
        // has no place to name.
        activity.clickId(R.id.submitButton)
        activity.reach<MapSelectAddressFragment>()
        awaitShown(activity, "Location unknown")
        activity.clickId(R.id.confirmButton)
        activity.reach<MapAddEditAddressFragment>()
        // Confirming returns to the add screen, whose address field takes the picker's text as it
        // is.
        waitFor { activity.findViewById<TextView>(R.id.objectAddressACACTV)!!.text.toString() == "Location unknown" }
    }

    // ---- FUEL -------------------------------------------------------------------------------------------------

    @Test
    fun theFuelDrawerItemListsTheCardsAndVouchersWithTheBadgeAndOpensACard() {
        val activity = startSignedIn()
        activity.fromDrawer<FuelFragment>(R.id.drawer_item_fuel_qr)
        // Tab titles carry the active and archived counts, and both card and voucher sections
        // show.
        awaitShown(activity, "Active (2)", "Archived (1)", "Fuel cards", "QR vouchers")
        // The drawer's fuel badge is expected to read 60 L.
        assertEquals("60 L", activity.findViewById<TextView>(R.id.text_view_drawer_fuel_qr_number)!!.text.toString())
        activity.click("7001 2345 6789 0001")
        activity.reach<FuelCardFragment>()
        // The card screen shows PIN, holder, balance and a price row for the picked card.
        awaitShown(activity, "PIN 4321", "Taras Shevchuk", "Balance 3200 UAH, 180 l of fuel", "40 UAH")
    }

    @Test
    fun anActiveVoucherShowsItsQrDrawnOnTheDevice() {
        val activity = startSignedIn()
        activity.fromDrawer<FuelFragment>(R.id.drawer_item_fuel_qr)
        activity.click("60 l")
        activity.reach<QrCodeFragment>()
        awaitShown(activity, "Active", "60 l", "54.9 UAH/l")
        // The QR bitmap is drawn on the device, so its pixels can be read from the ImageView's
        // drawable.
        val qr = (activity.findViewById<ImageView>(R.id.imageViewQrCode)!!.drawable as BitmapDrawable).bitmap
        // Samples every fourth pixel along the middle row; a QR drawn in two colours gives exactly
        // two distinct values.
        val colors = (0 until qr.width step 4).map { qr.getPixel(it, qr.height / 2) }.toSet()
        assertEquals(2, colors.size)
    }

    @Test
    fun theArchivedTabShowsTheUsedVoucherAsNoLongerActive() {
        val activity = startSignedIn()
        activity.fromDrawer<FuelFragment>(R.id.drawer_item_fuel_qr)
        // The archived tab holds the used voucher, whose screen is expected to show it as used.
        activity.click("Archived (1)")
        activity.click("WOG")
        activity.reach<QrCodeFragment>()
        awaitShown(activity, "Used", "This voucher has been used")
    }

    // ---- TRANSACTIONS -----------------------------------------------------------------------------------------

    @Test
    fun transactionsShowTheBalanceAndAPickedMonthOnly() {
        val activity = startSignedIn()
        activity.fromDrawer<TransactionsFragment>(R.id.drawer_item_balance)
        awaitShown(activity, "1250.50 UAH", "Trip CFY1999", "Fuel card OKKO")
        activity.click("Period")
        // Show with no month picked is expected to refuse with a toast.
        activity.click("Show")
        assertEquals("Pick a month first", lastToast())
        // December 2026 (the seed's fuel-card payment), wherever the months up to today put it.
        val months = activity.findViewById<RecyclerView>(R.id.filterRV)!!
        val december = (months.adapter as MonthFilterAdapter).currentList.indexOfFirst { (it as? FilterItem)?.key == MonthInfo(2026, 12) }
        // Scrolls to the month first so its row gets a view holder before clickIn searches inside
        // it.
        months.scrollToPosition(december)
        // clickIn searches only inside that row's view, so another month's "Dec" label cannot be
        // clicked by mistake.
        clickIn({ months.findViewHolderForAdapterPosition(december)!!.itemView }, "Dec")
        activity.click("Show")
        // After the filter, only transactions of the picked month remain.
        waitFor { "Fuel card OKKO" in activity.shown() && "Trip CFY1999" !in activity.shown() }
        assertTrue(activity.shown().toString(), "Dec 2026" in activity.shown())
    }

    @Test
    fun theAvailableFundsShowTheBalanceAndEveryTransactionByDay() {
        val activity = startSignedIn()
        // availableFounds is ScreenFactory's key for the available funds screen.
        activity.open(ScreenFactory().availableFounds())
        activity.reach<AvailableFundsFragment>()
        // Transactions are expected to be grouped under date headers, one for each day.
        awaitShown(activity, "1250.5 UAH on balance", "November 21, 2026", "Trip CFY1999", "December 1, 2026", "Fuel card OKKO")
    }

    // ---- DISCOUNTS --------------------------------------------------------------------------------------------

    /** The drawer's discount item is not among MainActivity's menu items, so the list opens by its screen key. */
    @Test
    fun aDiscountIsUsedOnceThenShowsAsUsed() {
        val activity = startSignedIn()
        activity.open(ScreenFactory().discountList())
        activity.reach<DiscountListFragment>()
        activity.click("OKKO")
        activity.reach<DiscountDetailFragment>()
        activity.click("Use discount")
        activity.reach<ResultFragment>()
        awaitShown(activity, "Discount used", "Back to discounts")
        // Reopening the detail by its key shows the discount as used.
        activity.open(ScreenFactory().discountDetail("D1"))
        activity.reach<DiscountDetailFragment>()
        awaitShown(activity, "5% OKKO", "Discount used")
        // The used discount's button is disabled, so it cannot be used twice.
        assertFalse(activity.findViewById<View>(R.id.button)!!.isEnabled)
    }

    // ---- ACHIEVEMENTS -----------------------------------------------------------------------------------------

    @Test
    fun achievementsShowTheFirstAndAnOpenedOneWithItsProgress() {
        val activity = startSignedIn()
        activity.fromDrawer<AchievementsFragment>(R.id.drawer_item_achievement)
        awaitShown(activity, "First trip", "Achieved")
        // Row 1 is the second achievement, which opens its detail with the progress shown.
        activity.findViewById<RecyclerView>(R.id.achievementsRV)!!.clickRow(1)
        awaitShown(activity, "Ten trips", "Finish ten trips.", "In progress", "10%")
        // The regex needs id 2 and is_opened true in the same JSON object, since [^}]* cannot
        // cross a closing brace, so opening the detail must have been reported to the backend.
        waitFor { Regex("\"id\":2,[^}]*\"is_opened\":true").containsMatchIn(backend("GET", "achievements")) }
    }

    // ---- FRIENDS ----------------------------------------------------------------------------------------------

    @Test
    fun friendsAreInvitedByLinkThroughTheShareChooser() {
        val activity = startSignedIn()
        (app.settings as com.synevik.library.UserPreferencesStore).setReferralUrl("https://example.com/r/7")
        activity.fromDrawer<InviteFriendsFragment>(R.id.drawer_item_friends)
        activity.click("Invite via link")
        val chooser = shadowOf(activity).nextStartedActivity
        // The invite goes out as a chooser, and the share intent inside it carries the text with
        // the link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Join me as a driver: https://example.com/r/7", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun friendsPickedFromTheContactsGetTheInviteBySms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Registers Contacts under the contacts authority, so the app's contact queries reach it.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val activity = startSignedIn()
        (app.settings as com.synevik.library.UserPreferencesStore).setReferralUrl("https://example.com/r/7")
        activity.fromDrawer<InviteFriendsFragment>(R.id.drawer_item_friends)
        activity.click("Invite via SMS")
        activity.reach<FriendsListFragment>()
        awaitShown(activity, "Olena", "Ivan")
        activity.click("Send invites")
        // Sending with no contact picked is expected to show a toast.
        assertEquals("Pick at least one contact", lastToast())
        activity.click("Olena")
        activity.click("Send invites")
        val sms = shadowOf(activity).nextStartedActivity
        // The SMS intent is addressed to the picked contact's number, and its sms_body extra
        // carries the invite text.
        assertEquals("sms:+380501112233", sms.dataString)
        assertEquals("Join me as a driver: https://example.com/r/7", sms.getStringExtra("sms_body"))
    }

    /** The device's contacts: two people with a phone each. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns the same two people, whatever the uri or selection. Each column is
         * filled by its name: RAW_CONTACT_ID gets the id, NUMBER the phone, and any other column
         * the name, so a projection of id, display name and number gives rows like (1, name,
         * phone).
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                val people = listOf(Triple(1L, "Olena", "+380501112233"), Triple(2L, "Ivan", "+380671234567"))
                people.forEach { (id, name, phone) ->
                    addRow(projection!!.map {
                        when (it) {
                            ContactsContract.Data.RAW_CONTACT_ID -> id
                            ContactsContract.CommonDataKinds.Phone.NUMBER -> phone
                            else -> name
                        }
                    })
                }
            }
        /**
         * The provider is read-only: it reports no type, inserts nothing and counts no changed
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
