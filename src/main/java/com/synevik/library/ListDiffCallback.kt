/*
 * A DiffUtil callback over two ChatInfo list snapshots: rows match by id, contents are compared by
 * equality, and each change produces a ChangePayload.
 */
package com.synevik.library

import androidx.recyclerview.widget.DiffUtil

internal class ListDiffCallback(
        private val oldList: List<ChatInfo>,
        private val newList: List<ChatInfo>
) : DiffUtil.Callback() {

    class ChangePayload (oldItem: ChatInfo, newItem: ChatInfo)

    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * By DiffUtil's contract this runs only for pairs that are the same item but have different
     * contents.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        return ChangePayload(oldItem, newItem)
    }
}
