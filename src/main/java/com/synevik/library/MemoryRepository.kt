package com.synevik.library

/**
 * The SDK's state that lives only as long as the process: the application's availability, the
 * socket and chat flags, the pre-chat values and the chats loaded so far.
 */
interface MemoryRepository {
    /**
     * Every value here lasts only as long as the process does.
     */
    var customerKey: String

    var isAvailable: Boolean

    var isBusy: Boolean

    var isBlocked: Boolean

    var isTeamOnline: Boolean

    var isVisibleChat: Boolean

    var isVisiblePage: Boolean

    var isSecondaryEnabled: Boolean

    var isTertiaryEnabled: Boolean

    var onlineStatus: Boolean

    var toolbarItems: List<String>

    var chatStatusItems: List<String>

    fun clearToolbarItems()

    fun clearStatusItems()

    fun setStatus(status: ChatAvailability)

    fun getGlobalStatus(): ChatAvailability?

    fun setOptionsMap(options: Map<Int, HcUserModel>)

    fun getAgent(id: Int): HcUserModel?

    fun getAgents(): List<HcUserModel>

    fun hasUnreadChats(): Boolean

    fun getMembers(): List<ChatInfo>

    fun getChat(id: Int): ChatInfo?

    fun getPreChatValues(): List<FormField>

    fun getGdprSettings(): TextValidationRule?

    fun getToken(): String?

    fun isAuthenticated(): Boolean

    fun isCustomerValid(): Boolean

    fun isSocketConnected(): Boolean

    fun isTyping(): Boolean

    fun isHasMoreMessages(): Boolean

    /**
     * Resets this process-lifetime state.
     */
    fun clear()
}
