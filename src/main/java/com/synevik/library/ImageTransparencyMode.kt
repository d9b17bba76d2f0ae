/*
 * Lists three transparency modes for images, with no behavior attached.
 */
package com.synevik.library

public enum class ImageTransparencyMode {
    UNCHANGED,
    TRANSLUCENT,
    OPAQUE,
}
