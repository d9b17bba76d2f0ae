/*
 * Pairs a source and its nullable MIME type with Coil's DataSource.
 */
package com.synevik.library

import coil.decode.DataSource

data class SourceResult(
    val source: SourceType,
    val mimeType: String?,
    val dataSource: DataSource
) : ResultBase()
