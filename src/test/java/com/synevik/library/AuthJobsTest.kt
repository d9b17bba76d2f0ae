/*
 * Exercises the sign-in, country choice, document, onboarding and location-permission logic with
 * real view models and use cases. They run over CargofyApiImpl talking to a StubBackend that each
 * test instance starts. Navigation is captured by a Router whose navigator records each Forward or
 * Replace as its screen label and each Back as "Back", so tests can assert on the opened list in
 * order. View model flows are collected in their viewModelScope, and waitFor polls until the
 * expected values arrive. Preferences are kept in a shared-preferences file named "auth".
 */
package com.synevik.library

import android.Manifest
import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.obrerex.stubs.StubBackend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in, onboarding and permission jobs through their view models and use cases, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthJobsTest {

    /**
     * Started at construction and stopped in the after hook.
     */
    private val stub = StubBackend().start()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = UserPreferencesStore(PreferenceStore(context.getSharedPreferences("auth", Context.MODE_PRIVATE)))
    private val provider = ProvideHttpClient(stub.url)
    /**
     * createHttpClient is built from the preferences and provideHttpClient is not, so only the
     * first client can see the stored token.
     */
    private val api = CargofyApiImpl(provider.createHttpClient(prefs), provider.provideHttpClient(), SessionErrorHandler())
    private val sharing = object : SharingStrategy {}
    private val opened = mutableListOf<String>()
    private val router = Router().apply {
        navigatorHolder.setNavigator(object : ArrayCallback {
            override fun onItemsReady(items: Array<out Command?>?) {
                // A null array of commands is treated as empty.
                items.orEmpty().forEach {
                    when (it) {
                        is Command.Forward -> opened += it.screen.label
                        is Command.Replace -> opened += it.screen.label
                        // Back is a single object, matched by equality rather than by type; all
                        // other commands are ignored.
                        Command.Back -> opened += "Back"
                        else -> Unit
                    }
                }
            }
        })
    }

    /** Each screen of the app as a destination named after its ScreenProvider method. */
    private val screens = namedScreens<ScreenProvider>()


    @After
    fun stop() = stub.stop()

    @Test
    fun theSmsCodeIsRequestedCheckedAndSentAgain() = runBlocking {
        // The country list comes from the stub, and Ukraine is picked by its iso2 code.
        val ukraine = CountriesUseCase(CountryRepositoryImpl(api), Dispatchers.IO).fetchCountries().first { it.iso2 == "ua" }
        val sendPhone = SendPhoneUseCase(api, Dispatchers.IO)
        // A number that is too short gets a 422; a valid one returns null, meaning no error.
        assertEquals(422, sendPhone.sendPhone(ukraine, "50")?.statusCode)
        assertNull(sendPhone.sendPhone(ukraine, "501234567"))
        // The stub keeps the code it issued under the full number, including the calling code.
        val code = stub.smsCodes.getValue("380501234567")
        assertEquals("The code is wrong", api.sendSmsCode("380501234567", "000000", "ua", 1).error?.errorMsg)
        assertNull(api.sendSmsAgain("380501234567").error)
        val newCode = stub.smsCodes.getValue("380501234567")
        // If the resend issued a different code, the old one must now be refused; if the codes
        // match, the check is skipped.
        if (code != newCode) assertEquals(422, api.sendSmsCode("380501234567", code, "ua", 1).error?.statusCode)
        val known = api.sendSmsCode("380501234567", newCode, "ua", 1).value!!.data
        // This number belongs to an existing driver, so the answer carries a token and isNewUser
        // is false.
        assertEquals(listOf(false, "demo-driver-token"), listOf(known.isNewUser, known.token))
    }

    /**
     * Every tracker call is a no-op, so analytics events go nowhere.
     */
    private val analytics = LogAmplitudeEventUseCase(prefs, object : AnalyticsTracker {
        override fun trackEvent(name: String, eventData: Map<String, Any>) {}
        override fun logScreen(name: String) {}
        override fun setUserProperties(eventData: Map<String, Any>) {}
        override fun setUserId(name: String) {}
    })

    @Test
    fun aNewDriverSignsInWithPhoneSmsCodeAndBaseData() {
        // The country id is stored before the view model reads it in showSelectedCountry.
        prefs.setCountryId("ua")
        val phone = PhoneViewModel(analytics, CountriesUseCase(CountryRepositoryImpl(api), Dispatchers.IO), SendPhoneUseCase(api, Dispatchers.IO), router, screens, prefs)
        val messages = mutableListOf<String?>()
        // Collection starts before the clicks, so the messages they emit are caught.
        phone.viewModelScope.launch { phone.validationErrorFlow.collect { messages += it } }
        phone.showSelectedCountry()
        waitFor { phone.selectedCountryState.value != null }
        val ukraine = phone.selectedCountryState.value!!
        // A number that is too short is refused with the backend's message.
        phone.applyPhoneFormat("67", ukraine)
        phone.onSendPhoneClicked(ukraine)
        waitFor { messages.isNotEmpty() }
        phone.applyPhoneFormat("671112233", ukraine)
        phone.onSendPhoneClicked(ukraine)
        waitFor { opened.isNotEmpty() }
        // single also checks that exactly one navigation happened.
        assertEquals("smsConfirm", opened.single())

        // The selected country data is rebuilt from the country the phone step used.
        val country = SelectedCountryData(ukraine.countryName, ukraine.callingCode, "ua", ukraine.supportPhone, ukraine.userPhone, true)
        val sms = SmsViewModel(country, SendSmsUseCase(api, UserRepository(prefs, analytics), Dispatchers.IO), SendSmsAgainUseCase(api, analytics, Dispatchers.IO), router, screens)
        val errors = mutableListOf<String>()
        sms.viewModelScope.launch { sms.getErrorFlow().collect { errors += it.orEmpty() } }
        sms.sendSmsCode("000000", country)
        waitFor { errors.isNotEmpty() }
        sms.sendSmsCode(stub.smsCodes.getValue("380671112233"), country)
        // A second entry in opened means the right code moved on from the SMS step.
        waitFor { opened.size == 2 }
        assertEquals("baseData", opened.last())
        // A successful code leaves a non-empty auth token in the preferences.
        assertTrue(prefs.getUserAuthToken().isNotEmpty())

        val baseData = BaseDataViewModel(router, screens, prefs, SaveBaseUserDataUseCase(api, prefs, Dispatchers.IO), sharing)
        val refused = mutableListOf<ApiError>()
        baseData.viewModelScope.launch { baseData.errorsFlow.collect { refused += it } }
        // An empty first name is refused by the backend with a 422, and no navigation follows.
        baseData.updateBaseUserData("", "Shevchenko", "taras@example.com")
        waitFor { refused.isNotEmpty() }
        assertEquals(422, refused.single().statusCode)
        baseData.updateBaseUserData("Taras", "Shevchenko", "taras@example.com")
        waitFor { opened.size == 3 }
        assertEquals(listOf("partTimeHome", "Taras"), listOf(opened.last(), prefs.getFirstName()))
    }

    @Test
    fun countriesAreSortedFilteredAndTheChoiceIsKept() {
        val viewModel = CountriesViewModel(CountriesUseCase(CountryRepositoryImpl(api), Dispatchers.IO), prefs, router, sharing)
        var all = emptyList<Country>()
        var shown = emptyList<Country>()
        viewModel.viewModelScope.launch { viewModel.getAllCountries().collect { all = it } }
        viewModel.viewModelScope.launch { viewModel.getCountriesFlow().collect { shown = it } }
        waitFor { all.isNotEmpty() }
        // Countries arrive sorted by name.
        assertEquals(listOf("Moldova", "Poland", "Ukraine", "United States"), all.map { it.countryName })
        // The upper-case query still matches Poland, and only Poland.
        viewModel.filterCountries("POL", all)
        waitFor { shown.size == 1 }
        assertEquals("pl", shown.single().iso2)
        // An empty query restores all four countries.
        viewModel.filterCountries("", all)
        waitFor { shown.size == 4 }
        // In the sorted list, index 1 is Poland; choosing it stores "pl" and navigates back.
        viewModel.selectCountry(shown[1])
        waitFor { opened.isNotEmpty() }
        assertEquals(listOf("pl", "Back"), listOf(prefs.getCountryId(), opened.single()))
    }

    @Test
    fun theAgreementAndThePrivacyPolicyAreLoadedAsPdf() {
        val agreement = AgreementViewModel(GetAgreementUseCase(prefs, api, Dispatchers.IO), router, sharing)
        val policy = TermsViewModel(GetPrivacyPolicyUseCase(api, Dispatchers.IO), router, sharing)
        var agreementPdf: ByteArray? = null
        var policyPdf: ByteArray? = null
        agreement.viewModelScope.launch { agreement.agreement.collect { agreementPdf = it } }
        policy.viewModelScope.launch { policy.privacyPolicy.collect { policyPdf = it } }
        // Waits until the agreement has finished loading and the policy bytes have arrived.
        waitFor { agreement.isLoading.value == false && policyPdf != null }
        // No agreement id is stored yet: the screen shows that there is none.
        assertNull(agreementPdf)
        // The policy's bytes start with the PDF header.
        assertTrue(String(policyPdf!!).startsWith("%PDF"))
        prefs.setUserContract("agreement")
        // Once a contract is stored, the use case called directly returns a PDF too.
        runBlocking { assertTrue(String(GetAgreementUseCase(prefs, api, Dispatchers.IO).invoke()!!).startsWith("%PDF")) }
    }

    @Test
    fun theOnboardingPagerShowsGetStartedOnTheLastPageAndFinishes() {
        val viewModel = IntroViewModel(router, screens, prefs, sharing)
        var pages = emptyList<ScreenData>()
        viewModel.viewModelScope.launch { viewModel.setViewpagerData.collect { pages = it } }
        waitFor { pages.size == 3 }
        assertFalse(viewModel.state.value.buttonGetStartedVisibile)
        // Index 2 is the last of the three pages.
        viewModel.setButtonsAndDotsVisibility(2)
        waitFor { viewModel.state.value.buttonGetStartedVisibile }
        assertEquals(listOf(false, 1f), listOf(viewModel.state.value.buttonSkipVisibile, viewModel.state.value.dot3Alpha))
        viewModel.openPrivacyPolicy()
        // First launch is set so the test can see finishOnboarding clear it.
        prefs.setFirstLaunch(true)
        viewModel.finishOnboarding()
        waitFor { opened.size >= 2 }
        // The privacy policy opens first, and finishing leads to the phone number screen last.
        assertEquals(listOf("privacyPolicy", "phoneNumber"), listOf(opened.first(), opened.last()))
        assertFalse(prefs.isFirstLaunch())
    }

    @Test
    fun theLocationScreenClosesOnlyOnceThePermissionIsAskedAndGranted() {
        val app = shadowOf(context as Application)
        val permissions = RequestMultiplePermissions()
        val fine = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // No synchronous result means the permission still has to be requested.
        assertNull(permissions.getSynchronousResult(context, fine))
        assertFalse(LocationPermissionUtil.check(context, true))
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // With only fine location granted, check returns false when its flag is false and true
        // when it is true.
        assertFalse(LocationPermissionUtil.check(context, false))
        assertTrue(LocationPermissionUtil.check(context, true))
        assertEquals(mapOf(Manifest.permission.ACCESS_FINE_LOCATION to true), permissions.getSynchronousResult(context, fine)!!.value)
        // A result with no data parses to an empty map.
        assertEquals(emptyMap<String, Boolean>(), permissions.parseResult(0, null))
    }
}
