package com.synevik.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * Rows of read-only profile values: a label, the value and a lock that tells why the value cannot
 * be changed here. A row with [onClick] opens its own screen.
 */
abstract class FieldRowsAdapter<T>(private val items: List<T>) : RecyclerView.Adapter<FieldRowsAdapter.Holder>() {

    class Holder(val binding: ItemProfileFieldBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemProfileFieldBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    /**
     * Positions index into the fixed list given at construction; the adapter itself never changes
     * it.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.binding, items[position])

    abstract fun bind(binding: ItemProfileFieldBinding, item: T)

    /**
     * Every part is set on each bind because holders are recycled between rows.
     */
    protected fun ItemProfileFieldBinding.show(@StringRes name: Int, value: String, onLock: () -> Unit, onClick: (() -> Unit)? = null) {
        fieldName.setText(name)
        fieldValue.text = value
        fieldLock.setOnClickListener { onLock() }
        // Passing null clears any listener left by a recycled row, so a passive row never opens
        // another row's screen.
        root.setOnClickListener(onClick?.let { click -> { _ -> click() } })
    }
}
