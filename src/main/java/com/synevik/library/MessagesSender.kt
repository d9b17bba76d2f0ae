package com.synevik.library

import android.content.Context
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Sends the customer's messages, files and bot answers to the chat server and tells its listeners
 * how each send ended. A message written before the customer exists waits under a uuid until
 * sendDelayedMessages; file uploads can be watched and cancelled by file name.
 */
class MessagesSender(
    private val context: Context,
    private val api: HcApi,
    private val botApi: BotApi,
    private val role: String,
    private val mapper: MessageItemMapper
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Every callback has an empty default, so a listener overrides the ones it needs. */
    interface Listener {
        fun onMessageSent(message: ChatMessage?) {}
        fun onTempMessageDataCreated(data: List<TempMessageData>) {}
        fun onMessageSendError(errorType: Int, messageCode: String) {}
        fun onMessageError(chatId: Int, messageCode: String) {}
        fun onUploadFinished(name: String, success: Boolean) {}
        fun onProgressChanged(name: String, progress: Float) {}
        fun getListenerId(): Int = 0
    }

    private class Delayed(val text: String?, val markdown: String?, val attachment: ContentMeta?)

    private val listeners = CopyOnWriteArrayList<Listener>()
    private val uploadListeners = ConcurrentHashMap<Int, Pair<String, Listener>>()
    private val uploads = ConcurrentHashMap<String, Job>()
    private val delayed = ConcurrentHashMap<UUID, Delayed>()
    private val listenerIds = AtomicInteger()

    @Volatile
    var chatId: Int = -1
        private set

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners += listener
    }

    fun removeListener(listener: Listener) {
        listeners -= listener
    }

    fun setChatId(chatId: Int) {
        this.chatId = chatId
    }

    fun generateListenerId(): Int = listenerIds.incrementAndGet()

    fun subscribe(name: String, listener: Listener) {
        uploadListeners[listener.getListenerId()] = name to listener
    }

    fun unsubscribe(listener: Listener) {
        uploadListeners.remove(listener.getListenerId())
    }

    fun isUploading(name: String?): Boolean = name != null && uploads[name]?.isActive == true

    fun cancelUpload(name: String?) {
        val job = uploads.remove(name ?: return) ?: return
        job.cancel()
        uploadFinished(name, false)
    }

    /**
     * Sends [text] to the chat; a chat id below 0 (or null) opens a new chat with it. Broadcast
     * chats take a reply instead of a message.
     */
    fun sendMessage(
        chatId: Int?,
        text: String,
        markdown: String? = null,
        quoteId: String? = null,
        online: Boolean = true,
        isTemporary: Boolean = false,
        isBroadcast: Boolean = false
    ) {
        launch {
            val target = chatId ?: -1
            try {
                val sent = if (target < 0) {
                    val chat = api.createChatAsync(ChatCreateRequest(text = text))
                    this@MessagesSender.chatId = chat.id
                    // The answer's last message is a bare ChatMessage (no time, sender or contents): the new chat's newest
                    // message is read as the server stored it, as the other sends' answers are.
                    api.getChatMessagesAsync(chat.id, mapOf("limit" to 1)).data.firstOrNull()?.let { mapper.map(it) }
                        ?: message(chat.id, text)
                } else if (isBroadcast) {
                    api.replyBroadcastChatAsync(target, hashMapOf("text" to text))
                    message(target, text)
                } else {
                    // Shown at once as a temporary message; its random cid is the pendingId the sent copy replaces.
                    val request = BotRequest(
                        chatId = target, text = text, markdownText = markdown, from = role, cid = UUID.randomUUID().toString()
                    )
                    listeners.forEach { it.onTempMessageDataCreated(listOf(request)) }
                    sent(api.sendMessageAsync(target, OutgoingMessage(request)), target, text).also { it.pendingId = request.cid }
                }
                listeners.forEach { it.onMessageSent(sent) }
            } catch (e: Exception) {
                logException("MessagesSender", e)
                listeners.forEach {
                    it.onMessageSendError(0, "error_message_sending")
                    it.onMessageError(target, "error_message_sending")
                }
            }
        }
    }

    /** Uploads the file, then sends it as a message of the chat. */
    fun sendAttachment(chatId: Int, attachment: ContentMeta, isTemporary: Boolean = false) {
        val name = attachment.fileName ?: attachment.uri.toString()
        uploads[name] = launch {
            try {
                val bytes = context.contentResolver.openInputStream(attachment.uri)!!.use { it.readBytes() }
                val part = MultipartBody.Part.createFormData(
                    "file", name, bytes.toRequestBody(attachment.mimeType.toMediaTypeOrNull())
                )
                val uploaded = api.uploadFileAsync(part)
                progress(name, 1f)
                val file = BotRequest.MessageFile(
                    cdnName = uploaded.publicId, extension = uploaded.format,
                    originalFilename = uploaded.originalFilename ?: name, size = uploaded.bytes
                )
                val request = BotRequest(chatId = chatId, file = file, from = role)
                val sent = sent(api.sendMessageAsync(chatId, OutgoingMessage(request)), chatId, request.text)
                uploads.remove(name)
                uploadFinished(name, true)
                listeners.forEach { it.onMessageSent(sent) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logException("MessagesSender", e)
                uploads.remove(name)
                uploadFinished(name, false)
                listeners.forEach { it.onMessageError(chatId, "error_file_sending") }
            }
        }
    }

    /** Keeps a message until the customer exists (see sendDelayedMessages). */
    fun addDelayedMessage(uuid: String, text: String?, markdown: String?, attachment: ContentMeta?) {
        delayed[UUID.fromString(uuid)] = Delayed(text, markdown, attachment)
    }

    /** Sends the message kept under [uuid], or [text] when none is kept. */
    fun sendDelayedMessages(chatId: Int, uuid: UUID, text: String?, online: Boolean) {
        val message = delayed.remove(uuid)
        (message?.text ?: text)?.let { sendMessage(chatId, it, message?.markdown, online = online) }
        message?.attachment?.let { sendAttachment(chatId, it) }
    }

    /** Answers a bot's question: the picked option (or the typed text) goes to the bot. */
    fun sendParameters(
        chatId: Int,
        parameters: ChatMessage.Parameters,
        answer: ChatMessage.Option?,
        payload: String?,
        text: String?
    ) {
        launch {
            try {
                val reply = BotRequest.Reply(BotRequest.Payload(answer?.value ?: text, answer?.id ?: payload))
                val result = botApi.sendResponse(BotRequest.BotRequestBody(chatId, reply))
                listeners.forEach { it.onMessageSent(sent(result, chatId, answer?.value ?: text)) }
            } catch (e: Exception) {
                logException("MessagesSender", e)
                listeners.forEach { it.onMessageError(chatId, "error_message_sending") }
            }
        }
    }

    /** The message as the server answered it (read as the chat's other server messages are), else a bare one. */
    private suspend fun sent(result: MessageResult, chatId: Int, text: String?): ChatMessage =
        result.data?.let { mapper.map(it) } ?: message(chatId, text)

    private fun message(chatId: Int, text: String?) = ChatMessage().also {
        it.chatId = chatId
        it.text = text
    }

    private fun progress(name: String, value: Float) {
        uploadListeners.values.filter { it.first == name }.forEach { it.second.onProgressChanged(name, value) }
    }

    private fun uploadFinished(name: String, success: Boolean) {
        uploadListeners.values.filter { it.first == name }.forEach { it.second.onUploadFinished(name, success) }
    }
}
