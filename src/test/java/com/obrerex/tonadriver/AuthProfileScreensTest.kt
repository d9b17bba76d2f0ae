/*
 * Drives the app's sign-in, onboarding, permission, profile, settings, help and update screens end
 * to end under Robolectric. Each test starts the main activity through a harness, clicks and types
 * into the real views, and checks which fragment is reached and what the harness's settings store
 * and stub backend hold afterwards. Small activity extensions (reach, view, click, type) and
 * view-tree helpers (find, clickText) are the steps every test is built from. The sign-in tests
 * start signed out, and the other tests call signIn on the harness before starting so the app
 * opens on the home screen. After each test the default night mode is reset and the harness is
 * stopped, so neither the theme nor the session carries over.
 */
package com.obrerex.tonadriver

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.obrerex.tonadriver.activity.MainActivity
import com.synevik.library.AgreementFragment
import com.synevik.library.AuthBaseDataFragment
import com.synevik.library.CountryFragment
import com.synevik.library.OnboardingAboutAppFragment
import com.synevik.library.PartTimeFragment
import com.synevik.library.FullTimeHomeFragment
import com.synevik.library.PhoneNumberFragment
import com.synevik.library.PrivacyPolicyFragment
import com.synevik.library.ScreenFactory
import com.synevik.library.SmsVerificationFragment
import com.synevik.library.UpdateAppFragment
import com.synevik.library.UpdateToProFragment
import com.synevik.library.UserProfileFragment
import com.synevik.library.waitFor
import com.synevik.library.CompanyFragment
import com.synevik.library.HelpHomeFragment
import com.synevik.library.HelpListFragment
import com.synevik.library.HelpDetailFragment
import com.synevik.library.DriverDataFragment
import com.synevik.library.DriverLicenseFragment
import com.synevik.library.EmergencyNumberFragment
import com.synevik.library.LocationPermissionFragment
import com.synevik.library.SelectTruckFragment
import com.synevik.library.TruckOrTrailerFragment
import com.synevik.library.TruckLicenseFragment
import com.synevik.library.ImageFullSizeFragment
import com.synevik.library.UserPreferencesStore
import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign-in, onboarding and permissions; profile, settings, help and update: each job through its screens in the running app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AuthProfileScreensTest {

    /**
     * JUnit builds a new test instance per test, so every test gets a freshly constructed harness.
     */
    private val app = AppHarness()

    @After
    fun stop() {
        // The dark-theme test changes the process-wide default night mode, and nothing else would
        // put it back for the tests that follow.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        app.stop()
    }

    private fun start(): MainActivity = app.start()

    /**
     * Uses screenWhen to get the first screen matching T, then fails with the reached screen in
     * the message if it is the wrong type. Because T is reified, both the check and the cast use
     * the real class. For example, reach<PhoneNumberFragment>() either returns that fragment or
     * fails with a message naming whatever screen came up instead.
     */
    private inline fun <reified T> MainActivity.reach(): T =
        screenWhen { it is T }.let { assertTrue("reached $it instead of ${T::class.simpleName}", it is T); it as T }

    /**
     * The !! turns an id that is missing from the current layout into an immediate failure, so
     * later calls never act on null.
     */
    private fun MainActivity.view(id: Int): View = findViewById<View>(id)!!

    /**
     * performClick returns true only when a click listener ran, so clicking a view that has no
     * handler fails the test here.
     */
    private fun MainActivity.click(id: Int) = assertTrue(view(id).performClick())

    /** Types [text] key by key as a driver does, a fifth of a second a key (so the screens' fades end on the way). */
    private fun MainActivity.type(id: Int, text: String) {
        val field = view(id) as EditText
        // Clearing first means the field ends up holding exactly text, so retyping replaces the
        // earlier number or code instead of adding to it.
        field.setText("")
        for (key in text) {
            field.append(key.toString())
            // Each append fires the field's watchers immediately, and the idle then runs whatever
            // was delayed. A six-digit code therefore advances the clock 1.2 simulated seconds,
            // and "671112233" advances it 1.8.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /** The clickable view (or its nearest clickable ancestor) that shows [text] under [root]. */
    private fun clickText(root: View, text: String) {
        // The match must be a shown TextView, so a hidden copy of the same label elsewhere in the
        // tree is not picked.
        var view: View? = find(root) { it is TextView && it.text.toString() == text && it.isShown }
        // Row layouts often put the listener on a container rather than on the label, so this
        // climbs the parents until it finds one that has a listener. If none do, view becomes null
        // and the assertion fails with every text under root listed.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        assertTrue("no clickable \"$text\" in ${texts(root)}", view?.performClick() == true)
    }

    /**
     * Searches depth first, testing a view before its children and the children in index order, so
     * the first match in layout order wins.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = when {
        test(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    /**
     * Only for tests that need nothing prepared before the activity starts; the job runs with the
     * started activity as receiver.
     */
    private fun inApp(job: MainActivity.() -> Unit) = start().job()

    /**
     * Asserting isShowing rejects a latest dialog that was already dismissed or cancelled.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    // --- sign-in and onboarding ---

    @Test
    fun onboardingSkipsToTheLastPageAndGetStartedOpensThePhoneScreen() = inApp {
        reach<OnboardingAboutAppFragment>()
        // On the first onboarding pages Get started is hidden. The skip click has to jump to the
        // last page, where Get started shows and skip itself hides.
        assertFalse(view(R.id.buttonGetStarted).isShown)
        click(R.id.textViewSkip)
        waitFor { view(R.id.buttonGetStarted).isShown && !view(R.id.textViewSkip).isShown }
        click(R.id.buttonGetStarted)
        reach<PhoneNumberFragment>()
        // Leaving onboarding through Get started must record in the settings that the first launch
        // is over.
        assertFalse(app.settings.isFirstLaunch())
    }

    @Test
    fun thePrivacyPolicyOpensFromOnboardingAsPdfAndCloses() = inApp {
        reach<OnboardingAboutAppFragment>()
        click(R.id.textViewPrivacyPolicy)
        reach<PrivacyPolicyFragment>()
        click(R.id.closeButton)
        // Closing the policy returns to the onboarding screen that opened it, not to a new screen.
        reach<OnboardingAboutAppFragment>()
    }

    @Test
    fun aCountryIsFoundByItsFilterAndChosenForThePhoneNumber() = inApp {
        // Opens the phone screen straight from the screen factory, skipping onboarding.
        open(ScreenFactory().phoneNumber())
        reach<PhoneNumberFragment>()
        // The test waits for the submit button to be enabled before it touches anything on the
        // phone screen.
        waitFor { view(R.id.submitButton).isEnabled }
        // In this flow, the click on retryButton is what opens the country list.
        click(R.id.retryButton)
        val countries = reach<CountryFragment>()
        // Waiting until an unfiltered entry appears ensures the list has loaded, so the filter
        // typed next applies to real data.
        waitFor { "Ukraine" in texts(countries.requireView()) }
        type(R.id.countrySearchACET, "pol")
        // "pol" must keep Poland and drop Ukraine; only both conditions together show that the
        // list was actually filtered.
        waitFor { texts(view(R.id.countriesList)).let { "Poland" in it && "Ukraine" !in it } }
        clickText(view(R.id.countriesList), "Poland")
        reach<PhoneNumberFragment>()
        // Choosing Poland must update both the shown dialling code (+48) and the stored country id
        // ("pl").
        waitFor { (view(R.id.countryCodeText) as TextView).text == "+48" }
        assertEquals("pl", app.settings.getCountryId())
    }

    /** On the phone screen with Ukraine chosen, enters [number] and asks for the code. */
    private fun MainActivity.requestCode(number: String) {
        // The country is stored before the phone screen opens so that it starts with Ukraine
        // selected. The later checks expect "380" followed by the typed digits, for example
        // "380671112233".
        app.settings.setCountryId("ua")
        open(ScreenFactory().phoneNumber())
        reach<PhoneNumberFragment>()
        waitFor { view(R.id.submitButton).isEnabled }
        type(R.id.editTextPhoneNumber, number)
        click(R.id.submitButton)
    }

    @Test
    fun aTooShortPhoneNumberIsRefusedAndAValidOneGetsAnSmsCode() = inApp {
        // A two-digit number must be refused with a message, and no SMS screen may open.
        requestCode("67")
        waitFor { (view(R.id.messageText) as TextView).text == "The phone number is not valid" }
        type(R.id.editTextPhoneNumber, "671112233")
        click(R.id.submitButton)
        reach<SmsVerificationFragment>()
        // Filtering the SMS screen's text down to digits makes the check ignore spacing or a
        // leading plus around the full number.
        waitFor { (view(R.id.smsTextTV) as TextView).text.filter(Char::isDigit).contains("380671112233") }
        // The stub backend stores codes keyed by the full international number.
        assertTrue("380671112233" in app.backend.smsCodes)
    }

    @Test
    fun aNewCodeCanBeAskedForOnlyAfterTheMinuteAndTheBackendSendsOne() = inApp {
        requestCode("501234567")
        reach<SmsVerificationFragment>()
        val again = view(R.id.sendSmsAgainButton)
        waitFor { (view(R.id.countDownTimerTV) as TextView).text.isNotEmpty() }
        // The resend button stays disabled while the countdown runs.
        assertFalse(again.isEnabled)
        // Overwriting the stored code with a marker means a successful resend shows up as a
        // changed value.
        app.backend.smsCodes["380501234567"] = "first"
        // The minute runs in real time: the view model's ticker delays on kotlinx's own timer thread (it runs on
        // Dispatchers.Unconfined), which Robolectric's clock does not drive.
        repeat(900) { if (!again.isEnabled) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) } }
        // The loop allows up to 900 rounds of 100 ms, about 90 seconds of both wall and simulated
        // time. Once the button is enabled, the remaining rounds do nothing.
        assertTrue(again.isEnabled)
        assertTrue(again.performClick())
        waitFor { (view(R.id.errorMessageACTV) as TextView).text == "A new code is on its way. Please wait for the SMS." }
        assertTrue(app.backend.smsCodes.getValue("380501234567") != "first")
        // A resend starts a new countdown, so the button turns disabled again.
        assertFalse(again.isEnabled)
    }

    @Test
    fun aKnownDriverTypesAWrongCodeThenTheRightOneAndReachesTheMainScreen() = inApp {
        requestCode("501234567")
        reach<SmsVerificationFragment>()
        // No submit click follows: entering six digits is enough to trigger the check.
        type(R.id.enteredSmsPV, "000000")
        waitFor { (view(R.id.errorMessageACTV) as TextView).text == "The code is wrong" }
        val opened = mutableListOf<String>()
        // The listener is registered after the wrong code, so it records only the screens resumed
        // by the right code. The false argument limits it to this manager's fragments, excluding
        // child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) { opened += f.javaClass.simpleName }
        }, false)
        type(R.id.enteredSmsPV, app.backend.smsCodes.getValue("380501234567"))
        reach<PartTimeFragment>()
        // Exactly one resume must be recorded, which means the home screen appears with no other
        // screen resumed on the way.
        assertEquals(listOf("PartTimeFragment"), opened)
        // The token the stub backend issues must now be stored in the settings.
        assertEquals("demo-driver-token", app.settings.getUserAuthToken())
    }

    @Test
    fun aNewDriverEntersBaseDataAfterTheCodeAndAnEmptyNameIsRefused() = inApp {
        // Unlike 501234567, which goes straight to the home screen in the test above, this number
        // goes on to the base-data form after its code.
        requestCode("671112233")
        reach<SmsVerificationFragment>()
        type(R.id.enteredSmsPV, app.backend.smsCodes.getValue("380671112233"))
        val form = reach<AuthBaseDataFragment>().requireView()
        // Each field is an included layout with an inner EditText, and the three are destructured
        // in the order name, last name, email.
        val (name, lastName, email) = listOf(R.id.name, R.id.lastName, R.id.email).map { form.findViewById<View>(it)!!.findViewById<EditText>(R.id.editText)!! }
        // setText is used rather than type because these fields have no per-key behaviour that
        // needs the clock to run.
        lastName.setText("Shevchenko")
        email.setText("taras@example.com")
        click(R.id.submitButton)
        // With the name empty, submitting must show a toast that begins with the 422 status, and
        // the form must stay open.
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("422") == true }
        name.setText("Taras")
        click(R.id.submitButton)
        reach<PartTimeFragment>()
        // Each of the three values must be stored in the settings in the order the form holds
        // them.
        assertEquals(listOf("Taras", "Shevchenko", "taras@example.com"), with(app.settings) { listOf(getFirstName(), getLastName(), getEmail()) })
    }

    @Test
    fun theDriverAgreementIsShownAsPdfAndAgreeingCloses() {
        // Signing in before start lets the app open directly on the home screen.
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            // The driver's synced truck names the agreement's file; the seed has none yet.
            (app.settings as com.synevik.library.UserPreferencesStore).setUserContract("agreement")
            open(ScreenFactory().agreement())
            reach<AgreementFragment>()
            // The PDF counts as loaded once its view is shown and the progress bar has gone.
            waitFor { view(R.id.pdfView).isShown && !view(R.id.progressPB).isShown }
            assertFalse(view(R.id.noAgreementYetACTV).isShown)
            click(R.id.agreeButton)
            // Agreeing closes the agreement and returns to the home screen.
            reach<FullTimeHomeFragment>()
        }
    }

    @Test
    fun loggingOutFromTheProfileClearsTheSessionAndShowsOnboarding() {
        app.signIn()
        with(start()) {
            openProfile()
            click(R.id.buttonLogOut)
            val confirm = dialog() as androidx.appcompat.app.AlertDialog
            // The positive button confirms the logout; performClick must report that a listener
            // ran.
            assertTrue(confirm.getButton(Dialog.BUTTON_POSITIVE).performClick())
            reach<OnboardingAboutAppFragment>()
            // Logging out stores an empty token rather than keeping the old one.
            assertEquals("", app.settings.getUserAuthToken())
        }
    }

    // --- permissions ---

    @Test
    fun aDriverWhoRefusesLocationGetsThePermissionScreenWhichClosesOnceItIsGranted() {
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            // The main screen finds no location permission and asks the activity for it.
            open(ScreenFactory().partTimeHome())
            reach<PartTimeFragment>()
            // The dialog is found inside the waitFor lambda and captured here, because waitFor
            // only returns whether the condition held.
            lateinit var ask: Dialog
            waitFor {
                // The prompt is identified by its first text, and it must also still be showing,
                // since earlier dialogs stay in the shown list.
                ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Allow the app to use your location" in texts(it.window!!.decorView)[0] }
                    ?.also { ask = it } != null
            }
            assertTrue(ask.findViewById<View>(R.id.confirmButton)!!.performClick())
            // Idling lets the confirm button's permission request reach the activity before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            val request = shadowOf(this).lastRequestedPermission!!
            assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
            // The denial is fed straight into onRequestPermissionsResult with the same request
            // code and permissions, as the system would do.
            onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            reach<LocationPermissionFragment>()
            click(R.id.buttonOpenSettings)
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(application).nextStartedActivity.action)
            // The driver allows it in the system settings and comes back to the app.
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
            // The harness's activity controller pauses and resumes the activity, which is what the
            // app gets on coming back from the settings.
            app.activity!!.pause().resume()
            screenWhen { it !is LocationPermissionFragment }
            // The permission screen must be gone without the activity finishing.
            assertFalse(currentScreen() is LocationPermissionFragment || isFinishing)
        }
    }

    // --- profile, settings, help, update ---

    @Test
    fun aNewerReleaseForcesTheUpdateScreenWhichSendsTheDriverToTheStore() {
        // The office has released build 2; the app reports build 1.
        val data = java.io.File.createTempFile("backend-data", ".json")
        // The replace needs the exact text "\"last_version\": 1," in the stub file. If that file
        // is formatted differently, the copy is left unchanged and the test then fails at the
        // update screen.
        data.writeText(java.io.File("stubs/backend-data.json").readText().replace("\"last_version\": 1,", "\"last_version\": 2,"))
        System.setProperty("stub.backend.data", data.path)
        // The property is set only while this harness is constructed, and the finally clears it
        // even when construction throws, so the app field's harness is not affected.
        val newer = try { AppHarness() } finally { System.clearProperty("stub.backend.data") }
        // This second harness is stopped here; the @After method stops only the field's harness.
        try {
            newer.signIn()
            with(newer.start()) {
                reach<UpdateAppFragment>()
                click(R.id.update)
                val store = shadowOf(application).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, store.action)
                // The store link must mention the app's own package name.
                assertTrue(store.dataString!!, store.dataString!!.contains(packageName))
            }
        } finally { newer.stop() }
    }

    @Test
    fun theDarkThemeIsChosenInSettingsAppliedAndKept() {
        app.signIn()
        with(start()) {
            val profile = openProfile()
            waitFor { "Settings" in texts(profile) }
            clickText(profile, "Settings")
            reach<com.synevik.library.SettingsFragment>()
            view(R.id.radioButtonDarkMode).performClick()
            // The choice must be applied immediately, as the process-wide default night mode.
            waitFor { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
            // The chosen mode must also be persisted in the settings.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, app.settings.getThemeMode())
        }
        // The activity comes back in the night theme: the drawer's night colour, the theme's light text.
        with(app.activity!!.get()) {
            // The activity that came back must reopen on the settings screen.
            reach<com.synevik.library.SettingsFragment>()
            assertEquals(0xFF232323.toInt(), (view(R.id.constraint_drawer_parent).background as android.graphics.drawable.ColorDrawable).color)
            assertTrue(android.graphics.Color.luminance((view(R.id.radioButtonDarkMode) as TextView).currentTextColor) > 0.5f)
            assertTrue(android.graphics.Color.luminance((window.decorView.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor) < 0.5f)
        }
    }

    /** Profile > Driver data > the licence (number AB123456), as the driver opens it. */
    private fun MainActivity.openLicence(): DriverLicenseFragment {
        val profile = openProfile()
        // The driver's data is loaded asynchronously, so the item's label is waited for before it
        // is clicked.
        waitFor { "Driver data" in texts(profile) }
        clickText(profile, "Driver data")
        val driver = reach<DriverDataFragment>().requireView()
        // The licence number is waited for so that the next click opens a licence that actually
        // has data.
        waitFor { "AB123456" in texts(driver) }
        clickText(driver, "License number")
        return reach<DriverLicenseFragment>()
    }

    /** From the first screen a started app shows, opens the profile from the drawer. */
    private fun MainActivity.openProfile(): View {
        // The profile is opened from the home screen's drawer by clicking the driver's name.
        reach<FullTimeHomeFragment>()
        openMenu()
        click(R.id.text_view_name)
        return reach<UserProfileFragment>().requireView()
    }

    @Test
    fun theProfileShowsTheVerifiedDriverAndItsItemsWithoutTheUpsell() {
        app.signIn()
        val profile = start().openProfile()
        waitFor { texts(profile).containsAll(listOf("Taras Shevchuk", "Company", "Settings")) }
        // A verified driver must not see the upgrade container.
        assertFalse(profile.findViewById<View>(R.id.containerUpgradeToPro)!!.isShown)
    }

    @Test
    fun theCompanyIsReadOnlyAndItsLockSendsAVerifiedDriverToTheManager() {
        app.signIn()
        with(start()) {
            val profile = openProfile()
            waitFor { "Company" in texts(profile) }
            clickText(profile, "Company")
            reach<CompanyFragment>()
            // The lock exists only once the list has bound its rows.
            waitFor { view(R.id.recyclerView).findViewById<View>(R.id.fieldLock) != null }
            assertTrue(view(R.id.recyclerView).findViewById<View>(R.id.fieldLock)!!.performClick())
            waitFor { "Data can be changed by your manager" in texts(dialog().window!!.decorView) }
            // The dialog's contact button must lead to the help home screen.
            clickText(dialog().window!!.decorView, "Contact the manager")
            reach<HelpHomeFragment>()
        }
    }

    @Test
    fun verificationStartsFromTheProfileUpsellAndOpensTheVerificationPage() {
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            // A driver whose account is not verified yet.
            (app.settings as com.synevik.library.UserPreferencesStore).setVerified(false)
            openProfile()
            click(R.id.buttonUpgrade)
            reach<UpdateToProFragment>()
            click(R.id.startButton)
            waitFor { shadowOf(application).peekNextStartedActivity() != null }
            val page = shadowOf(application).nextStartedActivity
            // The verification page is opened with a user parameter; only the start of the link is
            // checked.
            assertTrue(page.dataString!!, page.dataString!!.startsWith("https://app.portal.example/verify?user="))
        }
    }

    @Test
    fun helpHomeOpensTheFaqListAndAQuestionsAnswer() {
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            openMenu()
            click(R.id.drawer_item_help)
            reach<HelpHomeFragment>()
            // supportButton leads to the FAQ list.
            click(R.id.supportButton)
            val list = reach<HelpListFragment>().requireView()
            waitFor { "How do I take a load?" in texts(list) }
            clickText(list, "How do I take a load?")
            reach<HelpDetailFragment>()
            assertEquals("How do I take a load?", (view(R.id.titleText) as TextView).text.toString())
            assertTrue((view(R.id.bodyText) as TextView).text.isNotEmpty())
            // The detail screen's back button returns to the list rather than to help home.
            click(R.id.backButton)
            reach<HelpListFragment>()
        }
    }

    /** Licence and emergency contact as the backend gives them, synced at the start. */
    @Test
    fun theDriverDataOpensTheLicenceAndTheEmergencyContact() {
        app.signIn()
        // The profile is put on the backend before start so that the start-up sync picks it up.
        putProfile("""{"first_name":"Taras","legal_driver_license_ua":"AB123456","legal_driver_license_issued_by_ua":"Kyiv 8041",
            "emergency":{"name":"Olena Shevchuk","phone":"380501112233"}}""")
        with(start()) {
            val licence = openLicence().requireView()
            // Each row shows its label and value in one text, separated by a newline.
            waitFor { texts(licence).containsAll(listOf("License number\nAB123456", "Issued by\nKyiv 8041")) }
            assertTrue(licence.findViewById<View>(R.id.backButton)!!.performClick())
            // After going back, the test waits both for the driver data screen to be current again
            // and for the contact to show.
            waitFor { (currentScreen() as? DriverDataFragment)?.view?.let { "Olena Shevchuk" in texts(it) } == true }
            clickText(currentScreen()!!.requireView(), "Olena Shevchuk")
            reach<EmergencyNumberFragment>()
            // The stored phone number is shown with a leading plus.
            waitFor { listOf(R.id.nameText, R.id.phoneText).map { (view(it) as TextView).text.toString() } == listOf("Olena Shevchuk", "+380501112233") }
        }
    }

    @Test
    fun theVehicleItemListsTruckAndTrailerAndOpensEach() {
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            // The vehicle data goes directly into the settings store before the profile is opened.
            with(app.settings as UserPreferencesStore) {
                setTruckBrand("Volvo"); setTruckModel("FH 500"); setRegistrationTruckPlateNumber("AA1234BB")
                setTrailerBrand("Schmitz"); setTrailerModel("SCS"); setRegistrationTrailerPlateNumber("AA5678XT")
            }
            val profile = openProfile()
            waitFor { "Truck and trailer" in texts(profile) }
            clickText(profile, "Truck and trailer")
            val vehicles = reach<SelectTruckFragment>().requireView()
            // Each vehicle row shows its brand and plate joined by a comma.
            waitFor { texts(vehicles).containsAll(listOf("Volvo, AA1234BB", "Schmitz, AA5678XT")) }
            clickText(vehicles, "Volvo, AA1234BB")
            val truck = reach<TruckOrTrailerFragment>().requireView()
            waitFor { texts(truck).containsAll(listOf("Truck", "Volvo", "FH 500", "AA1234BB")) }
            assertTrue(truck.findViewById<View>(R.id.backButton)!!.performClick())
            waitFor { (currentScreen() as? SelectTruckFragment)?.view?.let { "Schmitz, AA5678XT" in texts(it) } == true }
            clickText(currentScreen()!!.requireView(), "Schmitz, AA5678XT")
            val trailer = reach<TruckOrTrailerFragment>().requireView()
            waitFor { texts(trailer).containsAll(listOf("Trailer", "Schmitz", "SCS", "AA5678XT")) }
        }
    }

    @Test
    fun theTrucksRegistrationCardShowsItsFieldsAndOpensItsPhoto() {
        app.signIn()
        with(start()) {
            reach<FullTimeHomeFragment>()
            with(app.settings as UserPreferencesStore) {
                // The year is stored as a number and shown as text in the card below.
                setTruckBrand("Volvo"); setRegistrationTruckPlateNumber("AA1234BB"); setRegistrationTruckYear(2019)
                setRegistrationTruckPlaceUa("Kyiv"); setRegistrationTruckNumber("CXE123456")
                // Only the front photo is set, so the back photo has nothing to open.
                setTruckRegistrationCardFront("https://files.example/card-front.jpg")
            }
            val profile = openProfile()
            waitFor { "Truck and trailer" in texts(profile) }
            clickText(profile, "Truck and trailer")
            val vehicles = reach<SelectTruckFragment>().requireView()
            waitFor { "Volvo, AA1234BB" in texts(vehicles) }
            clickText(vehicles, "Volvo, AA1234BB")
            val truck = reach<TruckOrTrailerFragment>().requireView()
            waitFor { "Registration card" in texts(truck) }
            clickText(truck, "Registration card")
            val card = reach<TruckLicenseFragment>().requireView()
            // The whole list of texts must match, so the card may have no extra or reordered rows.
            waitFor { texts(card) == listOf("Year of manufacture", "2019", "Plate number", "AA1234BB", "Region of registration", "Kyiv", "Registration card number", "CXE123456") }
            // The front photo is given, the back one is not: only the front opens full size.
            waitFor { view(R.id.truckLicenseFrontSideSIV).hasOnClickListeners() }
            assertFalse(view(R.id.truckLicenseBackSideSIV).hasOnClickListeners())
            click(R.id.truckLicenseFrontSideSIV)
            reach<ImageFullSizeFragment>()
        }
    }

    /** The licence and the emergency contact cannot be edited: their lock tells a verified driver to ask the manager, an unverified one to verify. */
    @Test
    fun theLicenceAndEmergencyLocksSendTheDriverToTheManagerOrToVerification() {
        app.signIn()
        putProfile("""{"first_name":"Taras","legal_driver_license_ua":"AB123456","emergency":{"name":"Olena Shevchuk","phone":"380501112233"}}""")
        with(start()) {
            openLicence()
            click(R.id.lockButton)
            waitFor { "Data can be changed by your manager" in texts(dialog().window!!.decorView) }
            // The dialog is cancelled so that the licence screen underneath can be checked and
            // used again.
            dialog().cancel()
            waitFor { (view(R.id.licenseNumberText) as TextView).text.toString() == "License number\nAB123456" }
            click(R.id.backButton)
            (app.settings as UserPreferencesStore).setVerified(false)
            waitFor { (currentScreen() as? DriverDataFragment)?.view?.let { "Olena Shevchuk" in texts(it) } == true }
            clickText(currentScreen()!!.requireView(), "Olena Shevchuk")
            reach<EmergencyNumberFragment>()
            click(R.id.lockButton)
            waitFor { "Your account is not verified" in texts(dialog().window!!.decorView) }
            clickText(dialog().window!!.decorView, "Verify")
            reach<UpdateToProFragment>()
        }
    }

    /** Merges [json] into the driver's profile on the stub backend, as the office would. */
    private fun putProfile(json: String) {
        // The base URL is joined to "profile" with no separator, so it has to end with a slash.
        val put = java.net.URL(app.backend.url + "profile").openConnection() as java.net.HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        // This is the same token the sign-in test expects to be stored after signing in.
        put.setRequestProperty("Authorization", "Bearer demo-driver-token")
        put.setRequestProperty("Content-Type", "application/json")
        // The use block closes the request body once the JSON is written.
        put.outputStream.use { it.write(json.toByteArray()) }
        // Reading responseCode sends the request and waits for the reply, and the merge must
        // return 200.
        assertEquals(200, put.responseCode)
    }
}
