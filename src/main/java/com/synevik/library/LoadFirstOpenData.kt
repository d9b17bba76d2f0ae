/*
 * Pairs two Int ids, one for a title, one for a description.
 */
package com.synevik.library

data class LoadFirstOpenData(
    val titleId: Int,
    val descriptionId: Int
)
