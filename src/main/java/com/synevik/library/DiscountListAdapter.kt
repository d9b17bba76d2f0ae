/*
 * ListAdapter diffs each submitted list off the main thread with DiscountDiffCallback and rebinds
 * only changed rows; each row shows a discount's name, value and logo and reports taps by id
 * through onDiscountClicked.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R
import kotlin.Unit

/**
 * The partner discounts of the discount list; a tap hands the discount's id on.
 */
class DiscountListAdapter(
    private val onDiscountClicked: (discountId: String) -> Unit
) : ListAdapter<Discount, DiscountListAdapter.DiscountViewHolder>(DiscountDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiscountViewHolder =
        DiscountViewHolder(DiscountItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DiscountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner, so bind can reach the adapter's onDiscountClicked.
     */
    inner class DiscountViewHolder(private val binding: DiscountItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(discount: Discount) = with(binding) {
            name.text = discount.name
            value.text = discount.value
            logo.loadUrl(discount.logo, R.drawable.photo_empty)
            // Set again on every bind, so a recycled row reports the id of the discount it now
            // shows.
            root.setOnClickListener { onDiscountClicked(discount.id) }
        }
    }

    private class DiscountDiffCallback : DiffUtil.ItemCallback<Discount>() {
        /**
         * Rows match by id alone; if their contents then differ by equals, the row is rebound in
         * place.
         */
        override fun areItemsTheSame(oldItem: Discount, newItem: Discount) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Discount, newItem: Discount) = oldItem == newItem
    }
}
