package com.synevik.library

/**
 * The SDK's advanced settings store (preferences "hc.sdk.settings.a"); HcRepository only hands it on.
 */
interface AdvancedSettingsRepository
