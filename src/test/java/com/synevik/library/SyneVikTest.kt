package com.synevik.library

import android.app.Application
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVikInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyneVikTest {

    @Test
    fun theProviderStartsTheSdkAndTheChatScreenOpensBeforeSignIn() {
        // At process start Android creates the manifest's providers; SyneVikInitProvider starts the SDK on its own Koin.
        Robolectric.setupContentProvider(SyneVikInitProvider::class.java, "com.obrerex.tonadriver.synevikinitprovider")

        // Not signed in to an organization yet: not ready, and an event is refused through its callback.
        assertFalse(SyneVik.isInitialized())
        // The callback fires before trackEvent returns, so the assert below can read error
        // straight after the call.
        var error: String? = null
        SyneVik.trackEvent("trip", null, null, object : Callback<Any>() {
            override fun onError(message: String) { error = message }
        })
        assertEquals("SDK is not initialized", error)

        SyneVik.showChatScreen(null, null)
        // nextStartedActivity is null if nothing was started; that case fails on
        // started.component, not on the assert.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.synevik.library.ui.screens.main.SyneVikMainActivity", started.component?.className)
    }
}
