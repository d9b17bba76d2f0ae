/*
 * Lets DiffUtil compare two chat message lists by position. Identity is decided by isSameItem and
 * contents by equals. So a message that matches by identity but differs in equals is reported as
 * changed, not as removed and inserted.
 */
package com.synevik.library

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(private val oldList: List<ChatMessage>, private val newList: List<ChatMessage>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].isSameItem(newList[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
