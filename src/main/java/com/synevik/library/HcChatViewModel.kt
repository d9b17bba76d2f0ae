/*
 * Drives one chat screen. It tracks the current chat id, whether that chat is new or temporary,
 * its members and its chat info, and exposes them to the UI through LiveData streams. User actions
 * such as sending, drafting, typing and rating go to MessagesSender or the repository. Socket and
 * sender callbacks arrive through the three Listener interfaces, are dropped unless they match
 * chatId, and are then mapped and posted. setupChat must run before paging so that isNewChat and
 * chatId are set; for a new chat, checkPreChat gates sending until onChatCreated switches the
 * model to the created chat id.
 */
package com.synevik.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.socket.SocketRepository
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.Unit

class HcChatViewModel(
    context: Context,
    repository: ChatRepository,
    private val videoService: VideoService,
    private val messagesSender: MessagesSender,
    private val preChatHelper: PreChatHelper,
    private val messageMappers: MessageMappers
) : BaseViewModel(context,
                  repository
), MessagesSender.Listener,
    SocketRepository.Listener,
    VideoPreviewHelper.Listener {

    companion object {
        /**
         * Debounce delay in milliseconds, here 2 seconds, applied to messages count updates; every
         * new count restarts the wait.
         */
        private const val ERROR_DELAY = 2000L
    }

    /**
     * Exists only when a temporary chat's first page starts with a trigger; onMessageReplied
     * clears it.
     */
    private var videoPreviewHelper: VideoPreviewHelper? = null
    var pendingText: String? = null
        private set
    var isTemporaryChat = false
        private set
    /**
     * Makes ResumeEvent and PauseEvent post only on a real transition, so repeated showUnread or
     * hideUnread calls post nothing more.
     */
    private var unreadShown = false
    var customer: HcUserModel? = null
    var chatUser: HcUserModel? = null
    var chatInfo: ChatInfo? = null
    /**
     * Shared by setupChat (SkipEvent) and checkPreChat (RetryEvent), so whichever posts the
     * pre-chat notice first suppresses the other for the life of this view model.
     */
    private var preChatShown = false
    /**
     * Holds only the latest parked message id, because each gated send overwrites it;
     * createUserAndSendMessage parses it back with UUID.fromString.
     */
    private var delayedMessageUuid: String? = null
    /**
     * Set in loadMessages and reset in the finally block of makeMessagesRequest, so only one page
     * request runs at a time.
     */
    private var messagesLoading: Boolean = false

    /**
     * Main-looper handler that reschedules timeoutTask to debounce message counts.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One reused Runnable; onMessagesCountChanged stores the newest count in it before posting it
     * again.
     */
    private val timeoutTask = DelayedCallback { count ->
        postMessagesCount(count)
    }

    val hasChats = MutableLiveData<Boolean>()
    val chatInfoLiveData = MutableLiveData<ChatInfo>()
    val onlineStatusLiveData = MutableLiveData<UserStatus>()
    /**
     * Receives first-page results only; later pages go to messagesResultLiveData.
     */
    val messagesLiveData = SingleLiveEvent<Resource<List<ChatMessage>>>()
    val messagesResultLiveData = SingleLiveEvent<Resource<List<ChatMessage>>>()
    val messagesListLiveData = MutableLiveData<List<HcUserModel>>()
    val messageEventsLiveData = SingleLiveEvent<MessageEvent>()
    /**
     * Carries the message ids reported by onMessagesRead for the current chat.
     */
    val typingIdsLiveData = MutableLiveData<List<Int>>()
    val messagesCountLiveData = MutableLiveData<Int>()
    val eventsLiveData = MutableLiveData<SyncEvent>()
    val noticeLiveData = MutableLiveData<SyncEvent>()
    val draftLiveData = MutableLiveData<String>()
    val debugCodeMatchedLiveData = SingleLiveEvent<Boolean>()

    /**
     * Agent ids of the current chat: setAgentIds replaces them, onChatChanged adds to them, and
     * refreshMessageList ignores them while isNewChat is true.
     */
    private val selectedIds = mutableSetOf<Int>()
    /**
     * Digits entered so far through appendDebugCode; it is cleared on a full-length attempt or on
     * a wrong prefix.
     */
    private var debugCode = StringBuilder()

    /**
     * -1 means no chat yet; it changes only through updateChatId, so messagesSender stays in step.
     */
    var chatId = -1
        private set

    /**
     * Read once at construction and never refreshed in this class.
     */
    var repositoryReady = repository.isCustomerRegistered()
        private set

    /**
     * True until setupChat gets an id of 0 or more, or onChatCreated fires.
     */
    var isNewChat = true
        private set

    init {
        // Subscribes to sender callbacks; detachSocket removes this listener.
        messagesSender.addListener(this)
        // Attaches the socket and fetches the customer chat, but only if a customer id is already
        // stored.
        loadCurrentCustomer()
    }

    // Members shown when the chat has no assigned ids
    private fun getDefaultMembers(): List<HcUserModel> =
        repository
            .getMembers()
            .filter { it.isOnline && !it.isAway }

    /**
     * Uses postValue, so it may be called from any thread.
     */
    private fun postMembers(ids: Set<Int>?) {
        messagesListLiveData.postValue(getMembers(ids))
    }

    /**
     * Assigns value directly, so unlike the post-based helpers it has to run on the main thread.
     */
    private fun postOnlineStatus(online: Boolean) {
        onlineStatusLiveData.value =
            if (online) UserStatus(OnlineState.ONLINE)
            else UserStatus(OnlineState.OFFLINE)
    }

    /**
     * Sends offset-0 results to messagesLiveData and paging results to messagesResultLiveData, so
     * observers can tell an initial load from a further page.
     */
    private fun postMessagesResult(firstPage: Boolean, state: Resource<List<ChatMessage>>) {
        if (firstPage) {
            messagesLiveData.value = state
        }
        else {
            messagesResultLiveData.value = state
        }
    }

    /**
     * Returns false until chat info has loaded; after that, all four conditions must hold,
     * including the status being exactly 5.
     */
    private fun shouldRequestRating(response: MessagesState): Boolean {
        val info = chatInfoLiveData.value ?: return false

        return repository.getAdvancedSettings().isRatingEnabled && response.isRatingAvailable && info.rating == null && info.status == 5
    }

    /**
     * A null or empty set falls back to the default members; otherwise unknown ids are dropped,
     * e.g. {3, 7} with only agent 3 in memory yields one member.
     */
    private fun getMembers(ids: Set<Int>?): List<HcUserModel> =
        if (ids.isNullOrEmpty()) {
            getDefaultMembers()
        }
        else {
            ids.mapNotNull { repository.getMemoryRepository().getAgent(it) }
        }

    private fun hideUnread() {
        if (unreadShown) {
            eventsLiveData.postValue(SyncEvent.PauseEvent)
            unreadShown = false
        }
    }

    /**
     * Loads at most once, and only for a stored non-temporary chat; a failure leaves
     * chatInfoLiveData null, so a later call retries.
     */
    private fun loadChatInfo(chatId: Int) {
        if (chatInfoLiveData.value == null && !isNewChat && !isTemporaryChat) {
            launch {
                try {
                    val info = repository.loadChat(chatId, isTemporaryChat)

                    this@HcChatViewModel.chatInfo = info
                    // Resolves the chat's agent id through the memory repository; an unknown id
                    // leaves chatUser null.
                    chatUser = this@HcChatViewModel.chatInfo?.agent?.let { repository.getMemoryRepository().getAgent(it) }
                    // Replaces selectedIds before members are posted, so onChatChanged later adds
                    // to this set.
                    setAgentIds(info.communicatedAgents)
                    postOnlineStatus(this@HcChatViewModel.chatInfo?.isOnline == true)

                    chatInfoLiveData.value = this@HcChatViewModel.chatInfo
                    postMembers(info.communicatedAgents.toSet())
                } catch (ex: Exception) {
                    // chat info stays unloaded on failure
                }
            }
        }
    }

    // Pads the code with leading nines up to four digits
    private fun padCode(code: Int?): String {
        // A null code gives "0000", which is also what appendDebugCode compares against when the
        // setting is missing or not numeric.
        if (code == null) return "0000"

        val result = code.toString()

        return if (result.length < 4) {
            val codeBuilder = StringBuilder()
            // Example: code 42 gives "42", the loop runs for i = 1..2 and adds "99", so the result
            // is "9942"; a code of 12345 is returned unchanged.
            for (i in 1..4 - result.length) {
                codeBuilder.append("9")
            }
            codeBuilder.append(result)

            codeBuilder.toString()
        }
        else {
            result
        }
    }

    /**
     * Sending needs both the permission and the online state.
     */
    private fun canSendMessages(): Boolean = repository.isSendingAllowed() && repository.isOnline()

    private fun refreshMessageList() {
        // A new chat passes an empty set, which falls back to the default online, non-away
        // members.
        messagesListLiveData.value = getMembers(if (isNewChat) emptySet() else selectedIds)
    }

    private fun handleNewMessage(message: ResponseData) {
        launch {
            // Messages for other chats are ignored, even though every socket message reaches this
            // listener.
            if (message.chat != chatId) return@launch

            val mapped = messageMappers.newMessageMapper().map(message)

            // A rating request only triggers the delayed ResetEvent and is never added to the
            // message list.
            if (message.type == "request_rating") {
                requestRating()
                return@launch
            }

            processLastMessage(mapped)
            messageEventsLiveData.postValue(MessageEvent.Added(listOf(mapped)))

            // Any agent-authored message hides the unread state; non-customer messages also mark
            // the chat read.
            if (message.agent != null) {
                hideUnread()
            }

            if (!message.isFromCustomer) {
                setChatRead()
            }
        }
    }

    private fun loadCurrentCustomer() {
        if (repository.hasCustomerId()) {
            attachSocket()

            launch {
                customer = repository.getCustomerChat()
                // Posted only after the customer chat call returns; if that call throws, hasChats
                // is never set.
                hasChats.value = customer != null
            }
        }
    }

    // The rating form is shown after a short delay
    private fun requestRating() {
        // Uses its own main-looper handler, not the shared one, so the 500 ms ResetEvent is not
        // cancelled by the count debounce; onSettingsChanged then stops reposting the chat status
        // while ResetEvent is current.
        Handler(Looper.getMainLooper()).postDelayed({
            eventsLiveData.postValue(SyncEvent.ResetEvent)
        }, 500L)
    }

    private fun showUnread() {
        // Also needs sending to be allowed and the chat online, so offline chats never post
        // ResumeEvent.
        if (!unreadShown && canSendMessages()) {
            eventsLiveData.postValue(SyncEvent.ResumeEvent)
            unreadShown = true
        }
    }

    // Load chat messages through REST API
    private fun makeMessagesRequest(
        chatId: Int,
        limit: Int,
        offset: Int,
        before: Long? = null,
        callback: (Int, List<ChatMessage>) -> Unit
    ) {
        // Offset 0 counts as the first page, which decides the target LiveData and whether the
        // last message is processed.
        val firstPage = offset == 0

        launch {
            postMessagesResult(firstPage, Resource.Loading("messages"))

            try {
                val response = repository.loadMessagesPage(chatId, limit, offset, before, isTemporaryChat)
                val messages = response.messages

                // A pending rating takes priority; in that case processLastMessage is skipped even
                // for the first page.
                if (shouldRequestRating(response)) {
                    requestRating()
                } else if (firstPage) {
                    // Only the first element of the first page is checked for parameters; an empty
                    // page posts InitEvent.
                    processLastMessage(messages.firstOrNull())
                }

                // The callback gets the unfiltered list before Success is posted, so loadMessages
                // sees rating events that the UI never receives.
                callback.invoke(offset, messages)

                postMessagesResult(firstPage, Resource.Success(messages.filter { it.eventType != "request_rating" }, "messages"))
            } catch (ex: Exception) {
                ex.printStackTrace()

                // An unauthorized error clears the stored customer and dismisses the screen
                // instead of posting Error.
                if (ex.isUnauthorized()) {
                    repository.clearCustomer()
                    eventsLiveData.postValue(SyncEvent.DismissEvent)
                } else {
                    postMessagesResult(firstPage, Resource.Error("messages", ex.localizedMessage))
                }
            } finally {
                // Runs after success or failure, so a failed page never blocks later loadMessages
                // calls.
                messagesLoading = false
            }
        }
    }

    private fun updateChatId(chatId: Int) {
        this.chatId = chatId
        // The sender keeps its own chat id, so both are updated together.
        messagesSender.setChatId(chatId)
    }

    private fun openChat(chatId: Int, temporary: Boolean) {
        repository.updateCustomerState(chatId, temporary)
        updateChatId(chatId)
        // Set before loadChatInfo, which reads the flag and skips temporary chats.
        isTemporaryChat = temporary
        repository.getSocketRepository().setChatId(this.chatId)

        if (temporary) {
            // Temporary chats post IdleEvent synchronously, so this path must run on the main
            // thread.
            eventsLiveData.value = SyncEvent.IdleEvent
        }

        loadChatInfo(chatId)
    }

    private fun shouldShowPreChat(): Boolean {
        // Shown only for a new chat whose customer exists and has an id; otherwise setupChat posts
        // CancelEvent.
        return preChatHelper.isEnabled() && isNewChat && repository.getCustomer() != null && repository.hasCustomerId()
    }

    private fun postChatStatus() {
        if (repository.isOnline()) {
            eventsLiveData.postValue(SyncEvent.StartEvent)
        }
        else {
            eventsLiveData.postValue(SyncEvent.StopEvent)
        }
    }

    // Returns false when the message has to wait for the pre-chat form or the user creation
    private fun checkPreChat(): Boolean {
        // Existing chats never wait for the pre-chat form.
        if (!isNewChat) return true

        if (preChatHelper.isRequired()) {
            // The required form blocks only the first send; a second send returns true, because
            // preChatShown is already set.
            if (!preChatShown) {
                noticeLiveData.postValue(SyncEvent.RetryEvent)
                preChatShown = true
                return false
            }
        } else if (repository.getCustomer() == null) {
            // With no customer, the user is created first and the message waits as a delayed
            // message.
            createUserAndSendMessage()
            return false
        }

        return true
    }

    private fun clearDraft() {
        launch {
            // Deletes the draft of whatever chatId holds when the coroutine runs.
            repository.deleteDraft(chatId)
        }
    }

    private fun postParametersEvent(parameters: ChatMessage.Parameters, member: HcUserModel?) {
        eventsLiveData.value = SyncEvent.ParametersEvent(parameters, member)
    }

    private fun processLastMessage(message: ChatMessage?) {
        if (message != null && message.hasParameters) {
            // Relies on hasParameters implying non-null parameters; the author is resolved to a
            // member if known, otherwise null is passed.
            val parameters = message.parameters!!
            val agentId = message.authorId

            postParametersEvent(parameters, if (agentId == null) null else repository.getMemoryRepository().getAgent(agentId))
        }
        else {
            // A null message or one without parameters resets the input state with InitEvent.
            eventsLiveData.value = SyncEvent.InitEvent
        }
    }

    fun loadVideoPreview(url: String?, callback: (VideoPreview) -> Unit) {
        if (url == null) {
            // A null url never reaches the video service; the callback gets an empty preview at
            // once.
            callback.invoke(VideoPreview.empty(url))
            return
        }

        videoService.loadPreview(url, { videoPreviewModel ->
            callback.invoke(videoPreviewModel)
        })
    }

    fun sendMessage(text: String?, quoteId: String?, markdown: String?, attachment: ContentMeta?) {
        // Online state is read before checkPreChat, which may start user creation.
        val online = repository.isOnline()
        val canSend = checkPreChat()

        if (isNewChat) {
            // A new chat always gets an empty first page posted, even when the message is then
            // parked.
            postMessagesResult(true, Resource.Success(emptyList()))
        }

        if (!canSend) {
            // Message is kept until the user is created
            val uuid = UUID.randomUUID().toString()
            delayedMessageUuid = uuid
            messagesSender.addDelayedMessage(uuid, text, markdown, attachment)
            return
        }

        if (canSend && isNewChat) {
            showUnread()
        }

        if (text != null) {
            // Text and attachment are sent independently, so a call with both sends two messages;
            // only text clears the draft.
            messagesSender.sendMessage(chatId, text, markdown, quoteId, online, isTemporaryChat)
            clearDraft()
        }

        if (attachment != null) {
            messagesSender.sendAttachment(chatId, attachment, isTemporary = isTemporaryChat)
        }
    }

    fun isCurrentChat(id: Int): Boolean {
        // Id 0 and negative ids never count as current, since chatId must be positive.
        return chatId > 0 && id == chatId
    }

    fun getCurrentUser(): HCUser? = repository.getCustomer()

    fun isWidgetEnabled(): Boolean = repository.getSettingsRepository().isEnabled

    fun setupChat(chatId: Int, temporary: Boolean) {
        // Any negative id opens a new chat and resets chatId to -1; 0 and above open an existing
        // one.
        isNewChat = chatId < 0

        if (isNewChat) {
            updateChatId(-1)
        }

        refreshMessageList()
        preChatHelper.init(repository.getPreChatFields().isNotEmpty(), repository.getCustomer())
        // For a new chat this passes -1; for an existing chat openChat later calls it again with
        // the real id.
        repository.updateCustomerState(this.chatId, temporary)

        if (isNewChat) {
            // The new-chat path returns here without opening a chat or loading info.
            if (shouldShowPreChat()) {
                if (!preChatShown) {
                    noticeLiveData.postValue(SyncEvent.SkipEvent)
                    preChatShown = true
                }
            } else {
                eventsLiveData.postValue(SyncEvent.CancelEvent)
            }
            return
        }

        postChatStatus()
        openChat(chatId, temporary)
    }

    fun postMessagesCount(count: Int?) {
        // A null count is posted as 0.
        messagesCountLiveData.postValue(count ?: 0)
    }

    fun appendDebugCode(value: String) {
        // Example with expected "9942": entering 9, 9, 4, 2 matches on the fourth digit and clears
        // the buffer; entering 8 first is no prefix, so the buffer clears.
        val code = debugCode.append(value).toString()
        val expected = padCode(repository.getAdvancedSettings().debugCode?.toIntOrNull())

        if (code == expected) {
            debugCodeMatchedLiveData.value = true
        } else if (!expected.startsWith(code)) {
            debugCode.clear()
        }

        // A full-length attempt is cleared whether it matched or not, so each try starts fresh.
        if (code.length == expected.length) {
            debugCode.clear()
        }
    }

    fun isChatOnline(): Boolean = repository.isOnline()

    fun loadMessages(offset: Int) {
        if (!isNewChat && !messagesLoading) {
            messagesLoading = true

            // Pages hold 20 messages; the offset is passed through unchanged.
            makeMessagesRequest(chatId, 20, offset) { _, data ->
                if (offset == 0) {
                    // Only for a temporary chat's first page: a trigger on the first message
                    // creates the preview helper and marks the broadcast opened.
                    if (isTemporaryChat) {
                        val form = data.firstOrNull()?.trigger

                        if (form != null) {
                            videoPreviewHelper = VideoPreviewHelper(repository, form, this)
                            videoPreviewHelper?.markBroadcastChatOpened()
                        }
                    }

                    // Every successful first-page load marks the chat read.
                    setChatRead()
                }
            }
        }
    }

    fun loadDraftMessage() {
        // New chats have no draft to load, since chatId is still -1.
        if (isNewChat) {
            return
        }

        launch {
            draftLiveData.value = repository.loadDraftMessage(chatId)
        }
    }

    fun sendTyping(text: String?) {
        // Skipped when the repository already reports typing or no customer has loaded yet.
        if (!isNewChat && !repository.isTyping()) {
            val customer = customer ?: return

            repository.getSocketRepository().sendTyping(chatId, customer.id, customer.name, customer.avatar, text)
        }
    }

    override fun onMessageReplied() {
        videoPreviewHelper = null
    }

    fun attachSocket() {
        // Re-registering adds this view model again each time it is called, and
        // loadCurrentCustomer calls it.
        repository.getSocketRepository().addListener(this)

        // Signs the channel in with the customer's current token: at the SDK's sign-in there may be none yet.
        repository.authenticateSocket()
    }

    fun setAgentIds(ids: Set<Int>?) {
        // Replaces the whole set; null leaves it empty.
        selectedIds.clear()

        if (ids != null) {
            selectedIds.addAll(ids)
        }
    }

    override fun onMessageError(chatId: Int, messageCode: String) {
        if (chatId != this.chatId) return

        eventsLiveData.postValue(SyncEvent.ErrorEvent(messageCode))
    }

    fun rateChat(stars: Int) {
        // Sends the stars through markMessagesRead; CompleteEvent posts only on success, and a
        // failure is just printed.
        launch {
            try {
                repository.markMessagesRead(chatId, stars)
                eventsLiveData.postValue(SyncEvent.CompleteEvent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun onMessagesRead(chatId: Int, messagesIds: List<Int>) {
        if (chatId != this.chatId) return

        typingIdsLiveData.postValue(messagesIds)
    }

    override fun onSettingsChanged(settings: ChatSettings) {
        // While ResetEvent is the current value, settings changes do not overwrite it with
        // StartEvent or StopEvent.
        if (eventsLiveData.value !is SyncEvent.ResetEvent) {
            postChatStatus()
        }
    }

    fun setChatRead() {
        // Needs a stored chat (id 0 or more) and read status enabled; it then calls setChatClosed.
        if (chatId >= 0 && repository.getAdvancedSettings().isReadStatusEnabled) {
            launch {
                try {
                    repository.setChatClosed(chatId, isTemporaryChat)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun saveDraftMessage(message: String?) {
        if (isNewChat) {
            return
        }

        // Saving must finish even when the screen is closed
        launch(NonCancellable) {
            // A null draft is stored as an empty string.
            repository.saveDraftMessage(chatId, message.orEmpty())
        }
    }

    override fun onTempMessageDataCreated(data: List<TempMessageData>) {
        launch {
            // Keeps only temp messages for the current chat and posts nothing if none remain.
            val messages = data.filter { it.chatId == chatId }

            if (messages.isEmpty()) return@launch

            val mapper = messageMappers.tempMessageMapper()
            val mapped = messages.map {
                mapper.map(it)
            }

            messageEventsLiveData.postValue(MessageEvent.Added(mapped))
        }
    }

    fun detachSocket() {
        // Removes both listeners and leaves the chat, but keeps chatId and isNewChat as they were.
        messagesSender.removeListener(this)

        val socket = repository.getSocketRepository()
        socket.removeListener(this)
        socket.leaveChat(chatId)
    }

    override fun onChatChanged(changed: ChatChanges) {
        if (!isCurrentChat(changed.chatId)) return

        // Chat info is updated only when a state arrives; a null closed flag keeps the previous
        // value.
        if (changed.state != null) {
            chatInfoLiveData.postValue(chatInfo?.apply {
                status = changed.state
                isClosed = changed.closed ?: isClosed
            })
        }

        // New agent ids are added, never removed, before members are reposted.
        changed.agentId?.let {
            selectedIds.add(it)
        }

        postMembers(selectedIds)
    }

    fun setPendingMessage(text: String?) {
        pendingText = text
        preChatHelper.setMessage(text)
        // Posts the chat status and then CancelEvent, so CancelEvent is the later of the two
        // values posted here.
        postChatStatus()

        eventsLiveData.postValue(SyncEvent.CancelEvent)
    }

    override fun onChatDeleted(deleted: ChatData) {
        if (deleted.chatId != chatId) return

        eventsLiveData.postValue(SyncEvent.DismissEvent)
    }

    override fun onMessageDeleted(deleted: DeletedMessage) {
        if (deleted.chatId != chatId) return

        // A placeholder message with only the id and deleted flag is enough for observers to find
        // and drop it.
        messageEventsLiveData.postValue(MessageEvent.Removed(ChatMessage().apply {
            id = deleted.messageId
            isDeleted = true
        }))
    }

    fun loadArticle(articleId: Int, callback: (ChatMessage.Article) -> Unit) {
        launch {
            try {
                // The callback runs exactly once: with the article, or with an empty Article on
                // failure.
                callback.invoke(repository.getKbArticlePreview(articleId))
            } catch (ex: Exception) {
                callback.invoke(ChatMessage.Article())
            }
        }
    }

    override fun onUserChanged(userChangedData: UserChangedData) {
        onlineStatusLiveData.postValue(
            if (userChangedData.isOnline) UserStatus(OnlineState.ONLINE, userChangedData.user)
            else UserStatus(OnlineState.OFFLINE, userChangedData.user)
        )
    }

    fun createUserAndSendMessage(user: HCUser? = null, text: String? = null) {
        val currentUser = repository.getCustomer()
        // A given user is merged into the current customer if there is one; with no user, null
        // goes to getUserData.
        val newUser = user?.let { currentUser?.merge(it) ?: it }

        launch {
            try {
                val userData = getUserData(newUser).data
                val updatedUser = repository.updateUser(userData, false)

                // On success it reloads the customer (attaching the socket again), connects, sends
                // the parked messages and shows unread; a null result does nothing.
                if (updatedUser != null) {
                    loadCurrentCustomer()
                    repository.connectSocket()

                    messagesSender.sendDelayedMessages(
                        chatId,
                        UUID.fromString(delayedMessageUuid),
                        text,
                        repository.isOnline()
                    )

                    showUnread()
                }
            } catch (ex: Exception) {
                Logger.error("HCLog", "Can't update or create user: ${ex.message}")
                ex.printStackTrace()
            }
        }
    }

    override fun onMessageChanged(changed: MessageChanges) {
        launch {
            val mapper = messageMappers.changedMessageMapper()

            // The mapper is fetched before the chat filter, so it is created even for other chats'
            // changes.
            if (changed.chat != chatId) return@launch

            messageEventsLiveData.postValue(MessageEvent.Changed(mapper.parse(changed)))
        }
    }

    fun reloadMessagesIfNeeded() {
        val notConnecting = !repository.getSocketRepository().isConnecting()
        val notReconnecting = !repository.getSocketRepository().isReconnecting()
        val initialized = repository.hasCustomerId()

        // Reloads the first page only when the socket is neither connecting nor reconnecting, a
        // customer id exists, and the chat is not new.
        if (notConnecting && notReconnecting && initialized && !isNewChat) {
            loadMessages(0)
        }
    }

    override fun onMessageSent(message: ChatMessage?) {
        launch {
            if (message == null) return@launch
            // Null or other-chat confirmations are dropped.
            if (message.chatId != chatId) return@launch

            messageEventsLiveData.postValue(MessageEvent.Changed(message))
        }
    }

    override fun onChatCreated(chatData: ChatData) {
        launch {
            // A temporary chat is replaced by the created one
            if (isTemporaryChat) {
                val previousChatId = chatId

                updateChatId(chatData.chatId)
                repository.sendSocketEvent("removeChat", previousChatId)
                videoPreviewHelper?.markBroadcastMessageReplied()
                isTemporaryChat = false
            }

            chatInfo = ChatInfoMapper(repository, messageMappers.newMessageMapper()).map(chatData)
            chatUser = chatInfo?.agent?.let { repository.getMemoryRepository().getAgent(it) }

            // Called again for temporary chats, so the created id is set in both paths before
            // state and socket are updated.
            updateChatId(chatData.chatId)
            repository.updateCustomerState(chatData.chatId, isTemporaryChat)

            chatInfoLiveData.value = chatInfo
            isNewChat = false
            repository.getSocketRepository().setChatId(chatId)
            eventsLiveData.postValue(SyncEvent.ProgressEvent(chatData.chatId))

            // The last message goes through onMessageSent, whose chat filter passes, because
            // chatId already holds the created id.
            chatData.lastMessage?.let { onMessageSent(messageMappers.newMessageMapper().map(it)) }
            postMembers(chatData.agentIds?.toSet())
        }
    }

    override fun onNewMessage(message: ResponseData) {
        handleNewMessage(message)
    }

    override fun onTypingMessage(typingItem: TypingItem) {
        launch {
            val member = TypingUserMapper().map(typingItem)

            // Typing shows up as a SOMEONE_TYPING status on the same stream as online state.
            onlineStatusLiveData.postValue(UserStatus(OnlineState.SOMEONE_TYPING, member))
        }
    }

    override fun onMessagesCountChanged(data: MessagesCount) {
        // Debounce example: counts 3 and then 5 within 2 seconds post only 5, two seconds after
        // the last update.
        handler.removeCallbacks(timeoutTask)
        timeoutTask.setValue(data.count)
        handler.postDelayed(timeoutTask, ERROR_DELAY)
    }

    fun endChat() {
        launch {
            try {
                // Ending the chat goes through markChatRead; failures are only printed.
                repository.markChatRead(chatId)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun sendParameters(
        parameters: ChatMessage.Parameters,
        answer: ChatMessage.Option? = null,
        text: String? = null,
        payload: String? = null
    ) {
        // Sends the chosen answer, payload and text for the parameters, then clears the draft and
        // resets input with InitEvent.
        messagesSender.sendParameters(chatId, parameters, answer, payload, text)
        clearDraft()

        eventsLiveData.value = SyncEvent.InitEvent
    }

    fun onFormOptionSelected(option: ChatMessage.Trigger.TriggerType?, index: Int?) {
        videoPreviewHelper?.onBroadcastMessageClicked(option, index)
    }

    fun refreshState() {}

    fun updateState(value: Int) {}

    /**
     * Holds the last value set, starting at 0, and hands it to the callback when run.
     */
    class DelayedCallback(private val onMessageOrTimeOut: (Int) -> Unit) : java.lang.Runnable {

        private var value: Int = 0

        fun setValue(value: Int) {
            this.value = value
        }

        override fun run() {
            onMessageOrTimeOut.invoke(value)
        }
    }
}
