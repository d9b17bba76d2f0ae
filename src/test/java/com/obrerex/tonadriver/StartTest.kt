package com.obrerex.tonadriver

import android.os.Looper
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.app.CargofyApp
import com.synevik.library.AppPreferences
import com.synevik.library.OnboardingAboutAppFragment
import com.synevik.library.UpdateAppFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The start as the launcher does it: the real CargofyApp, MainActivity and its first-screen choice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    private val backend = StubBackend().start().also { System.setProperty("backend.url", it.url) }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    private fun start(): MainActivity {
        AppLauncher.bindLocationService()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.screenWhen(reached: (Any?) -> Boolean): Any? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val screen = supportFragmentManager.findFragmentById(R.id.container_single_activity)
            if (reached(screen)) return screen
            Thread.sleep(20)
        }
        return supportFragmentManager.findFragmentById(R.id.container_single_activity)
    }

    @Test
    fun firstStartWithoutTokenShowsOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() is CargofyApp)
        val screen = start().screenWhen { it != null }
        assertTrue("reached $screen", screen is OnboardingAboutAppFragment)
    }

    @Test
    fun aStoredTokenSyncsTheDriverAndOpensTheUpdateScreenTheVersionCheckAsks() {
        val settings = GlobalContext.get().get<AppPreferences>().apply {
            setFirstLaunch(false)
            setUserAuthToken("demo-driver-token")
        }
        val screen = start().screenWhen { it is UpdateAppFragment }
        assertTrue("reached $screen", screen is UpdateAppFragment)
        assertEquals("Taras Shevchuk", "${settings.getFirstName()} ${settings.getLastName()}")
    }
}
