package com.synevik.library

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 * The chat SDK main screen's view model: which tabs it shows, which chat it opens and how many
 * chats are unread.
 */
class MainViewModel(
    context: Context,
    repository: ChatRepository
) : BaseViewModel(context, repository) {

    /**
     * getScreenMode returns only CHAT_FIRST or KB_ONLY.
     */
    enum class Mode { CHAT_ONLY, KB_ONLY, CHAT_FIRST, KB_FIRST }

    /** The chat to open; a null [chatId] opens the customer's current or a new chat. */
    class ChatParams(
        val chatId: Int?,
        val isBroadcast: Boolean,
        val welcomeMessage: Boolean,
        val forceOpen: Boolean,
        val shouldOpenInput: Boolean
    )

    /**
     * Holds no value until a count arrives, so observers get nothing while there is no customer.
     */
    private val unreadChatsCount = MutableLiveData<Int>()

    /** Chats and knowledge base while the chat is available, otherwise the knowledge base alone. */
    fun getScreenMode(): Mode = if (repository.getSettingsRepository().isEnabled) Mode.CHAT_FIRST else Mode.KB_ONLY

    /** A chat named by the caller (a push, a link) is opened at once; none opens the chat list. */
    fun getChatParams(chatId: Int?, isBroadcast: Boolean?): ChatParams = ChatParams(
        chatId = chatId,
        isBroadcast = isBroadcast ?: false,
        welcomeMessage = false,
        forceOpen = chatId != null,
        shouldOpenInput = chatId == null
    )

    fun refreshData() {
        // Any failure of the load is caught and dropped; nothing reports it.
        launch { runCatching { repository.loadApplicationData(true) } }
    }

    fun refreshUnreadCount() {
        // No customer yet, nothing to count (as SyneVikViewModel.getUnreadChatsCount): the request would sign a customer in for the device.
        if (!repository.hasCustomerId()) return
        // Only a successful count is posted. postValue lets the result be set from outside the
        // main thread.
        launch { runCatching { repository.getUnreadCount() }.onSuccess { unreadChatsCount.postValue(it) } }
    }

    fun getUnreadChatsCount(): LiveData<Int> = unreadChatsCount

    /** The theme's branding line is shown when the theme names a branding style. */
    fun isBrandingVisible(): Boolean = options.theme.chatArea.branding != null
}
