/*
 * Final class with no fields, methods or other members declared.
 */
package com.synevik.library;

public final class Placeholder3 {
}
