/*
 * Lists three lifetime kinds: Singleton, Factory and Scoped.
 */
package com.synevik.library

enum class Lifetime {
    Singleton,
    Factory,
    Scoped
}
