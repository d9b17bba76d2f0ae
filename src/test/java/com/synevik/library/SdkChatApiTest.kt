/*
 * Exercises the chat SDK's message model and its REST calls against StubChatServer. The first test
 * checks the copy constructor of ChatMessage. The second signs a customer in, creates a chat, and
 * follows it through a message, an agent answer, an edit, a bot reply, reading and ending. It
 * reads results back through both RemoteRepository and raw HcApi calls.
 */
package com.synevik.library

import android.app.Application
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
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkChatApiTest {

    @Test
    fun aMessageCopiedToMarkItSeenOrMergedKeepsItsTextOptionsAndFiles() {
        val message = ChatMessage().apply {
            id = 7
            content = "Is the trailer loaded?"
            buttons = ChatMessage.Keyboard(listOf(ChatMessage.Option("yes", "Yes")), null, null, null, ChatMessage.Keyboard.KeyboardMode.NONE, null)
            files = listOf(ChatMessage.File2(ChatMessage.File2.FileType.FILE, "cmr.pdf"))
        }
        // The copy must carry the content, the keyboard's single option and the file list, which
        // the next line compares as one list.
        val copy = ChatMessage(message)
        assertEquals(listOf("Is the trailer loaded?", "Yes", "cmr.pdf"), listOf(copy.content, copy.buttons?.options?.single()?.value, copy.files?.single()?.text))
    }

    @Test
    fun customerOpensAChatSendsAMessageAndReadsItBackWithTheAgentsAnswer() = runBlocking {
        val server = StubChatServer().start()
        // The server is stopped in finally so that a failed assertion does not leave it running.
        try {
            val retrofit = signedInChatRetrofit(server)
            val api = retrofit.create(HcApi::class.java)
            val remote = RemoteRepository(api, api, retrofit.create(KbApi::class.java), retrofit.create(BotApi::class.java))

            val chat = api.createChatAsync(ChatCreateRequest(department = 1))
            api.sendMessageAsync(chat.id, OutgoingMessage(BotRequest(text = "My trailer has a flat tyre")))
            server.agentSays(chat.id, "We send a van")
            // The agent's message is the only unread one for the customer.
            assertEquals(1, remote.getUnreadChatsCountAsync())

            val page = remote.getChatMessages(chat.id, hashMapOf("limit" to 10))
            // Messages come newest first: the agent's answer comes before the customer's earlier
            // message.
            assertEquals(listOf("We send a van", "My trailer has a flat tyre"), page.data.map { it.text })
            assertEquals(listOf("agent", "customer"), page.data.map { it.from })
            assertTrue(page.data.all { it.createdAt!!.time > 0 })
            // The customer corrects the message and answers the bot; both reach the chat.
            api.updateMessageAsync(chat.id, page.data[1].id, MessageUpdateRequest("My trailer has two flat tyres"))
            retrofit.create(BotApi::class.java).sendResponse(BotRequest.BotRequestBody(chat.id, BotRequest.Reply(BotRequest.Payload("Yes", "yes"))))
            val texts = remote.getChatMessages(chat.id, hashMapOf("limit" to 10)).data.map { it.text }
            assertEquals("My trailer has two flat tyres", texts.last())
            // The bot reply shows its value "yes", not its label "Yes". The edited message keeps
            // its place as the oldest, at the end.
            assertEquals("yes", texts[1])
            remote.readChat(chat.id, false)
            // Marking the chat read brings the unread count from one back to zero.
            assertEquals(0, remote.getUnreadChatsCountAsync())

            // Once ended, the chat takes no more messages.
            remote.endChat(chat.id)
            val refused = runCatching { api.sendMessageAsync(chat.id, OutgoingMessage(BotRequest(text = "Hello?"))) }
            // Retrofit throws HttpException for a non-2xx response, and runCatching keeps it so
            // that the status code can be checked.
            assertEquals(422, (refused.exceptionOrNull() as HttpException).code())
        } finally {
            server.stop()
        }
    }
}
