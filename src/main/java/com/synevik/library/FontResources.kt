package com.synevik.library

import com.obrerex.tonadriver.R

/** The fonts the shared views draw with. */
object FontResources {
    /** The initials of an avatar without an image. */
    val avatarFont: Int = R.font.futura_new_bold
}
