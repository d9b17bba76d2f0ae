package com.synevik.library

/**
 * The animations a fragment transaction plays when its caller names none: the new screen slides
 * in from the right and the old one slides out.
 */
object Anims {
    /**
     * Plain resource ids of res/anim, read where a transaction is built.
     */
    val fragmentEnter = R.anim.enter_from_right
    val fragmentExit = R.anim.pop_exit
}
