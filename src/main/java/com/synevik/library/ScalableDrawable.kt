package com.synevik.library

/**
 * The image loader's drawable that scales its content into its bounds (coil 2's crossfade drawable).
 */
typealias ScalableDrawable = coil.drawable.CrossfadeDrawable
