/*
 * Gives host code one entry point to the SyneVik SDK. Most calls go straight to a view model that
 * is resolved lazily from the library's Koin container, while notification display and screen
 * launches use the supplied Context. initialize stores the options, reports success and opens the
 * main screen, and authenticate and updateUser pass credentials and user data on. The state
 * getters read either from the view model or from static flags on the chat fragments.
 */
package com.synevik.library

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleActivity
import com.synevik.library.ui.screens.main.SyneVikMainActivity
import org.koin.mp.KoinPlatformTools

/**
 * Forwards calls to the [SyneVikViewModel] resolved from Koin and starts the SyneVik screens.
 */
class SyneVikBridge(private val context: Context) : KoinHost {

    /**
     * Resolved on first access, so the Koin container must be ready before any method or getter
     * that touches the view model runs; a host that is a MenuSource resolves from its menu
     * instead.
     */
    private val viewModel: SyneVikViewModel by lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinHost = this
        when (component) {
            is MenuSource -> component.getMenu().get<SyneVikViewModel>(SyneVikViewModel::class, null, null)
            else -> component.getKoin().get<SyneVikViewModel>(SyneVikViewModel::class, null, null)
        }
    }

    override fun getKoin(): KoinContainer = HcKoinContext.getKoin()

    fun authenticate(
        organisation: String,
        applicationId: Int,
        secret: String,
        user: HCUser?,
        callback: Callback<Any>?,
        options: HCOptions?
    ) {
        viewModel.init(organisation, applicationId, secret, user, callback, options)
    }

    fun logout() {
        viewModel.sendCloseBroadcast()
    }

    fun initialize(options: HCOptions?, callback: Callback<Any>? = null) {
        viewModel.saveOptions(options)
        startMainActivity(callback)
    }

    fun refresh() {
        viewModel.reinitWithLastSettings()
    }

    /**
     * Forwards the token, the noAuth flag and the callback to the view model's sendMessage.
     */
    fun setDeviceToken(token: String?, noAuth: Boolean, callback: Callback<String>?) {
        viewModel.sendMessage(token, noAuth, callback)
    }

    /**
     * Hands the flag and the callback to the view model's logout call.
     */
    fun setNotificationsEnabled(enabled: Boolean, callback: Callback<Any>?) {
        viewModel.logout(enabled, callback)
    }

    fun showNotification(
        message: RemoteMessage,
        intents: List<Intent>?,
    ) {
        context.showNotification(message, intents)
    }

    fun updateUser(user: HCUser?, noAuth: Boolean, previousSettingsIgnored: Boolean, callback: Callback<HCUser>?) {
        // Wraps the callback so the view model always receives a non-null one; when the caller
        // passes null, results are dropped.
        viewModel.updateUser(user, noAuth, previousSettingsIgnored, object : Callback<HCUser>() {
            override fun onSuccess(result: HCUser) {
                callback?.onSuccess(result)
            }

            override fun onError(message: String) {
                callback?.onError(message)
            }
        })
    }

    fun trackEvent(eventName: String, params: Map<String, Any>?, callback: Callback<Any>?) {
        viewModel.trackEvent(eventName, params, callback)
    }

    fun openArticle(id: Int) {
        val intent = HcKbArticleActivity.createIntent(context, id)
        // NEW_TASK is needed because the context may not be an Activity, and EXCLUDE_FROM_RECENTS
        // keeps the article out of the recents list.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        val options = ActivityOptions.makeCustomAnimation(context, R.anim.hc_screen_enter, R.anim.hc_screen_exit)
        context.startActivity(intent, options.toBundle())
    }

    fun fetchUnreadCount(callback: Callback<Int>) {
        viewModel.getUnreadChatsCount(callback)
    }

    /**
     * Reports success to [onInitialized], then opens the main screen.
     */
    private fun startMainActivity(onInitialized: Callback<Any>?) {
        // Success is reported before the activity starts, so it only means the options were saved,
        // not that the screen is visible.
        onInitialized?.onSuccess(Unit)
        val intent = SyneVikMainActivity.createIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
        val options = ActivityOptions.makeCustomAnimation(context, R.anim.hc_screen_enter, R.anim.hc_screen_exit)
        context.startActivity(intent, options.toBundle())
    }

    val isSyneVikEnabled: Boolean
        get() = ChatFragment.isOpened()

    val isSupportAvailable: Boolean
        get() = ChatsListFragment.isChatsListEnabled

    val state: SyneVik.State
        get() = viewModel.state

    val isReady: Boolean
        get() = viewModel.state == SyneVik.State.READY

    /**
     * Returns the chat URL from the view model.
     */
    val userToken: String?
        get() = viewModel.getChatUrl()

    val user: HCUser?
        get() = viewModel.getCurrentUser()

    val theme: HCTheme?
        get() = viewModel.getTheme2()
}
