package com.synevik.library

import com.synevik.library.ChatMessage.BroadcastData.BroadcastType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs broadcast repository calls on this object's own scope; any exception is printed and
 * swallowed, so callers never see it.
 */
class VideoPreviewHelper(
    private val repository: ChatRepository,
    private val broadcastData: ChatMessage.BroadcastData,
    private val listener: Listener
) : CoroutineScope {

    /**
     * The getter calls sm0.a() on every access instead of caching a context.
     */
    override val coroutineContext: CoroutineContext
        get() = sm0.a()

    fun markBroadcastChatOpened() {
        launch {
            try {
                when (broadcastData.type) {
                    BroadcastType.TARGETED -> {
                        val messageId = broadcastData.id
                        repository.resumeChat(messageId)
                    }
                    BroadcastType.MANUAL_CHAT -> {
                        val messageId = broadcastData.id
                        repository.deleteMessage(messageId)
                    }
                    else -> {}
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun onBroadcastMessageClicked(broadcastType: BroadcastType?, broadcastId: Int?) {
        // Either null drops the click; no coroutine is launched.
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

    fun markBroadcastMessageReplied() {
        launch {
            try {
                when (broadcastData.type) {
                    BroadcastType.TARGETED -> {
                        val dataId = broadcastData.id

                        repository.pauseChat(dataId)
                    }
                    BroadcastType.MANUAL_CHAT -> {
                        val dataId = broadcastData.id
                        repository.deleteDraft(dataId)
                    }
                    else -> {}
                }
                // Reached only if the repository call returned without throwing. Types other than
                // TARGETED and MANUAL_CHAT still notify.
                listener.onMessageReplied()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    interface Listener {
        fun onMessageReplied()
    }
}
