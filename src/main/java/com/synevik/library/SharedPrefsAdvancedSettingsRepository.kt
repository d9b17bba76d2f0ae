package com.synevik.library

import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * Keeps the advanced settings in their own preferences file.
 */
internal class SharedPrefsAdvancedSettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : AdvancedSettingsRepository
