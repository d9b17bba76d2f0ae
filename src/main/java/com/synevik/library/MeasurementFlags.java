/*
 * Defines three flags in the measurement namespace during class initialisation, each created
 * through one ValueSourceOwner with a default of true. The store accessors read their flag values,
 * while the collection-event accessor returns a constant.
 */
package com.synevik.library;

public final class MeasurementFlags implements SafelistFlags {
    public static final AbstractValueSource storeNullSafelist;
    public static final AbstractValueSource storeSafelist;
    public static final AbstractValueSource collectionEventSafelist;


    @Override
    public final boolean isStoreNullSafelistEnabled() {
        // get returns an Object that is cast to Boolean and auto-unboxed, so a null value would
        // throw NullPointerException here.
        return (Boolean)storeNullSafelist.get();
    }

    @Override
    public final boolean isStoreSafelistEnabled() {
        return (Boolean)storeSafelist.get();
    }


    @Override
    public final boolean isCollectionEventSafelistEnabled() {
        // Returns true without reading collectionEventSafelist.
        return true;
    }


    static {
        // Every flag below comes from this single owner, which is scoped to the namespace URI
        // built by FlagUris.forNamespace.
        final ValueSourceOwner owner = (new ValueSourceOwner(FlagUris.forNamespace("com.google.android.gms.measurement"))).withDefaults().applied();
        collectionEventSafelist = owner.createFlag("measurement.collection.event_safelist", true);
        storeNullSafelist = owner.createFlag("measurement.service.store_null_safelist", true);
        storeSafelist = owner.createFlag("measurement.service.store_safelist", true);
    }
}
