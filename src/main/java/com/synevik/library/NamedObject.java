/*
 * Script value identified by its name, with properties held in a map. Assigning null deletes a
 * key, and reading a missing key gives UNDEFINED. Equality and hashing use only the name, so two
 * objects with the same non-null name are equal even when their properties differ. Subclasses
 * supply callFunction.
 */
package com.synevik.library;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Value identified by a name, holding named properties.
 */
public abstract class NamedObject implements AnyValue, PropertyContainer {

  protected final Map properties = new HashMap();

  protected final String name;

  public NamedObject(final String name) {
    this.name = name;
  }

  @Override
  public final Iterator propertyKeys() {
    return ValueHelpers.keyIterator(this.properties);
  }

  @Override
  public final boolean hasProperty(final String name) {
    return this.properties.containsKey(name);
  }

  @Override
  public final void setProperty(String name, AnyValue value) {
    // Null is never stored; it removes the entry, so hasProperty returns false afterwards.
    if (value == null) {
      this.properties.remove(name);
    } else {
      this.properties.put(name, value);
    }
  }

  @Override
  public final AnyValue getProperty(String name) {
    return this.properties.containsKey(name)
      ? (AnyValue) this.properties.get(name) : AnyValue.UNDEFINED;
  }

  @Override
  public final AnyValue invoke(String name, ScriptState state, List arguments) {
    // Only the method name toString is handled here, returning the object's name; every other name
    // goes to ValueHelpers.invokeBuiltin.
    return "toString".equals(name)
      ? new StringValue(this.name)
      : ValueHelpers.invokeBuiltin(this, new StringValue(name), state, arguments);
  }

  @Override
  public final int hashCode() {
    return this.name != null
      ? this.name.hashCode() : 0;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof NamedObject)) {
      return false;
    } else {
      NamedObject that = (NamedObject) o;
      // A null name makes an object equal only to itself, consistent with hashCode returning 0.
      return this.name != null && this.name.equals(that.name);
    }
  }

  @Override
  public final String toStringValue() {
    return this.name;
  }

  @Override
  public final Boolean toBoolean() {
    // Conversions ignore all state: any named object is truthy and converts to NaN as a number.
    return Boolean.TRUE;
  }

  @Override
  public final Double toNumber() {
    return Double.NaN;
  }

  public final String getName() {
    return this.name;
  }

  /**
   * @return {@code this}
   */
  @Override
  public AnyValue getSelf() {
    return this;
  }

  /**
   * Calls this object as a function.
   * @param state The current state
   * @param arguments The function call's argument values.
   * @return The result of this invocation.
   */
  public abstract AnyValue callFunction(ScriptState state, List arguments);
}
