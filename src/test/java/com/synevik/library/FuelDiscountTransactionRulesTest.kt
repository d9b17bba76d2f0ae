/*
 * Builds a real API client against a stub backend, with the driver token stored in preferences.
 * Analytics event names and the labels of forward navigations are recorded into lists. Each test
 * drives use cases or view models and then asserts on those lists and on the flows' replay caches.
 * Stopping the stub partway through a test makes later network calls fail, which separates cached
 * answers from fresh ones.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.obrerex.stubs.StubBackend
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fuel, discount, transaction, achievement and invite jobs against the stub backend: their view models as the
 * screens drive them, and the cache and error rules of the use cases beneath.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuelDiscountTransactionRulesTest {

    /**
     * JUnit creates one instance per test method, so each test gets a freshly started stub, which
     * stop() shuts down afterwards.
     */
    private val stub = StubBackend().start()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * These preferences, with the token already set, are passed to createHttpClient below.
     */
    private val preferences = UserPreferencesStore(PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE)))
        .apply { setUserAuthToken("demo-driver-token") }

    private val api: CargofyApi = run {
        val provider = ProvideHttpClient(stub.url)
        CargofyApiImpl(provider.createHttpClient(preferences), provider.provideHttpClient(), SessionErrorHandler())
    }

    private val events = mutableListOf<String>()
    /**
     * Keeps only event and screen names, so tests can assert the exact order of analytics calls;
     * user properties and the user id are dropped.
     */
    private val analytics = LogAmplitudeEventUseCase(preferences, object : AnalyticsTracker {
        override fun trackEvent(name: String, eventData: Map<String, Any>) { events += name }
        override fun logScreen(name: String) { events += name }
        override fun setUserProperties(eventData: Map<String, Any>) {}
        override fun setUserId(name: String) {}
    })
    private val sharing = object : SharingStrategy {}
    private val opened = mutableListOf<String>()
    /**
     * Only Forward commands are recorded, by screen label, so opened lists the forward navigations
     * in the order they happen.
     */
    private val router = Router().apply {
        navigatorHolder.setNavigator(object : ArrayCallback {
            override fun onItemsReady(items: Array<out Command?>?) {
                items.orEmpty().filterIsInstance<Command.Forward>().forEach { opened += it.screen.label }
            }
        })
    }

    /** Each screen as a destination named after the method that builds it. */
    private val screens = namedScreens<ScreenProvider>(FuelContainerScreen::class.java)


    @After
    fun stop() = stub.stop()

    @Test
    fun fuelCardsAndQrCodesAreMappedAndCachedUntilARefresh() = runBlocking {
        val fuelData = PushHandler(FuelRepositoryImpl(FuelCardMapper(), api), Dispatchers.IO)
        // The Boolean is the refresh flag: false here, true for the refresh below.
        val (cards, codes) = fuelData(false)
        assertEquals(listOf("OKKO" to 3200), cards.map { it.gasStationName to it.balance })
        assertEquals(listOf(60, 0), codes.map { it.amount })
        // With the stub stopped, a call without refresh still returns the same pair, so the pair
        // comes from the cache.
        stub.stop()
        assertEquals(cards to codes, fuelData(false))
        // A refresh that gets no answer gives empty lists.
        assertEquals(emptyList<FuelCard>() to emptyList<FuelQrCode>(), fuelData(true))
    }

    @Test
    fun aDiscountIsUsedOnceAndMarkedUsedInTheCache() = runBlocking {
        val repository = DiscountRepositoryImpl(api)
        val allDiscounts = CacheManager(repository, Dispatchers.IO)
        val useDiscount = UseDiscountUseCase(repository, Dispatchers.IO)
        // Both discounts start unused.
        assertEquals(listOf("D1" to false, "D2" to false), allDiscounts.getAllDiscounts().map { it.id to it.isUsed })
        assertNull(useDiscount("D1").error)
        // After a successful use, getAllDiscounts reports D1 as used.
        assertTrue(allDiscounts.getAllDiscounts().first { it.id == "D1" }.isUsed)
        // Using the same discount again gets status 409 from the stub, returned as
        // error.statusCode.
        assertEquals(409, useDiscount("D1").error?.statusCode)
    }

    @Test
    fun transactionsStayCachedWhenARefreshFails() = runBlocking {
        val repository = TransactionRepositoryImpl(api)
        val transactions = GetTransactionsUseCase(repository, Dispatchers.IO)
        assertEquals(listOf(21000.0, -2196.0), transactions(false).success!!.map { it.amount })
        // The refresh fails against the stopped stub, yet the next call without refresh still
        // returns both transactions.
        stub.stop()
        assertNotNull(transactions(true).error)
        assertEquals(2, transactions(false).success!!.size)
    }

    @Test
    fun achievementsAreCachedAndAnOpenedOneIsMarked() = runBlocking {
        val repository = TicketRepositoryImpl(api)
        // Progress of the three achievements in order: 100, 10 and 0.
        assertEquals(listOf(100, 10, 0), FileRepository(repository, Dispatchers.IO)().map { it.progress })
        OpenAchievementUseCase(repository, Dispatchers.IO)(1)
        // A new FileRepository sees the achievement opened through OpenAchievementUseCase(1), so
        // the opened state is not held by the use case.
        assertEquals(listOf(true, false, false), FileRepository(repository, Dispatchers.IO)().map { it.isOpened })
    }

    @Test
    fun theFuelListsSplitActiveAndUsedVouchersAndOpenThem() {
        // namedScreens was given FuelContainerScreen::class.java, which is why screens can be cast
        // to it here.
        val fuel = FuelContainerViewModel(
            PushHandler(FuelRepositoryImpl(FuelCardMapper(), api), Dispatchers.IO), preferences, router,
            screens as FuelContainerScreen
        )
        fuel.updateFuelData(false)
        // The load runs on Dispatchers.IO, so the test waits until qrItems has emitted.
        waitFor { fuel.qrItems.replayCache.isNotEmpty() }
        val active = fuel.fuelItems.replayCache.last()
        // Index 1 holds the card and index 3 the active QR code; both are used below.
        assertEquals(listOf(FuelItemType.TITLE, FuelItemType.CARD, FuelItemType.TITLE, FuelItemType.QR_CODE), active.map { it.type })
        fuel.onCardClicked(active[1] as UiFuelCard)
        // qrItems holds exactly one QrCode, the used voucher.
        val used = fuel.qrItems.replayCache.last().filterIsInstance<QrCode>().single()
        fuel.onQrCodeClicked(used)
        // Each click forwards to one screen.
        waitFor { opened.size == 2 }
        assertEquals(listOf("fuelCard", "qrCode"), opened)
        val voucher = QrCodeViewModel(used, preferences, router).uiData.value!!
        // A used voucher shows as not active, with card saturation 0.
        assertTrue(voucher.isShowCodeNotActive)
        assertEquals(0f, voucher.cardSaturation)
        assertTrue(QrCodeViewModel(active[3] as QrCode, preferences, router).uiData.value!!.isQrActive)
    }

    @Test
    fun aDiscountOpenedFromTheListIsUsedOnceThenTheResultIsShown() {
        val repository = DiscountRepositoryImpl(api)
        val discounts = CacheManager(repository, Dispatchers.IO)
        // Fills the cache before the list view model opens D2.
        runBlocking { discounts.getAllDiscounts() }
        DiscountListViewModel(router, screens as ScreenProvider, discounts, sharing).openDiscount("D2")
        // Each call builds a new detail view model for D2 that shares the same cache and
        // repository.
        fun detail() = DiscountDetailViewModel("D2", UseDiscountUseCase(repository, Dispatchers.IO), discounts, analytics, router, screens as ScreenProvider, sharing)
        detail().useDiscount()
        waitFor { "discountUsed" in opened }
        val again = detail()
        // A second use of the same discount fails, as the rules test above shows, so no second
        // discountUsed screen opens; loading going false marks the end of the request.
        again.useDiscount()
        waitFor { again.loading.value == false }
        assertEquals(listOf("discountDetail", "discountUsed"), opened)
        // Each detail view model logs discount_open, and discount_used is logged only for the
        // successful use.
        assertEquals(listOf("discount_open", "discount_used", "discount_open"), events)
    }

    @Test
    fun theAchievementsShowTheFirstAndThenTheChosenOne() {
        val repository = TicketRepositoryImpl(api)
        val achievements = AchievementsViewModel(FileRepository(repository, Dispatchers.IO), OpenAchievementUseCase(repository, Dispatchers.IO), router)
        // No call is made here: the view model loads on creation and shows the first achievement.
        waitFor { achievements.achievementDetail.replayCache.isNotEmpty() }
        assertEquals("First trip", achievements.achievementDetail.replayCache.last().name)
        assertEquals(listOf(true, false, false), achievements.achievements.replayCache.last().map { it.isCompleted })
        // Switches the detail to Ten trips, whose progress of 10 is shown as "10%".
        achievements.showAchievement(2)
        waitFor { achievements.achievementDetail.replayCache.last().name == "Ten trips" }
        assertEquals("10%", achievements.achievementDetail.replayCache.last().achievementPercentage)
    }

    @Test
    fun transactionsAreGroupedByDayAndFilteredByPeriod() {
        val transactions = GetTransactionsUseCase(TransactionRepositoryImpl(api), Dispatchers.IO)
        val driverData = GetDriverDataUseCase(analytics, AppEventLogger(object : AnalyticsTracker {
            override fun trackEvent(name: String, eventData: Map<String, Any>) {}
            override fun logScreen(name: String) {}
            override fun setUserProperties(eventData: Map<String, Any>) {}
            override fun setUserId(name: String) {}
        }), SupportRemoteSourceImpl(preferences, api), preferences, Dispatchers.IO)
        val funds = TransactionGraphViewModel(transactions, driverData, preferences, router)
        waitFor { funds.transactions.replayCache.isNotEmpty() }
        // Two days, each a date header followed by its one transaction.
        assertEquals(listOf(TransactionMode.DATE_HEADER, TransactionMode.TRANSACTION, TransactionMode.DATE_HEADER, TransactionMode.TRANSACTION),
            funds.transactions.replayCache.last().map { it.transactionMode })
        funds.updateTransactionsData(true)
        // Only the start of the refreshed message text is checked.
        waitFor { funds.message.replayCache.last().asString(context).startsWith("1250.5") }

        val list = TransactionListViewModel(transactions, preferences, router, screens as ScreenProvider, driverData)
        val shown = mutableListOf<List<RecyclerViewData>>()
        // Collecting in the view model's scope and idling the main looper starts the collector
        // before filterTransaction emits.
        list.viewModelScope.launch { list.itemsFlow.collect { shown += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // The range is all of December 2026, from its start to one millisecond before January
        // 2027, and only the OKKO fuel card transaction falls inside it.
        list.filterTransaction(MonthInfo(2026, 12).timeInMillis(), MonthInfo(2027, 1).timeInMillis() - 1)
        waitFor { shown.isNotEmpty() }
        assertEquals(listOf("Fuel card OKKO"), shown.last().filterIsInstance<Transaction>().map { it.description })
    }

    @Test
    fun friendsAreInvitedBySmsToThePickedContactsOnly() {
        // The SMS text must end with this URL, as checked at the end of the test.
        preferences.setReferralUrl("https://example.com/r/42")
        // Creating the view model is enough to forward to contactList; the instance is not kept.
        InviteFriendsViewModel(ContactAction.INVITE_CONTACTS, router, screens as ScreenProvider, preferences, analytics)
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("contactList"), opened)
        val contacts = ContactsViewModel(ContactAction.INVITE_CONTACTS, router, preferences, analytics)
        val messages = mutableListOf<String>()
        val sms = mutableListOf<SelectedUsersData>()
        contacts.viewModelScope.launch { contacts.messages().collect { messages += it.asString(context) } }
        contacts.viewModelScope.launch { contacts.smsEvents().collect { sms += it } }
        // Runs both collectors before sending, so no message or SMS event is missed.
        shadowOf(Looper.getMainLooper()).idle()
        // An empty pick gives a message and no SMS event.
        contacts.sendInvites(emptyList())
        waitFor { messages.isNotEmpty() }
        assertTrue(sms.isEmpty())
        contacts.sendInvites(listOf(ContactData("Olena", "+380501112233", true), ContactData("Ivan", "+380671234567", true)))
        waitFor { sms.isNotEmpty() }
        // Both picked numbers go into one SMS event, joined by ';'.
        assertEquals("+380501112233;+380671234567", sms.single().phone)
        assertTrue(sms.single().message.asString(context).endsWith("https://example.com/r/42"))
        // The analytics calls of the invite and contacts view models, in the order they happened.
        assertEquals(listOf("referrer", "referrer_sms", "referrer_sms_send"), events)
    }
}
