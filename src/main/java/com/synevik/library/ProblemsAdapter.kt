/*
 * Displays a fixed array of strings as plain text rows, one per entry, with no click handling. The
 * array is read directly on each bind, so a later change to its entries shows only on rows bound
 * after it.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A read-only list of advice lines, such as what to do after an accident. */
class ProblemsAdapter(private val items: Array<String>) : RecyclerView.Adapter<ProblemsAdapter.LineViewHolder>() {

    /**
     * The inflated root of simple_list_item_1 is cast to TextView, which is the whole layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LineViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) {
        holder.view.text = items[position]
    }

    /**
     * The count follows the array, so an empty array gives an empty list.
     */
    override fun getItemCount() = items.size

    class LineViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)
}
