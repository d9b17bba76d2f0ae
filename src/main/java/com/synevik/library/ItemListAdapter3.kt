/*
 * Shows FaqHelp items as titled rows and reports taps. ListAdapter diffs each submitted list with
 * ItemDiffCallback, and onCreateViewHolder inflates a row binding. onBindViewHolder then passes
 * the item to ItemViewHolder.bind, which sets the title and wires the click.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter3(
    private val clickListener: (FaqHelp) -> Unit
) : ListAdapter<FaqHelp, ItemListAdapter3.ItemViewHolder>(
    ItemDiffCallback()
) {
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(
            ItemFaqHelpBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ItemViewHolder(private val binding: ItemFaqHelpBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FaqHelp) {
            binding.itemTitle.text = item.title
            // The lambda captures this bind's item, so a recycled holder reports the item it now
            // shows.
            binding.itemContainer.setOnClickListener { clickListener(item) }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<FaqHelp>() {

        override fun areItemsTheSame(oldItem: FaqHelp, newItem: FaqHelp): Boolean {
            // Identity is the title alone, so entries sharing a title count as one item.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(oldItem: FaqHelp, newItem: FaqHelp): Boolean {
            // FaqHelp's equals decides whether a kept row is rebound.
            return oldItem == newItem
        }
    }
}
