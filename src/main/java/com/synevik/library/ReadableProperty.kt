/*
 * Combines the property accessor and property reference contracts into one type.
 */
package com.synevik.library

public interface ReadableProperty<T, V> : PropertyAccessor<T, V>, PropertyReference<V>
