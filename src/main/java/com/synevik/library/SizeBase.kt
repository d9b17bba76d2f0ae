package com.synevik.library

import android.os.Parcelable

/**
 * The size of an image request: a PixelSize or the OriginalSize.
 */
sealed class SizeBase : Parcelable
