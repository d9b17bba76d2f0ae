/*
 * newInstance stores the file type in the arguments, so getFileType() still returns it after the
 * fragment is recreated. onCreateView builds a bare RecyclerView and keeps it in list until
 * onDestroyView; updateList installs a new DocumentAdapter each time it is called.
 */
package com.synevik.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * One tab of the document picker: the documents of one file type, which the user ticks.
 */
class DocFragment : Fragment() {

    companion object {
        private const val ARG_FILE_TYPE = "fileType"

        fun newInstance(fileType: FileTypeInfo): DocFragment =
            DocFragment().apply { arguments = bundleOf(ARG_FILE_TYPE to fileType) }
    }

    private var list: RecyclerView? = null

    @Suppress("DEPRECATION")
    fun getFileType(): FileTypeInfo? = arguments?.getParcelable(ARG_FILE_TYPE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            list = this
        }

    fun updateList(documents: List<Document>) {
        // With no view yet or any more, the documents are dropped, not kept for later.
        val list = list ?: return
        list.adapter = DocumentAdapter(list.context, documents, FilePickerConfig.getDirPaths(), null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view is not held while the fragment lives on.
        list = null
    }
}
