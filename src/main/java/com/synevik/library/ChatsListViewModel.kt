package com.synevik.library

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.synevik.library.repository.socket.SocketRepository
import kotlinx.coroutines.launch

internal class ChatsListViewModel(
    context: Context,
    repository: HcRepository,
    private val mappers: MessageMappers
) : BaseViewModel(context, repository),
    SocketRepository.SocketListener {

    /**
     * Guards against overlapping page loads. Reset in the finally block, so a failed load does not
     * block later ones.
     */
    private var isLoading = false

    var unreadCounter: Int = 0
        private set

    class ChatsPageRequest(
        var limit: Int = 20,
        var page: Int = 0,
        var departmentId: Int = -1,
        var query: String? = null,
        orderBy: String = "unread",
        closed: Boolean = false
    )

    /**
     * A single shared request object. loadChatsPage and loadFirstPage overwrite its page before
     * each request.
     */
    private var pageRequest = ChatsPageRequest()

    val chatsLiveData = HcLiveData<Resource<List<Chat>>>()
    val chatsPageLiveData = HcLiveData<Resource<List<Chat>>>()
    val chatsRefreshEvent = HcLiveData<Boolean>()

    // Update type codes: 0 = inserted, 1 = updated, 2 = published
    val chatUpdates = SingleLiveEvent<Pair<Int, Chat>>()

    private val userOnlineMap = mutableMapOf<Int, Boolean>()
    private val chats = mutableListOf<Chat>()

    private val chatsAdapter = ChatsUpdatesDelegate(object : ChatsUpdatesDelegate.ChatsUpdatesListener {
        override fun publishChat(chat: Chat) {
            chatUpdates.send(2 to chat)
        }

        /**
         * Searches only chats loaded or inserted so far. Returns null for an id that has not been
         * loaded yet.
         */
        override suspend fun fetchChat(id: Int): Chat? = chats.firstOrNull { it.id == id }

        override fun updateChatInList(chat: Chat) {
            chatUpdates.send(1 to chat)
        }

        override fun insertChat(chat: Chat) {
            chatUpdates.send(0 to chat)
            this@ChatsListViewModel.repository.setMemoryState(true)
            chats.add(chat)
        }
    })

    fun getDraftChanges() = repository.getDraftLiveData()

    val toolbarConfig = repository.getCustomer()?.let { HcUserModel(it) }

    private val throttleHandler = ThrottleHandler(runnable = {
        chatsRefreshEvent.update(true)
    })

    init {
        repository.getSocketRepository().addListener(this)

        // Seeds online state from cached chats, keyed by agent id, so isUserOnline has answers
        // before any socket event.
        userOnlineMap.putAll(repository.getMemoryItems().mapNotNull { chat ->
            chat.agent?.let { it to chat.isOnline }
        })
    }

    val cachedToken: String? get() = repository.getCachedToken()

    fun isUserOnline(id: Int): Boolean {
        // An id with no entry counts as offline.
        return userOnlineMap[id] == true && repository.hasMoreMessages()
    }

    fun getSupportTeamName() = repository.getCurrentApplication()?.organization

    fun getChatsCount() = chats.size

    fun loadChatsPage(page: Int) {
        pageRequest.page = page
        requestChatsPage(pageRequest)
    }

    /**
     * A socket that is connected or connecting delivers changes through the listener, so a reload
     * is needed only when it is neither.
     */
    fun refreshIfDisconnected() {
        if (!repository.getSocketRepository().isConnected()
            && !repository.getSocketRepository().isConnecting()
        ) {
            loadFirstPage()
        }
    }

    fun loadFirstPage() {
        val customer = repository.getCustomer()

        // Without a customer, publishes an empty success and makes no request. isLoading stays
        // untouched.
        if (customer == null) {
            chatsLiveData.update(Resource.Success(emptyList()))
            return
        }

        pageRequest.page = 0
        requestChatsPage(pageRequest)
    }

    private fun requestChatsPage(request: ChatsPageRequest) {
        // A call made while a load is running is dropped, not queued.
        if (isLoading) return
        isLoading = true
        makeChatsRequest(request)
    }

    private fun setChatsResult(isFirstPage: Boolean, result: Resource<List<Chat>>) {
        if (isFirstPage) {
            chatsLiveData.publish(result)
        } else {
            chatsPageLiveData.publish(result)
        }
    }

    private fun makeChatsRequest(request: ChatsPageRequest) {
        // Picks which LiveData gets the Loading, Success and Error states for this call.
        val isFirstPage = request.page == 0
        launch {
            setChatsResult(isFirstPage, Resource.Loading("chats"))

            try {
                // This local shadows the chats property, hence the this@ qualifier below.
                val chats = repository.getChatsPage(
                    request.page,
                    request.limit,
                    request.departmentId,
                    request.query
                )

                // Page 0 replaces everything loaded so far. The unread counter counts chats with
                // any unread messages, e.g. 20 chats with 3 unread gives 3.
                if (request.page == 0) {
                    this@ChatsListViewModel.chats.clear()
                    chatsAdapter.clear()
                    unreadCounter = chats.filter { it.unreadMessagesCount > 0 }.count()
                }

                chatsAdapter.addShownChatIds(chats.map { it.id })
                this@ChatsListViewModel.chats.addAll(chats)

                setChatsResult(
                    isFirstPage,
                    Resource.Success(
                        chats,
                        "chats"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                setChatsResult(
                    isFirstPage,
                    Resource.Error("chats", e.localizedMessage)
                )
            } finally {
                isLoading = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops socket callbacks reaching a cleared view model.
        repository.getSocketRepository().removeListener(this)
    }

    override fun onChatChanged(event: ChatChangedEvent) {
        launch {
            val chat = ChatChangedUseCase().invoke(event)
            chatsAdapter.onChatChanged(chat)
        }
    }

    override fun onChatUnreadChanged(data: UserJoinedData) {
        // A partial Chat carrying only the id and unread state. A count of 0 marks the counter
        // cleared, and any other count sets flagAddUnread.
        val chat = Chat()
        chat.id = data.chatId
        chat.isUnreadCounterCleared = data.unreadCount == 0
        chat.flagAddUnread = data.unreadCount != 0
        chat.unreadMessagesCount = data.unreadCount

        chatsAdapter.onChatChanged(chat)
    }

    override fun onNewMessage(event: MessageEvent) {
        launch {
            val chat = NewMessageUseCase(mappers.messageMapper).invoke(event)
            chatsAdapter.onChatChanged(chat)
        }
    }

    override fun onGotNewChat(event: ChatDeletedEvent) {
        launch {
            val chat = ChatDeletedUseCase(
                repository,
                mappers.messageMapper
            ).invoke(event)
            chatsAdapter.onChatChanged(chat)
        }
    }

    override fun onChatDeleted(event: ChatDeletedEvent) {
        launch {
            val chat = ChatDeletedUseCase(
                repository,
                mappers.messageMapper
            ).invoke(event)
            chatsAdapter.dispatchChat(chat)
        }
    }

    override fun onUserChanged(userChangedData: UserChangedData) {
        // Reacts only to a real change. An unknown id counts as changed, and a null online is
        // stored as false.
        if (userOnlineMap[userChangedData.id] != userChangedData.online) {
            userOnlineMap[userChangedData.id] = userChangedData.online ?: false
            throttleHandler.schedule()
        }
    }

    override fun onUnreadCounterChanged(data: UnreadCounterEvent) {
        // A server count overrides the value computed from the first page.
        unreadCounter = data.count
    }

    class ThrottleHandler(
        looper: Looper = Looper.getMainLooper(),
        private val runnable: Runnable
    ) : Handler(looper) {

        private var timestamp = 0L
        private var count = 0

        /**
         * Posts only after 5 calls or once more than 5000 ms have passed since the first call of
         * the batch, then runs 5000 ms later. Calls at 0 s and 6 s post a run for 11 s. Fewer
         * calls post nothing.
         */
        fun schedule() {
            // A new call cancels any pending run, so a steady stream keeps pushing it out.
            removeCallbacks(runnable)
            count++

            val time = if (timestamp == 0L) {
                timestamp = System.currentTimeMillis()
                0L
            } else {
                System.currentTimeMillis() - timestamp
            }

            if (count >= 5 || time > 5000) {
                postDelayed(runnable, 5000)
                timestamp = 0L
                count = 0
            }
        }
    }
}
