package com.synevik.library.ui.screens.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children

import com.synevik.library.ChatsListFragment
import com.synevik.library.ChatFragment
import com.synevik.library.HCBaseActivity
import com.synevik.library.HcMainActivityBinding
import com.synevik.library.KbHostFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcaster
import com.synevik.library.MainViewModel
import com.synevik.library.R
import com.synevik.library.ShapeDrawableBuilder
import com.synevik.library.addFragmentWithBackStack
import com.synevik.library.setStatusBarColor
import com.synevik.library.dpToPx
import com.synevik.library.findTypedFragmentByTag
import com.synevik.library.getColorCompat
import com.synevik.library.getDarkOrLightColor
import com.synevik.library.getLastFragmentTag
import com.synevik.library.openPoweredByLink
import com.synevik.library.removeFragment
import com.synevik.library.showOrAddFragment
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.design.HCTheme

import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SyneVikMainActivity : HCBaseActivity(), ChatsListFragment.Listener, ChatFragment.ChatHost,
    KbHostFragment.Listener {

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, SyneVikMainActivity::class.java)
    }

    private lateinit var binding: HcMainActivityBinding

    private val viewModel: MainViewModel by viewModel()

    private var mode: MainViewModel.Mode = MainViewModel.Mode.CHAT_ONLY

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getSerializableExtra("HC_STATE_TYPE") as SyneVik.State?
            if (state == SyneVik.State.READY) {
                initScreen()
            }
        }
    }

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getStringExtra("type")) {
                "close" -> closeScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = HcMainActivityBinding.inflate(layoutInflater).also { setContentView(it.root) }
        themeController().setTheme(currentTheme())

        showLoading()
        applyTheme(viewModel.options.theme)

        if (SyneVik.getState().isReady()) {
            initScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshData()
        viewModel.refreshUnreadCount()
        ContextCompat.registerReceiver(
            this,
            stateReceiver,
            IntentFilter("HC_STATE"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        LocalBroadcaster.getInstance(this)
            .registerReceiver(closeReceiver, IntentFilter("HC_BROADCAST"))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(stateReceiver)
        LocalBroadcaster.getInstance(this).unregisterReceiver(closeReceiver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun currentTheme(): HCTheme = viewModel.options.theme

    private fun initScreen() {
        val isRestored = supportFragmentManager.fragments.isNotEmpty()

        mode = viewModel.getScreenMode()
        binding.placeholderView.setLoadingState(false)

        applyMode(mode, showSelected = !isRestored)
        if (isRestored) return
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        val chatId = intent?.extras?.getInt("id")
        val isBroadcast = intent?.extras?.getBoolean("isBroadcast")

        if (mode == MainViewModel.Mode.KB_ONLY) return

        // Non-positive ids are treated as "no chat"
        val entity = viewModel.getChatParams(
            chatId = if (chatId != null && chatId <= 0) null else chatId,
            isBroadcast = isBroadcast
        )

        showChatFragment(entity)
    }

    private fun applyMode(mode: MainViewModel.Mode, showSelected: Boolean = true) {
        when (mode) {
            MainViewModel.Mode.CHAT_ONLY,
            MainViewModel.Mode.KB_ONLY -> {
                binding.bottomOutline.visibility = View.GONE
                binding.navigationChatKb.visibility = View.GONE
                if (showSelected) showFragment(if (mode == MainViewModel.Mode.CHAT_ONLY) 0 else 1)
            }
            MainViewModel.Mode.CHAT_FIRST,
            MainViewModel.Mode.KB_FIRST -> {
                binding.bottomOutline.visibility = View.VISIBLE

                with(binding.navigationChatKb) {
                    visibility = View.VISIBLE
                    removeAllViews()
                    addView(createTabView(0))
                    addView(createTabView(1))
                    children.forEach { it.setOnClickListener { view -> onTabClick(binding, view) } }
                }

                // Restored fragments keep their own shown tab.
                val selectedTab = when {
                    showSelected -> if (mode == MainViewModel.Mode.CHAT_FIRST) 0 else 1
                    supportFragmentManager.findFragmentByTag("HcKbHostFragment")?.isHidden == false -> 1
                    else -> 0
                }
                if (showSelected) showFragment(selectedTab)
                updateTabColors(binding.navigationChatKb, selectedTag = selectedTab)
            }
        }
    }

    /* Fragment helpers */

    private fun showFragment(value: Int) {
        if (value == 0) {
            supportFragmentManager.showOrAddFragment(
                R.id.hc_main_container,
                ChatsListFragment.newInstance(),
                "HcChatsListFragment",
                R.anim.stub,
                R.anim.stub
            )
        } else {
            supportFragmentManager.showOrAddFragment(
                R.id.hc_main_container,
                KbHostFragment.newInstance(),
                "HcKbHostFragment",
                R.anim.stub,
                R.anim.stub
            )
        }
    }

    private fun showChatFragment(entity: MainViewModel.ChatParams) {
        val sendWelcomeMessage = entity.welcomeMessage
        val isRestore = (!sendWelcomeMessage && mode == MainViewModel.Mode.CHAT_ONLY) || entity.forceOpen
        val fm = supportFragmentManager

        val chatFragment = fm.findTypedFragmentByTag<ChatFragment>("HcChatFragment")
        if (chatFragment != null) {
            supportFragmentManager.popBackStack()
        }

        if (isRestore) {
            openChat(
                id = entity.chatId,
                shouldOpenInput = entity.shouldOpenInput,
                welcomeMessage = sendWelcomeMessage,
                updateChat = chatFragment != null
            )
        }
    }

    override fun openChat(
        id: Int?,
        addChats: Set<Int>?,
        isNew: Boolean,
        ignoreError: Boolean,
        shouldOpenInput: Boolean,
        welcomeMessage: Boolean,
        fromMainActivity: Boolean,
        url: Uri?,
        inputText: String?,
        updateChat: Boolean,
        index: Int
    ) {
        val fragment = ChatFragment.Factory.newInstance(
            id = id ?: -1,
            addChats = addChats,
            isNew = isNew,
            shouldOpenInput = shouldOpenInput,
            ignoreError = ignoreError,
            fromMainActivity = fromMainActivity,
            index = index
        )
        supportFragmentManager.addFragmentWithBackStack(
            R.id.hc_chat_container,
            fragment,
            "HcChatFragment",
            if (updateChat) R.anim.pop_enter else R.anim.enter_from_right,
            R.anim.pop_exit
        )
    }

    /* Callbacks */

    override fun closeScreen() {
        val lastFragmentTag = supportFragmentManager.getLastFragmentTag() ?: "HCChatsListFragment"
        viewModel.setScreenTag(lastFragmentTag)
        finish()
    }

    override fun onCloseRequested() = closeScreen()

    override fun onComplete() = closeScreen()

    override fun observeData() {
        viewModel.getUnreadChatsCount().observe(this@SyneVikMainActivity) { updateUnreadIndicator(it) }
    }

    override fun onBackPressed() {
        try {
            val lastFragment = supportFragmentManager.fragments.lastOrNull()
            when (lastFragment) {
                is ChatFragment -> onBackPressedDispatcher.onBackPressed()
                is KbHostFragment -> {
                    if (lastFragment.hasChildFragments()) {
                        onBackPressedDispatcher.onBackPressed()
                    } else {
                        closeScreen()
                    }
                }
                else -> closeScreen()
            }
        } catch (e: Exception) {
            // no-op
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stub, R.anim.fade_out_long)
    }

    override fun closeChat() {
        supportFragmentManager.findTypedFragmentByTag<ChatFragment>("HcChatFragment")?.let {
            supportFragmentManager.removeFragment(
                it,
                R.anim.pop_enter,
                R.anim.pop_exit
            )
        }
    }

    /* Theme helpers */

    fun applyTheme(theme: HCTheme) {
        val theme = currentTheme()
        window.decorView.setBackgroundColor(
            getColorCompat(theme.chatArea.backgroundColor)
        )
        theme.toolbarArea.statusBarColor?.let {
            setStatusBarColor(getColorCompat(it))
        }
        window.navigationBarColor = getColorCompat(theme.messageArea.backgroundColor)
        binding.apply {
            placeholderView.setProgressColor(getColorCompat(theme.chatArea.progressViewsColor))
            placeholderView.setPlaceholderColor(getColorCompat(theme.messageArea.backgroundColor).getDarkOrLightColor())
            brandingView.apply {
                setTheme(currentTheme())
                visibility = if (viewModel.isBrandingVisible()) View.VISIBLE else View.GONE
                setOnClickListener {
                    onBrandingClick(it)
                }
            }
            bottomOutline.setBackgroundColor(getColorCompat(theme.messageArea.outlineColor))
        }
    }

    private fun showLoading() {
        binding.placeholderView.setLoadingState(true)
    }

    private fun createTabView(viewType: Int): View {
        val badgeBorderColor = getColorCompat(currentTheme().chatArea.backgroundColor)
        val (imageRes, textRes) = when (viewType) {
            0 -> R.drawable.hc_ic_chats to R.string.hc_chats
            1 -> R.drawable.hc_ic_knowledge_base to R.string.hc_knowledge_base
            else -> error("Unknown view type")
        }
        return LinearLayout(this).also {
            it.tag = viewType
            val paddingValue = dpToPx(6)
            it.layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1f
            )
            it.orientation = LinearLayout.VERTICAL
            it.gravity = Gravity.CENTER
            it.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
            it.addView(
                FrameLayout(it.context).also {
                    val size = dpToPx(32)
                    it.layoutParams = LinearLayout.LayoutParams(size, size, 1f)
                    it.addView(
                        AppCompatImageView(it.context).also {
                            it.layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                            it.setImageResource(imageRes)
                            it.tag = "icon"
                        }
                    )
                    it.addView(
                        AppCompatImageView(it.context).also {
                            val badgeSize = dpToPx(12)
                            val badgePadding = dpToPx(1)
                            it.layoutParams = FrameLayout.LayoutParams(badgeSize, badgeSize)
                                .apply {
                                    gravity = Gravity.END
                                    setMargins(badgePadding, badgePadding, badgePadding, badgePadding)
                                }
                            it.tag = "indicator"
                            it.visibility = View.GONE
                            it.setImageDrawable(
                                createBadgeDrawable(
                                    Color.parseColor("#ff6464"),
                                    badgeBorderColor
                                )
                            )
                        }
                    )
                }
            )
            it.addView(
                TextView(it.context).also {
                    it.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(0, it.context.dpToPx(2), 0, 0)
                    }
                    it.tag = "text"
                    it.gravity = Gravity.CENTER
                    it.textSize = 10f
                    it.typeface = ResourcesCompat.getFont(
                        it.context,
                        R.font.hc_font
                    )
                    it.isAllCaps = false
                    it.setText(textRes)
                }
            )
        }
    }

    private fun createBadgeDrawable(color: Int, borderColor: Int): Drawable = ShapeDrawableBuilder()
        .oval()
        .borderWidth(dpToPx(2))
        .borderColor(borderColor)
        .badgeColor(color)
        .build()

    private fun applyTabColors(
        view: View,
        isSelected: Boolean
    ) {
        val theme = currentTheme()
        val backgroundColor = getColorCompat(theme.chatArea.backgroundColor)
        val color = if (isSelected) {
            getColorCompat(theme.mainColor)
        } else {
            androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor.getDarkOrLightColor(), 100)
        }

        val icon = view.findViewWithTag<AppCompatImageView>("icon")
        val text = view.findViewWithTag<TextView>("text")
        icon.colorFilter = PorterDuffColorFilter(
            color,
            PorterDuff.Mode.SRC_IN
        )

        text.setTextColor(color)
    }

    private fun updateUnreadIndicator(unreadChats: Int) {
        binding.navigationChatKb.setIndicatorVisible(0, unreadChats > 0)
    }

    private fun updateTabColors(
        tabContainer: LinearLayout,
        selectedTag: Any
    ) {
        tabContainer.children.forEach { tabView ->
            val isSelected = tabView.tag == selectedTag
            applyTabColors(tabView, isSelected)
        }
    }

    private fun LinearLayout.setIndicatorVisible(
        type: Any,
        visible: Boolean
    ) {
        children.forEach {
            if (it.tag == type) {
                findViewWithTag<AppCompatImageView>("indicator").visibility = if (visible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                return
            }
        }
    }

    private fun onTabClick(
        binding: HcMainActivityBinding,
        view: View
    ) {
        updateTabColors(binding.navigationChatKb, view.tag)
        showFragment(view.tag as Int)
    }

    private fun onBrandingClick(brandingView: View) {
        if (brandingView.alpha == 1f) {
            openPoweredByLink()
        }
    }
}
