/*
 * Defines a pipeline stage made of five stage keys: Before, State, Transform, Render and Send.
 * They are passed to ProcessingStageBase in that order, and the stage reports itself as enabled
 * according to the constructor flag.
 */
package com.synevik.library

class ProcessingStage(private val enabled: Boolean): ProcessingStageBase<Any, RequestBuilder>(
    BEFORE,
    STATE,
    TRANSFORM,
    RENDER,
    SEND
) {

    override fun isEnabled(): Boolean {
        return enabled
    }

    companion object {

        private val BEFORE: StageKey = StageKey("Before")
        private val STATE: StageKey = StageKey("State")
        private val TRANSFORM: StageKey = StageKey("Transform")
        private val RENDER: StageKey = StageKey("Render")
        private val SEND: StageKey = StageKey("Send")

        /**
         * Only four of the keys are exposed. STATE stays private to this class.
         */
        val before: StageKey
            get() = BEFORE

        val render: StageKey
            get() = RENDER

        val send: StageKey
            get() = SEND

        val transform: StageKey
            get() = TRANSFORM
    }
}
