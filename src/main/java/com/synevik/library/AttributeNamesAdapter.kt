package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The attribute names of the map object shown in the map's detail sheet, one text row each. */
class AttributeNamesAdapter : RecyclerView.Adapter<AttributeNamesAdapter.NameViewHolder>() {
    private var items: List<String> = emptyList()

    /** Only swaps the list; the caller notifies the change. */
    fun setItems(list: List<String>) {
        // Without a notify call from the caller, RecyclerView keeps showing the old rows.
        items = list
    }

    override fun getItemCount() = items.size

    /**
     * simple_list_item_1 is a lone TextView, which both the cast and the holder rely on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = NameViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        holder.text.text = items[position]
    }

    class NameViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
