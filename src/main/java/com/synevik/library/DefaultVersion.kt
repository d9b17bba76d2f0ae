package com.synevik.library

/**
 * The version Version.DEFAULT stands for: the Kotlin runtime's own.
 */
internal object DefaultVersion {
    /**
     * Major, minor and patch of the running Kotlin standard library, read again on each call.
     */
    fun get(): Version = KotlinVersion.CURRENT.let { Version(it.major, it.minor, it.patch) }
}
