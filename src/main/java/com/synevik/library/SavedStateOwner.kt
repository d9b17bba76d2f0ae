package com.synevik.library

/**
 * Exposes a saved-state registry alongside the lifecycle-like owner.
 */
interface SavedStateOwner: LifecycleOwnerLike {
  val savedStateRegistry: SavedStateRegistry
}
