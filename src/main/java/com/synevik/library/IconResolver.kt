/*
 * Maps message types to icon resources and mirrors left and right arrows when the layout runs
 * right to left.
 */
package com.synevik.library

internal class IconResolver(private val isRtl: Boolean) {

    fun iconFor(type: MessageType): Int = when {
        type.isPrimary -> LayoutRes.primaryIcon
        type.isSecondary -> LayoutRes.secondaryIcon
        else -> LayoutRes.defaultIcon
    }

    /**
     * Forward gives the right icon in left-to-right layouts and the left icon in right-to-left
     * ones; backward is the reverse.
     */
    fun directionalIcon(forward: Boolean): Int = if (forward) {
        if (isRtl) LayoutRes.leftIcon else LayoutRes.rightIcon
    } else {
        if (isRtl) LayoutRes.rightIcon else LayoutRes.leftIcon
    }

    /**
     * The branches are checked in order, so a primary type gets the primary icon even if it is
     * also forward or backward.
     */
    fun iconForMessage(type: MessageType): Int = when {
        type.isPrimary -> LayoutRes.primaryIcon
        type.isForward -> directionalIcon(true)
        type.isBackward -> directionalIcon(false)
        else -> LayoutRes.secondaryIcon
    }
}
