package com.synevik.library

/** A section as listed in a category response. */
typealias KbSectionItem = KbSectionDto
