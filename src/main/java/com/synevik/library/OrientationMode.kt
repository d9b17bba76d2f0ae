package com.synevik.library

/**
 * The screen orientations the chat's file picker allows.
 */
enum class OrientationMode {
    PORTRAIT_ONLY
}
