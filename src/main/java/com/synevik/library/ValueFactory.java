/*
 * Supplies a ProvidedValue by asking the DependencyComponent on each get call, with
 * Preconditions.checkNotNull rejecting a null result. create builds a factory, and the static
 * provideValue performs the same lookup without one.
 */
package com.synevik.library;

public final class ValueFactory implements InstanceFactory<ProvidedValue> {
    private final DependencyComponent component;

    public ValueFactory(DependencyComponent component) {
        this.component = component;
    }

    public static ValueFactory create(DependencyComponent component) {
        return new ValueFactory(component);
    }

    public static ProvidedValue provideValue(DependencyComponent component) {
        // A null from the component fails here instead of reaching callers.
        return Preconditions.checkNotNull(component.getProvidedValue());
    }

    @Override
    public ProvidedValue get() {
        return ValueFactory.provideValue(this.component);
    }
}
