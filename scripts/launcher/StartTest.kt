package com.obrerex.tonadriver

import android.os.Looper
import com.obrerex.tonadriver.activity.MainActivity
import com.obrerex.tonadriver.app.CargofyApp
import com.synevik.library.OnboardingAboutAppFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartWithoutTokenShowsOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() is CargofyApp)
        AppLauncher.bindLocationService()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container_single_activity)
        assertTrue("reached $screen", screen is OnboardingAboutAppFragment)
    }
}
