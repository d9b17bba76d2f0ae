package com.synevik.library

import androidx.lifecycle.LiveData
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.socket.SocketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Gives one entry point over the remote, domain, secure, customer, settings, storage, memory and
 * socket repositories, and over the message mapper. Most members only forward to one of them, and
 * several getters hand the repositories out directly. It also implements MessageRepository, whose
 * draft loading comes from local storage.
 */
class HcRepository(
    private val remoteRepository: RemoteRepository,
    private val domainRepository: DomainRepository,
    private val secureRepository: SecureRepository,
    private val customerRepository: SessionState,
    private val settingsRepository: SettingsRepository,
    private val storageRepository: StorageRepository,
    private val advancedSettingsRepository: AdvancedSettingsRepository,
    private val socketRepository: SocketRepository,
    private val memoryRepository: MemoryRepository,
    private val messageItemMapper: MessageItemMapper,
) : MessageRepository {

    /**
     * Returns whatever addCustomerTag last stored in customerRepository.text. authenticateSocket
     * passes this same value to the socket as its token.
     */
    fun getCustomerToken() =
        customerRepository.text

    fun getCustomerChat(): HcUserModel? =
        customerRepository.user?.let {
            HcUserModel(it)
        }

    fun getLastCustomerId() =
        customerRepository.selectedId

    fun getCustomer() =
        customerRepository.user

    fun isCustomerRegistered() =
        customerRepository.isEnabled

    /**
     * When no options have been saved, the default options are built each time; the default object
     * is not stored.
     */
    fun getOptions() =
        settingsRepository.getOptions() ?: HCOptions.createDefault()

    fun hasUnreadChats() =
        memoryRepository.hasUnreadChats()

    /**
     * Hands out the shared memory repository itself, so callers can change the in-memory flags and
     * chats that this class also reads.
     */
    fun getMemoryRepository() = memoryRepository

    fun getMemoryStatus() =
        memoryRepository.getGlobalStatus()

    fun getMemoryItems(): List<ChatInfo> =
        memoryRepository.getMembers()

    /** The application's agents. */
    fun getMembers(): List<HcUserModel> =
        memoryRepository.getAgents()

    fun isPreChatEnabled() =
        settingsRepository.isPreChatEnabled()

    /**
     * Memory values come first, so distinctBy keeps them over option fields with the same
     * value (a field's key). The GDPR checkbox is appended last and only when the settings say to show it for
     * the current customer validity.
     */
    fun getPreChatFields(): List<FormField> =
        memoryRepository.getPreChatValues().toMutableList().also { addedValues ->
            addedValues.addAll(
                getOptions().preChatFormSettings?.data?.toList()
                    ?: emptyList()
            )
        }.distinctBy { it.value }.let {
            val gdprSettings = getGdprSettings()
            if (gdprSettings?.isEnabled(isCustomerValid()) == true) {
                it + FormField(FormField.FieldType.GDPR_CHECKBOX, true).apply {
                    label = gdprSettings.text
                }
            } else {
                it
            }
        }

    /**
     * Reads only the memory values, not the option fields or the GDPR checkbox that
     * getPreChatFields adds. It keeps the entries whose type is input-like.
     */
    fun getVisibleFields() =
        memoryRepository.getPreChatValues().filter {
            it.type.isInputLike
        }

    fun isAuthenticated() =
        memoryRepository.isAuthenticated()

    fun getRemoteRepository() = remoteRepository

    fun getDomainRepository() = domainRepository

    fun getSecureRepository() = secureRepository

    fun getCustomerRepository() = customerRepository

    fun getSettingsRepository() = settingsRepository

    fun getStorageRepository() = storageRepository

    fun getMessageItemMapper() = messageItemMapper

    fun getAdvancedSettings() =
        advancedSettingsRepository

    fun getSocketRepository() =
        socketRepository

    suspend fun saveOptions(options: HCOptions) {
        settingsRepository.saveOptions(options)
    }

    /**
     * Each null field in the settings leaves the current value unchanged. Two flags are inverted
     * on the way in: visible=false sets isHidden=true, and idle=true sets isBusy=false.
     */
    fun applySettings(settings: WidgetSettings) {
        settings.customerKey?.let {
            memoryRepository.customerKey = it
        }
        settings.enabled?.let {
            settingsRepository.isEnabled = it
        }
        settings.available?.let {
            memoryRepository.isAvailable = it
        }
        settings.visible?.let {
            settingsRepository.isHidden = !it
        }
        settings.idle?.let {
            memoryRepository.isBusy = !it
        }
    }

    fun getCachedToken(): String? =
        memoryRepository.getToken()

    fun disconnectSocket() {
        socketRepository.disconnect()
    }

    suspend fun getKbArticle(id: Int): KbArticle {
        // The remote fetch runs first, so a network failure throws before the local rating is
        // looked up.
        val kbArticleRaw = remoteRepository.getKbArticle(id)
        val draftVote = storageRepository.findArticle(id)
        // parentId comes from the locally stored rating's type (the choice checked) and stays null when none is stored.
        return KbArticle(kbArticleRaw.copy(parentId = draftVote?.type))
    }

    suspend fun getKbCategory(id: Int): ArticleCollection =
        ArticleCollectionMapper().map(remoteRepository.getKbCategory(id))

    suspend fun getKbCategories(): List<ArticleCollection> =
        KbCategoriesListMapper().map(remoteRepository.getKbCategories())

    /**
     * Any exception from the token lookup, the rating call or the save turns into false instead of
     * propagating. When no rate token is stored, -1 is sent in its place. The response data is
     * saved only after the server accepted the rating.
     */
    suspend fun rateArticle(articleId: Int, rating: Int): Boolean = try {
        val token = storageRepository.getRateToken(articleId)
        val response = remoteRepository.rateArticle(articleId, rating, token ?: -1)
        storageRepository.saveData(response.data)
        true
    } catch (e: Exception) {
        false
    }

    override suspend fun loadDraftMessage(chatId: Int): String? =
        storageRepository.loadMessage(chatId)?.text

    fun getDraftLiveData(): LiveData<DraftMessage> =
        storageRepository.observeDraft()

    suspend fun deleteDraft(chatId: Int) {
        storageRepository.deleteDraft(chatId)
    }

    /**
     * Takes customerRepository.title as the user id already bound to this device. When that is
     * blank, secure storage is cleared and the new device.user_id is passed to setSubtitle. When
     * it is set and differs, the call throws before any network request, so switching users needs
     * logout first.
     */
    suspend fun updateUser(
        device: DeviceRequest,
        forceCall: Boolean
    ): HCUser? {
        val uniqueId = device.user_id
        val lastRefreshToken = customerRepository.title
        if (lastRefreshToken.isNullOrBlank()) {
            /* Clear for new user */
            secureRepository.clear()
            customerRepository.setSubtitle(uniqueId)
        } else if (lastRefreshToken != uniqueId) {
            /* When uniqueId is changed, throw exception */
            throw IllegalStateException(
                "Forbidden to update the user_id field. Call logout first"
            )
        }

        // A device is registered when no customer id is known yet or when forceCall is set.
        // Otherwise the existing customer, addressed by customerRepository.count, is updated.
        val response = try {
            if (!hasCustomerId() || forceCall) {
                /* If HcUser data not loaded, get it */
                remoteRepository.registerDevice(device)
            } else {
                remoteRepository.updateUser(customerRepository.count, device)
            }
        } catch (e: Exception) {
            // Any failure wipes the customer state, so the next call registers again. An exception
            // with no message is replaced by one that names the device request.
            customerRepository.clearAll()
            throw if (e.message == null) IllegalStateException("Can't update user: $device") else e
        }
        return response.handleUserResponse()
    }

    /**
     * Uses the first response entry whose category is "customers". Its id becomes the user's
     * serverId, or -1 when the entry has no id.
     */
    private fun Device.handleUserResponse(): HCUser? {
        val userResponse = data.find {
            it.category == "customers"
        }
        val user = userResponse?.run {
            userData?.also {
                it.serverId = id ?: -1
            }
        }
        if (user == null) logError("HCLog", "Can't update user. The userData is null")
        // The user, its id and the unread count are always written, even when user is null.
        // Without a targetId, the entry id is kept through setPendingId. With a targetId, that id
        // is saved to storage as the token.
        customerRepository.apply {
            this.user = user
            setSubtitle(user?.userId)
            setCounter(meta.unreadMsgCount)
            if (targetId == null) {
                setPendingId(userResponse?.id)
            }
            targetId?.also {
                storageRepository.saveToken(it)
            }
        }
        // A null user, or a null blocked flag, leaves sending allowed.
        memoryRepository.isBlocked = user?.blocked == true
        return user
    }

    /**
     * Both parts must hold. A stored targetId with count still at -1 counts as no customer id, so
     * updateUser registers again.
     */
    fun hasCustomerId() =
        customerRepository.targetId != null && customerRepository.count != -1

    suspend fun sendCustomerRequest(path: String, params: Map<String, Any>): String =
        remoteRepository.sendCustomerEvent(customerRepository.count, path, params)

    suspend fun pingCustomer() {
        // A negative count means no customer has been set up, so the online ping is skipped
        // without an error.
        if (customerRepository.count < 0) return
        remoteRepository.pingOnline()
    }

    fun clearCustomer() =
        customerRepository.reset()

    suspend fun logout() {
        // The socket is closed before the server logout, so no events arrive while the local data
        // is being cleared.
        disconnectSocket()
        try {
            // The server logout is only tried when a domain is known. Its failure is swallowed so
            // that the cleanup in finally still runs.
            if (!domainRepository.getDomain().isNullOrBlank()) {
                remoteRepository.logout()
            }
        } catch (e: Exception) {
            // ignored, local data is cleared below
        } finally {
            // The cleanup runs on the IO dispatcher. Secure data and customer data are cleared
            // only when a domain exists, because clearDomain is keyed by it. The memory state is
            // cleared in every case.
            withContext(Dispatchers.IO) {
                domainRepository.getDomain()?.let {
                    secureRepository.clearDomain(it)
                    customerRepository.clear()
                }
                memoryRepository.clear()
            }
        }
    }

    fun updateCustomerState(id: Int, enabled: Boolean) {
        customerRepository.selectedId = id
        customerRepository.isEnabled = enabled
    }

    fun sendSocketEvent(event: String, status: Int) {
        socketRepository.synchronizeChat(event, status)
    }

    fun setMemoryFlag(isTeamOnline: Boolean){
        memoryRepository.isTeamOnline = isTeamOnline
    }

    fun setMemoryState(isVisibleChat: Boolean){
        memoryRepository.isVisibleChat = isVisibleChat
    }

    fun getCurrentApplication(): InitModel? =
        secureRepository.getApplication()

    suspend fun getUnreadCount() =
        remoteRepository.getUnreadChatsCountAsync()

    fun updateMemoryFlag(isVisiblePage: Boolean) {
        memoryRepository.isVisiblePage = isVisiblePage
    }

    fun getChat(id: Int): ChatInfo? =
        memoryRepository.getChat(id)

    /**
     * This and the chat actions below only forward the chat id to a single remote call. None of
     * them changes the chat held in memory.
     */
    suspend fun archiveChat(chatId: Int) {
        remoteRepository.setManualMessageOpened(chatId)
    }

    suspend fun closeChat(chatId: Int) {
        remoteRepository.setManualMessageClicked(chatId)
    }

    suspend fun resumeChat(chatId: Int) {
        remoteRepository.setAutoMessageOpened(chatId)
    }

    suspend fun pauseChat(chatId: Int) {
        remoteRepository.setAutoMessageReplied(chatId)
    }

    suspend fun resetChat(chatId: Int) {
        remoteRepository.setAutoMessageClicked(chatId)
    }

    suspend fun reopenChat(chatId: Int) {
        remoteRepository.setManualMessageReplied(chatId)
    }

    suspend fun markChatRead(chatId: Int) {
        remoteRepository.endChat(chatId)
    }

    /**
     * The close flag is passed through unchanged as readChat's second argument.
     */
    suspend fun setChatClosed(chatId: Int, close: Boolean) {
        remoteRepository.readChat(chatId, close)
    }

    fun isOnline() =
        memoryRepository.isTeamOnline

    /**
     * Becomes false only after handleUserResponse saw a user with blocked set to true.
     */
    fun isSendingAllowed() =
        !memoryRepository.isBlocked

    /**
     * A message that the real-time channel brings and that is not read yet counts as unread in its chat.
     */
    fun handleSocketMessage(message: MessageSocketEdit) {
        // A chat id that is not in memory is ignored, and read messages never change the count.
        if (!message.isRead) memoryRepository.getChat(message.chat)?.let { it.unreadMessagesCount++ }
    }

    fun isCustomerValid() =
        memoryRepository.isCustomerValid()

    fun addCustomerTag(tag: String) {
        customerRepository.text = tag
    }

    fun connectSocket() {
        // The domain may be null here. A missing application is sent to the socket as app id -1.
        val domain = domainRepository.getDomain()
        val appId = secureRepository.getApplication()?.id ?: -1
        socketRepository.connect(domain, appId)
    }

    fun authenticateSocket() {
        // The token and target id must be set on the socket before connectSocket runs. A missing
        // targetId is sent as -1.
        val customerId = customerRepository.targetId ?: -1
        socketRepository.apply {
            setToken(getCustomerToken())
            setTargetId(customerId)
            enableDevice()
        }
        connectSocket()
    }

    fun isSocketConnected() =
        memoryRepository.isSocketConnected()

    fun isTyping() =
        memoryRepository.isTyping()

    fun hasMoreMessages() =
        memoryRepository.isHasMoreMessages()

    suspend fun getKbArticlePreview(chatId: Int): ChatMessage.Article {
        val kbPreview = remoteRepository.getKbArticlePreview(chatId)
        return ChatMessage.Article(
            chatId,
            kbPreview.title,
            kbPreview.image
        )
    }

    suspend fun searchKb(searchQuery: String): List<PageItem> =
        KbArticlesListMapper().map(remoteRepository.search(searchQuery).getData().articles)

    suspend fun loadDepartments(): List<DepartmentItem> {
        // Without a stored application this returns an empty list and makes no network call.
        val appid = secureRepository.getApplication()?.id ?: return emptyList()

        val response = remoteRepository.loadDepartments(appid)
        return DepartmentItemsListMapper().map(
            if (!isCustomerValid()) {
                response.departments
            } else {
                response.departments
            }
        )
    }

    suspend fun saveDraftMessage(chatId: Int, message: String) {
        storageRepository.saveMessage(chatId, message)
    }

    suspend fun loadChat(id: Int, fetchRemote: Boolean): Chat {
        // fetchRemote=false loads the normal chat and true loads the broadcast chat. Either
        // response then goes through ChatDeletedUseCase.
        val response = if (!fetchRemote) {
            remoteRepository.getChat(id)
        } else {
            remoteRepository.getBroadcastChat(id)
        }

        val deleted = ChatDeletedUseCase(this, messageItemMapper)
        return deleted.execute(response)
    }

    suspend fun loadMessagesPage(
        chatId: Int,
        pageSize: Int,
        page: Int,
        lastMessageTime: Long?,
        fetchRemote: Boolean,
    ): MessagesState {
        val options = HashMap<String, Any>()
        // Without a timestamp, pages use offset paging: pageSize 20 and page 2 give limit 20 and
        // offset 40. With a timestamp, only "before" is sent, and page and pageSize are ignored.
        if (lastMessageTime == null) {
            options["limit"] = pageSize
            options["offset"] = page * pageSize
        } else {
            options["before"] = lastMessageTime
        }

        val response = if (!fetchRemote) {
            remoteRepository.getChatMessages(chatId, options)
        } else {
            remoteRepository.getBroadcastChatMessages(chatId, options)
        }
        // Each message is mapped one by one. The more-pages flag comes from the response meta.
        return MessagesState(response.data.map { messageItemMapper.map(it) }, response.meta.hasMore)
    }

    suspend fun loadApplicationData(
        syncWithNetwork: Boolean
    ) {
        // A missing stored application throws an IllegalStateException before anything is loaded.
        val id =
            secureRepository.getApplication()?.id
                ?: error("Application id not found")
        // Without syncWithNetwork, the cached application data is used. If the chosen source
        // returns null, the data is loaded from the network.
        val appRaw = if (!syncWithNetwork) {
            settingsRepository.getApplicationData(id)
        } else {
            remoteRepository.loadApplication(id)
        } ?: remoteRepository.loadApplication(id)

        // Agents are keyed by their id. With no agent data the map stays null and the memory
        // options map keeps its old value.
        val optionsMap = appRaw.agents?.data?.values?.map {
            it.id to HcUserModel(id = it.id, name = it.name, avatar = it.avatar)
        }?.toMap()
        settingsRepository.apply {
            isHidden = appRaw.isHidden()
            isEnabled = appRaw.isEnabled()
            isOpen = appRaw.isOpen()
        }

        memoryRepository.apply {
            isAvailable = appRaw.isAvailable()
            isBusy = appRaw.isBusy()
        }

        // The status fetched with true fills the toolbar items and the one fetched with false
        // fills the chat status items. Each list is cleared when its status has no payload.
        val statusSecondary = appRaw.getAvailabilityStatus(true)
        val statusTertinary = appRaw.getAvailabilityStatus(false)

        if (statusSecondary.hasPayload()) {
            memoryRepository.toolbarItems = statusSecondary.payload()
        } else {
            memoryRepository.clearToolbarItems()
        }

        if (statusTertinary.hasPayload()) {
            memoryRepository.chatStatusItems = statusTertinary.payload()
        } else {
            memoryRepository.clearStatusItems()
        }

        // onlineStatus is changed only when at least one status has a payload. Otherwise it keeps
        // its previous value.
        if (statusSecondary.hasPayload() || statusTertinary.hasPayload()) {
            memoryRepository.onlineStatus = !appRaw.isBusy()
        }

        memoryRepository.isSecondaryEnabled = statusSecondary.hasPayload()
        memoryRepository.isTertiaryEnabled = statusTertinary.hasPayload()

        // A configured override status other than -1 takes precedence, together with its own
        // detail, over the availability the server reports.
        memoryRepository.setStatus(
            if (FeatureOverrides.configuredStatus() != -1) {
                ChatAvailability.ChatStatusCodes.resolve(
                    FeatureOverrides.configuredStatus(),
                    FeatureOverrides.configuredDetail()
                )
            } else {
                ChatAvailability.ChatStatusCodes.resolve(appRaw.availability, appRaw.availabilityDetail)
            }
        )

        // Missing visibility or team-online flags count as true.
        updateMemoryFlag(appRaw.isChatVisible ?: true)
        setMemoryFlag(appRaw.isTeamOnline ?: true)

        optionsMap?.also {
            memoryRepository.setOptionsMap(it)
        }

        // The data is saved after the memory state has been applied. customerKey is overwritten on
        // every load, even when the secret is missing.
        settingsRepository.saveApplication(id, appRaw)
        memoryRepository.customerKey = appRaw.data?.customerAuthenticationSecret ?: ""
    }

    suspend fun markMessagesRead(chatId: Int, messageId: Int) {
        remoteRepository.rateChat(chatId, messageId)
    }

    suspend fun checkCustomerHaveChats() {
        if (hasCustomerId()) {
            // Fetches a one-item page only to learn whether any chat exists. The result sets
            // isVisibleChat. Nothing happens without a customer id.
            val chats = getChatsPage(0, 1)
            setMemoryState(chats.isNotEmpty())
        }
    }

    fun getGdprSettings() = memoryRepository.getGdprSettings()

    suspend fun getChatsPage(
        page: Int,
        pageSize: Int = 100,
        agentId: Int = -1,
        searchQuery: String? = null,
        orderBy: String = "unread",
    ): List<Chat> {
        // Offset is page times pageSize. For example, page 3 with the default 100 gives offset
        // 300. Ordering is always sent, and it defaults to "unread".
        val options = HashMap<String, Any>()
        options["limit"] = pageSize
        options["offset"] = page * pageSize
        options["orderBy"] = orderBy

        // The search text is sent only when it is not blank, and the assignee only for a positive
        // agent id. -1 or 0 means no agent filter.
        if (!searchQuery.isNullOrBlank()) {
            options["searchQuery"] = searchQuery
        }

        if (agentId > 0) {
            options["assignee"] = agentId
        }

        val chats = remoteRepository.searchChatsAsync(options)
        return MessageListMapper(this, messageItemMapper).mapMessages(chats)
    }

    suspend fun changeApplication(
        newApplication: InitModel,
    ) {
        val oldApp = secureRepository.getApplication()
        // An equal application changes nothing, so the stored settings and customer survive.
        if (oldApp == newApplication) return
        // The old state is cleared first, and then the new application and domain are stored. The
        // old domain is taken from the previous application's organization, which may be null when
        // no application was stored before.
        settingsRepository.clear()
        customerRepository.reset()
        secureRepository.clearDomain(oldApp?.organization)
        secureRepository.saveApplication(newApplication)
        domainRepository.setDomain(newApplication.organization)
    }

    /**
     * A non-null override wins over the saved setting. isSoundEnabled below follows the same rule.
     */
    fun isVibrationEnabled() =
        FeatureOverrides.vibrationEnabled()
            ?: settingsRepository.isVibrationEnabled()

    fun isSoundEnabled() =
        FeatureOverrides.soundEnabled()
            ?: settingsRepository.isSoundEnabled()

    companion object

    /** The tag of the SDK screen on top (e.g. "HcChatFragment"), set by the screens' view models. */
    var currentScreen: String? = null

    /** Leaving the chat screen drops the chat that was pending to open. */
    fun resetSession() = customerRepository.reset()
}
