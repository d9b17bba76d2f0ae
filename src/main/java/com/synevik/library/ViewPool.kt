package com.synevik.library

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The chat list's recycled view pool, filled ahead of time so that the first screen of messages
 * binds without inflating.
 */
class ViewPool(private val context: Context, private val factory: ChatViewHolderFactory) : RecyclerView.RecycledViewPool() {

    private lateinit var parent: ViewGroup

    fun initialize() {
        parent = FrameLayout(context)
        attachView()
    }

    /**
     * Creates up to [count] holders of [viewType] with [create] and keeps them in the pool; the
     * holders are handed to the pool on the main thread.
     */
    suspend fun loadItems(viewType: Int, count: Int, create: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder) {
        setMaxRecycledViews(viewType, count)
        repeat(count - getRecycledViewCount(viewType)) {
            val start = System.nanoTime()
            val holder = create(parent, viewType)
            holder.setItemViewType(viewType)
            withContext(Dispatchers.Main) {
                putRecycledView(holder)
                applyCreateTimeFactor(viewType, System.nanoTime() - start)
            }
        }
    }
}
