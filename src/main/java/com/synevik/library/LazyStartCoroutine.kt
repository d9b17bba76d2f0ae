package com.synevik.library

// Created inactive; the block runs when the coroutine is started (start or join).
internal class LazyStartCoroutine(
      context: CoroutineContextProvider,
      block: Function2Like<CoroutineScopeHolder, BaseContinuation<Unit>, Any?>
): CoroutineBase(
    context,
    active = false
) {
    /**
     * Built now but not started; it starts only from onStart, with this object as both
     * receiver and completion.
     */
    private val job = block.createContinuation(this, this)

    override fun onStart(){
        job.startCancellable(this)
    }
}
