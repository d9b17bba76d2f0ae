/*
 * A typed key identified only by its name. get, set, getOrDefault and getNonNull each delegate to
 * a PropertyAccessor and pass this key. Two keys are equal when they have the same runtime class
 * and name, whatever T is, so Property.of("x") typed as String and as Integer compare equal and
 * hash alike.
 */
package com.synevik.library;

public class Property<T> {
    private final String name;

    Property(String name) {
        this.name = name;
    }

    public static <T> Property<T> of(String name) {
        return new Property<>(name);
    }

    public T get(PropertyAccessor accessor) {
        return accessor.get(this);
    }

    public T getOrDefault(PropertyAccessor accessor, T defaultValue) {
        return accessor.getOrDefault(this, defaultValue);
    }

    public T getNonNull(PropertyAccessor accessor) {
        T value = get(accessor);
        if (value == null) {
            // The exception message is the property name, which shows which key was unset.
            throw new NullPointerException(name);
        }
        return value;
    }

    public void set(PropertyAccessor accessor, T value) {
        accessor.set(this, value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Property<?> prop = (Property<?>) o;

        return name.equals(prop.name);

    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return "Prop{" +
                "name='" + name + '\'' +
                '}';
    }
}
