/*
 * Starts the real CargofyApp and MainActivity through AppHarness and checks which first screen
 * appears: onboarding without a stored sign-in, and the full-time home after signIn. Each test
 * waits with screenWhen for the first non-null screen and stops the harness afterwards.
 */
package com.obrerex.tonadriver

import com.obrerex.tonadriver.app.CargofyApp
import com.synevik.library.OnboardingAboutAppFragment
import com.synevik.library.FullTimeHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The start as the launcher does it: the real CargofyApp, MainActivity and its first-screen choice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val app = AppHarness()

    @After
    fun stop() = app.stop()

    private fun start() = app.start()

    @Test
    fun firstStartWithoutTokenShowsOnboarding() {
        // Here Robolectric uses the manifest's application class; the library tests force a plain
        // Application instead.
        assertTrue(RuntimeEnvironment.getApplication() is CargofyApp)
        val screen = start().screenWhen { it != null }
        assertTrue("reached $screen", screen is OnboardingAboutAppFragment)
    }

    @Test
    fun aStoredTokenSyncsTheDriverSendsItsLocationAndOpensTheFullTimeHome() {
        val settings = app.signIn()
        val screen = start().screenWhen { it != null }
        assertTrue("reached $screen", screen is FullTimeHomeFragment)
        // The name is read back from the settings that signIn returned, after the start's sync.
        assertEquals("Taras Shevchuk", "${settings.getFirstName()} ${settings.getLastName()}")
        // Passes only once the stub backend has recorded at least one location; waitFor keeps
        // polling until then.
        com.synevik.library.waitFor { app.backend.locations.isNotEmpty() }
    }
}
