/*
 * Names the three kinds of page load: a full refresh, or loading data before or after what is
 * already loaded.
 */
package com.synevik.library

enum class LoadType {
    REFRESH, PREPEND, APPEND
}
