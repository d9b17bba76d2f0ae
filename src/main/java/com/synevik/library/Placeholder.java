package com.synevik.library;

/**
 * Empty final class with no members.
 */
public final class Placeholder {
}
