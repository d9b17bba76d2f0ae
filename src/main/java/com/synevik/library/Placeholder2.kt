/*
 * Open internal class that adds nothing to EmptyMarker.
 */
package com.synevik.library

internal open class Placeholder2 : EmptyMarker()
