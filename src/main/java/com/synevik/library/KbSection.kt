package com.synevik.library

/** A knowledge base section: the parcelable class that Collection2.kt holds. */
typealias KbSection = Collection2
