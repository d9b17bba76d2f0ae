package com.synevik.library

import kotlinx.coroutines.CoroutineDispatcher as Easing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher as ColorScheme

object MotionDefaults {
  @JvmStatic
  val primaryEasing: Easing = Dispatchers.Default
  @JvmStatic
  val secondaryEasing: Easing = Dispatchers.Unconfined
  @JvmStatic
  val tertiaryEasing: Easing = Dispatchers.IO

  /**
   * Read on every access, so it reflects whichever main dispatcher is loaded at that moment.
   */
  @JvmStatic
  val colorScheme: ColorScheme
    get() = Dispatchers.Main
}
