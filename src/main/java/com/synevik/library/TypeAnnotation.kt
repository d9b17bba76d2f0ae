/*
 * A marker annotation, kept at runtime, for classes and type uses.
 */
package com.synevik.library

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeAnnotation
