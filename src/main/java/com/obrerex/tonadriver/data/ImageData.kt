package com.obrerex.tonadriver.data

import java.io.File

/** A photo or document image of a form: the local file until it is uploaded, then its server id and url. */
data class ImageData(
    val file: File?,
    var serverFileId: String,
    var serverFileUrl: String,
    var showLoader: Boolean,
    val isDeletable: Boolean,
)
