/*
 * Shows a paged, themed list of chats and passes chat opening and closing to a Listener found on
 * the host activity or parent fragment. Data comes from view model LiveData observed in
 * setupViews: the first-page state resets or fills the list, further pages come through the scroll
 * listener with a footer spinner, and single-chat events add, update or remove rows. The binding
 * exists only between onCreateView and onDestroyView, so requireBinding and getChatsAdapter throw
 * outside that window. getChatsAdapter also expects setupAdapter to have installed the adapter
 * before any observer delivers data.
 */
package com.synevik.library

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.core.SyneVik
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatsListFragment : BaseFragment() {
    interface Listener {
        fun openChat(
            chatId: Int? = null,
            agentIds: Set<Int>? = null,
            isClosed: Boolean = false,
            isNew: Boolean = false,
            isBroadcast: Boolean = false,
            isHighlighted: Boolean = false,
            isLockedByBot: Boolean = false,
            filePath: Uri? = null,
            message: String? = null,
            isProactiveMessage: Boolean = true,
            position: Int = 0
        )
        fun onCloseRequested()
    }

    companion object {
        private var isListEnabled = true
        val isChatsListEnabled: Boolean
            get() = isListEnabled

        fun newInstance(): ChatsListFragment {
            return ChatsListFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after they
     * are destroyed.
     */
    private var binding: ChatsListBinding? = null
    private val viewModel: ChatsListViewModel by viewModel()
    /**
     * Created lazily as one instance; renderChatsState resets its paging state when a fresh load
     * starts, and each onLoadMore asks the view model for that page.
     */
    private val scrollListener by lazy { object : PaginationScrollListener() {
        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
            viewModel.loadChatsPage(page)
        }
    } }
    private var listener: Listener? = null
    /**
     * Time in milliseconds of the last chat opened from the list; openChat drops taps that come
     * within one second of it.
     */
    private var lastOpenTime = 0L

    override fun initViews() {
        setupToolbar()
        requireBinding().run {
            placeholder.showLoadingIndicator()
            newChatButton.setOnClickListener { openNewChat() }
            newChatsIndicator.setOnClickListener { onNewChatsIndicatorClick(this) }
            setupAdapter()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ChatsListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupToolbar() {
        val title = viewModel.getSupportTeamName()
        val chatsTitle = getString(R.string.hc_support_team, title)
        requireBinding().toolbar.run {
            applyTheme(viewModel.options.theme)
            setTitle(chatsTitle)
            setCloseButtonListener { listener?.onCloseRequested() }
            setHomeButtonVisible(false)
        }
    }

    private fun setupAdapter() {
        // Without a context the list gets no adapter, and any later getChatsAdapter cast then
        // fails.
        val context = context ?: return
        val theme = viewModel.options.theme

        val mainColor = context.getColorCompat(theme.mainColor)
        val messageBgColor = context.getColorCompat(theme.messageArea.backgroundColor)
        val colorOnMessageBg = messageBgColor.getDarkOrLightColor()
        val messageMutedText = colorOnMessageBg.withAlpha(90)
        val avatarTheme = theme.chatArea.avatarTheme
        val avatarPlaceholderBg = avatarTheme?.avatarPlaceholderBackgroundColor?.let { context.getColorCompat(it) }
        val avatarSize = context.dpToPx(60f)
        val colorOnMainColor = mainColor.getDarkOrLightColor()
        // The avatar placeholder background falls back to the main colour when the avatar theme or
        // its colour is absent.
        val outsideMainColor = avatarPlaceholderBg ?: mainColor
        val progressColor = context.getColorCompat(theme.chatArea.progressViewsColor)

        // Arguments are positional, so the same text and muted colours passed twice must stay in
        // this order to match the ChatListTheme constructor.
        val chatListTheme = ChatsListAdapter.ChatListTheme(
            avatarSize,
            mainColor,
            colorOnMainColor,
            colorOnMessageBg,
            messageMutedText,
            colorOnMessageBg,
            messageMutedText,
            outsideMainColor,
            progressColor,
            messageBgColor
        )

        val list = requireBinding().chatsList
        val layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
        list.layoutManager = layoutManager
        val adapter = ChatsListAdapter(list.context, chatListTheme, getViewModel(), object: ChatsListAdapter.ChatListener {
            override fun onChatClick(item: Chat) = openChat(item)
            // An empty list shows the no-chats placeholder; any other size just stops the loading
            // spinner.
            override fun onListSizeChanged(listSize: Int) {
                if (listSize == 0) {
                    showEmptyState()
                } else {
                    requireBinding().placeholder.setLoading(false)
                }
            }
            override fun getCurrentUser(): HcUserModel? = viewModel.toolbarConfig
            override fun findUser(userId: Int?): HcUserModel? = viewModel.getToolbarConfig(userId)
            override fun isOnline(chatId: Int) = viewModel.isUserOnline(chatId)
        })
        list.adapter = adapter
        val divider = colorOnMessageBg.withAlpha(20)
        // Dividers start 74dp from the leading edge and use the on-background colour at alpha 20.
        list.addDivider(startOffset = list.context.dpToPx(74f), colorTint = divider)
        list.addOnScrollListener(scrollListener)

        list.addItemDecoration(
            AdapterTypeProvider(
                adapter, box = false, row = true
            )
        )
    }

    override fun initData() {
        val context = context ?: return
        val theme = viewModel.options.theme
        val colorOnMainColor = context.getColorCompat(theme.mainColor).getDarkOrLightColor()
        // The button takes the main colour only when the theme customises it; otherwise it uses
        // the chat area's FAB background colour.
        val buttonColor = context.getColorCompat(
            if (theme.usesCustomMainColor()) theme.mainColor else theme.chatArea.fabDownBackgroundColor
        )
        val backgroundColor = context.getColorCompat(theme.chatArea.backgroundColor)

        requireBinding().run {
            newChatButton.setRadius(context.dpToPx(24f).toFloat())
            newChatButton.roundAllCorners()
            newChatButton.setCardBackgroundColor(buttonColor)
            newChatIcon.setColorFilter(colorOnMainColor)
            newChatText.setTextColor(colorOnMainColor)
            container.setBackgroundColor(backgroundColor)
            placeholder.run {
                setProgressColor(context.getColorCompat(theme.chatArea.progressViewsColor))
                setPlaceholderColor(context.getColorCompat(theme.messageArea.backgroundColor).getDarkOrLightColor())
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView, before binding
        // is cleared.
        viewModel.chatUpdates.observe(viewLifecycleOwner) { onChatEvent(it) }
        viewModel.chatsLiveData.observe(viewLifecycleOwner) { renderChatsState(it) }
        viewModel.chatsPageLiveData.observe(viewLifecycleOwner, ::onGotChatsContinues)
        viewModel.chatsRefreshEvent.observe(viewLifecycleOwner) { notifyAdapterChanged(it) }
        viewModel.getDraftChanges().observe(viewLifecycleOwner) { message -> onDraftChanged(message) }
    }

    private fun onDraftChanged(draft: DraftMessage?) {
        // A null draft is only logged; the adapter is left unchanged.
        if (draft != null) {
            getChatsAdapter().updateDraft(draft)
        }
        logDebug("onDraftMessagesChanged", "$draft")
    }

    /**
     * Synchronized on the fragment instance, so this handler does not interleave with other
     * synchronized calls on it.
     */
    @Synchronized
    private fun onChatEvent(chatEvent: Pair<Int, Chat>) {
        val (type, value) = chatEvent
        // Event codes: 0 adds, 1 updates, 2 removes; any other code is ignored.
        when (type) {
            // new chat
            0 -> {
                requireBinding().run {
                    placeholder.hide()
                    // The list fades in over 220ms only when it is hidden, for example after the
                    // empty state was shown.
                    if (chatsList.visibility != View.VISIBLE) chatsList.animateVisible(220L)
                }
                getChatsAdapter().addChatToTop(value)
                // A new chat whose customer is the current user always scrolls to the top; other
                // new chats scroll only when the list is near the top.
                if (value.customer.id == viewModel.toolbarConfig?.id) {
                    scrollToTopDelayed()
                } else {
                    checkScrollPosition()
                }
            }
            // updated chat
            1 -> {
                getChatsAdapter().updateChat(value)
                // Updates to the current user's chats scroll to the top; other updates keep the
                // scroll position.
                if (value.customer.id == viewModel.toolbarConfig?.id) scrollToTopDelayed()
            }
            // removed chat
            2 -> {
                getChatsAdapter().removeChat(value)
            }
        }
    }

    private fun checkScrollPosition() {
        val binding = requireBinding()
        binding.placeholder.hide()
        // Within 300dp of the top the list scrolls up by itself; further down, the indicator check
        // is posted so it reads the scroll state after the inserted row is laid out.
        if (binding.chatsList.computeVerticalScrollOffset() < requireContext().dpToPx(300f)) {
            scrollToTopDelayed()
        } else {
            binding.chatsList.post { showNewChatsIndicator(binding) }
        }
    }

    private fun showNewChatsIndicator(binding: ChatsListBinding) {
        // The indicator appears only when the list is not at the top, and it hides itself after
        // 3000ms.
        if (!binding.chatsList.isScrolledTo(0)) {
            binding.newChatsIndicator.animateVisible()
            binding.newChatsIndicator.postDelayed({ hideNewChatsIndicator(binding) }, 3000)
        }
    }

    private fun hideNewChatsIndicator(binding: ChatsListBinding) {
        binding.newChatsIndicator.animateGone()
    }

    private fun scrollToTopDelayed() {
        // scrollListToTop reads binding again, so if the view is destroyed during the 300ms delay
        // the call does nothing.
        requireBinding().chatsList.postDelayed({ scrollListToTop() }, 300)
    }

    private fun renderChatsState(chats: Resource<List<Chat>>) {
        val binding = requireBinding()
        when (chats) {
            is Resource.Loading -> {
                // Loading clears the adapter and resets the scroll listener, so paging starts
                // again from the first page.
                binding.placeholder.setLoadingState(true)
                getChatsAdapter().clear()
                scrollListener.resetState()
            }
            is Resource.Error -> binding.placeholder.showMessageRes(R.string.hc_chats_loading_error)
            is Resource.Success -> {
                // An empty result shows the empty state and leaves the list's visibility
                // unchanged.
                if (chats.data.isEmpty()) {
                    showEmptyState()
                } else {
                    binding.chatsList.visibility = View.VISIBLE
                    // Rows are merged into the adapter instead of replaced, so rows already added
                    // by chat events are kept.
                    getChatsAdapter().mergeChats(chats.data)
                }
            }
        }
    }

    private fun enableRefresh() {
        getChatsAdapter().setFooterVisible(true)
    }

    private fun stopRefreshing(binding: ChatsListBinding) {
        getChatsAdapter().setFooterVisible(false)
        binding.chatsList.stopScroll()
    }

    private fun notifyAdapterChanged(shouldNotify: Boolean) {
        if (shouldNotify) {
            // A true value rebinds every row; false does nothing.
            getChatsAdapter().notifyDataSetChanged()
        }
    }

    private fun showEmptyState() {
        requireBinding().placeholder.showTitleRes(R.string.hc_no_chats_title, R.string.hc_no_chats_text, R.drawable.hc_ic_no_chats)
    }

    private fun onNewChatsIndicatorClick(binding: ChatsListBinding) {
        scrollToTopDelayed()
        binding.newChatsIndicator.animateGone()
    }

    private fun scrollListToTop() {
        // Uses the nullable binding, so a delayed scroll after onDestroyView does nothing.
        binding?.chatsList?.smoothScrollToPosition(0)
    }

    /**
     * Returns the Boolean from post in every branch. Footer changes are posted, so they run after
     * any scroll callback that started the page load has returned.
     */
    private fun onGotChatsContinues(chats: Resource<List<Chat>>): Boolean {
        val binding = requireBinding()
        return when (chats) {
            is Resource.Loading -> binding.chatsList.post { enableRefresh() }
            is Resource.Error -> binding.chatsList.post { stopRefreshing(binding) }
            is Resource.Success -> {
                getChatsAdapter().mergeChats(chats.data)
                binding.chatsList.visibility = View.VISIBLE
                binding.chatsList.post { stopRefreshing(binding) }
            }
        }
    }

    private fun getChatsAdapter(): ChatsListAdapter {
        // The cast throws if setupAdapter returned early and the list has no adapter.
        return requireBinding().chatsList.adapter as ChatsListAdapter
    }

    /**
     * Throws before onCreateView and after onDestroyView.
     */
    private fun requireBinding(): ChatsListBinding = binding!!

    private fun openChat(item: Chat) {
        // ignore repeated taps within one second
        if (lastOpenTime > System.currentTimeMillis() - 1000L) return
        // The position sent is the last index of the view model's chat count, not the tapped row;
        // with 5 chats it is 4.
        val position = viewModel.getChatsCount() - 1
        listener?.openChat(
            chatId = item.id,
            agentIds = item.communicatedAgents,
            isClosed = item.isClosed,
            isBroadcast = item.isBroadcast,
            isHighlighted = true,
            isLockedByBot = item.isLockedByBot,
            position = position
        )
        // The time is stored only after a tap passes the check, so taps within one second of a
        // successful open are dropped.
        lastOpenTime = System.currentTimeMillis()
    }

    private fun openNewChat() {
        // A new chat is opened with every parameter at its default except isHighlighted.
        listener?.openChat(isHighlighted = true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Listener) {
            listener = context
        }
        // The parent fragment is checked second, so it wins when both it and the activity
        // implement Listener.
        if (parentFragment is Listener) {
            listener = parentFragment as Listener
        }
        EventDispatcher.sendEvent(context, SyneVik.Event.SCREEN_OPENED, mapOf(SyneVik.SCREEN_TYPE to SyneVik.Screen.CHATS_LIST))
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        EventDispatcher.sendEvent(context, SyneVik.Event.SCREEN_CLOSED, mapOf(SyneVik.SCREEN_TYPE to SyneVik.Screen.CHATS_LIST))
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume; the view model decides whether a refresh is needed.
        viewModel.refreshIfDisconnected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when returning from the back stack, so the first
        // page is requested again each time.
        viewModel.loadFirstPage()
    }
}
