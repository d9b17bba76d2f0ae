/*
 * Declares title, subtitle and key accessors, plus a per-item key lookup and a default key.
 */
package com.synevik.library;

public interface KeyedLabels<E>
extends TitledItem,
KeyedItem {
    public String getTitle();

    public String getSubtitle();

    public String getKey();

    public String getKeyFor(E item);

    public String getDefaultKey();
}
