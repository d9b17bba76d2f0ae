/*
 * Applies an image result immediately, with no animation.
 */
package com.synevik.library

/** A [Transition] that instantly shows the [ImageResult]. */
internal object NoneTransition : Transition {

    override suspend fun transition(target: TransitionTarget, result: ImageResult) {
        // Hands the result's drawable straight to the target's success or error callback.
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    override fun toString() = "coil.transition.NoneTransition"
}
