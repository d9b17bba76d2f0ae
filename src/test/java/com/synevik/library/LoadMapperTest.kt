/*
 * Runs the loads screens' mapper, repository, use cases and view models against a StubBackend over
 * the real HTTP client. Each test starts from the field initialisers: a Robolectric preferences
 * store holding a driver token, an API on the stub's URL, and one LoadMapper shared by the test
 * and LoadRepositoryImpl. Actions taken through one use case, such as reserving, bidding or
 * hiding, are expected to show up in a later fetch from the same stub. View-model jobs finish on
 * the main looper, so waitFor idles it until the job completes. stop shuts the stub after each
 * test.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import com.obrerex.shared.data.api.request.LoadSearchData
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.data.UiText
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The backend's loads and saved search as LoadMapper turns them into the screens' models, and the loads jobs over
 * LoadRepositoryImpl: reserve a load, bid on one, hide one with undo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadMapperTest {

    /**
     * JUnit builds a new instance for each test method, so every test gets its own started stub,
     * which stop shuts afterwards.
     */
    private val stub = StubBackend().start()
    /**
     * The token is stored before the API below is built, and the HTTP client is created with this
     * same preferences store.
     */
    private val preferences = UserPreferencesStore(
        PreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE))
    ).apply { setUserAuthToken("demo-driver-token") }
    private val api: CargofyApi = ProvideHttpClient(stub.url).let {
        CargofyApiImpl(it.createHttpClient(preferences), it.provideHttpClient(), SessionErrorHandler())
    }
    /**
     * One mapper instance is used both directly by the tests and inside the repository, so the
     * models the tests build and the ones the repository returns come from the same mapping.
     */
    private val mapper = LoadMapper(preferences)
    private val repository = LoadRepositoryImpl(mapper, TripMapper(), preferences, api)
    /**
     * Given to every use case as its coroutine context. It adds no dispatcher of its own.
     */
    private val context = kotlin.coroutines.EmptyCoroutineContext

    @After
    fun stop() = stub.stop()

    @Test
    fun savedSearchSelectsOnlyItsDays() = runBlocking {
        val days = DaysProvider().getDays()
        val kyiv = LoadSearchData.Address(50.45, 30.52, "Khreshchatyk 1", "Kyiv")
        // The assertions read the arguments back in this order: the from-address, no to-address,
        // radii 30 and 80, a one-day list and notify on.
        api.updateSearchData(LoadSearchData(kyiv, null, 30, 80, listOf(days[2].value), true))
        val request = mapper.toRequest(api.getRequestDataApi().value!!.data)
        assertEquals(listOf(false, false, true, false, false, false, false), request.dayDataList.map { it.isSelected })
        assertEquals(listOf<Any?>("Kyiv", 30, 80, null, true),
            listOf(request.addressFrom.title, request.radiusFrom, request.radiusTo, request.addressTo, request.isNotifyUserAboutNewLoads))
    }

    @Test
    fun aRefreshReloadsThePageTheListIsScrolledInto() {
        val source = LoadsPagingSource(LoadsUseCase(repository, context), preferences)
        // Builds 25 identical rows with the given prev and next keys. Only the keys and the page
        // sizes enter the refresh-key calculation checked here.
        fun page(prev: Int?, next: Int?) = PagingSource.LoadResult.Page<Int, IntValueHolder>(List(25) { SearchInformerItem(0, 0) }, prev, next)
        // Pages 1 and 2 are shown, and the list is scrolled into page 2.
        assertEquals(2, source.getRefreshKey(PagingState(listOf(page(null, 2), page(1, 3)), 30, PagingConfig(25), 0)))
    }

    @Test
    fun loadCarriesPointsCompanyAndTheDriversBid() = runBlocking {
        // Takes the first load on page 1 from the stub. The bid response for it is then mapped,
        // rather than the list entry.
        val id = api.getLoads("demo-driver-token", "", 1).value!!.data[0].id
        val load = mapper.toLoadModel(api.makeBid(id, 16500).value!!.data)
        // The expected values are the price, two route points with the first in Kyiv, the pickup
        // date string, the company name, the bid price of 16500 and a bid status.
        assertEquals(listOf<Any?>(15000, 2, "Kyiv", "2026-12-14 08:00", "Demo Logistics LLC", 16500, 1),
            listOf(load.price, load.points.size, load.points[0].city, load.pickUpDate, load.company?.companyName,
                load.activeBidPrice, load.activeBidStatus))
        // Without a bid the load has none of its fields.
        val other = mapper.toLoadModel(api.getLoadFromApi("TFY1003").value!!.data)
        // A load without a bid is expected to have a bid price of 0, not null, and null bid id and
        // cancel flag.
        assertEquals(listOf<Any?>(0, null, null), listOf(other.activeBidPrice, other.activeBidId, other.isBidCancel))
    }

    @Test
    fun aReservedLoadLeavesTheListAndBecomesATrip() = runBlocking {
        val trips = TripsRepositoryImpl(api, TripMapper())
        // A new LoadsUseCase instance is used for the fetch after the reservation, so the check
        // reads the stub's state and not state held in the first instance.
        val id = LoadsUseCase(repository, context).fetchLoads(1).loads.first().id
        val trip = ReserveLoadUseCase(repository, trips, context).execute(id).value!!
        assertEquals(true, trips.fetchTrips().any { it.id == trip.id })
        assertEquals(false, LoadsUseCase(repository, context).fetchLoads(1).loads.any { it.id == id })
    }

    @Test
    fun aBidIsListedInMyBidsAndCounted() = runBlocking {
        // Bids on the last load of page 1 and expects the returned model to carry the new bid
        // price.
        val id = LoadsUseCase(repository, context).fetchLoads(1).loads.last().id
        assertEquals(17000, MakeBidUseCase(repository, context).execute(id, 17000).value!!.activeBidPrice)
        val bids = GetBidsUseCase(repository, context).getBids(1)
        assertEquals(17000, bids.loads.single { it.id == id }.activeBidPrice)
        // The user's bid count is expected to equal the number of loads on the first page of bids.
        assertEquals(bids.loads.size, repository.getUser().bidCount)
    }

    @Test
    fun anUndoneHideKeepsTheLoadAndATimedOutOneHidesIt() = runBlocking {
        val router = Router()
        // A dynamic proxy that answers every ScreenProvider method with null, so no screen is
        // built.
        val screens = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenProvider::class.java)) { _, _, _ -> null } as ScreenProvider
        val viewModel = LoadsListViewModel(LoadsUseCase(repository, context), RemoveFromFavUseCase(repository, context),
            GetSearchDataUseCase(preferences, repository, context), repository, preferences, router, screens)
        val load = mapper.toLoadModel(api.getLoads("demo-driver-token", "", 1).value!!.data[0])
        // A list row wrapping the load at position 0. Its texts are empty and its flags and
        // numbers are zero or false.
        val row = LoadAdapterItem(load, 0, false, UiText.DynamicString(""), null, false, UiText.DynamicString(""), "",
            UiText.DynamicString(""), UiText.DynamicString(""), UiText.DynamicString(""), null, false, "", 0,
            UiText.DynamicString(""), 0, 0)
        // Swipe then undo at the same position, then run the pending hide job. The load is
        // expected to stay in page 1.
        viewModel.onHideLoadSwiped(row, 0)
        viewModel.onUndoClicked(0)
        viewModel.hideLoads().waitFor()
        assertEquals(true, repository.getLoads(1).loads.any { it.id == load.id })
        // The same swipe without an undo: once hideLoads runs, the load is expected to be gone
        // from page 1.
        viewModel.onHideLoadSwiped(row, 0)
        viewModel.hideLoads().waitFor()
        assertEquals(false, repository.getLoads(1).loads.any { it.id == load.id })
    }

    @Test
    fun anOfferAnsweredBelowItsPriceIsRefusedAndAnAcceptedOneBecomesATrip() {
        val trips = TripsRepositoryImpl(api, TripMapper())
        var openedTrip: Any? = null
        // Records the first argument of a tripDetail screen request. The test later compares it
        // with the trip ids.
        val screens = namedScreens<ScreenProvider> { name, args -> if (name == "tripDetail") openedTrip = args!![0] }
        val tracker = LoggerFactory().createLogger(com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        val load = runBlocking { repository.getLoadFromApi("TFY1003")!! }
        val offer = OfferViewModel("counter_bid", load.toTripDetails(), CancelOfferTimeIsUpUseCase(repository, context),
            MakeBidUseCase(repository, context), CancelOfferUseCase(repository, context), ReserveLoadUseCase(repository, trips, context),
            Router(), screens, GetGoogleRouteUseCase(RouteRepository(api), context), preferences, LogAmplitudeEventUseCase(preferences, tracker))
        val minPrices = mutableListOf<Int>()
        // Collects every minPrice emission from this point on, so the assertion sees the exact
        // number of emissions.
        offer.viewModelScope.launch { offer.minPrice.collect { minPrices += it } }
        // Offers 100 below the load's price. For a price P the bid is P−100, and after the button
        // the only minPrice emitted is expected to be P+1.
        offer.changedPriceAll((load.price - 100).toString()).waitFor()
        offer.onButtonClicked().waitFor()
        assertEquals(listOf(load.price + 1), minPrices)
        // Accepting the offer is expected to create a trip whose id was passed to tripDetail, and
        // to remove the load from page 1.
        offer.acceptOffer().waitFor()
        assertEquals(true, runBlocking { trips.fetchTrips() }.any { it.id == openedTrip })
        assertEquals(false, runBlocking { repository.getLoads(1) }.loads.any { it.id == load.id })
    }

    @Test
    fun theNewLoadBellSendsAnUnverifiedDriverToVerificationAndTurnsOnForAVerifiedOne() {
        val opened = mutableListOf<Pair<String, Any?>>()
        val screens = namedScreens<ScreenProvider> { name, args -> opened += name to args?.firstOrNull() }
        val tracker = LoggerFactory().createLogger(com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()))
        val tabs = LoadsTabContainerViewModel(ConversationViewModel(api, preferences, context), ChatController(preferences, repository, context),
            LogAmplitudeEventUseCase(preferences, tracker), preferences, Router(), screens, object : SharingStrategy {},
            GetLoadsAndBidsCountUseCase(repository))
        // An unverified driver is expected to open only updateToPro, with offer_bell as its
        // argument.
        tabs.onBellClicked(SearchParams(50.45, 30.52))
        assertEquals(listOf<Pair<String, Any?>>("updateToPro" to "offer_bell"), opened)
        preferences.setVerified(true)
        tabs.onBellClicked(SearchParams(50.45, 30.52))
        // Polls up to 200 times, idling the main looper and sleeping 20 ms whenever the bell is
        // still off. The loop stops waiting once the flag turns on.
        repeat(200) { if (!tabs.bellEnabledFlow.value) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertEquals(listOf(true, true), listOf(tabs.bellEnabledFlow.value, preferences.isNewLoadNotificationEnabled()))
    }

    /**
     * Idles the main looper and checks the job up to 200 times, sleeping 20 ms between checks,
     * about 4 s in total. A cancelled job also counts as completed. If the job is still running
     * after the last check, an AssertionError is thrown.
     */
    private fun kotlinx.coroutines.Job.waitFor() {
        repeat(200) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (isCompleted) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }
}
