package com.synevik.library.ui.screens.filepicker.files

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.synevik.library.DocPickerFragment
import com.synevik.library.FilePickerConfig
import com.synevik.library.FilePickerManager
import com.synevik.library.R

/**
 * The file picker that FilePicker starts: the document tabs of DocPickerFragment. Back returns the
 * chosen paths (under "paths") when at least the minimum number is chosen, otherwise nothing.
 */
class FilePickerActivity : AppCompatActivity(), DocPickerFragment.DocPickerFragmentListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        // Default types are added only when none are set, so types a caller configured beforehand
        // are kept.
        if (FilePickerConfig.getFileTypes().isEmpty()) FilePickerConfig.addDefaultFileTypes()
        // After a recreation the fragment manager restores the fragment itself, and adding another
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, DocPickerFragment.newInstance())
                .commit()
        }
    }

    override fun finish() {
        // Directories come before files in the returned list.
        val paths = ArrayList(FilePickerConfig.getDirPaths() + FilePickerConfig.getFilePaths())
        // Choosing nothing never returns a result, even with a minimum of 0. With a minimum of 2,
        // one path also returns nothing.
        if (paths.isNotEmpty() && paths.size >= FilePickerManager.getMinCount()) {
            setResult(RESULT_OK, Intent().putStringArrayListExtra("paths", paths))
        }
        FilePickerConfig.clearPaths() // handed back once: the next picker starts with nothing ticked
        super.finish()
    }
}
