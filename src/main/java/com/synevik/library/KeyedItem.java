package com.synevik.library;

/**
 * An item known by a key.
 */
public interface KeyedItem {
    /**
     * The key that names this item.
     */
    String getKey();
}
