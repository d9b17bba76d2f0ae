package com.obrerex.tonadriver

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.obrerex.stubs.StubBackend
import com.obrerex.tonadriver.activity.MainActivity
import com.synevik.library.AppPreferences
import com.synevik.library.Command
import com.synevik.library.FragmentDestination
import com.synevik.library.NavigationQueue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as the launcher starts it, for the tests of its screens: the stub backend on 127.0.0.1, the real CargofyApp
 * (Robolectric made it) and MainActivity. Call [stop] after each test.
 */
class AppHarness {
    /**
     * The property is set as soon as the backend listens, so every later read of backend.url in
     * this test gets its port.
     */
    val backend: StubBackend = StubBackend().start().also { System.setProperty("backend.url", it.url) }

    init {
        // This runs before any start, so the app never sees Robolectric's network without a
        // transport.
        AppLauncher.onWifi()
        // FileProvider keeps each authority's roots in a static map, but each test has a data directory of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The settings store of the running app. */
    val settings: AppPreferences get() = GlobalContext.get().get()

    /** Signs the seed driver in, as a stored token does. */
    fun signIn() = settings.apply {
        setFirstLaunch(false)
        setUserAuthToken("demo-driver-token")
    }

    /** The started activity's controller (a test pauses and resumes it as the driver leaving and coming back). */
    var activity: ActivityController<MainActivity>? = null
        private set

    /** Starts MainActivity, with [intent] as a launch, deep link or push would give it. */
    fun start(intent: Intent? = null): MainActivity {
        AppLauncher.bindLocationService()
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { activity = it }.get()
    }

    /** Signs the seed driver in and starts the app, waiting for the first screen the start's sync opens. */
    fun startSignedIn(): MainActivity {
        signIn()
        // Any non-null screen counts, which is the first one the start opens.
        return start().also { it.screenWhen { s -> s != null } }
    }

    /** Closes the activity (so that no later test recreates it), Koin and the backend. */

    fun stop() {
        // Teardown errors are swallowed so that Koin and the backend are still stopped.
        activity?.let { runCatching { it.pause().stop().destroy() } }
        // The night mode is the process's, and each test is a process of its own: the next one starts unset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        // Koin's global context allows only one start, so the next test's app can start it again
        // only after this.
        stopKoin()
        backend.stop()
    }
}

/** Runs the main looper (and lets the backend answer) until the current screen satisfies [reached], or gives up after ~4 s. */
fun MainActivity.screenWhen(reached: (Fragment?) -> Boolean): Fragment? {
    // There are 200 tries with 20 ms of sleep each, about 4 s. When time runs out the screen is
    // returned as it is, reached or not, so callers must check it.
    repeat(200) {
        // This runs the main looper's pending tasks, and the sleep then gives the backend's
        // threads time to answer.
        shadowOf(Looper.getMainLooper()).idle()
        if (reached(currentScreen())) return currentScreen()
        Thread.sleep(20)
    }
    return currentScreen()
}

fun MainActivity.currentScreen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container_single_activity)

/** Opens a screen as the app's Router does (a forward command to the activity's navigator). */
fun MainActivity.open(screen: FragmentDestination) =
    (navigationHolder as NavigationQueue).executeCommands(arrayOf(Command.Forward(screen)))

/** The visible texts under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // isShown is false for a hidden view or one under a hidden parent, so whole hidden branches
    // are skipped.
    !view.isShown -> emptyList()
    // Blank texts are dropped.
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
