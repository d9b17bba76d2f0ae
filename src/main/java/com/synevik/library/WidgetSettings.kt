package com.synevik.library

/**
 * Widget settings that the host may change at run time; a null value leaves the current setting as it is.
 */
class WidgetSettings(
    val customerKey: String? = null,
    val enabled: Boolean? = null,
    val available: Boolean? = null,
    val visible: Boolean? = null,
    val idle: Boolean? = null,
)
