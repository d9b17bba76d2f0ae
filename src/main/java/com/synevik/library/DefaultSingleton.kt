/*
 * Empty internal object that serves as a single shared marker instance within the module.
 */
package com.synevik.library

internal object DefaultSingleton
