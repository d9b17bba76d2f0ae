/*
 * Shows transactions in a RecyclerView. ListAdapter diffs each submitted list on a background
 * thread with ItemDiffCallback. onCreateViewHolder inflates one ItemBinding row per holder, and
 * onBindViewHolder fills that row's title and value from the transaction's texts.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter2 :
    ListAdapter<DetailCardData.Transaction, ItemAdapter2.ItemViewHolder>(
        ItemDiffCallback()
    ) {

    inner class ItemViewHolder(private val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DetailCardData.Transaction) {
            // Both texts are resolved against the row's context when the row is bound.
            binding.title.text = item.moneyAddToBalanceAt.asString(binding.root.context)
            binding.value.text = item.moneyValue.asString(binding.root.context)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = ItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<DetailCardData.Transaction>() {

        override fun areItemsTheSame(
            oldItem: DetailCardData.Transaction,
            newItem: DetailCardData.Transaction
        ): Boolean {
            // Item identity is the pair of amount and timestamp, so two transactions with an equal
            // amount and time count as the same item.
            return (oldItem.moneyValue == newItem.moneyValue &&
                    oldItem.moneyAddToBalanceAt == newItem.moneyAddToBalanceAt)
        }

        override fun areContentsTheSame(
            oldItem: DetailCardData.Transaction,
            newItem: DetailCardData.Transaction
        ): Boolean {
            return oldItem == newItem
        }

    }
}
