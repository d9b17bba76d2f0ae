/*
 * Shows ScreenData items in a RecyclerView, each as an image with a description. New lists are
 * diffed with ItemDiffCallback, so only rows that differ are bound again.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter : ListAdapter<ScreenData, ItemAdapter.ItemViewHolder>(ItemDiffCallback()) {

    inner class ItemViewHolder(private var binding: ScreenItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ScreenData) {
            binding.itemImage.setImageResource(item.screenImageId)
            binding.itemDescription.setText(item.screenDescription)
        }

    }

    /**
     * attachToParent is false because RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            ScreenItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<ScreenData>() {
        /**
         * A row's identity is its image id plus its description, so changing either counts as one
         * row removed and another inserted, not as the same row updated.
         */
        override fun areItemsTheSame(oldItem: ScreenData, newItem: ScreenData): Boolean =
            oldItem.screenImageId == newItem.screenImageId &&
                    oldItem.screenDescription == newItem.screenDescription

        override fun areContentsTheSame(oldItem: ScreenData, newItem: ScreenData): Boolean =
            oldItem == newItem
    }
}
