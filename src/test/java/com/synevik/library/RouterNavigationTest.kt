/*
 * Drives Router against a real FragmentActivity under Robolectric, checking that commands reach
 * AppNavigator and that results reach a listener. Each check idles the main looper so that queued
 * fragment transactions commit. It then reads the tag of the fragment in the container whose id
 * AppNavigator was given.
 */
package com.synevik.library

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouterNavigationTest {

    /**
     * Each destination gets a bare Fragment, and its key is what the checks read back as that
     * fragment's tag.
     */
    private fun screen(key: String) = FragmentDestination.DestinationFactory.createDestination(key) { Fragment() }

    @Test
    fun routerCommandsReachTheNavigatorAndResultsReachTheListener() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 42 })
        val router = Router()
        val shown = { shadowOf(Looper.getMainLooper()).idle(); activity.supportFragmentManager.findFragmentById(42)?.tag }

        // This command is issued before any navigator is set; the assertion after setNavigator
        // shows it was kept and applied once a navigator was attached.
        router.navigateTo(screen("SRC_A"))
        router.navigatorHolder.setNavigator(AppNavigator(activity, 42))
        assertEquals("SRC_A", shown())
        router.navigateTo(screen("SRC_B"))
        assertEquals("SRC_B", shown())
        router.exit()
        assertEquals("SRC_A", shown())
        router.newChain(screen("SRC_B"), screen("SRC_C"))
        // newRootScreen drops the chain just built, leaving SRC_MAP shown with an empty back
        // stack.
        router.newRootScreen(screen("SRC_MAP"))
        assertEquals("SRC_MAP", shown())
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)

        var result: Any? = null
        router.setResultListener("SELECTED_ADDRESS") { result = it }
        router.sendResult("SELECTED_ADDRESS", "Kyiv")
        // Only the first result reaches the listener: after "Kyiv" is delivered, "Lviv" is not, so
        // result stays "Kyiv".
        router.sendResult("SELECTED_ADDRESS", "Lviv")
        assertEquals("Kyiv", result)
    }
}
