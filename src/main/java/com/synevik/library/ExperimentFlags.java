/*
 * Exposes a pair of flags through one static instance whose provider wraps a single FlagPairImpl
 * with SupplierUtils.ofInstance and then SupplierUtils.memoize. Each static accessor casts the
 * supplied value to FlagPair before reading it.
 */
package com.synevik.library;

public final class ExperimentFlags implements ValueSupplier {
    private static final ExperimentFlags INSTANCE;

    private final ValueSupplier provider;


    /**
     * Reads the primary flag, but the result is always true whatever that flag holds.
     */
    public static boolean activate() {
        ((FlagPair)INSTANCE.get()).isPrimaryEnabled();
        return true;
    }

    public static boolean isFeatureEnabled() {
        return ((FlagPair)INSTANCE.get()).isSecondaryEnabled();
    }


    @Override
    public final FlagPair get() {
        return (FlagPair)this.provider.get();
    }

    public ExperimentFlags() {
        final ValueSupplier supplier = SupplierUtils.ofInstance(new FlagPairImpl());
        this.provider = SupplierUtils.memoize(supplier);
    }

    static {
        INSTANCE = new ExperimentFlags();
    }
}
