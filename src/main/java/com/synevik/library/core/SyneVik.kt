/*
 * Public facade of the SDK: a singleton whose Java-static methods forward to a SyneVikBridge
 * router, and whose shorter overloads fill missing arguments with null. initService must run
 * first. It creates the router and the library's Koin application, then sets up image loading, the
 * notification channel and emoji. Until then, calls through the nullable router do nothing or
 * return defaults. isInitialized also requires the Koin app and the router's ready flag. Only
 * closeChat and trackEvent check it, reporting failure through the log and the callback. The
 * nested enums name the screens, events and states the SDK reports.
 */
package com.synevik.library.core

import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import androidx.annotation.Keep
import androidx.core.provider.FontRequest
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.ArrayRes
import com.synevik.library.customerModule
import com.synevik.library.databaseModule
import com.synevik.library.identityModule
import com.synevik.library.interactorModule
import com.synevik.library.networkModule
import com.synevik.library.preferencesModule
import com.synevik.library.replacementModule
import com.synevik.library.repositoryModule
import com.synevik.library.socketModule
import com.synevik.library.viewModelsModule
import androidx.emoji2.text.EmojiCompat
import com.synevik.library.FilePickerConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import com.synevik.library.HcKoinContext
import com.synevik.library.SyneVikBridge
import org.koin.core.KoinApplication
import com.synevik.library.LogLevel
import com.synevik.library.StringRes
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.ensureNotificationChannel
import com.synevik.library.initImageLoader
import org.koin.dsl.koinApplication
import com.synevik.library.logError
import com.synevik.library.setUse24HourFormat
import com.synevik.library.utils.emojify.EmojiUtils

@Keep
object SyneVik {

    const val TAG = "SyneVik"
    /**
     * Key under which HCFirebaseMessagingService stores the raw RemoteMessage in the
     * ON_FIREBASE_NOTIFICATION event map.
     */
    const val REMOTE_MESSAGE = "REMOTE_MESSAGE"
    const val UNREAD_CHATS = "UNREAD_CHATS"
    const val SCREEN_TYPE = "HC_SCREEN_TYPE"
    const val EVENT_TYPE = "HC_EVENT_TYPE"
    const val EVENT_DATA = "HC_EVENT_DATA"
    const val EVENTS = "HC_EVENTS"
    const val STATE_TYPE = "HC_STATE_TYPE"
    const val STATE = "HC_STATE"
    const val URL = "HC_URL"

    @Keep
    enum class Screen {
        PRE_CHAT_FORM, CHAT, CHATS_LIST, IMAGE_PREVIEW, FILE_PICKER
    }

    @Keep
    enum class Event {
        FIRST_MESSAGE,
        SCREEN_CLOSED,
        SCREEN_OPENED,
        CHAT_CREATED,
        MESSAGE_SENDING,
        ON_IMAGE_URL,
        ON_FILE_URL,
        ON_ANY_OTHER_URL,
        ON_UNREAD_COUNT_CHANGED,
        ON_FIREBASE_NOTIFICATION
    }

    @Keep
    enum class State {

        IDLE,
        READY,
        LOADING,
        HIDDEN,
        ERROR_BLOCKED_USER,
        ERROR_INITIALIZATION,
        ERROR_UNKNOWN;

        fun isReady(): Boolean {
            return this == READY
        }

        /**
         * Groups the three ERROR_ states. IDLE, LOADING and HIDDEN count as neither ready nor
         * error.
         */
        fun isError(): Boolean {
            return this == ERROR_BLOCKED_USER
                    || this == ERROR_INITIALIZATION
                    || this == ERROR_UNKNOWN
        }

        /**
         * Returns readable labels rather than the constant names, so code that needs the enum name
         * must use name, not toString.
         */
        override fun toString(): String {
            return when(this) {
                IDLE -> "Idle"
                READY -> "Ready"
                LOADING -> "Loading"
                HIDDEN -> "Hidden"
                ERROR_BLOCKED_USER -> "User is blocked"
                ERROR_INITIALIZATION -> "Initialization error"
                ERROR_UNKNOWN -> "Error unknown"
            }
        }
    }

