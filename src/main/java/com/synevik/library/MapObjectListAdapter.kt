/*
 * Feeds a RecyclerView with map objects, or with a single placeholder row when the list is empty.
 * The item count and the view type both branch on whether items is empty. onCreateViewHolder
 * inflates the matching layout, and binding is handed to each holder's bind(position). A click on
 * a card calls onItemClick with the object bound to that row.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R

class MapObjectListAdapter(
    var items: List<MapObject>,
    private val onItemClick: (MapObject) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    // View type 0 is the placeholder row shown while the list is empty
    override fun getItemViewType(position: Int): Int {
        return if (items.isNotEmpty()) 1 else 0
    }

    override fun getItemCount(): Int {
        // An empty list still counts as 1 so the placeholder row appears. For example, three items
        // give a count of 3, and no items give 1.
        return if (items.isEmpty()) 1 else items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_filter_empty, parent, false)
            )
        } else {
            MapObjectViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_map_object_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    internal inner class MapObjectViewHolder(itemView: View) : BaseViewHolder(itemView) {
        override fun bind(position: Int) {
            // This holder is only created for view type 1, which is chosen only when items is
            // non-empty, so position is a valid index here.
            val mapObject = items[position]
            ItemMapObjectListBinding.bind(itemView).apply {
                textViewTitle.text = mapObject.name
                // Working hours are always blanked and hidden in this list, whatever the map
                // object holds.
                textViewWorkingHour.text = ""
                textViewWorkingHour.visibility = View.GONE
                textViewAddress.text = mapObject.address
                textViewDistanceTo.text = root.context.getString(
                    R.string.part_time_distance_all_trip,
                    mapObject.distance,
                )
                // The distance label is shown only when distance is not exactly 0f.
                textViewDistanceTo.setVisibleOrInvisible(mapObject.distance != 0f)
                card.setOnClickListener { onItemClick(mapObject) }
            }
        }
    }

    internal class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The placeholder layout needs no data, so binding does nothing.
         */
        override fun bind(position: Int) {}
    }
}
