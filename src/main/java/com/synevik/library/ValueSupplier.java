package com.synevik.library;

/**
 * Supplies one value on each call (ConstantSupplier, ExperimentFlags, FeatureFlags2).
 */
public interface ValueSupplier {
    Object get();
}
