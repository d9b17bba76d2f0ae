package com.synevik.library

/** How an avatar is drawn: which part of it gets the volumetric (shaded) look. */
object AvatarStyle {
    /**
     * NONE gives no volumetric look; PLACEHOLDER gives it to the placeholder.
     */
    enum class VolumetricType { NONE, PLACEHOLDER }
}
