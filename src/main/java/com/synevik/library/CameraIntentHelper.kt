/*
 * Builds a camera capture intent aimed at a new timestamped JPEG file, then sends that file's Uri
 * to the media scanner. createCaptureIntent must run before scanMediaFile, since it stores the
 * FileProvider Uri that scanMediaFile broadcasts and returns.
 */
package com.synevik.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

/**
 * Creates camera capture intents and passes the captured photo to the media scanner.
 */
internal class CameraIntentHelper(private val context: Context) {

    /**
     * Holds the Uri from the last capture that had a configured authority; null until then.
     */
    private var photoUri: Uri? = null

    @Throws(IOException::class)
    private fun createImageFile(): File {

        val imageFileName = "JPEG_" + System.currentTimeMillis() + ".jpg"
        var storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        // Falls back to the shared public pictures directory when app-specific external storage is
        // unavailable.
        if (storageDir == null) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        }

        // Throws when the directory is missing and cannot be created.
        if (!storageDir.exists() && !storageDir.mkdir()) {
            throw IOException()
        }

        return File(storageDir, imageFileName)
    }

    /**
     * Creates an image capture intent whose output goes to a new file in the pictures directory.
     * Returns null when no app can handle the capture.
     */
    @Throws(IOException::class)
    public fun createCaptureIntent(): Intent? {

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // If no activity resolves, no camera app exists, so no file is created.
        intent.resolveActivity(context.packageManager) ?: return null

        val photoFile = createImageFile()

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        val configuredUri = FilePickerConfig.getOutputPath()

        // Without an authority the intent has no EXTRA_OUTPUT, and photoUri keeps its earlier
        // value.
        configuredUri?.let {

            val photoURI = FileProvider.getUriForFile(
                /* context = */ context,
                /* authority = */ it,
                /* file = */ photoFile
            )

            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                photoURI
            )

            photoUri = photoURI
        }

        return intent
    }

    public fun scanMediaFile(): Uri? {

        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)

        val contentUri = photoUri ?: return null

        mediaScanIntent.data = contentUri
        context.sendBroadcast(mediaScanIntent)

        return contentUri
    }

    companion object {}
}
