package com.synevik.library

/**
 * The animation a knowledge-base article plays when it is shown or hidden: none.
 */
object FragmentAnimations {
    /**
     * Changing this id changes the animation of every article that uses it.
     */
    val defaultAnimation = R.anim.stub
}
