/*
 * Shows a list of IconListItem entries in a RecyclerView, one inflated ListItemBinding row per
 * entry. onCreateViewHolder builds the holder and onBindViewHolder hands it only the position. The
 * inner holder then reads the adapter's current list to fill the title, icon and badge, and wires
 * the row click.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class ItemListAdapter(
    private var list: List<IconListItem>,
    private val itemSelected: (name: Int) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder>() {

    fun getItems() = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(
            ListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(position)
    }

    internal inner class ItemViewHolder(private val binding: ListItemBinding) : BaseViewHolder(binding.root) {

        override fun bind(position: Int) {
            val item = list[position]
            binding.title.setText(item.titleRes)
            binding.icon.setImageResource(item.iconRes)
            binding.badge.setImageResource(item.badgeRes)
            // The callback receives the item's title resource id, not its position.
            binding.container.setOnClickListener { itemSelected.invoke(item.titleRes) }
        }
    }
}
