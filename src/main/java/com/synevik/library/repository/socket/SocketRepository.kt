package com.synevik.library.repository.socket

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.synevik.library.ChatChangedEvent
import com.synevik.library.ChatChanges
import com.synevik.library.ChatData
import com.synevik.library.ChatDeletedEvent
import com.synevik.library.ChatSettings
import com.synevik.library.DeletedMessage
import com.synevik.library.MessageChanges
import com.synevik.library.MessageEvent
import com.synevik.library.MessageSocketEdit
import com.synevik.library.MessageSource
import com.synevik.library.MessagesCount
import com.synevik.library.ResponseData
import com.synevik.library.TypingItem
import com.synevik.library.UnreadCountData
import com.synevik.library.UnreadCounterEvent
import com.synevik.library.UserChangedData
import com.synevik.library.UserJoinedData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's real-time channel: a WebSocket to "<SDK host>/realtime" of the organization's domain (DiModules passes
 * dpsSynevikUrl, which follows the host setting). Events come as
 * {"event": name, "data": {...}} and reach the listeners on the main thread; the client sends its token, chat,
 * typing and sync events the same way. A connection that fails is opened again after RECONNECT_DELAY until
 * disconnect() is called.
 */
class SocketRepository(
    private val gson: Gson,
    private val client: OkHttpClient = OkHttpClient(),
    private val baseUrl: () -> String = { "https://_dps_.synevik.com" },
) {

    /** The chat screen's and the SDK's events. */
    interface Listener {
        fun onNewMessage(message: ResponseData) {}
        fun onMessageChanged(changed: MessageChanges) {}
        fun onMessageDeleted(deleted: DeletedMessage) {}
        fun onMessagesRead(chatId: Int, messagesIds: List<Int>) {}
        fun onChatChanged(changed: ChatChanges) {}
        fun onChatCreated(chatData: ChatData) {}
        fun onChatDeleted(deleted: ChatData) {}
        fun onUserChanged(userChangedData: UserChangedData) {}
        fun onTypingMessage(typingItem: TypingItem) {}
        fun onMessagesCountChanged(data: MessagesCount) {}
        fun onSettingsChanged(settings: ChatSettings) {}
        fun onChatSettingsChanged(settings: ChatSettings) {}
        fun onUnreadCountChanged(data: UnreadCountData) {}
        fun onSocketMessageEdited(chatData: MessageSource) {}
        fun onSocketMessage(message: MessageSocketEdit) {}
    }

    /** The chat list's events. */
    interface SocketListener {
        fun onNewMessage(event: MessageEvent) {}
        fun onChatChanged(event: ChatChangedEvent) {}
        fun onChatUnreadChanged(data: UserJoinedData) {}
        fun onGotNewChat(event: ChatDeletedEvent) {}
        fun onChatDeleted(event: ChatDeletedEvent) {}
        fun onUserChanged(userChangedData: UserChangedData) {}
        fun onUnreadCounterChanged(data: UnreadCounterEvent) {}
    }

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val socketListeners = CopyOnWriteArrayList<SocketListener>()
    private val handler = Handler(Looper.getMainLooper())

    @Volatile
    private var socket: WebSocket? = null
    private var url: String? = null
    private var connected = false
    private var connecting = false
    private var reconnecting = false
    private var token: String? = null
    private var targetId = -1
    private var chatId = -1

    fun addListener(listener: Listener) {
        if (listener !in listeners) listeners += listener
    }

    fun addListener(listener: SocketListener) {
        if (listener !in socketListeners) socketListeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun removeListener(listener: SocketListener) {
        socketListeners -= listener
    }

    fun isConnected() = connected

    fun isConnecting() = connecting

    fun isReconnecting() = reconnecting

    /** Opens the channel for the organization's domain; an open or opening channel is kept. */
    @Synchronized
    fun connect(domain: String?, appId: Int) {
        if (domain.isNullOrBlank()) return
        url = baseUrl().replace("_dps_", domain) + "/realtime?application=" + appId
        if (socket == null) open()
    }

    @Synchronized
    fun disconnect() {
        url = null
        reconnecting = false
        handler.removeCallbacksAndMessages(null)
        socket?.close(1000, null)
        socket = null
        connected = false
        connecting = false
    }

    fun setToken(token: String?) {
        this.token = token
    }

    fun setTargetId(id: Int) {
        targetId = id
    }

    /** Signs the device in with the token and customer id set before; the server answers "connected". */
    fun enableDevice() {
        send("auth", mapOf("token" to token, "customer" to targetId))
    }

    /** Joins the chat room; the previous chat is left. */
    fun setChatId(chatId: Int) {
        if (this.chatId >= 0 && this.chatId != chatId) leaveChat(this.chatId)
        this.chatId = chatId
        if (chatId >= 0) send("join", mapOf("chat" to chatId))
    }

    fun leaveChat(chatId: Int) {
        if (this.chatId == chatId) this.chatId = -1
        send("leave", mapOf("chat" to chatId))
    }

    fun sendTyping(chatId: Int, id: Int, name: String?, avatar: String?, text: String?) {
        send("typing", mapOf("chatId" to chatId, "id" to id, "name" to name, "avatar" to avatar, "text" to text))
    }

    fun synchronizeChat(event: String, status: Int) {
        send(event, mapOf("chat" to chatId, "status" to status))
    }

    private fun send(event: String, data: Map<String, Any?>): Boolean =
        socket?.send(gson.toJson(mapOf("event" to event, "data" to data))) == true

    @Synchronized
    private fun open() {
        val url = url ?: return
        connecting = true
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                synchronized(this@SocketRepository) {
                    if (socket != webSocket) return
                    connected = true
                    connecting = false
                    reconnecting = false
                }
                if (token != null) enableDevice()
                if (chatId >= 0) send("join", mapOf("chat" to chatId))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // A channel that was closed or replaced delivers nothing more.
                if (socket != webSocket) return
                val json = runCatching { gson.fromJson(text, JsonObject::class.java) }.getOrNull() ?: return
                val event = json["event"]?.takeIf { it.isJsonPrimitive }?.asString ?: return
                val data = json["data"]?.takeIf { it.isJsonObject } ?: JsonObject()
                handler.post { dispatch(event, data) }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = dropped(webSocket)

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = dropped(webSocket)
        })
    }

    @Synchronized
    private fun dropped(webSocket: WebSocket) {
        if (socket != webSocket) return
        socket = null
        connected = false
        connecting = false
        if (url == null) return
        reconnecting = true
        handler.postDelayed({ synchronized(this) { if (socket == null) open() } }, RECONNECT_DELAY)
    }

    private inline fun <reified T> JsonElement.to(): T = gson.fromJson(this, T::class.java)

    private fun dispatch(event: String, data: JsonElement) {
        when (event) {
            "message" -> {
                val message: ResponseData = data.to()
                val edit: MessageSocketEdit = data.to()
                listeners.forEach {
                    it.onNewMessage(message)
                    it.onSocketMessage(edit)
                }
                val listEvent: MessageEvent = MessageEvent.Received(data.to())
                socketListeners.forEach { it.onNewMessage(listEvent) }
            }
            "edit" -> {
                val changed: MessageChanges = data.to()
                val source: MessageSource = data.to()
                listeners.forEach {
                    it.onMessageChanged(changed)
                    it.onSocketMessageEdited(source)
                }
            }
            "delete" -> data.to<DeletedMessage>().let { m -> listeners.forEach { it.onMessageDeleted(m) } }
            "read" -> {
                val chat = data.asJsonObject["chatId"]?.asInt ?: -1
                val ids = data.asJsonObject["messages"]?.asJsonArray?.map { it.asInt }.orEmpty()
                listeners.forEach { it.onMessagesRead(chat, ids) }
            }
            "chat" -> {
                data.to<ChatChanges>().let { c -> listeners.forEach { it.onChatChanged(c) } }
                data.to<ChatChangedEvent>().let { c -> socketListeners.forEach { it.onChatChanged(c) } }
            }
            "chatCreated" -> {
                data.to<ChatData>().let { c -> listeners.forEach { it.onChatCreated(c) } }
                data.to<ChatDeletedEvent>().let { c -> socketListeners.forEach { it.onGotNewChat(c) } }
            }
            "chatDeleted" -> {
                data.to<ChatData>().let { c -> listeners.forEach { it.onChatDeleted(c) } }
                data.to<ChatDeletedEvent>().let { c -> socketListeners.forEach { it.onChatDeleted(c) } }
            }
            "chatUnread" -> data.to<UserJoinedData>().let { c -> socketListeners.forEach { it.onChatUnreadChanged(c) } }
            "user" -> data.to<UserChangedData>().let { u ->
                listeners.forEach { it.onUserChanged(u) }
                socketListeners.forEach { it.onUserChanged(u) }
            }
            "typing" -> data.to<TypingItem>().let { t -> listeners.forEach { it.onTypingMessage(t) } }
            "count" -> data.to<MessagesCount>().let { c -> listeners.forEach { it.onMessagesCountChanged(c) } }
            "settings" -> data.to<ChatSettings>().let { s ->
                listeners.forEach {
                    it.onSettingsChanged(s)
                    it.onChatSettingsChanged(s)
                }
            }
            "connected", "unread" -> {
                data.to<UnreadCountData>().let { c -> listeners.forEach { it.onUnreadCountChanged(c) } }
                data.to<UnreadCounterEvent>().let { c -> socketListeners.forEach { it.onUnreadCounterChanged(c) } }
            }
        }
    }

    private companion object {
        const val RECONNECT_DELAY = 3000L
    }
}
