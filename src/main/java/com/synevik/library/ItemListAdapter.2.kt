/*
 * Shows MapItem rows in a RecyclerView and inflates map_item for each holder. Tapping a row
 * toggles that item's selection and shows or hides its divider. It then clears the first selected
 * item whose icon differs, and reports the tapped item and its new state to clickListener.
 * Selection is stored on the MapItem objects themselves, so rebinding shows the current state.
 */
package com.synevik.library

import kotlin.Unit
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.obrerex.tonadriver.R

class ItemListAdapter(
    items: List<MapItem>,
    private val clickListener: (MapItem, Boolean) -> Unit
) : RecyclerView.Adapter<BaseViewHolder>() {

    var items: List<MapItem> = items
        private set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.map_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(private var view: View) : BaseViewHolder(view) {

        private fun onItemClick(item: MapItem, binding: MapItemBinding, adapter: ItemListAdapter, view: View) {
            // This changes the shared item, which later binds of the same position read.
            item.isSelected = !item.isSelected
            binding.dividerView.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // Only one item with a different icon may stay selected; deselect it
            val selectedIndex = adapter.items.indexOfFirst { it.isSelected && it.iconRes != item.iconRes }
            // indexOfFirst returns -1 when nothing matches, which equals NO_POSITION, so in that
            // case nothing is cleared.
            if (selectedIndex != RecyclerView.NO_POSITION) {
                adapter.items[selectedIndex].isSelected = false
                // Rebinding that row hides its divider.
                adapter.notifyItemChanged(selectedIndex)
            }
            // The listener runs only after the other item has been deselected.
            adapter.clickListener(item, item.isSelected)
        }

        override fun bind(position: Int) {
            val item = items[position]
            val binding = MapItemBinding.bind(view)
            val adapter = this@ItemListAdapter
            binding.apply {
                iconView.setImageDrawable(view.context.getDrawableCompat(item.iconRes))
                textView.text = view.context.getString(item.titleRes)
                dividerView.visibility = if(item.isSelected) View.VISIBLE else View.GONE
                root.setOnClickListener {
                    onItemClick(item, binding, adapter, it)
                }
                // The first row gets a 10 dp start margin and the last row a 10 dp end margin, so
                // a one-item list gets both. Every other row is reset to 0, so recycled views keep
                // no stale margins.
                val startMargin = if(position == 0) 10 else 0
                val endMargin = if(position == adapter.items.lastIndex) 10 else 0
                root.updateLayoutParams<RecyclerView.LayoutParams> {
                    setMargins(view.context.dpToPx(startMargin), 0, view.context.dpToPx(endMargin), 0)
                }
            }
        }
    }
}
