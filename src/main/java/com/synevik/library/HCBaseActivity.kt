package com.synevik.library

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject

/**
 * Base of the chat SDK's screens: gives them the SDK's theme controller and starts observing their
 * data once the screen's views exist.
 */
abstract class HCBaseActivity : AppCompatActivity() {

    private val themeController: ThemeController by inject()

    fun themeController(): ThemeController = themeController

    /** Subscribes the screen to its view model; called once, after onCreate. */
    open fun observeData() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        observeData()
    }
}
