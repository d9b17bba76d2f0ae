/*
 * Annotation holding a vararg list of names, retained for reflection at runtime.
 */
package com.synevik.library

@Target()
@Retention(AnnotationRetention.RUNTIME)
annotation class NameList(
    vararg val names: String,
)
