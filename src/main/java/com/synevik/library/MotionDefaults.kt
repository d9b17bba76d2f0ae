package com.synevik.library

object MotionDefaults {
  @JvmStatic
  val primaryEasing: Easing = PrimaryEasing.INSTANCE
  @JvmStatic
  val secondaryEasing: Easing = SecondaryEasing.INSTANCE
  @JvmStatic
  val tertiaryEasing: Easing = TertiaryEasing.INSTANCE

  /**
   * Read on every access, so it reflects whatever ColorSchemeHolder holds at that moment.
   */
  @JvmStatic
  val colorScheme: ColorScheme
    get() = ColorSchemeHolder.current
}
