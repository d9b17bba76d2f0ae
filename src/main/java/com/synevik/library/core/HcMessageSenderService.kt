/*
 * Background service that handles the inline reply action from chat notifications. It reads the
 * typed text from RemoteInput and sends it through the Koin-injected MessagesSender. It then
 * launches a call on the sender's coroutine scope to mark the chat read through RemoteRepository,
 * and cancels that chat's notification. Both dependencies come from the library's HcKoinContext.
 * The service refuses binding.
 */
package com.synevik.library.core

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.RemoteInput
import com.synevik.library.HcKoinContext
import com.synevik.library.KoinHost
import com.synevik.library.KoinContext
import com.synevik.library.MessagesSender
import com.synevik.library.RemoteRepository
import com.synevik.library.cancelNotification
import org.koin.core.component.inject
import com.synevik.library.logException
import org.koin.core.qualifier.named
import kotlinx.coroutines.launch

class HcMessageSenderService: Service(), KoinHost {
    companion object {
        private const val HC_EXTRA_ITEM_ID = "HC_EXTRA_ITEM_ID"
        private const val HC_IS_BROADCAST = "HC_IS_BROADCAST"
    }

    private val messageSender: MessagesSender by inject(named("hc_sdk"))
    private val chatManager: RemoteRepository by inject()

    /**
     * Makes the inject delegates above resolve from HcKoinContext.
     */
    override fun getKoin(): KoinContext = HcKoinContext.getKoin()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun readChat(chatId: Int, isBroadcast: Boolean) {
        messageSender.launch {
            try {
                chatManager.readChat(chatId, isBroadcast)
            } catch (e: Exception) {
                logException("HcMessageSenderService", e)
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips all handling and simply returns the default start result.
        if (intent == null) return super.onStartCommand(intent, flags, startId)
        when (intent.action) {
            "hc_action_reply" -> {
                val remoteInput = RemoteInput.getResultsFromIntent(intent)
                remoteInput?.let {
                    val text = it.getString("HC_EXTRA_TEXT_REPLY")
                    // A missing item id defaults to 0. That 0 is then used as the chat id for the
                    // send, the read call and the notification cancel.
                    val itemId = intent.getIntExtra(HC_EXTRA_ITEM_ID, 0)
                    val isBroadcast = intent.getBooleanExtra(HC_IS_BROADCAST, false)
                    // Only a non-null reply text triggers the work. The send is issued first, then
                    // the read call is launched, then the notification is cancelled.
                    if (text != null) {
                        messageSender.sendMessage(itemId, text, isBroadcast = isBroadcast)
                        readChat(itemId, isBroadcast)
                        cancelNotification(itemId)
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
