/*
 * Shows a fixed list of ProfileItems, binding each row's title, group image and action image from
 * resource ids. Tapping a row passes that row's item to onClick.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/** The profile overview's items; a click on a row reports its item. */
class ProfileItemsAdapter(
    private val items: List<ProfileItems>,
    private val onClick: (ProfileItems) -> Unit,
) : RecyclerView.Adapter<ProfileItemsAdapter.Holder>() {

    class Holder(val binding: ItemProfileBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    /**
     * The click lambda captures the item rather than the position, and each bind sets a new
     * listener, so a recycled holder always reports its current item.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        val item = items[position]
        // textId, groupImage and actionImageId are resource ids that the views resolve themselves.
        itemTitle.setText(item.textId)
        itemImage.setImageResource(item.groupImage)
        itemAction.setImageResource(item.actionImageId)
        root.setOnClickListener { onClick(item) }
    }
}
