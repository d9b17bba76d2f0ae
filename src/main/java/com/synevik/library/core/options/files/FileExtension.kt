/*
 * Describes a file type as a title plus the extensions it covers, compared by the array's contents
 * so equal lists give equal values.
 */
package com.synevik.library.core.options.files

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FileExtension(
    val title: String,
    val extensions: Array<String>

) : Serializable {

    constructor(title: String, extension: String) : this(
        title,

        arrayOf(extension)
    )

    /**
     * A data class compares arrays by reference, so this uses contentEquals: two
     * FileExtension("PDF", "pdf") are equal though each holds its own array.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileExtension

        if (title != other.title) return false
        if (!extensions.contentEquals(other.extensions)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + extensions.contentHashCode()
        return result
    }
}
