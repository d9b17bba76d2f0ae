/*
 * Exposes one flag through a static instance created at class load. Its provider wraps a single
 * SingleFlagImpl with SupplierUtils.ofInstance and SupplierUtils.memoize, and isEnabled casts the
 * supplied value to SingleFlag before reading it.
 */
package com.synevik.library;

public final class FeatureFlags2 implements ValueSupplier {
    private static final FeatureFlags2 INSTANCE = new FeatureFlags2();

    private final ValueSupplier provider;

    public FeatureFlags2() {
        final ValueSupplier supplier = SupplierUtils.ofInstance(new SingleFlagImpl());
        this.provider = SupplierUtils.memoize(supplier);
    }

    public static boolean isEnabled() {
        return ((SingleFlag)INSTANCE.get()).isEnabled();
    }


    @Override
    public final SingleFlag get() {
        return (SingleFlag)this.provider.get();
    }
}
