/*
 * Abstract ScreenModel subclass that adds no members of its own.
 */
package com.synevik.library

internal abstract class BaseScreenModel : ScreenModel()
