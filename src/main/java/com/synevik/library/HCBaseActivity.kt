package com.synevik.library

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject

/**
 * Base of the chat SDK's screens: they resolve from the SDK's own Koin container (their view models
 * too), get its theme controller and start observing their data once the screen's views exist.
 */
abstract class HCBaseActivity : AppCompatActivity(), KoinHost {

    /**
     * Resolved from Koin on first access, not at construction.
     */
    private val themeController: ThemeController by inject()

    fun themeController(): ThemeController = themeController

    /** Subscribes the screen to its view model; called once, after onCreate. */
    open fun observeData() {}

    /**
     * onPostCreate follows onStart and onRestoreInstanceState, so observers see restored views.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        observeData()
    }
}
