/*
 * Empty final class with no fields or methods.
 */
package com.synevik.library;

public final class ReservedTypeB {
}
