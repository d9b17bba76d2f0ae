/*
 * Wraps one fixed object as a ValueSupplier whose get returns that same reference on each call.
 * Equality and hashing follow the wrapped object, and toString shows it in
 * Suppliers.ofInstance(...) form.
 */
package com.synevik.library;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

final class ConstantSupplier implements ValueSupplier, Serializable {
    final Object instance;

    ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }

    @Override
    public boolean equals(@CheckForNull Object obj) {
        if (obj instanceof ConstantSupplier) {
            ConstantSupplier that = (ConstantSupplier) obj;
            return instance == that.instance || instance.equals(that.instance);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode over a one-element array gives 31 plus the instance's hash, or 31 when
        // the instance is null.
        return Arrays.hashCode(new Object[]{instance});
    }

    @Override
    public String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
