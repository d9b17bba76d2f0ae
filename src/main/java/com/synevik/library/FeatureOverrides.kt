package com.synevik.library

/**
 * Overrides of the server's chat status and of the stored sound and vibration settings. Nothing
 * sets one, so the status reads -1 (no override) and the settings null (the stored value wins).
 */
internal object FeatureOverrides {
    /**
     * Status and detail share -1 as the value that means no override.
     */
    fun configuredStatus(): Int = -1

    fun configuredDetail(): Int = -1

    fun vibrationEnabled(): Boolean? = null

    fun soundEnabled(): Boolean? = null
}
