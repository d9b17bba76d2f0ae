/*
 * A rule is enabled only when its flag for the given value is set and its text is not null or
 * blank.
 */
package com.synevik.library

class TextValidationRule(
  private val enabledWhenTrue: Boolean,
  private val enabledWhenFalse: Boolean,
  val text: String?
) {
  fun isEnabled(value: Boolean): Boolean {
    return ((value && enabledWhenTrue) || (!value && enabledWhenFalse))
        && !text.isNullOrBlank()
  }
}
