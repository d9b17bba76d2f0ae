/*
 * Shows MenuItem rows in a RecyclerView, with one icon colour, text colour and typeface for every
 * row. setItems swaps the whole list and refreshes everything. Each bind sets the icon, the label
 * and a click handler that passes the row's item to the OnItemClickListener given at construction.
 */
package com.synevik.library

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class MenuAdapter(
    private val iconColor: Int,
    val textColor: Int,
    private val typeface: Typeface?,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    private val items = mutableListOf<MenuItem>()

    interface OnItemClickListener {

        fun onItemClick(item: MenuItem)
    }

    /**
     * Declared inner so bind can read the adapter's colours and typeface directly.
     */
    inner class ViewHolder(private val binding: ItemMenuBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MenuItem, listener: OnItemClickListener) {
            binding.apply {
                icon.apply {
                    // The icon is shown only when iconResId is non-null; otherwise it is hidden,
                    // so an image left on a recycled row never shows.
                    item.iconResId?.let { setImageResource(it) }
                    setColorFilter(getViewColor(iconColor))
                    visibility = if (item.iconResId == null) View.GONE else View.VISIBLE
                }
                // A string from titleResId, when present, takes precedence over item.label.
                val customLabel = item.titleResId?.let { root.context.getString(it) }
                title.apply {
                    typeface = this@MenuAdapter.typeface
                    text = customLabel ?: item.label
                    setTextColor(getViewColor(textColor))
                }

                // The handler is reset on every bind, so a recycled row reports its current item
                // rather than the one it showed before.
                root.setOnClickListener {
                    listener.onItemClick(item)
                }
            }
        }
    }

    /**
     * Replaces rather than merges; notifyDataSetChanged rebinds every visible row because no finer
     * change information is computed.
     */
    fun setItems(data: List<MenuItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemMenuBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }
}
