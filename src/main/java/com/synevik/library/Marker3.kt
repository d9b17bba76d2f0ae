/*
 * Interface with no members; it marks the types that implement it.
 */
package com.synevik.library

interface Marker3
