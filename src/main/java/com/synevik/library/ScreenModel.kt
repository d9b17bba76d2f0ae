package com.synevik.library

/**
 * Common base of the screen models.
 */
internal abstract class ScreenModel
