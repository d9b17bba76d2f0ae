/*
 * Persists the SDK's settings in SharedPreferences. The three switches and the vibration and sound
 * flags are plain booleans, while the options and each id's application are Gson JSON strings that
 * are parsed again on every read, since nothing is cached. clear() wipes every key in this
 * preferences object, options and applications included.
 */
package com.synevik.library

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.options.HCOptions

/**
 * Keeps the options and the application of each id as JSON in the "hc.sdk.settings" preferences.
 */
internal class SharedPrefsSettingsRepository(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : SettingsRepository {

    /**
     * When never written, enabled and open read as true and hidden reads as false.
     */
    override var isEnabled: Boolean
        get() = prefs.getBoolean(KEY_ENABLED, true)
        set(value) = prefs.edit().putBoolean(KEY_ENABLED, value).apply()

    override var isHidden: Boolean
        get() = prefs.getBoolean(KEY_HIDDEN, false)
        set(value) = prefs.edit().putBoolean(KEY_HIDDEN, value).apply()

    override var isOpen: Boolean
        get() = prefs.getBoolean(KEY_OPEN, true)
        set(value) = prefs.edit().putBoolean(KEY_OPEN, value).apply()

    override fun getOptions(): HCOptions? =
        prefs.getString(KEY_OPTIONS, null)?.let { gson.fromJson(it, HCOptions::class.java) }

    /**
     * This is a suspend function only by signature: apply() queues the write asynchronously, and
     * nothing here suspends.
     */
    override suspend fun saveOptions(options: HCOptions) {
        prefs.edit().putString(KEY_OPTIONS, gson.toJson(options)).apply()
    }

    /**
     * True only when stored options exist and their pre-chat form data is non-empty; missing
     * options, settings or data all give false.
     */
    override fun isPreChatEnabled(): Boolean =
        getOptions()?.preChatFormSettings?.data?.isNotEmpty() == true

    override fun isVibrationEnabled(): Boolean = prefs.getBoolean(KEY_VIBRATION, true)

    override fun isSoundEnabled(): Boolean = prefs.getBoolean(KEY_SOUND, true)

    /**
     * The key is the prefix plus the id, so id 7 uses "application_7"; a missing key gives null.
     */
    override fun getApplicationData(id: Int): Application2? =
        prefs.getString(KEY_APPLICATION + id, null)?.let { gson.fromJson(it, Application2::class.java) }

    override fun saveApplication(id: Int, application: Application2) {
        prefs.edit().putString(KEY_APPLICATION + id, gson.toJson(application)).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    private companion object {
        private const val KEY_ENABLED = "enabled"
        private const val KEY_HIDDEN = "hidden"
        private const val KEY_OPEN = "open"
        private const val KEY_OPTIONS = "options"
        private const val KEY_VIBRATION = "vibration"
        private const val KEY_SOUND = "sound"
        private const val KEY_APPLICATION = "application_"
    }
}
