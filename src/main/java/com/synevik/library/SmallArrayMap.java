package com.synevik.library;

import androidx.collection.ArrayMap;

/**
 * A memory-lean map for a few entries: androidx's ArrayMap.
 */
public class SmallArrayMap<K, V> extends ArrayMap<K, V> {
    public SmallArrayMap() {
    }

    /**
     * Pre-sizes the arrays for that many entries, so filling them needs no growth.
     */
    public SmallArrayMap(int capacity) {
        super(capacity);
    }
}
