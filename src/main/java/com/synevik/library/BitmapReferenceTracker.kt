/*
 * After each successful request whose drawable is a BitmapDrawable, hands that bitmap to the
 * reference counter's track with false.
 */
package com.synevik.library

import android.graphics.drawable.BitmapDrawable

class BitmapReferenceTracker(
    private val referenceCounter: ReferenceCounter
) : AbstractRequestListener() {

    override suspend fun onSuccess(result: SuccessResult) {
        (result.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
            referenceCounter.track(bitmap, false)
        }
    }

}
