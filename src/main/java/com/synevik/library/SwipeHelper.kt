package com.synevik.library

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipes on the loads list: to the left hides a load (primary action), to the right toggles its
 * favourite (secondary). A padding of 0 turns swiping off.
 */
class SwipeHelper(
    context: Context,
    private val listener: LoadsListFragment.ItemActionListener
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Swiping is on from the start. Only 0 turns it off; any other value leaves it on.
     */
    private var padding = 48

    fun setPadding(padding: Int) {
        this.padding = padding
    }

    /**
     * Rows that are not loads, and every row while padding is 0, report no swipe directions.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (padding == 0 || viewHolder !is LoadsAdapter.LoadViewHolder) 0 else super.getSwipeDirs(recyclerView, viewHolder)

    /**
     * No drag directions are given to the base class, so moves are always refused.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // Any direction other than LEFT counts as the secondary action.
        if (direction == ItemTouchHelper.LEFT) listener.onPrimaryAction(position) else listener.onSecondaryAction(position)
    }
}
