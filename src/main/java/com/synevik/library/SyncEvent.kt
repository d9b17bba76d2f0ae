/*
 * A sealed set of sync events. Three classes carry data: parameters with an optional user model,
 * an error message and an integer progress value. The rest are stateless singletons, so a when
 * over SyncEvent can be exhaustive.
 */
package com.synevik.library

sealed class SyncEvent {

    class ParametersEvent(
        val parameters: ChatMessage.Parameters,
        val extra: HcUserModel?
    ) : SyncEvent()

    class ErrorEvent(
        val message: String
    ) : SyncEvent()

    class ProgressEvent(
        val value: Int
    ) : SyncEvent()

    object StartEvent : SyncEvent()
    object IdleEvent : SyncEvent()
    object CompleteEvent : SyncEvent()
    object InitEvent : SyncEvent()
    object StopEvent : SyncEvent()
    object PauseEvent : SyncEvent()
    object ResumeEvent : SyncEvent()
    object CancelEvent : SyncEvent()
    object RetryEvent : SyncEvent()
    object ResetEvent : SyncEvent()
    object SkipEvent : SyncEvent()
    object DismissEvent : SyncEvent()
}
