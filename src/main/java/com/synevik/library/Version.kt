/*
 * Models a major.minor.patch version packed into one int as major<<16 + minor<<8 + patch.
 * Ordering, equality and hashing all use that int, so 1.2.3 packs to 66051. Any component outside
 * 0..255 throws IllegalArgumentException on construction.
 */
package com.synevik.library

class Version(private val major: Int, private val minor: Int, private val patch: Int) :
    Comparable<Version> {

    // Packing components to int allows more easy tuple-like comparison
    private val packed: Int = packComponents(major, minor, patch)
    private fun packComponents(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..0xFF && minor in 0..0xFF && patch in 0..0xFF) { "Version components are out of range: $major.$minor.$patch" }
        return (major shl 16) + (minor shl 8) + patch
    }

    /**
     * Packed values lie within 0..0xFFFFFF, so the subtraction cannot overflow.
     */
    override fun compareTo(other: Version): Int = packed - other.packed

    override fun equals(other: Any?): Boolean = packed == (other as? Version)?.packed

    override fun hashCode(): Int = packed

    override fun toString(): String = "$major.$minor.$patch"

    companion object {
        @JvmField
        val DEFAULT: Version = DefaultVersion.get()
    }
}
