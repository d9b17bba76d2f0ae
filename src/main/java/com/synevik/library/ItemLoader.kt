/*
 * Suspending paged load: skip and limit pick the items, and build creates their view holders.
 */
package com.synevik.library

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface ItemLoader {
  suspend fun loadItems(skip: Int, limit: Int, build: suspend (ViewGroup, Int) -> RecyclerView.ViewHolder)
}
