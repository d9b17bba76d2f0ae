/*
 * Drives the map-object view models, use cases and adapters against a StubBackend through a
 * MapRepositoryImpl on the real HTTP client. The preferences hold a token, a country and a
 * location before the repository is built. Backend answers arrive on other threads, so tests start
 * collectors in each view model's viewModelScope and call awaitUntil. awaitUntil idles the main
 * looper until the collected lists reach an expected size. Tests also cover Google Places
 * predictions, a Robolectric Geocoder and launching a navigator app from a bottom sheet.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Locale

/** The map objects' view models and use cases over the backend client, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapObjectsTest {

    private val stub = StubBackend().start()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferencesStore(PreferenceStore(context.getSharedPreferences("map", Context.MODE_PRIVATE)))
        .apply { setUserAuthToken("demo-driver-token"); setCountryId("UA"); setLatitude(50.45); setLongitude(30.52) }
    private val repository = ProvideHttpClient(stub.url).let {
        MapRepositoryImpl(Metrics(), CargofyApiImpl(it.createHttpClient(preferences), it.provideHttpClient(), SessionErrorHandler()))
    }
    private val attributes = GetMapAttributesUseCase(repository)
    private val router = Router()
    private val sharing = object : SharingStrategy {}
    /**
     * Every ScreenProvider method, whichever is called, returns a destination under the same key
     * that creates an empty Fragment.
     */
    private val screens = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenProvider::class.java)) { _, _, _ ->
        FragmentDestination.DestinationFactory.createDestination("SRC_MAP_SELECT_ADDRESS") { androidx.fragment.app.Fragment() }
    } as ScreenProvider

    @After
    fun stop() = stub.stop()

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    private fun awaitUntil(condition: () -> Boolean) {
        // A 10-second deadline, checked every 10 ms. check throws IllegalStateException with
        // "timed out" once the deadline has passed.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun objectsNearMeAreListedFilteredByAttributeAndAPickedOneIsSentBack() {
        val viewModel = MapObjectListViewModel(router, MarkerListProvider(repository), preferences, CategoryRepository(repository), attributes, sharing)
        val shown = mutableListOf<List<MapObject>>()
        viewModel.viewModelScope.launch { viewModel.mapObjectsFlow.collect { shown += it } }
        viewModel.loadMapObjects(50.45, 30.52)
        awaitUntil { shown.isNotEmpty() }
        assertEquals(listOf("OKKO truck stop", "Boryspil parking"), shown.last().map { it.name })

        val guarded = mutableListOf<MapCategory.CategoryOption>()
        // Collects the options with id 21 from every category the use case returns. The test
        // expects exactly one.
        viewModel.viewModelScope.launch { attributes.getAttributes().forEach { g -> guarded += g.attributes.filter { it.id == 21 } } }
        awaitUntil { guarded.isNotEmpty() }
        // The choice is made by setting isSelected on the option object itself;
        // applyFilterSelection gets no selection argument.
        guarded.single().isSelected = true
        viewModel.applyFilterSelection(null)
        // Waits for the second emission, the filtered list.
        awaitUntil { shown.size == 2 }
        assertEquals(listOf("Boryspil parking"), shown.last().map { it.name })

        var picked: Any? = null
        // The listener stores the result and returns Unit.
        router.setResultListener("SELECTED_ADDRESS") { picked = it; Unit }
        viewModel.selectMapObject(shown.last().single())
        // Checked without waiting, so the result is expected to be delivered during
        // selectMapObject.
        assertEquals(2, (picked as MapObject).id)
    }

    @Test
    fun aCategoryShowsItsObjectsAndATappedMarkerOpensItsDetails() {
        val viewModel = MapWithObjectsViewModel(GetMapObjectDetailUseCase(repository), attributes, preferences, router, screens,
            CategoryRepository(repository), MarkerListProvider(repository), sharing)
        val shown = mutableListOf<List<MapObject>>()
        val details = mutableListOf<MapObject>()
        viewModel.viewModelScope.launch { viewModel.mapObjectsFlow.collect { shown += it } }
        viewModel.viewModelScope.launch { viewModel.getSelectedObjectFlow().collect { details += it } }
        viewModel.loadMapObjects(50.45, 30.52)
        awaitUntil { shown.size == 1 }
        // After the first unfiltered emission, clicking type 2 is expected to emit a list holding
        // only the object with id 2.
        viewModel.onMapObjectTypeClicked(2)
        awaitUntil { shown.size == 2 }
        assertEquals(listOf(2), shown.last().map { it.id })

        // A Feature whose id string is "1" stands for a tapped marker. Its details are expected to
        // carry that object's phone and website.
        viewModel.showDetailMapObjectData(Feature.fromGeometry(Point.fromLngLat(30.49, 50.46), null, "1"))
        awaitUntil { details.isNotEmpty() }
        assertEquals(listOf("+380445550001", "https://okko.test"), listOf(details.single().phone, details.single().website))
    }

    @Test
    fun anObjectWithoutNameIsRefusedAndASavedOneEndsWithThanks() {
        val viewModel = MapAddEditObjectViewModel(0, MarkerListProvider(repository), EditMapObjectUseCase(repository),
            CreateMapObjectUseCase(repository), attributes, preferences, router, screens, sharing)
        // Both error flows feed one list, so the awaited sizes count errors from either flow in
        // arrival order.
        val errors = mutableListOf<UiText>()
        viewModel.viewModelScope.launch { viewModel.errorEventsFlow.collect { errors += it } }
        viewModel.viewModelScope.launch { viewModel.errorMessages.collect { errors += it } }
        val category = MapCategory(1, "Fuel station", listOf(MapCategory.CategoryOption(11, "Shower", isSelected = true)))

        // The arguments are name, opening hours, an empty field, an email, the category and null.
        // An empty name is expected to be refused first, and a name with no address next.
        viewModel.saveMapObject("", "08:00-22:00", "", "", category, null)
        awaitUntil { errors.size == 1 }
        assertEquals(R.string.map_add_edit_enter_name, (errors[0] as UiText.StringResources).resId)
        viewModel.saveMapObject("Truck stop", "08:00-22:00", "", "", category, null)
        awaitUntil { errors.size == 2 }
        assertEquals(R.string.map_add_edit_choose_address, (errors[1] as UiText.StringResources).resId)

        viewModel.setMapObjectAddress(Address2(address = "Kyiv, Khreshchatyk Street 22", latitude = 50.4475, longitude = 30.5225))
        // With an address set, a malformed email is the next refusal.
        viewModel.saveMapObject("Truck stop", "08:00-22:00", "", "not-an-email", category, null)
        awaitUntil { errors.size == 3 }
        assertEquals(R.string.edit_text_error_email_is_invalid, (errors[2] as UiText.StringResources).resId)

        // A valid save is expected to emit a thanks event and to store the object in the stub with
        // the chosen address and its single selected attribute.
        viewModel.saveMapObject("Truck stop", "08:00-22:00", "", "stop@example.com", category, null)
        awaitUntil { viewModel.thanksEvents.replayCache.isNotEmpty() }
        val saved = repository.getMapObjects().values.single { it.name == "Truck stop" }
        assertEquals(listOf("Kyiv, Khreshchatyk Street 22", "Shower"), listOf(saved.address, saved.attributes.single().name))
        // After saving, every option of the passed category is expected to be deselected again.
        assertTrue(category.attributes.none { it.isSelected })
    }

    @Test
    fun anAddressPickedOnTheMapReachesTheAddScreen() {
        val addEdit = MapAddEditObjectViewModel(0, MarkerListProvider(repository), EditMapObjectUseCase(repository),
            CreateMapObjectUseCase(repository), attributes, preferences, router, screens, sharing)
        val picked = mutableListOf<Address2>()
        addEdit.viewModelScope.launch { addEdit.selectedObjectState.collect { picked += it } }
        // Called before the select screen is used. The address confirmed there is expected to
        // arrive in this view model's selectedObjectState.
        addEdit.openAddressSelection()

        val select = MapSelectAddressViewModel(router, MarkerListProvider(repository), CategoryRepository(repository))
        val geocoder = Geocoder(context, Locale.US)
        val center = Location("map").apply { latitude = 50.4475; longitude = 30.5225 }
        // The Geocoder has no results yet, so the address is expected to fall back to the given
        // unknown-location text.
        select.getNearestTerminal(geocoder, center, "Unknown city", "Unknown location")
        awaitUntil { select.newAddress.replayCache.isNotEmpty() }
        assertEquals("Unknown location", select.newAddress.replayCache.single().formatAddress())

        // Gives the Robolectric Geocoder one address. The next lookup is expected to replace the
        // replayed address with one in Kyiv.
        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply {
            locality = "Kyiv"; thoroughfare = "Khreshchatyk Street"; subThoroughfare = "22"; setAddressLine(0, "Khreshchatyk Street 22, Kyiv")
        }))
        select.getNearestTerminal(geocoder, center, "Unknown city", "Unknown location")
        awaitUntil { select.newAddress.replayCache.single().city == "Kyiv" }
        select.onConfirmAddress(select.newAddress.replayCache.single())
        awaitUntil { picked.isNotEmpty() }
        // The formatted address comes from the Geocoder's address line, while the latitude is the
        // map center's.
        assertEquals(listOf("Khreshchatyk Street 22, Kyiv", "50.4475"), listOf(picked.single().formatAddress(), picked.single().latitude.toString()))
    }

    @Test
    fun aPlaceSearchFillsTheSuggestions() {
        Places.initialize(context, "test-key")
        val adapter = PlacesAdapter(context, emptyList())
        val request = FindAutocompletePredictionsRequest.builder().setCountry("UA").setQuery("Khreshchatyk").build()
        // Each prediction result is handed to PredictionsHandler, which is expected to fill the
        // adapter.
        Places.createClient(context).findAutocompletePredictions(request).addOnSuccessListener(PredictionsHandler(adapter)::invoke)
        awaitUntil { adapter.count > 0 }
        assertEquals("kyiv-khreshchatyk-22", adapter.getItem(0).placeId)
        assertEquals("Khreshchatyk Street 22, Kyiv, Ukraine", adapter.getItem(0).description)
    }
    @Test
    fun navigatingToObjectsOpensThePickedNavigatorWithTheRoute() {
        // A Robolectric activity with a MaterialComponents theme, since Material bottom sheets
        // need one.
        val activity = org.robolectric.Robolectric.buildActivity(android.app.Activity::class.java).create().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // The navigator gets two points: the expected destination is the last one, and the first
        // becomes the waypoint.
        MapNavigatorLauncher(activity).launchNavigator(listOf(
            com.google.android.gms.maps.model.LatLng(50.45, 30.52), com.google.android.gms.maps.model.LatLng(50.35, 30.89)))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<android.view.ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!
            .getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        // A RecyclerView creates view holders only after measure and layout, so position 0 has a
        // view to click only after these calls.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 300)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Clicking the first row is expected to start the Google Maps app with both points in its
        // URI's query.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.google.android.apps.maps", intent.`package`)
        assertEquals(listOf("50.35,30.89", "50.45,30.52"),
            listOf(intent.data!!.getQueryParameter("destination"), intent.data!!.getQueryParameter("waypoints")))
    }
}
