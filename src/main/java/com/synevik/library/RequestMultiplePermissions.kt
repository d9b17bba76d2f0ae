/*
 * Activity result contract that requests several runtime permissions and maps each permission name
 * to whether it was granted. getSynchronousResult answers at once when nothing needs asking;
 * otherwise createIntent builds the request and parseResult decodes the reply.
 */
package com.synevik.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent = createIntent(input)

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // With nothing to ask, the result is an empty map and no request is launched.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        val onlyGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        if (onlyGranted) {
            return SynchronousResult(input.associateWith { true })
        }

        // Null makes the launcher start the intent, because at least one permission is not yet
        // held.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled result, or one without data, gives an empty map rather than a list of
        // denials.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        val granted = grantResults.map {
            it == PackageManager.PERMISSION_GRANTED
        }
        // Pairs names with grant results by position; zip stops at the shorter array, so 3 names
        // with 2 codes give a 2-entry map.
        return permissions.asList().zip(granted).toMap()
    }

    companion object {
        /**
         * Creates a permission request intent.
         *
         * @param input Permissions necessary to create a request intent.
         */
        fun createIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}
