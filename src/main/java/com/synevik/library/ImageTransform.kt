/*
 * Defines a parcelable sealed type for image transforms; its only case, Complex, bundles a base
 * string, transformation strings, an optional size and parameters.
 */
package com.synevik.library

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class ImageTransform : Parcelable {
    companion object Companion

    @Parcelize
    data class Complex(
        private val base: String,
        private val transformations: List<String>,
        val size: SizeBase?,
        private val parameters: Map<String, String>,
    ) : ImageTransform()
}
