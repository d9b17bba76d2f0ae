/*
 * Two scaling choices, FILL and FIT, with no behaviour attached.
 */
package com.synevik.library

enum class ScaleMode {
    FILL, FIT,
}
