/*
 * Extension helpers that reach RecyclerView internals: holder view types and pool calls made
 * through reflection, with pool failures ignored.
 */
package com.synevik.library

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getViewType(): Int {
    return getItemViewType()
}

/**
 * Any exception, including a missing attach method, is swallowed, so this call may silently do
 * nothing.
 */
fun RecyclerView.RecycledViewPool.attachView() {
    try {
        RecyclerView.RecycledViewPool::class.java.getDeclaredMethod("attach")
            .apply { isAccessible = true }
            .invoke(this)
    } catch (e: Exception) {
        // reflection failures are ignored
    }
}

/**
 * Unlike the pool helpers, reflection errors here, such as a missing mItemViewType field, reach
 * the caller.
 */
fun RecyclerView.ViewHolder.setItemViewType(itemViewType: Int) {
    RecyclerView.ViewHolder::class.java.getDeclaredField("mItemViewType")
        .apply { isAccessible = true }
        .set(this, itemViewType)
}

/**
 * Reflection errors, including a missing method with these parameter types, are swallowed.
 */
fun ViewPool.applyCreateTimeFactor(maxScrapForType: Int, nowNs: Long) {
    try {
        RecyclerView.RecycledViewPool::class.java
            .getDeclaredMethod(
                "factorInCreateTime", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType
            )
            .apply { isAccessible = true }
            .invoke(this, maxScrapForType, nowNs)
    } catch (e: Exception) {
        // reflection failures are ignored
    }
}
