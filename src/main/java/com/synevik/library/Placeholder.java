package com.synevik.library;

/**
 * Empty class with no members.
 */
public class Placeholder {
}
