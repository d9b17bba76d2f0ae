package com.synevik.library

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import kotlin.Unit

/** Takes a photo with the camera app into a file of the app; onResult tells whether the photo was written. */
class CameraPicker(fragment: Fragment, onResult: (Boolean) -> Unit) {

    /**
     * Registered at construction, because the Activity Result API requires registration before the
     * fragment is started.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.TakePicture(), onResult)

    /**
     * Photos go under cacheDir/photos, named by the millisecond of the call, so two calls in the
     * same millisecond get the same file.
     */
    fun createImageFile(context: Context): File =
        File(context.cacheDir, "photos").apply { mkdirs() }.let { File(it, "IMG_${System.currentTimeMillis()}.jpg") }

    /**
     * The authority is the package name plus ".fileprovider"; it must match the provider declared
     * in the manifest.
     */
    fun getUriForFile(activity: Activity, file: File): Uri =
        FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)

    fun takePicture(uri: Uri) = launcher.launch(uri)
}
