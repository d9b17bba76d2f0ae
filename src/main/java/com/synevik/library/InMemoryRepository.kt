package com.synevik.library

/**
 * Keeps MemoryRepository's state in fields; everything is lost when the process ends.
 */
internal class InMemoryRepository : MemoryRepository {
    override var customerKey: String = ""
    override var isAvailable: Boolean = true
    override var isBusy: Boolean = false
    override var isBlocked: Boolean = false
    override var isTeamOnline: Boolean = true
    override var isVisibleChat: Boolean = false
    override var isVisiblePage: Boolean = true
    override var isSecondaryEnabled: Boolean = false
    override var isTertiaryEnabled: Boolean = false
    override var onlineStatus: Boolean = false
    override var toolbarItems: List<String> = emptyList()
    override var chatStatusItems: List<String> = emptyList()

    private var status: ChatAvailability? = null
    private var agents: Map<Int, HcUserModel> = emptyMap()
    private val chats = LinkedHashMap<Int, ChatInfo>()
    private val preChatValues = mutableListOf<FormField>()
    private var gdprSettings: TextValidationRule? = null
    private var token: String? = null
    private var socketConnected = false
    private var typing = false
    private var hasMoreMessages = false

    override fun clearToolbarItems() {
        toolbarItems = emptyList()
    }

    override fun clearStatusItems() {
        chatStatusItems = emptyList()
    }

    override fun setStatus(status: ChatAvailability) {
        this.status = status
    }

    override fun getGlobalStatus(): ChatAvailability? = status

    override fun setOptionsMap(options: Map<Int, HcUserModel>) {
        agents = options
    }

    override fun getAgent(id: Int): HcUserModel? = agents[id]

    override fun getAgents(): List<HcUserModel> = agents.values.toList()

    override fun hasUnreadChats(): Boolean = chats.values.any { it.unreadMessagesCount > 0 }

    override fun getMembers(): List<ChatInfo> = chats.values.toList()

    override fun getChat(id: Int): ChatInfo? = chats[id]

    override fun getPreChatValues(): List<FormField> = preChatValues

    override fun getGdprSettings(): TextValidationRule? = gdprSettings

    override fun getToken(): String? = token

    override fun isAuthenticated(): Boolean = token != null

    override fun isCustomerValid(): Boolean = customerKey.isNotBlank()

    override fun isSocketConnected(): Boolean = socketConnected

    override fun isTyping(): Boolean = typing

    override fun isHasMoreMessages(): Boolean = hasMoreMessages

    override fun clear() {
        chats.clear()
        preChatValues.clear()
        gdprSettings = null
        token = null
        status = null
        agents = emptyMap()
        customerKey = ""
    }
}
