package com.synevik.library;

/**
 * Base of ComparableOrder, the ordering of Comparable values.
 */
public abstract class ComparableOrderBase {
}
