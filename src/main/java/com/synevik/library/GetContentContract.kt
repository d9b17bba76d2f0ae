package com.synevik.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * [ActivityResultContract] that lets the user pick openable content of the given MIME type
 * and returns its Uri.
 */
open class GetContentContract: ActivityResultContract<String, Uri?>() {

    override fun createIntent(context: Context, input: String): Intent {

        return Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(input)
    }

    // There is never a synchronous result; the picker is always launched.
    final override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Uri?>? {

        return null
    }

    final override fun parseResult(resultCode: Int, intent: Intent?): Uri? {

        // A cancelled pick, a non-OK result or a missing intent gives null.
        return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
    }
}
