/*
 * Reports chat broadcast events to the repository, choosing the repository call by broadcast type.
 * Each method launches a coroutine on Dispatchers.IO in the helper's own scope and returns at
 * once. TARGETED and MANUAL_CHAT map to different repository calls, and any other type does
 * nothing. Exceptions are printed and swallowed, so they never reach the caller.
 */
package com.synevik.library

import com.synevik.library.ChatMessage.Trigger.TriggerType as BroadcastType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPreviewHelper(
    private val repository: ChatRepository,
    private val broadcastData: ChatMessage.Trigger,
    private val listener: Listener
) : CoroutineScope {

    /**
     * The getter reads Dispatchers.IO on every access instead of caching a context.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Uses the filterId of the trigger given at construction: TARGETED resumes that chat and
     * MANUAL_CHAT archives it.
     */
    fun markBroadcastChatOpened() {
        launch {
            try {
                when (broadcastData.type) {
                    BroadcastType.TARGETED -> {
                        val messageId = broadcastData.filterId
                        repository.resumeChat(messageId)
                    }
                    BroadcastType.MANUAL_CHAT -> {
                        val messageId = broadcastData.filterId
                        repository.archiveChat(messageId)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Unlike the other methods, this acts on the passed type and id rather than the stored
     * trigger, and returns without launching if either is null. TARGETED resets the chat and
     * MANUAL_CHAT closes it.
     */
    fun onBroadcastMessageClicked(broadcastType: BroadcastType?, broadcastId: Int?) {
        broadcastId ?: return
        broadcastType ?: return
        launch {
            try {
                when (broadcastType) {
                    BroadcastType.TARGETED -> {
                        repository.resetChat(broadcastId)
                    }
                    BroadcastType.MANUAL_CHAT -> {
                        repository.closeChat(broadcastId)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * TARGETED pauses and MANUAL_CHAT reopens the chat with the stored filterId. The listener is
     * then called on the IO thread, even for other types, but it is skipped if the repository call
     * throws.
     */
    fun markBroadcastMessageReplied() {
        launch {
            try {
                when (broadcastData.type) {
                    BroadcastType.TARGETED -> {
                        val dataId = broadcastData.filterId

                        repository.pauseChat(dataId)
                    }
                    BroadcastType.MANUAL_CHAT -> {
                        val dataId = broadcastData.filterId
                        repository.reopenChat(dataId)
                    }
                    else -> {}
                }
                listener.onMessageReplied()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Invoked from a background IO coroutine, so implementations should switch to the main thread
     * before touching views.
     */
    interface Listener {
        fun onMessageReplied()
    }
}
