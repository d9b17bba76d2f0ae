/*
 * Gathers chat changes into delayed main-thread updates of a chat list, talking to the list only
 * through ChatsUpdatesListener. onChatChanged passes each change to handleChat, which launches a
 * coroutine on DispatcherProvider's dispatcher, fetches fresh data through the listener and keeps
 * at most one PendingChatTask per chat id in pendingTasks. Changes that arrive while a task waits
 * are merged into that task. When the task runs on the main looper, it inserts the chat the first
 * time its id is seen and updates it afterwards, then drops the task; addShownChatIds marks ids
 * already in the list and clear forgets them.
 */
package com.synevik.library

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.Unit

class ChatsUpdatesDelegate(private val listener: ChatsUpdatesListener) : CoroutineScope {

    /**
     * Ids already inserted into the list; an id found here is updated instead of inserted.
     */
    private val shownChatIds by lazy { mutableSetOf<Int>() }
    private val mainHandler = Handler(Looper.getMainLooper())

    private val pendingTasks = ConcurrentHashMap<Int, PendingChatTask>()

    override val coroutineContext: CoroutineContext
        get() = DispatcherProvider.dispatcher()

    private fun isUnseenChatId(id: Int): Boolean = !shownChatIds.contains(id)

    /**
     * Hands the chat straight to the listener, skipping the delay and the merging.
     */
    @Synchronized
    fun dispatchChat(chat: Chat) {
        listener.publishChat(chat)
    }

    private fun addChat(chat: Chat) {
        handleChat(chat, null)
    }

    private fun updateChat(chat: Chat) {
        handleChat(chat, null)
    }

    private fun handleChat(chat: Chat?, messageReceived: Chat?) {
        // Takes the id from chat, then from messageReceived, and does nothing when both are null.
        val chatId = chat?.id ?: messageReceived?.id ?: return
        launch {
            var pendingTask = pendingTasks[chatId]

            if (pendingTask == null) {
                // The fetched chat is preferred; if the fetch returns null, the passed chat is
                // used, and if that is null too, nothing is queued.
                val item = listener.fetchChat(chatId) ?: chat ?: return@launch
                val newTask = PendingChatTask(item) {
                    // Insert or update is decided when the task runs, not when it is queued.
                    val unseenChatId = isUnseenChatId(it.id)
                    if (unseenChatId) {
                        Log.d("Chats", "added ${it.id}, message: ${it.lastMessage?.text}")
                        listener.insertChat(it)
                        shownChatIds.add(it.id)
                    } else {
                        Log.d("Chats", "updated ${it.id}, message: ${it.lastMessage?.text}")
                        listener.updateChatInList(it)
                    }
                    // removeCallbacks drops every post still pending for this same Runnable. For
                    // example, two changes to chat 7 within 500 ms post the task twice, so the
                    // first run also cancels the second.
                    pendingTasks[it.id]?.let { task -> mainHandler.removeCallbacks(task) }
                    pendingTasks.remove(it.id)
                }
                // Another change for this id may have queued a task during the fetch; merge into it.
                pendingTask = pendingTasks.putIfAbsent(chatId, newTask) ?: newTask
            }

            when {
                chat != null -> {
                    pendingTask?.replaceChat(chat)
                }

                messageReceived != null -> {
                    val message = messageReceived.lastMessage
                    if (message != null) {
                        pendingTask?.addMessage(message)
                    }
                }
            }
            // Each change posts the task again with a 500 ms delay on the main looper.
            pendingTask?.run {
                pendingTasks[chatId] = this
                mainHandler.postDelayed(this, 500)
            }
        }
    }

    @Synchronized
    fun onChatChanged(chat: Chat) {
        if (isUnseenChatId(chat.id)) {
            addChat(chat)
        } else {
            updateChat(chat)
        }
    }

    fun clear() {
        shownChatIds.clear()
    }

    fun addShownChatIds(chatsId: List<Int>) {
        shownChatIds.addAll(chatsId)
    }

    inner class PendingChatTask(
        private var chatItem: Chat,
        private val onMessageOrTimeOut: (Chat) -> Unit
    ) : Runnable {

        fun addMessage(message: ChatMessage) {
            // Replaces lastMessage on the held chat object in place.
            chatItem.lastMessage = message
        }

        fun replaceChat(chat: Chat) {
            // Swaps the held chat for the result of merging the new one into it.
            chatItem = chatItem.merge(chat)
        }

        override fun run() {
            onMessageOrTimeOut.invoke(chatItem)
        }
    }

    interface ChatsUpdatesListener {
        fun publishChat(chat: Chat)
        /**
         * Suspends and is called from the coroutine; insertChat and updateChatInList run on the
         * main thread through the handler.
         */
        suspend fun fetchChat(id: Int): Chat?
        fun updateChatInList(chat: Chat)
        fun insertChat(chat: Chat)
    }
}
