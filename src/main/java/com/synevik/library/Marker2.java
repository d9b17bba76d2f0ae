/*
 * Declares an empty public interface with no methods.
 */
package com.synevik.library;

public interface Marker2 {}
