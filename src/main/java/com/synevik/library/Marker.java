/*
 * Declares a package-private interface named Marker with no members.
 */
package com.synevik.library;

interface Marker {
}
