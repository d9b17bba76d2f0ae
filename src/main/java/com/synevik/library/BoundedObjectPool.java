/*
 * Keeps a fixed-capacity last-in-first-out stack of instances in an array. release pushes one
 * instance unless the array is full, acquire pops the most recently released instance or returns
 * null when empty, and releaseAll pushes a prefix of an array the same way. All three methods read
 * and write the size field as the stack height without locking.
 */
package com.synevik.library;

class BoundedObjectPool<T>
implements ObjectPool<T> {
    /**
     * Number of stored instances; slots below this index hold released instances and slots from it
     * upward are null or never used.
     */
    private int size;
    private final Object[] pool;

    BoundedObjectPool(int maxSize) {
        // Zero or negative capacity is rejected, so pool.length is always at least one.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.pool = new Object[maxSize];
    }

    @Override
    public boolean release(T instance) {
        int currentSize = this.size;
        Object[] pool = this.pool;
        // When the pool is full the instance is not stored, and false tells the caller it was not
        // kept.
        if (currentSize < pool.length) {
            pool[currentSize] = instance;
            this.size = currentSize + 1;
            return true;
        }
        return false;
    }

    @Override
    public T acquire() {
        Object instance;
        int currentSize = this.size;
        if (currentSize > 0) {
            int lastIndex = currentSize - 1;
            Object[] pool = this.pool;
            instance = pool[lastIndex];
            // Clearing the popped slot means the pool no longer references the instance it hands
            // out.
            pool[lastIndex] = null;
            this.size = currentSize - 1;
        } else {
            instance = null;
        }
        return (T)instance;
    }

    @Override
    public void releaseAll(T[] instances, int count) {
        // The count is clamped to the array length, so count 5 with 3 elements pushes 3, and a
        // zero or negative count pushes nothing.
        int limit = count;
        if (count > instances.length) {
            limit = instances.length;
        }
        int index = 0;
        while (true) {
            if (index >= limit) {
                return;
            }
            Object instance = instances[index];
            int currentSize = this.size;
            Object[] pool = this.pool;
            // Once capacity is reached, the remaining instances are skipped, but the loop still
            // runs to the limit.
            if (currentSize < pool.length) {
                pool[currentSize] = instance;
                this.size = currentSize + 1;
            }
            ++index;
        }
    }

}
