package com.synevik.library

import androidx.recyclerview.widget.RecyclerView

/** A base [RecyclerView.Adapter] for a list that supports item selection and deselection.
 *
 * @param items The initial list of selectable items. Items must extend the [PhotoItem] class.
 * @param selectedPaths A list of selected file paths used to restore selected items. */
internal abstract class SelectableListAdapter<VH : RecyclerView.ViewHolder, T : PhotoItem>(
    items: List<T>,
    selectedPaths: List<String>
) : RecyclerView.Adapter<VH>() {

    /** The list of items currently displayed in the adapter. */
    private var items = items

    /** The list of currently selected items. */
    private val selectedItems = mutableListOf<T>()

    /**
     * This runs after items and selectedItems are assigned above; moving it earlier would run the
     * loop on uninitialised fields.
     */
    init {
        restoreSelection(selectedPaths)
    }

    /** Restores selection by comparing URLs from [selectedPaths] with the items in the list.
     *
     * @param selectedPaths A list of paths (typically URLs) to mark as selected. */
    private fun restoreSelection(selectedPaths: List<String>?) {
        // A null list leaves nothing selected.
        selectedPaths ?: return
        // This costs items × paths comparisons. Items with a null remoteUrl never match, and a
        // path listed twice adds its item twice, so one toggle then leaves it selected.
        for (item in items) {
            for (path in selectedPaths) {
                if (item.remoteUrl == path) {
                    selectedItems.add(item)
                }
            }
        }
    }

    /** Clears all selected items and notifies the adapter about the data change. */
    open fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    /** Checks whether a given [item] is selected.
     *
     * @param item The item to check.
     * @return `true` if the item is selected, `false` otherwise. */
    open fun isSelected(item: T) = selectedItems.contains(item)

    /** Returns the current list of items.
     *
     * @return The list of items in the adapter. */
    fun getItems() = items

    /** Toggles the selection state of the given [item].
     *
     * @param item The item to toggle selection for. */
    open fun toggleSelection(item: T) {
        // Membership uses equals. No notify happens here, so the caller must refresh the bound
        // row.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item)
        } else {
            selectedItems.add(item)
        }
    }

    /** Sets a new list of items in the adapter.
     *
     * @param items The new list of items. */
    fun setItems(items: List<T>) {
        // Selection is neither pruned nor notified: selected items missing from the new list still
        // count in getSelectedCount and getSelectedPaths.
        this.items = items
    }

    /** Returns the number of currently selected items.
     *
     * @return The count of selected items. */
    open fun getSelectedCount(): Int = selectedItems.size

    /** Returns the URLs of the selected items.
     *
     * @return An [ArrayList] of URLs of all selected items. */
    fun getSelectedPaths(): ArrayList<String> {
        val result = ArrayList<String>()
        for (item in selectedItems) {
            // Selected items with a null remoteUrl are skipped, so this can return fewer entries
            // than getSelectedCount.
            item.remoteUrl?.let { result.add(it) }
        }
        return result
    }

    /** Selects all items and notifies the adapter. */
    fun selectAll() {
        // Clearing first keeps already-selected items from being added twice.
        selectedItems.clear()
        selectedItems.addAll(items)
        notifyDataSetChanged()
    }
}
