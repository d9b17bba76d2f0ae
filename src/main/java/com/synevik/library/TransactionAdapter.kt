/*
 * Binds a mixed list into one row layout, choosing what to show by each item's runtime type.
 * Transactions show their description and formatted amount. Date headers and month texts show
 * their text with an empty value. Any other item shows the empty-state text.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R

/**
 * The rows of both transaction screens: date or period headers, transactions and the empty state.
 */
class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.RowViewHolder>() {

    private var items: List<Any> = emptyList()

    fun setItems(list: List<Any>) {
        items = list
        // The list is replaced whole without a diff, so every row is rebound on each call.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * There is a single view type, so headers, transactions and the empty state share ItemBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    class RowViewHolder(private val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Any) = with(binding) {
            val context = root.context
            when (item) {
                is Transaction -> {
                    title.text = item.description
                    value.text = context.getString(R.string.transaction_amount, item.amount)
                }
                is TransactionDateHeader -> {
                    title.text = item.date
                    // Cleared because the holder may last have shown a transaction's amount.
                    value.text = ""
                }
                is MonthTextModel -> {
                    title.text = item.text
                    value.text = ""
                }
                else -> {
                    // Reached by any item that is not one of the three types above.
                    title.setText(R.string.transactions_empty)
                    value.text = ""
                }
            }
        }
    }
}
