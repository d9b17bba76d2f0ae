package com.synevik.library;

/**
 * Reads and writes the values of Property keys.
 */
public interface PropertyAccessor {
    <T> T get(Property<T> property);

    <T> T getOrDefault(Property<T> property, T defaultValue);

    <T> void set(Property<T> property, T value);
}
