package com.synevik.library

/**
 * Simple effective implementation of backing simple attributes hash map. Only memory operations.
 */
internal class InMemoryStore : AbstractAttributeHolder() {

    /**
     * A plain HashMap with no locking.
     */
    private val store = HashMap<AttributeKey<*>, Any>()

    /**
     * Returns the stored value if present. Otherwise it computes and stores a value, and returns
     * whatever put replaced, if anything, else the computed value.
     */
    override fun <T> getOrPut(key: AttributeKey<T>, block: () -> T): T {
        @Suppress("UNCHECKED_CAST")
        return getBackingMap().get(key) as T?
            ?: block().also { computedValue ->
                val replaced = getBackingMap().put(key, computedValue)
                // This return leaves getOrPut from inside the lambda.
                @Suppress("UNCHECKED_CAST")
                return replaced as? T ?: computedValue
            }
    }

    override fun getBackingMap(): MutableMap<AttributeKey<*>, Any> {
        return store
    }
}
