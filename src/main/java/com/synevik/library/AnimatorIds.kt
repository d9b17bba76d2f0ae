package com.synevik.library

/**
 * Animators of the chat SDK's views (res/animator).
 */
object AnimatorIds {
    /**
     * Plain resource ids, so holding them needs no context; inflate them where one exists.
     */
    val iconIn = R.animator.hc_icon_in
    val iconOut = R.animator.hc_icon_out
}
