/*
 * Shows a searchable RecyclerView list of documents, with selection tracked through the base
 * adapter and FilePickerConfig. A Filter narrows the base item list by a case-insensitive name
 * match into filteredItems, which the item count and binding both read. Each row shows an icon, an
 * extension label, a name and a size. Row and checkbox clicks go through toggleSelection, which
 * updates FilePickerConfig and then calls the callback. A check-change listener attached at the
 * end of binding also toggles the document in the adapter and sets the row background.
 */
package com.synevik.library

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.synevik.library.utils.views.HCSmoothCheckBox

internal class DocumentAdapter(
    private val context: Context,
    documents: List<Document>,
    selectedPaths: List<String>,
    private val listener: ActionCallback?,
) :
    SelectableListAdapter<DocumentAdapter.DocumentViewHolder, Document>(
        items = documents,
        selectedPaths = selectedPaths,
    ),
    Filterable {
    /**
     * Starts as the full list and is replaced by each filter result; positions and count refer to
     * this list, not to getItems().
     */
    private var filteredItems: List<Document> = documents

    override fun getItemCount(): Int = filteredItems.size

    private val filter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val searchString = charSequence.toString()
            val filtered = when {
                // An empty query restores every item from the base list.
                searchString.isEmpty() -> getItems()
                else -> {
                    getItems()
                        .filter {
                            // Both sides are lowercased, so "Rep" matches "Annual Report.pdf";
                            // documents with a null name never match.
                            it.name?.lowercase()
                                ?.contains(searchString.lowercase()) ?: false
                        }
                }
            }
            return FilterResults().also { it.values = filtered }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {

            // Runs on the main thread after performFiltering, and redraws the whole list because
            // any position may have shifted.
            filteredItems = filterResults.values as List<Document>
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        return filter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.document_item, parent, false)
        return DocumentViewHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Reads the filtered list so that positions agree with getItemCount.
        val document = filteredItems[position]
        holder.bind(document, listener)
    }

    internal inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: DocumentItemBinding = DocumentItemBinding.bind(itemView)

        fun bind(document: Document, callback: ActionCallback?) {
            binding.apply {
                // Documents without a file type get the default icon.
                val iconDrawableRes =
                    document.fileType?.getIconResId() ?: HcDrawableRes.ic_file_default
                imgFile.setImageResource(iconDrawableRes)
                // The extension label is shown only with the default or other icon; typed icons
                // hide it.
                when (iconDrawableRes) {
                    HcDrawableRes.ic_file_default, HcDrawableRes.ic_file_other -> {
                        txtExt.visibility = View.VISIBLE
                        txtExt.text = document.fileType?.getName()
                    }

                    else -> {
                        txtExt.visibility = View.GONE
                    }
                }
                txtName.text = document.name
                // A missing or non-numeric size string is shown as zero bytes.
                txtSize.text =
                    Formatter.formatShortFileSize(context, document.size?.toLongOrNull() ?: 0L)
                itemView.setOnClickListener {
                    toggleSelection(document, callback)
                }

                // The recycled row's old check listener is removed before isChecked is set below,
                // so restoring the state does not fire a toggle; the new listener is attached only
                // at the end.
                cbSelected.setOnCheckedChangeListener(null)
                cbSelected.setOnClickListener {
                    toggleSelection(document, callback)
                }

                val isSelected = isSelected(document)
                cbSelected.isChecked = isSelected
                itemView.setBackgroundResource(if (isSelected) Defaults.bg_item_selected else Defaults.bg_item_default)
                // Unselected rows hide the checkbox and use the default background.
                cbSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
                cbSelected.setOnCheckedChangeListener(DocumentCheckListener(this@DocumentAdapter, document, binding))
            }
        }

        /**
         * With a limit of 1 the path is always added and the checkbox is left unchanged. Otherwise
         * a checked box removes the path and hides the box, and an unchecked box adds the path
         * only while canAddMore allows. The callback runs in every branch, even when nothing
         * changed.
         */
        private fun toggleSelection(document: Document, callback: ActionCallback?) =
            with(binding) {
                val path = document.path
                if (FilePickerConfig.getLimit() == 1) {
                    FilePickerConfig.addPath(path, 2)
                } else if (cbSelected.isChecked) {
                    // A null path is not removed, but the box is still unchecked and hidden.
                    if (path != null) FilePickerConfig.removePath(path, 2)
                    cbSelected.setChecked(!cbSelected.isChecked, true)
                    cbSelected.visibility = View.GONE
                } else if (FilePickerConfig.canAddMore()) {
                    FilePickerConfig.addPath(path, 2)
                    cbSelected.setChecked(!cbSelected.isChecked, true)
                    cbSelected.visibility = View.VISIBLE
                }
                callback?.onComplete()
            }
    }
    /**
     * Reacts to checkbox changes by toggling the document in the adapter and setting the row
     * background to match the new checked state.
     */
    class DocumentCheckListener(
        private val adapter: DocumentAdapter,
        private val document: Document,
        private val binding: DocumentItemBinding
    ) :
        HCSmoothCheckBox.OnCheckedChangeListener {
        override fun onCheckedChanged(checkBox: HCSmoothCheckBox, isChecked: Boolean) {
            adapter.toggleSelection(document)
            binding.root.setBackgroundResource(if (isChecked) Defaults.bg_item_selected else Defaults.bg_item_default)

        }
    }
}
