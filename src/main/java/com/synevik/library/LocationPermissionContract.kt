package com.synevik.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import kotlin.Unit

/**
 * Asks a barcode scanner app for a code through the scanner's public SCAN intent; the scanned
 * text comes back as [Result.url], or null when the scan was cancelled.
 */
class LocationPermissionContract : ActivityResultContract<Unit, LocationPermissionContract.Result>() {

    /**
     * url is null for any result code but RESULT_OK, and also when an OK answer has no intent or
     * no SCAN_RESULT extra.
     */
    class Result(val url: String?)

    /**
     * The Unit input is not used; the intent carries only the action, so the system picks the app
     * that handles it.
     */
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent("com.google.zxing.client.android.SCAN")

    override fun parseResult(resultCode: Int, intent: Intent?): Result =
        Result(if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("SCAN_RESULT") else null)
}
