/*
 * Launches FilePickerActivity from a Fragment with a custom animation once a storage permission
 * check passes. Each setter pushes its count or multiple-selection setting to FilePickerManager as
 * soon as it is called, while the picker type travels in this instance's extras Bundle. The
 * setters return this, so they can be chained before pickFile.
 */
package com.synevik.library

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.synevik.library.core.Callback
import com.synevik.library.ui.screens.filepicker.files.FilePickerActivity

class FilePicker {
    companion object Factory {
        fun create(): FilePicker {
            return FilePicker()
        }
    }

    private val extras = Bundle()

    fun setMinCount(count: Int): FilePicker {
        FilePickerManager.setMinCount(count)
        return this
    }

    fun setMaxCount(count: Int): FilePicker {
        FilePickerManager.setMaxCount(count)
        return this
    }

    fun setAllowMultiple(allow: Boolean): FilePicker {
        FilePickerManager.setAllowMultiple(allow)
        return this
    }

    /**
     * The callback only reports whether the activity was launched, not which files were picked;
     * the result arrives in the fragment's onActivityResult under request code 233.
     */
    fun pickFile(context: Fragment, callback: Callback<Boolean>) {
        extras.putInt("EXTRA_PICKER_TYPE", 17)
        startPicker(context, 233, callback)
    }

    private fun startPicker(
        fragment: Fragment,
        code: Int,
        callback: Callback<Boolean>
    ) {
        // A fragment without a context makes this return without calling the callback at all.
        val context = fragment.context ?: return
        // On versions below M the check is false, so the picker opens without a runtime permission
        // check.
        if (hasStoragePermission(context)) {
            callback.onError("no permissions")
            return
        }
        val intent = Intent(context, FilePickerActivity::class.java)
        intent.putExtras(extras)
        val options = ActivityOptions.makeCustomAnimation(
            context,
            R.anim.present_from_bottom,
            R.anim.hide_to_top
        )
        fragment.startActivityForResult(intent, code, options.toBundle())
        callback.onSuccess(true)
    }

    // Returns true when the storage read permission is not granted.
    private fun hasStoragePermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED
    }
}
