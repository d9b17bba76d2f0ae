/*
 * Mutable pair of a name and an optional value; the one-argument constructor leaves value null.
 */
package com.synevik.library;

public class NamedValue<T> {
    public String name;
    public T value;

    public NamedValue(String name) {
        this(name, null);
    }

    public NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
