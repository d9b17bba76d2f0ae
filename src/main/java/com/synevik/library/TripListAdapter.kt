/*
 * Shows trips in a RecyclerView, one row per trip, or a single placeholder row when the list is
 * empty. Item count, view type and holder creation all branch on the same emptiness check. Type 0
 * builds a trip row bound from items, and type 1 builds an empty row that binds nothing. Tapping a
 * trip row passes that trip to the click callback given to the constructor.
 */
package com.synevik.library

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * items is a public var. Assigning it does not refresh rows, because RecyclerView only rebinds
 * after one of the adapter's notify calls.
 */
class TripListAdapter(
    var items: List<Trip> = emptyList(),
    private val clickListener: (Trip) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    // An empty list still shows a single placeholder row
    override fun getItemCount(): Int = if (items.isEmpty()) {
        1
    } else {
        items.size
    }

    /**
     * The type depends on the list, not the position. With three trips every position is 0; with
     * none, the lone position 0 is 1, which keeps this in step with getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) {
            1
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any type other than 0 falls through to the placeholder holder.
        return if (viewType == 0) {
            TripViewHolder(
                TripItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            EmptyViewHolder(
                EmptyItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    inner class EmptyViewHolder(binding: EmptyItemBinding) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) = Unit
    }

    inner class TripViewHolder(
        private val binding: TripItemBinding,
    ) : BaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            // The inner class reads the adapter's current items when it binds, so the position
            // must lie within that list.
            val item = items[position]
            binding.apply {
                // Colours and the status text come as resource ids on the trip and are resolved
                // here against the row's context.
                tripStatusACTV.setTextColor(root.context.getColorCompat(item.textColor))
                tripStatusACTV.setText(item.readableStatusTextId)
                tripStatusACTV.tintBackgroundByResId(item.statusColor)
                cityFrom.text = item.cityFrom.asString(root.context)
                cityTo.text = item.cityTo.asString(root.context)
                cityTo.setTextColor(root.context.getColorCompat(item.cityTextColor))
                cityTo.textSize = item.cityTextSize
                date.text = item.date
                // The listener captures this bind's item and is replaced on every rebind, so a
                // recycled row reports the trip it now shows.
                root.setOnClickListener {
                    clickListener.invoke(item)
                }
            }
        }
    }

}

/** Tints the view's background with a colour resource, as the status chip of a row needs. */
private fun View.tintBackgroundByResId(@ColorRes colorId: Int) {
    // ColorStateList.valueOf yields one colour for every state, so pressed or disabled states get
    // no separate tint.
    backgroundTintList = ColorStateList.valueOf(context.getColorCompat(colorId))
}
