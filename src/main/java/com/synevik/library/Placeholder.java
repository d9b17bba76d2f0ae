package com.synevik.library;

/**
 * Empty class with no members, open for PlaceholderImpl.
 */
public class Placeholder {
}
