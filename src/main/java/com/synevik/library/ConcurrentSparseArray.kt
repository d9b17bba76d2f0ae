package com.synevik.library

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Array of atomic references that grows when a value is set at an index beyond its length.
 *
 * Growing copies the current values into a new array and publishes it through a volatile field.
 * Reads beyond the current length return null.
 *
 * @param T The type of objects to store
 * @property size Current array length
 * @constructor Creates a new array with the given initial length
 */
internal class ConcurrentSparseArray<T>(initialSize: Int) {

    @Volatile
    private var array: AtomicReferenceArray<T?> = AtomicReferenceArray(initialSize)

    /**
     * Current length of the array.
     */
    val size: Int
        get() = array.length()

    /**
     * Retrieves the object at the specified index.
     *
     * @param index The array index to retrieve
     * @return Object at index, or null if the index is beyond the current length
     */
    fun get(index: Int): T? {
        // The volatile field is read once, so the length check and the access use the same array.
        val arr = array // Local copy for consistency

        return if (index < arr.length()) {
            arr[index]
        } else {
            null
        }
    }

    /**
     * Stores an object at the specified index.
     *
     * If the index is beyond the current length, a new array of
     * max(index + 1, current length * 2) is created, the existing objects
     * are copied into it and the value is stored there.
     *
     * @param index The array index to set
     * @param value The object to store
     */
    fun set(index: Int, value: T) {
        val arr = array // Local copy for consistency

        val length = arr.length()

        if (index < length) {
            arr[index] = value
        } else {
            // Expand array to accommodate index
            // Grow to at least twice the previous size
            val newArray = AtomicReferenceArray<T?>(maxOf(index + 1, length * 2))

            // Old values are copied before the volatile write, so readers never see a new array
            // that lacks them.
            for (i in 0 until length) {
                newArray[i] = arr[i]
            }
            newArray[index] = value

            array = newArray // Volatile write makes visible to all threads
        }
    }

}
