/*
 * Hands values to AbstractValueSource unchanged: passThrough returns the raw value as given, and
 * the constructor fixes the last two superclass arguments to true and null.
 */
package com.synevik.library;

import javax.annotation.Nullable;

final class IdentityValueSource extends AbstractValueSource {

    IdentityValueSource(
            ValueSourceOwner owner,
            String name,
            String defaultValue,
            boolean acceptEmpty) {
        super(owner, name, defaultValue, true, null);
    }

    @Override
    @Nullable
    final Object passThrough(Object rawValue) {
        return rawValue;
    }
}
