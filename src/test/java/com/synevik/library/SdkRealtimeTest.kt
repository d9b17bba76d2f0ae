/*
 * Checks that the SDK's socket delivers server events once it is given the customer's token.
 * AuthRepository is added to the client as an interceptor, and SocketRepository is later given the
 * token read from SharedPrefsSessionStore. The socket's listener records new message events and
 * unread counts, which the test waits for by idling the main looper.
 */
package com.synevik.library

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.stubs.StubChatServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkRealtimeTest {

    @Test
    fun theAgentsAnswerReachesTheSdkThroughTheRealTimeChannel() = runBlocking {
        val server = StubChatServer().start()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("hc.sdk.sp", 0)
        val session = SharedPrefsSessionStore(prefs, Gson())
        val domain = SharedPrefsDomainRepository(prefs).apply { setDomain("acme") }
        val base = "http://127.0.0.1:${server.port}"
        fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl("$base/")
            .addConverterFactory(GsonConverterFactory.create()).client(client).build()
        // The customer is signed in by AuthRepository on the first call; the socket signs in with the same token.
        val auth = AuthRepository(retrofit(OkHttpClient()).create(AuthApi::class.java), domain, session, SharedPrefsSecureRepository(prefs, Gson()))
        val client = OkHttpClient.Builder().addInterceptor(auth).build()
        val socket = SocketRepository(sdkGson(), client) { base }
        try {
            val chat = retrofit(client).create(HcApi::class.java).createChatAsync(ChatCreateRequest(department = 1))
            val messages = mutableListOf<MessageSocketEdit>()
            var unread = -1
            socket.addListener(object : SocketRepository.Listener {
                override fun onSocketMessage(message: MessageSocketEdit) { messages += message }
                override fun onUnreadCountChanged(data: UnreadCountData) { unread = data.count }
            })
            socket.setToken(session.text)
            socket.connect(domain.getDomain(), 1)
            // awaitMain idles the main looper between checks. A first count of 0 shows that events
            // flow before any agent message.
            awaitMain { unread == 0 }
            assertTrue(socket.isConnected())

            server.agentSays(chat.id, "We send a van")
            awaitMain { unread == 1 }
            // The new-message event names the chat the agent wrote in.
            assertEquals(listOf(chat.id), messages.map { it.chat })

            // A token the server does not know gets no events.
            socket.disconnect()
            socket.setToken("forged")
            // -1 marks that no count has arrived since the reconnect.
            unread = -1
            socket.connect("acme", 1)
            server.agentSays(chat.id, "Are you there?")
            // A condition that never holds makes awaitMain run all 50 rounds, giving any event
            // time to arrive before the check.
            awaitMain { false }
            assertEquals(-1, unread)
        } finally {
            socket.disconnect()
            server.stop()
        }
    }

    /**
     * Polls up to 50 times, idling the main looper and sleeping 40 ms between checks, about two
     * seconds in all. On timeout it returns quietly, leaving the caller's assertions to fail.
     */
    private fun awaitMain(done: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(40)
        }
    }
}