    /**
     * Assigned only in initService and never reset in this object, so once set it stays for the
     * object's lifetime.
     */
    private var router: SyneVikBridge? = null
    /**
     * Must not be read before initService. isInitialized and initService check
     * ::koinApp.isInitialized first, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var koinApp: KoinApplication

    @Keep
    object KB {
        @JvmStatic
        fun openArticle(articleId: Int) {
            router?.openArticle(articleId)
        }
    }

    @JvmStatic
    fun getVersion(): String {
        return "3.2.6"
    }

    // ---------- initialization ----------
    @JvmStatic
    fun initialize(
        organization: String,
        accountId: Int,
        secret: String
    ) {
        // Each shorter overload passes null for whichever of user, options and callback it omits.
        initialize(organization, accountId, secret, null, null, null)
    }

    @JvmStatic
    fun initialize(
        organization: String,
        accountId: Int,
        secret: String,
        user: HCUser?
    ) {
        initialize(organization, accountId, secret, user, null, null)
    }

    @JvmStatic
    fun initialize(
        organization: String,
        accountId: Int,
        secret: String,
        user: HCUser?,
        options: HCOptions?
    ) {
        initialize(organization, accountId, secret, user, options, null)
    }

    @JvmStatic
    fun initialize(
        organization: String,
        accountId: Int,
        secret: String,
        user: HCUser?,
        options: HCOptions?,
        callback: Callback<Any>?
    ) {
        // The bridge's parameter order differs from this method's: it takes callback before
        // options.
        router?.authenticate(organization, accountId, secret, user, callback, options)
    }
    // ---------- / initialization ----------


    // ---------- user's data ----------
    @JvmStatic
    fun getUser(): HCUser? {
        return router?.user
    }

    @JvmStatic
    fun updateUser(user: HCUser?) {
        updateUser(user, null)
    }

    @JvmStatic
    fun updateUser(user: HCUser?, callback: Callback<HCUser>?) {
        // Passes false then true as flags. forceUpdateUser differs only in passing true as the
        // first flag.
        router?.updateUser(user, false, true, callback)
    }

    @JvmStatic
    fun forceUpdateUser(user: HCUser?) {
        forceUpdateUser(user, null)
    }

    @JvmStatic
    fun forceUpdateUser(user: HCUser?, callback: Callback<HCUser>?) {
        router?.updateUser(user, true, true, callback)
    }

    @JvmStatic
    fun getChatUrl(): String? {
        // Returns the router's userToken, or null before initialization.
        return router?.userToken
    }
    // ---------- / user's data ----------


    // ---------- opening and closing of an activity ----------
    @JvmStatic
    fun showChatScreen() {
        showChatScreen(null, null)
    }

    @JvmStatic
    fun showChatScreen(context: Context) {
        showChatScreen(context, null)
    }

    @JvmStatic
    fun showChatScreen(context: Context, options: HCOptions?) {
        // Only options reach the router, through the single-argument initialize, so this overload
        // never gets a callback.
        router?.initialize(options)
    }

    @JvmStatic
    fun showChatScreen(options: HCOptions?) {
        showChatScreen(options, null)
    }

    @JvmStatic
    fun showChatScreen(data: HCOptions?, callback: Callback<Any>?) {
        router?.initialize(data, callback)
    }

    @JvmStatic
    fun logout() {
        logout(null)
    }

    @JvmStatic
    fun logout(callback: Callback<Any>?) {
        router?.setNotificationsEnabled(true, callback)
    }

    @JvmStatic
    fun closeChat() {
        if (!isInitialized()) {
            logError("HCLog", "Can't close chat. SDK is not initialized")
            return
        }
        // The router's logout runs only if the chat or the chats list is reported visible.
        // Otherwise the call does nothing.
        val chatVisible = isChatVisible()
        val chatsListOpened = isChatsListVisible()
        if (chatVisible || chatsListOpened)
            router?.logout()
    }
    // ---------- / opening and closing of an activity ----------


    // ---------- state ----------
    @JvmStatic
    fun isChatVisible(): Boolean {
        return router?.isSyneVikEnabled ?: false
    }

    @JvmStatic
    fun isChatsListVisible(): Boolean {
        return router?.isSupportAvailable ?: false
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        // Checking router for null first means the !! cannot throw. The ::koinApp check guards the
        // lateinit.
        return router != null && ::koinApp.isInitialized && router!!.isReady
    }
    // ---------- / state ----------


    // ---------- other ----------
    @JvmStatic
    fun addNotification(remoteMessage: RemoteMessage) {
        showNotification(remoteMessage, null)
    }

    @JvmStatic
    fun showNotification(remoteMessage: RemoteMessage) {
        showNotification(remoteMessage, null)
    }

    @JvmStatic
    fun showNotification(remoteMessage: RemoteMessage, actions: List<Intent>?) {
        router?.showNotification(remoteMessage, actions)
    }

    @JvmStatic
    fun sendMessage(text: String) {
        // Sends with emoji set to false and no callback.
        sendMessage(text, false, null)
    }

    @JvmStatic
    fun sendMessage(text: String, emoji: Boolean) {
        sendMessage(text, emoji, null)
    }

    @JvmStatic
    fun sendMessage(text: String, emoji: Boolean, callback: Callback<String>?) {
        router?.setDeviceToken(text, emoji, callback)
    }

    @JvmStatic
    fun trackEvent(name: String) {
        trackEvent(name, null, null, null)
    }

    @JvmStatic
    fun trackEvent(name: String, url: String?) {
        trackEvent(name, url, null, null)
    }

    @JvmStatic
    fun trackEvent(name: String, url: String?, title: String?) {
        trackEvent(name, url, title, null)
    }

    @JvmStatic
    fun trackEvent(name: String, url: String?, title: String?, callback: Callback<Any>?) {
        if (!isInitialized()) {
            logError("HCLog", "Can't track event. SDK is not initialized")
            // Failure is reported to the log and, if given, to the callback's onError. The router
            // is not reached.
            callback?.onError("SDK is not initialized")
            return
        }
        // Only non-null url and title become entries. For example, trackEvent("open", null,
        // "Home") sends {title=Home}, and passing both null sends an empty map.
        val eventData = hashMapOf<String, Any>()
        url?.let { eventData["url"] = it }
        title?.let { eventData["title"] = it }
        router?.trackEvent(name, eventData, callback)
    }

    @JvmStatic
    fun trackEvent(name: String, data: Map<String, Any>) {
        trackEvent(name, data, null)
    }

    @JvmStatic
    fun trackEvent(name: String, data: Map<String, Any>, callback: Callback<Any>?) {
        if (!isInitialized()) {
            logError("HCLog", "Can't track event. SDK is not initialized")
            callback?.onError("SDK is not initialized")
            return
        }
        router?.trackEvent(name, data, callback)
    }

    @JvmStatic
    fun getUnreadChatsCount(callback: Callback<Int>) {
        // There is no initialization check here. Before initService the callback is never invoked
        // at all, neither success nor error.
        router?.fetchUnreadCount(callback)
    }

    @JvmStatic
    fun getTheme(): HCTheme {
        // Falls back to a newly built default theme when there is no router or its theme is null.
        return router?.theme ?: HCTheme.Builder().build()
    }

    @JvmStatic
    fun getState(): State {
        // IDLE doubles as the state before initialization.
        return router?.state ?: State.IDLE
    }
    // ---------- / other ----------


    // ---------- initialization of the service ----------
    internal fun initService(context: Context) {
        // Returns early only when both the router and the Koin app exist. If just one exists,
        // setup runs again and replaces both.
        if (router != null && ::koinApp.isInitialized)
            return

        // The path is built from the application package name, e.g. com.example.app gives
        // com.example.app.filepicker.provider.
        FilePickerConfig.setOutputPath("${context.applicationContext.packageName}.filepicker.provider")
        // Reads the device's 24-hour setting once, at setup. A later change to that system setting
        // is not picked up here.
        setUse24HourFormat(DateFormat.is24HourFormat(context))

        // Runs before the bridge is constructed. HcMessageSenderService resolves its injections
        // from this context.
        HcKoinContext.init(context)

        router = SyneVikBridge(context)

        // koinApplication creates a standalone Koin instance instead of calling startKoin. The
        // library's modules therefore stay out of the host app's global Koin.
        koinApp = koinApplication {
            androidContext(context)
            // Koin logs only errors.
            androidLogger(LogLevel.ERROR)
            modules(
                listOf(
                    databaseModule,
                    preferencesModule,
                    networkModule,
                    customerModule,
                    identityModule,
                    replacementModule,
                    interactorModule,
                    repositoryModule,
                    socketModule,
                    viewModelsModule
                )
            )
        }

        initImageLoader(context)
        initNotifications(context)
        initEmojiCompat(context)

        // The router refresh runs last, after Koin, image loading, the notification channel and
        // emoji are set up.
        router?.refresh()
    }

    private fun initNotifications(context: Context) {
        // Ensures a channel with this fixed id exists, with its name taken from a string resource.
        context.ensureNotificationChannel(
            "com.synevik.sdk.ANDROID.customer",
            StringRes.notification_channel_name
        )
    }

    private fun initEmojiCompat(context: Context) {
        // Requests the emoji font from the Google Play services font provider. The certificate
        // array is used to verify that provider.
        val provider = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            ArrayRes.font_certificates
        )
        EmojiCompat.init(
            FontRequestEmojiCompatConfig(context, provider)
                .setReplaceAll(true)
                .registerInitCallback(object : EmojiCompat.InitCallback() {
                    // A failed font load is only printed. Nothing here retries it.
                    override fun onFailed(e: Throwable?) {
                        e?.printStackTrace()
                    }
                    override fun onInitialized() {}
                })
        )
        // Emoji data is loaded right after init is requested, without waiting for onInitialized.
        EmojiUtils.initEmojiData(context)
    }
    // ---------- / initialization of the service ----------

}
