/*
 * Supplies ProvidedValue objects: the singleton, created on first getInstance through the holder
 * class, delegates get to provideValue. provideValue calls ValueModule.createValue on every call
 * and passes the result through Checks.checkNotNull.
 */
package com.synevik.library;

public final class ProvidedValueFactory implements ValueProvider<ProvidedValue> {

  public static ProvidedValueFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static ProvidedValue provideValue() {

    return Checks.checkNotNull(ValueModule.createValue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ProvidedValue get() {
    return provideValue();
  }

  private static final class SingletonHolder {

    private static final ProvidedValueFactory INSTANCE = new ProvidedValueFactory();
  }
}
