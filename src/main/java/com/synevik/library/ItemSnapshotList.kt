/*
 * Exposes placeholder counts and loaded items as one indexed list, where only the middle range
 * returns real items.
 */
package com.synevik.library

/** Read-only list of loaded items padded with null placeholders before and after them. */
class ItemSnapshotList<T : Any>(
    private val placeholdersBefore: Int,
    private val placeholdersAfter: Int,
    private val items: List<T>
) : AbstractList<T?>() {
    override fun get(index: Int): T? {
        // For example, with 2 before, 3 items and 1 after, the size is 6. Index 3 maps to
        // items[1], index 5 gives null and index 6 throws.
        return when (index) {
            in 0 until placeholdersBefore -> null
            in placeholdersBefore until placeholdersBefore + items.size -> {
                items[index - placeholdersBefore]
            }
            in placeholdersBefore + items.size until size -> null
            else -> throw IndexOutOfBoundsException(
                "Illegal attempt to access index $index in ItemSnapshotList of size $size"
            )
        }
    }

    override val size: Int
        get() = placeholdersBefore + items.size + placeholdersAfter
}
