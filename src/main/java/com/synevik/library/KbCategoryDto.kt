package com.synevik.library

/** A category as the knowledge base API sends it. */
typealias KbCategoryDto = NKbCategory
