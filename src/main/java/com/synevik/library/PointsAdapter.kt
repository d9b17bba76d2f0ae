/*
 * Shows point names as single-choice rows; the row whose index equals selectedPosition, fixed at
 * construction, is drawn checked. A tap passes the row's current adapter position to
 * onPointClicked, and the adapter itself never moves the check.
 */
package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/** The trip points of the point sheet; the row at selectedPosition is checked, a tap reports its index. */
class PointsAdapter(
    private val selectedPosition: Int,
    private val onPointClicked: (Int) -> Unit,
) : ListAdapter<String, PointsAdapter.PointViewHolder>(PointDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PointViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: PointViewHolder, position: Int) {
        holder.view.text = getItem(position)
        // The check depends only on the constructor value, so tapping a row does not change which
        // row is checked here.
        holder.view.isChecked = position == selectedPosition
        // The position is read at click time rather than captured at bind, so it stays correct
        // after items shift; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.view.setOnClickListener { onPointClicked(holder.bindingAdapterPosition) }
    }

    class PointViewHolder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    /**
     * Strings are compared by value for both identity and contents, so two rows with the same name
     * count as the same item.
     */
    private class PointDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
