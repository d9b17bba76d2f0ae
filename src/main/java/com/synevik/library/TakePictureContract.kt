package com.synevik.library

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract

/**
 * Contract for [MediaStore.ACTION_IMAGE_CAPTURE] that saves the picture to the given [Uri]
 * and returns whether the capture succeeded.
 */
open class PreviewTakePictureContract : ActivityResultContract<Uri, Boolean>() {
  /**
   * Create an [Intent] for [MediaStore.ACTION_IMAGE_CAPTURE].
   *
   * @param context [Context]
   * @param input [Uri] the picture is written to
   * @return [Intent] for [MediaStore.ACTION_IMAGE_CAPTURE] with [input] as [MediaStore.EXTRA_OUTPUT]
   */

  override fun createIntent(context: Context, input: Uri): Intent {
    // The camera app writes the image straight to input, so parseResult gets no data and needs
    // only the result code.
    return Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
  }

  /**
   * Parses a [Boolean] result from onActivityResult.
   *
   * @param resultCode The resultCode passed in [Activity#onActivityResult]
   * @param intent The intent passed in [Activity#onActivityResult]
   * @return true if the capture finished with [Activity.RESULT_OK], false otherwise
   */
  final override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
     // The intent is ignored; a cancelled or failed capture both give false.
     return resultCode == Activity.RESULT_OK
  }

  /**
   * The result is never known without launching the activity, so this always returns null.
   */
  final override fun getSynchronousResult(context: Context, input: Uri): ActivityResultContract.SynchronousResult<Boolean>? {
    // Null makes every request launch the camera activity.
    return null
  }
}
