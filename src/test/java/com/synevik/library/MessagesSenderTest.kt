/*
 * Tests MessagesSender end to end against a local chat server that each test starts for itself.
 * withSender sets up the SDK's init provider and starts StubChatServer. It builds a signed-in
 * Retrofit, passes the server, the Retrofit and a new sender to the test body, and stops the
 * server afterwards. Sends finish asynchronously, so each test collects Listener callbacks in a
 * blocking queue and polls it with a time limit. It then checks what the listener reported against
 * what the server stored.
 */
package com.synevik.library

import android.app.Application
import android.net.Uri
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.synevik.library.core.SyneVikInitProvider
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.stubs.StubChatServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesSenderTest {

    @Test
    fun theCustomersTextAndFileReachTheChatAndAClosedChatReportsAnError() = withSender { server, retrofit, sender ->
        val api = retrofit.create(HcApi::class.java)
        val context = RuntimeEnvironment.getApplication()
        // Each success adds "sent" and each error adds its message code, in arrival order, so each
        // poll matches one send.
        val results = LinkedBlockingQueue<String>()
        sender.addListener(object : MessagesSender.Listener {
            override fun onMessageSent(message: ChatMessage?) { results += "sent" }
            override fun onMessageError(chatId: Int, messageCode: String) { results += messageCode }
        })
        val chatId = api.createChatAsync(ChatCreateRequest(department = 1)).id

        sender.sendMessage(chatId, "Where do I unload?")
        // poll returns null after ten seconds, so a send that never reports fails this assertion
        // instead of hanging the test.
        assertEquals("sent", results.poll(10, TimeUnit.SECONDS))
        val file = File(context.cacheDir, "cmr.pdf").apply { writeText("CMR 42") }
        sender.sendAttachment(chatId, ContentMeta(Uri.fromFile(file), "application/pdf", "cmr.pdf"))
        assertEquals("sent", results.poll(10, TimeUnit.SECONDS))
        // The text is at index 0 and the file at 1 because the attachment was only sent after the
        // first send had reported.
        val messages = server.chatMessages(chatId)
        assertEquals("Where do I unload?", messages[0]["text"].asString)
        assertTrue(messages[1]["file"].toString().contains("cmr.pdf"))

        // Once the chat is ended it takes no more messages.
        RemoteRepository(api, api, retrofit.create(KbApi::class.java), retrofit.create(BotApi::class.java)).endChat(chatId)
        sender.sendMessage(chatId, "Hello?")
        // Once the chat has ended, the send reports through onMessageError with this code rather
        // than through onMessageSent.
        assertEquals("error_message_sending", results.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun aNewChatsFirstMessageIsReportedAsTheServerStoredIt() = withSender { server, _, sender ->
        val sent = LinkedBlockingQueue<ChatMessage>()
        // Null messages are skipped, so the poll below only yields a message the sender actually
        // reported.
        sender.addListener(object : MessagesSender.Listener { override fun onMessageSent(message: ChatMessage?) { message?.let { sent += it } } })

        // With a null chat id the sender creates the chat itself, and message.chatId then names
        // that new chat.
        sender.sendMessage(null, "Where do I unload?")
        // The chat screen shows it in its place: the server's id and time, on the driver's side, with its text.
        val message = sent.poll(10, TimeUnit.SECONDS)!!
        val stored = server.chatMessages(message.chatId).single()
        // The server stores createdAt in seconds and the message keeps milliseconds, so a
        // createdAt of 1700 must match a timestamp of 1700000.
        assertEquals(listOf(stored["id"].asInt, stored["createdAt"].asLong * 1000, MessageType.TEXT_CUSTOMER, true),
            listOf(message.id, message.timestamp, message.type, message.parts.isNotEmpty()))
    }

    /**
     * The SDK runs, as its provider starts it at process start (a file's address is built on its host setting); the
     * sender sends to the stand-in as the signed-in customer.
     */
    private fun withSender(block: suspend (StubChatServer, Retrofit, MessagesSender) -> kotlin.Unit) = runBlocking {
        // Setting up the provider runs its startup code, as it would at process start, before any
        // Retrofit or sender is built.
        Robolectric.setupContentProvider(SyneVikInitProvider::class.java, "com.obrerex.tonadriver.synevikinitprovider")
        val server = StubChatServer().start()
        try {
            val retrofit = signedInChatRetrofit(server)
            block(server, retrofit, MessagesSender(RuntimeEnvironment.getApplication(), retrofit.create(HcApi::class.java),
                retrofit.create(BotApi::class.java), "customer", MessageItemMapper(emptyMap())))
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave it running.
            server.stop()
        }
    }
}
