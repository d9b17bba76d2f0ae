/*
 * Returns this Iterable as a Collection. A Set comes back as is, other collections are copied only
 * when isCopyNeeded allows it, and plain iterables are always copied.
 */
package com.synevik.library

internal fun <T> Iterable<T>.toCollectionSafely(source: Iterable<T>): Collection<T> = if (this is Set<T>) this
    else if (this is Collection<T>) {
        // A Collection source with fewer than 2 elements skips the copy.
        if (source is Collection && source.size < 2) this
        else {
            if (isCopyNeeded(this)) CollectionHelper.copyToArrayList(this)
            else this
        }
    }
    else if (CollectionFlags.isFastCopyEnabled) CollectionHelper.copyToArrayList(this)
    else CollectionHelper.copyToList(this)

private fun <T> isCopyNeeded(collection: Collection<T>):Boolean = CollectionFlags.isFastCopyEnabled &&
        collection.size > 2 && collection is ArrayList
