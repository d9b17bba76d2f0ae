package com.synevik.library

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The author (or owning category) of a knowledge base page, kept with the page when it is parcelled.
 */
@Parcelize
data class KbAuthor(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String? = null
) : Parcelable {
    constructor(source: KbAuthor) : this(source.id, source.name, source.slug)
}
