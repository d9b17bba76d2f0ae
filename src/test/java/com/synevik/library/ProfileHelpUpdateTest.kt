/*
 * Runs help, FAQ, app update, settings, profile and vehicle screens from view model down to a
 * StubBackend or to preferences. api() stores a token before building the client, so a test can
 * request a client with a token the backend refuses. Navigation goes through a router whose
 * navigator records each Forward label and "Back". Analytics go to a tracker that records event
 * strings, and tests compare those strings exactly. Flows are read with first, or by collectors in
 * viewModelScope with idle running the main looper before each assertion.
 */
package com.synevik.library

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.data.Manager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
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

/** Help, FAQ and app update, from the view models and use cases down to the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileHelpUpdateTest {

    private val stub = StubBackend().start()
    private val context = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferencesStore(PreferenceStore(context.getSharedPreferences("test", Context.MODE_PRIVATE)))

    /**
     * The token is written into the shared preferences before the client is built with them. A
     * later call with another token therefore changes the stored token too.
     */
    private fun api(token: String = "demo-driver-token"): CargofyApi {
        preferences.setUserAuthToken(token)
        val provider = ProvideHttpClient(stub.url)
        return CargofyApiImpl(provider.createHttpClient(preferences), provider.provideHttpClient(), SessionErrorHandler())
    }

    @After
    fun stop() {
        stub.stop()
        stopKoin()
    }

    @Test
    fun faqQuestionsAreLoadedOnceAndThenServedFromTheCache() = runBlocking {
        val useCase = GetFaqQuestionsUseCase(HelpRepositoryImpl(api()), Dispatchers.IO)
        val questions = useCase.loadFaqQuestions()
        assertEquals(3, questions.size)
        assertEquals("How do I take a load?", questions[0].title)
        stub.stop()
        assertEquals(questions, useCase.loadFaqQuestions())
    }

    @Test
    fun anUpdateIsNeededOnlyWhenTheBackendSaysTheVersionIsNotTheLast() = runBlocking {
        // With 118 as the second argument, 0 is expected to need an update and 1 not.
        val useCase: AppUpdateCheckUseCase = IsNeedUpdateAppUseCase(SuspendCheckCallbackImpl(api()), Dispatchers.IO)
        assertTrue(useCase(0, 118))
        assertFalse(useCase(1, 118))
        // An error (here a refused token) counts as no update needed.
        assertFalse(IsNeedUpdateAppUseCase(SuspendCheckCallbackImpl(api("wrong")), Dispatchers.IO)(0, 118))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theOptionalUpdateSendsItsResultAndTheForcedOneHidesTheWayOut() {
        val router = Router()
        var result: Any? = null
        router.setResultListener(UpdateAppViewModel.UPDATE_APP_RESULT) { result = it; Unit }
        val optional = UpdateAppViewModel(false, preferences, router)
        val forced = UpdateAppViewModel(true, preferences, router)
        val states = mutableListOf<CloseScreenState>()
        for (viewModel in listOf(optional, forced)) viewModel.viewModelScope.launch { viewModel.closeScreenFlow.collect { states += it } }
        optional.onButtonClicked()
        idle()
        assertEquals(Unit, result)

        // No stored phone: the close view shows even for an optional update.
        optional.setCloseScreenViewVisibility()
        idle()
        preferences.setPhone("380671234567")
        optional.setCloseScreenViewVisibility()
        forced.setCloseScreenViewVisibility()
        idle()
        assertEquals(listOf(CloseScreenState(true, true, false), CloseScreenState(false, true, true), CloseScreenState(true, false, false)), states)
    }

    @Test
    fun helpHomeShowsTheManagersNumberAndMailsSupportWithTheDriversDetails() {
        // Koin is started with only the Android context and no modules. stop stops it after the
        // test.
        startKoin { androidContext(context) }
        preferences.setEmail("driver@example.com")
        preferences.setLegalName("Road Co")
        preferences.setDocumentUsreou("12345678")
        // Screens are not opened here; ScreenFactory is the shell's.
        val screens = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ScreenProvider::class.java)) { _, _, _ -> null } as ScreenProvider
        val manager = Manager("Ivan", "Petrenko", "380671234567", "", "Road Co", "1")
        val viewModel = DriverSupportViewModel(manager, Router(), screens, preferences, object : SharingStrategy {})
        // A collector is started, and the main looper idled, before the value is read.
        viewModel.viewModelScope.launch { viewModel.phoneNumberFlow.collect {} }
        idle()
        // The manager's stored digits are expected in spaced international form with a leading
        // plus.
        assertEquals("+380 67 123 45 67", viewModel.phoneNumberFlow.value)

        viewModel.sendEmail(true)
        val mail = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mailto URI is decoded before checking. Its body is expected to hold the driver's
        // email and the company with its registry code.
        val text = android.net.Uri.decode(mail.data.toString())
        assertTrue(text.startsWith("mailto:support@example.com?subject=Driver support request&body="))
        assertTrue(text.contains("driver@example.com") && text.contains("Road Co (ЄДРПОУ: 12345678)"))
    }

    /** Analytics events as the app's tracker receives them. */
    private val events = mutableListOf<String>()
    /**
     * trackEvent records "name map", logScreen records the name, and setUserId records it after
     * "firebase ". User properties are not recorded.
     */
    private val tracker = object : AnalyticsTracker {
        override fun trackEvent(name: String, eventData: Map<String, Any>) { events += "$name $eventData" }
        override fun logScreen(name: String) { events += name }
        override fun setUserProperties(eventData: Map<String, Any>) {}
        override fun setUserId(name: String) { events += "firebase $name" }
    }
    private val analytics = LogAmplitudeEventUseCase(preferences, tracker)
    private val opened = mutableListOf<String>()
    /**
     * Records Forward labels and "Back". Replace and other commands are not recorded.
     */
    private val router = Router().apply {
        navigatorHolder.setNavigator(object : ArrayCallback {
            override fun onItemsReady(items: Array<out Command?>?) {
                items.orEmpty().forEach { if (it is Command.Forward) opened += it.screen.label else if (it == Command.Back) opened += "Back" }
            }
        })
    }
    private val screens = namedScreens<ScreenProvider>()

    @Test
    fun theChosenThemeIsKeptInPreferencesAndReadByTheNextSettingsScreen() {
        // Choosing the same mode twice is expected to log a single event. A new SettingsViewModel
        // is expected to read the mode back from preferences.
        val settings = SettingsViewModel(preferences, router, analytics)
        settings.setAppTheme(AppCompatDelegate.MODE_NIGHT_YES)
        // The radio button that the new state checks sends the same mode again: no second event.
        settings.setAppTheme(AppCompatDelegate.MODE_NIGHT_YES)
        assertEquals(listOf("theme_changed {theme_id=2}"), events)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, SettingsViewModel(preferences, router, analytics).getThemeState().value)
    }

    @Test
    fun theProfileOpensItsScreensAndOffersVerificationToAnUnverifiedDriver() = runBlocking {
        preferences.setFirstName("Olena")
        preferences.setLegalName("Road Co")
        val profile = ProfileViewModel(router, screens, preferences, analytics)
        // An unverified profile is expected to emit Unit on showUpgradeContainer.
        assertEquals("Olena", profile.userData().first().name())
        assertEquals(kotlin.Unit, profile.showUpgradeContainer().first())
        // Clicks the profile row whose text is the company string.
        profile.onProfileItemClicked(profile.profileItems().first().first { it.textId == com.obrerex.tonadriver.R.string.profile_item_company })
        profile.onUpgradeClicked()
        idle()
        assertEquals(listOf("company", "updateToPro"), opened)

        // The company screen shows the stored values; its lock explains that verification comes first.
        val company = CompanyViewModel(preferences, router, screens, analytics)
        assertEquals("Road Co", company.items().first()[0].value)
        company.onLockClicked()
        idle()
        assertEquals(com.obrerex.tonadriver.R.string.update_data_title_not_verified, company.lockedDialogEvents().first().titleId)
        company.onLockedDialogButtonClicked()
        idle()
        assertEquals("updateToPro", opened.last())
        preferences.setVerified(true)
        // Once verified, showUpgradeContainer is expected to complete without emitting, so
        // firstOrNull yields null.
        assertEquals(null, ProfileViewModel(router, screens, preferences, analytics).showUpgradeContainer().firstOrNull())
    }

    @Test
    fun startingVerificationLogsItAndHandsOnTheDriversId() {
        preferences.setOnboardToken("driver-42")
        // The stored onboard token is expected on eventFlow. The tracker first records the user
        // id, then the start event with its source screen.
        val viewModel = UpgradeToProViewModel("profile", analytics, AppEventLogger(tracker), preferences, router)
        val ids = mutableListOf<String>()
        viewModel.viewModelScope.launch { viewModel.eventFlow.collect { ids += it } }
        viewModel.onStartButtonClicked()
        idle()
        assertEquals(listOf("driver-42"), ids)
        assertEquals(listOf("firebase verify_start_button", "verify_start_button {screen_from=profile}"), events)
    }

    @Test
    fun driverAndVehicleDataAreShownFromPreferencesAndOpenTheirScreens() = runBlocking {
        preferences.setDriverLicense("AB123456")
        preferences.setEmergencyPhone("380501112233")
        preferences.setTruckBrand("Volvo")
        preferences.setRegistrationTruckPlateNumber("AA1234BB")
        preferences.setRegistrationTruckYear(2019)
        val driver = DriverViewModel(preferences, router, screens, analytics)
        // The driver's license row is expected to show the stored value.
        assertEquals("AB123456", driver.drivers().first().single { it.type == FormField2.LICENSE }.value)
        driver.onDriverLicenseClicked()
        driver.onEmergencyClicked()
        val emergency = EmergencyNumberViewModel(preferences, router, screens, object : SharingStrategy {}, analytics)
        // The stored emergency digits are expected back with a leading plus.
        assertEquals("+380501112233", emergency.phoneFlow.first { it.isNotEmpty() })

        val vehicles = ChooseTruckAndTrailerViewModel(router, screens, preferences, analytics, object : SharingStrategy {})
        // The trailer has no data yet: its row stays empty.
        assertEquals(listOf("Volvo, AA1234BB", ""), vehicles.getTruckAndTrailerFlow().first { it.isNotEmpty() }.map { it.name })
        vehicles.navigate(com.obrerex.tonadriver.R.string.truck_data_title_truck)
        val truck = TruckOrTrailerViewModel(com.obrerex.tonadriver.R.string.truck_data_title_truck, router, screens, preferences, analytics, object : SharingStrategy {})
        assertEquals("Volvo", truck.truckItemsFlow.first { it.isNotEmpty() }.first().userInput)
        truck.openNextScreen()
        val card = RegistrationCardViewModel(com.obrerex.tonadriver.R.string.truck_data_title_truck, preferences, router, screens, analytics, object : SharingStrategy {})
        assertEquals(2019, (card.registrationCardItems.first { it.isNotEmpty() }.first() as YearInputCard).getYear())
        idle()
        // Only the four Forward navigations are expected, in call order.
        assertEquals(listOf("driverLicense", "emergencyNumber", "truckOrTrailer", "registrationCard"), opened)
    }
}
