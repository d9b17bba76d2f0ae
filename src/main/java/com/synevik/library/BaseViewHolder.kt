/*
 * Base RecyclerView holder whose subclasses fill their view for an adapter position.
 */
package com.synevik.library

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(position: Int)
}
