/*
 * Reads the advanced settings straight from SharedPreferences on every access and caches nothing,
 * so a value written elsewhere shows on the next read.
 */
package com.synevik.library

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps the advanced settings in their own preferences file.
 */
internal class SharedPrefsAdvancedSettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : AdvancedSettingsRepository {
    /**
     * Both flags read as enabled when their key has never been written.
     */
    override val isReadStatusEnabled: Boolean
        get() = prefs.getBoolean("read_status_enabled", true)

    override val isRatingEnabled: Boolean
        get() = prefs.getBoolean("rating_enabled", true)

    override val debugCode: String?
        get() = prefs.getString("debug_code", null)
}
