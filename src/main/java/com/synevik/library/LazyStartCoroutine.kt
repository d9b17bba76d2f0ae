package com.synevik.library

// Created inactive; the block runs only when the base class calls onCancelled.
internal class LazyStartCoroutine(
      context: CoroutineContextProvider,
      block: Function2Like<CoroutineScopeHolder, BaseContinuation<Unit>, Any?>
): CoroutineBase(
    context,
    active = false
) {
    /**
     * Built now but not started; it starts only from onCancelled, with this object as both
     * receiver and completion.
     */
    private val job = block.createContinuation(this, this)

    override fun onCancelled(){
        // Starting here makes the work depend on cancellation; a coroutine never cancelled never
        // runs the block.
        job.startCancellable(this)
    }
}
