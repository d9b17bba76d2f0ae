/*
 * A lifecycle-like owner that also exposes a SavedStateRegistry for saving state.
 */
package com.synevik.library

import androidx.savedstate.SavedStateRegistry

interface SavedStateOwner: LifecycleOwnerLike {
  val savedStateRegistry: SavedStateRegistry
}
