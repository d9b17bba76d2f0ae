/*
 * Stores a SavedStateOwner on a view under the saved_state_owner tag id.
 */
package com.synevik.library

import android.view.View

fun View.setViewTag(owner: SavedStateOwner) {
    setTag(R.id.saved_state_owner, owner)
}
