/*
 * Debounces ids per integer key on the main looper. Each enqueue adds an id to that key's pending
 * batch and restarts its timer, so the listener gets the whole list only once delayMillis pass
 * with no new id for that key. After a batch reports, it drops its own map entry, so the next
 * enqueue for that key starts a fresh list.
 */
package com.synevik.library

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import kotlin.Unit

/**
 * Collects message ids per key and passes them to the listener
 * once no new id has arrived for that key within the delay.
 */
class DebouncedMessageSender(
    private val delayMillis: Long = 300,
    private val listener: Listener
) {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keyed by chatId; an entry lives from the first enqueue until its batch runs.
     */
    private val pendingBatches = SparseArray<PendingBatch>()
    /**
     * Receives the key the batch was stored under and removes that entry.
     */
    private val removeCallback = { messageId: Int ->
        try {
            pendingBatches.remove(messageId)
        } catch (e: Exception) {
            // a failed removal is ignored
        }
    }

    fun enqueueMessage(chatId: Int, messageId: Int) {
        val batch = pendingBatches[chatId] ?: PendingBatch(
            messageId = chatId,
            listener = listener,
            removeItselfCallback = removeCallback
        ).apply {
            pendingBatches.put(chatId, this)
        }

        batch.addId(messageId)
        // Cancelling before re-posting restarts the delay, e.g. ids at 0 and 200 ms with a 300 ms
        // delay are both delivered at 500 ms.
        handler.removeCallbacks(batch)
        handler.postDelayed(batch, delayMillis)
    }

    class PendingBatch(
        private val messageId: Int,
        private val listener: Listener,
        private val removeItselfCallback: (Int) -> Unit
    ) : Runnable {

        private val messageIds = mutableListOf<Int>()

        fun addId(id: Int) {
            messageIds.add(id)
        }

        override fun run() {
            // The reported key is the chatId the batch was created with, and ids arrive in enqueue
            // order.
            listener.onMessagesSent(messageId, messageIds)
            removeItselfCallback(messageId)
            logDebug(TAG, "messagesSent: $messageId, ids: $messageIds")
        }
    }

    interface Listener {

        fun onMessagesSent(messageId: Int, messageIds: List<Int>)
    }

    companion object {
        private const val TAG = "HCReadMessagesHandler"
    }
}
