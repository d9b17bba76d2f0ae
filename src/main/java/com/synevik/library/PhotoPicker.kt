package com.synevik.library

import android.app.Activity
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.io.File
import kotlin.Unit

/** Picks an image from the gallery; getFile copies the picked image into a file of the app. */
class PhotoPicker(fragment: Fragment, onResult: (Uri?) -> Unit) {

    /**
     * registerForActivityResult throws once the fragment is created, so PhotoPicker must be built
     * during the fragment's setup.
     */
    private val launcher = fragment.registerForActivityResult(ActivityResultContracts.GetContent(), onResult)

    fun pick() = launcher.launch("image/*")

    fun getFile(activity: Activity, uri: Uri): File? {
        // Null when the resolver cannot open the uri; no file is made then.
        val input = activity.contentResolver.openInputStream(uri) ?: return null
        // The time in the name keeps picks apart. These cache files are not deleted here.
        val file = File(activity.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }
}
