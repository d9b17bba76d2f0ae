/*
 * Holds two fixed int constants named as resource IDs.
 */
package com.synevik.library;

public final class ResourceIdHolder {

    public static final int firstResourceId = 2131100196;
    public static final int secondResourceId = 2131100198;

}
