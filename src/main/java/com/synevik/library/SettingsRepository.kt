package com.synevik.library

import com.synevik.library.core.options.HCOptions

/**
 * The options the SDK was started with and the last application settings loaded from the server.
 */
interface SettingsRepository {
    var isEnabled: Boolean

    var isHidden: Boolean

    var isOpen: Boolean

    fun getOptions(): HCOptions?

    suspend fun saveOptions(options: HCOptions)

    fun isPreChatEnabled(): Boolean

    fun isVibrationEnabled(): Boolean

    fun isSoundEnabled(): Boolean

    /**
     * Null when no application was saved under that id.
     */
    fun getApplicationData(id: Int): Application2?

    fun saveApplication(id: Int, application: Application2)

    /**
     * Forgets everything this store keeps.
     */
    fun clear()
}
