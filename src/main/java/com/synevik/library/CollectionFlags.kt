package com.synevik.library

/**
 * The switch toCollectionSafely reads, as the standard library reads its own: on only when the
 * system property kotlin.collections.convert_arg_to_set_in_removeAll is "true".
 */
internal object CollectionFlags {
    /**
     * toBoolean ignores case, so "TRUE" also switches it on. A missing property reads as false.
     */
    @JvmField
    val isFastCopyEnabled: Boolean =
        System.getProperty("kotlin.collections.convert_arg_to_set_in_removeAll")?.toBoolean() ?: false
}
