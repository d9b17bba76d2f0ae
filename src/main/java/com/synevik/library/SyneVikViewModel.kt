/*
 * Runs the chat library's lifecycle: initialization, user registration, logout, message sending,
 * event tracking and a periodic ping while the app is in the foreground. Every state change goes
 * through setState, which remembers the previous state and broadcasts the new one through
 * EventDispatcher. The listeners registered at construction feed send results and socket events
 * back into the same state and broadcasts. init stores the application and options, then
 * runInitialization loads data, registers the user, starts the ping and ends in READY. Logout
 * cancels the ping job so that a later initialization can start a fresh one.
 */
package com.synevik.library

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.SyneVik.State
import com.synevik.library.core.SyneVik.State.ERROR_BLOCKED_USER
import com.synevik.library.core.SyneVik.State.ERROR_INITIALIZATION
import com.synevik.library.core.SyneVik.State.HIDDEN
import com.synevik.library.core.SyneVik.State.IDLE
import com.synevik.library.core.SyneVik.State.LOADING
import com.synevik.library.core.SyneVik.State.READY
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.repository.socket.SocketRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SyneVikViewModel(
    context: Context,
    repository: ChatRepository,
    private val messagesSender: MessagesSender
) : BaseViewModel(
    context,
    repository
), KoinHost, MessagesSender.Listener, SocketRepository.Listener {

    /**
     * Readable from outside but written only through setState, so every change is broadcast.
     */
    var state: State = IDLE
        private set
    /**
     * Holds the state that was current before the last setState call; onChatSettingsChanged uses
     * it to come back from HIDDEN.
     */
    private var previousState: State = state

    /**
     * A null value means no ping loop is running; startPing checks it and logoutAsync cancels it
     * and sets it back to null.
     */
    private var pingJob: Job? = null

    /**
     * Registers this object with the sender and the socket repository from construction, so send
     * results and socket events reach the overrides below.
     */
    init {
        messagesSender.addListener(this)
        repository.getSocketRepository().addListener(this)
    }

    /**
     * Runs the steps in order inside a single try block: LOADING, data load, optional customer
     * clear, user registration, success callback, ping start and READY. An exception at any step
     * jumps to the catch, which reports the message and picks an error state.
     */
    private suspend fun runInitialization(
        user: HCUser?,
        callback: Callback<Any>?,
        loadData: Boolean,
        skipRegistration: Boolean
    ) {
        try {
            setState(LOADING)

            // The flag is the inverse of skipRegistration, so skipRegistration = true loads data
            // with false.
            repository.loadApplicationData(!skipRegistration)

            if (!loadData)
                repository.clearCustomer()
            if (!repository.getSettingsRepository().isEnabled)
                setState(HIDDEN)

            if (user != null)
                // Existing user data is updated only when userId has text; a null, empty or blank
                // userId passes false.
                registerDeviceOrUpdate(user, !user.userId.isNullOrBlank())

            callback?.onSuccess(Any())
            startPing()
            setState(READY)
        } catch (e: Exception) {
            val message = e.localizedMessage ?: "application: unknown error"
            logError(
                "HCLog",
                "Initialization error: $message"
            )
            callback?.onError(message)
            // registerDeviceOrUpdate throws the exact message "user_blocked" for blocked users,
            // which maps here to ERROR_BLOCKED_USER. Any other message, including the fallback
            // text, maps to ERROR_INITIALIZATION.
            setState(
                when (message) {
                    "user_blocked" -> SyneVik.State.ERROR_BLOCKED_USER
                    else -> ERROR_INITIALIZATION
                }
            )
        }
    }

    /**
     * Sends the user data and throws if the repository returns null. It then checks the stored
     * customer for the blocked flag and throws "user_blocked", which runInitialization turns into
     * ERROR_BLOCKED_USER. The callback is called only on success, so callers must catch the
     * exceptions themselves and report them.
     */
    internal suspend fun registerDeviceOrUpdate(user: HCUser? = null, shouldUpdateUserData: Boolean = false, callback: Callback<HCUser>? = null) {
        val body = getUserData(user).data
        val userData = repository.updateUser(body, shouldUpdateUserData)
            ?: throw Exception("Can't update user. User data is null.")

        if (isBlocked()) {
            setState(ERROR_BLOCKED_USER)
            throw Exception(
                "user_blocked"
            )
        } else {
            // Only an error state is reset to READY here; LOADING and HIDDEN are left for the
            // caller to change.
            if (state.isError()) {
                setState(READY)
            }

            // Runs only for users who are not blocked, and before the success callback.
            repository.authenticateSocket()
            callback?.onSuccess(userData)
        }
    }

    /**
     * Each call overwrites previousState, even when newState equals the current state. For
     * example, READY then HIDDEN leaves previousState as READY.
     */
    private fun setState(newState: State) {
        previousState = state
        state = newState

        EventDispatcher.setState(context, newState)
    }

    /**
     * Returns true only when a running process has the same name as the package and
     * IMPORTANCE_FOREGROUND. A null process list returns false.
     */
    private fun isAppInForeground(ctx: Context): Boolean {
        val activityManager =
            ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = activityManager.runningAppProcesses ?: return false
        val currentAppPackage = ctx.packageName
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                && currentAppPackage == appProcess.processName
            )
                return true
        }
        return false
    }

    /**
     * Does nothing when ping is disabled or a job already exists, so repeated initializations
     * never start a second loop.
     */
    private fun startPing() {
        if (!HcKoinContext.isPingEnabled())
            return

        if (pingJob == null)
            pingJob = launch {
                try {
                    // Runs until the job is cancelled or a ping fails
                    while (true) {
                        // The loop checks every 30000 ms (30 s) and pings only in the foreground,
                        // when the memory repository is not busy and a customer id exists.
                        if (isAppInForeground(context)) {
                            if (!repository.getMemoryRepository().isBusy && repository.hasCustomerId()) {
                                repository.pingCustomer()
                                logDebug("PING", "pong")
                            }
                        } else {
                            logDebug(
                                "PING",
                                "App is in BG:" + context.packageName + " "
                            )
                        }
                        delay(30000)
                    }
                } catch (e: Exception) {
                    // Cancellation from logoutAsync also arrives here as an exception and ends the
                    // loop. Any other failure ends it as well, but pingJob keeps its value, so
                    // startPing will not start a new loop until logoutAsync clears it.
                    logException("PING", e)
                }
            }
    }

    /**
     * Without a customer id, or for a blocked user, it answers 0 at once on the caller's thread.
     * Otherwise it fetches the count in a coroutine.
     */
    internal fun getUnreadChatsCount(
        callback: Callback<Int>
    ) {
        if (repository.hasCustomerId() && !isBlocked())
            launch {
                        try {
                            callback.onSuccess(repository.getUnreadCount())
                        } catch (e: Exception) {
                            callback.onError(
                                e.localizedMessage ?: "unknown error"
                            )
                        }
            }
        else {
            logWarning(
                "HCLog", "Can't get unread chats count. User is not created or blocked. Return 0"
            )
            callback.onSuccess(0)
        }
    }

/**
 * Works in two phases. When loadSession is set and the current user has a userId, the old session
 * is logged out first. A failure there reports onError and skips registration. Registration errors
 * are reported through the same callback.
 */
fun updateUser(user: HCUser?, loadSession: Boolean, clearToken: Boolean, callback: Callback<HCUser>?) {
        launch(Dispatchers.IO) {
                try {
                    if (loadSession && getCurrentUser()?.userId != null) {
                        context.hideKeyboard()
                        setState(LOADING)
                        logoutAsync(clearToken)
                    }
                } catch (e: Exception) {
                    callback?.onError(e.localizedMessage ?: "unknown error")
                    return@launch
                }
                try {
                    registerDeviceOrUpdate(user, callback = callback)
                } catch (e: Exception) {
                    callback?.onError(e.localizedMessage ?: "unknown error")
                }
        }
    }

    /**
     * A null options value is ignored.
     */
    internal fun saveOptions(options: HCOptions?) {
        launch(Dispatchers.IO) {
            options?.let { repository.saveOptions(it) }
        }
    }

    /**
     * The finally block always cancels and clears the ping job and returns the state to READY,
     * whether or not logout or token deletion threw.
     */
    private suspend fun logoutAsync(clearToken: Boolean = true, callback: Callback<Any>? = null) {
        try {
            repository.logout()
            if (clearToken) {
                FirebaseMessaging.getInstance().deleteToken()
            }
        } catch (e: Exception) {
            val message = e.localizedMessage ?: e.stackTrace
            logError("logout", message)
            callback?.onError(e.localizedMessage ?: "unknown error")
        } finally {
            pingJob?.cancel()
            pingJob = null
            callback?.onSuccess(Unit)
            setState(READY)
        }
    }

    /**
     * When user is null, the stored customer is read before launch. That keeps the user even
     * though runInitialization clears the customer when loadData is false. With loadData false,
     * the application and options (defaults when null) are replaced first; with loadData true, the
     * stored ones are kept.
     */
    internal fun init(organization: String, id: Int, secret: String,
                      user: HCUser?, callback: Callback<Any>? = null, options: HCOptions? = null, loadData: Boolean = false, skipRegistration: Boolean = false) {
        val initModel = InitModel(organization, id, secret)
        var userModel = user
        if (userModel == null)
            userModel = getCurrentUser()

        launch {
            if (!loadData) {
                repository.changeApplication(initModel)
                repository.saveOptions(options ?: HCOptions.createDefault())
            }

            runInitialization(
                user = userModel,
                callback = callback,
                loadData = loadData,
                skipRegistration = skipRegistration
            )
        }
    }

    internal fun trackEvent(eventName: String, data: Map<String, Any>?, callback: Callback<Any>?) {
        // Without a customer id it returns without calling the callback. A null data map is sent
        // as empty.
        if (!repository.hasCustomerId()) return
        launch(Dispatchers.IO) {
            try {
                val result: String = repository.sendCustomerRequest(eventName, data ?: emptyMap())
                callback?.onSuccess(result)
            } catch (e: Exception) {
                e.printStackTrace()
                callback?.onError(e.localizedMessage ?: "Can't track event. Something went wrong.")
            }
        }
    }


    /**
     * A null text fails at once. A missing customer is registered before sending.
     */
    internal fun sendMessage(text: String?, silent: Boolean, callback: Callback<String>?) {
        if (text == null) {
            callback?.onError("error_empty_message")
            return
        }

        launch {
            try {
                if (repository.getCustomer() == null)
                    registerDeviceOrUpdate(null)
                val chatId: Int? = repository.getLastCustomerId()
                var out: Int? = null
                // A silent send passes null instead of the last customer id.
                if (chatId != null && !silent) {
                    out = chatId
                }

                // Each send adds its own one-shot listener that removes itself after the first
                // result; it is added before sendMessage, so results reported during the call are
                // caught too.
                class MyListener : MessagesSender.Listener {
                    override fun onMessageSent(message: ChatMessage?) {
                        callback?.onSuccess(message?.text.orEmpty())
                        messagesSender.removeListener(this)
                    }

                    override fun onMessageSendError(errorType: Int, messageCode: String) {
                        callback?.onError("error_message_sending")
                        messagesSender.removeListener(this)
                    }
                }

                val listener = MyListener()
                messagesSender.addListener(listener)
                try {
                    messagesSender.sendMessage(out, text)
                } catch (e: Exception) {
                    // Removes the listener before rethrowing, so the outer catch reports
                    // "error_message_sending" and no listener is left behind.
                    messagesSender.removeListener(listener)
                    throw e
                }
            } catch (e: Exception) {
                val message = e.localizedMessage ?: e.stackTrace
                logError("sendMessage", message)
                callback?.onError("error_message_sending")
            }
        }
    }

    /**
     * Hides the keyboard and sets LOADING on the caller's thread before the IO work; logoutAsync
     * later sets READY.
     */
    internal fun logout(clearToken: Boolean, callback: Callback<Any>?) {
        context.hideKeyboard()
        setState(LOADING)

        launch(Dispatchers.IO) {
            logoutAsync(clearToken, callback)
        }
    }

    /**
     * Broadcasts the sent text under "data". A null message still broadcasts, with null data, but
     * skips the customer state update.
     */
    override fun onMessageSent(message: ChatMessage?) {
        val bundle = bundleOf(
            "data" to message?.text
        )
        EventDispatcher.sendEvent(context, SyneVik.Event.MESSAGE_SENDING, data = bundle)
        if (message != null)
            repository.updateCustomerState(message.chatId, false)
    }

    /**
     * errorType and messageCode are not forwarded; the broadcast always carries the fixed "error"
     * value.
     */
    override fun onMessageSendError(errorType: Int, messageCode: String) {

        val bundle = bundleOf(
            "error" to "error_message_sending"
        )
        EventDispatcher.sendEvent(
            context, SyneVik.Event.MESSAGE_SENDING, data = bundle
        )
    }

    override fun onChatSettingsChanged(settings: ChatSettings) {
        repository.getSettingsRepository().isEnabled = settings.enabled
        // Re-enabling restores the state that chat was hidden from rather than forcing
        // READY.
        if (settings.enabled) {
            if (state == HIDDEN) setState(previousState)
        } else if (state != HIDDEN) {
            // The state != HIDDEN guard keeps previousState intact. Calling setState(HIDDEN) while
            // already hidden would set previousState to HIDDEN, and re-enabling would then restore
            // HIDDEN.
            setState(HIDDEN)
        }
    }

    /**
     * The count is sent as a string under "UNREAD_CHATS".
     */
    override fun onUnreadCountChanged(data: UnreadCountData) {
        val bundle = bundleOf(
            "UNREAD_CHATS" to data.count.toString()
        )
        EventDispatcher.sendEvent(
            context, SyneVik.Event.ON_UNREAD_COUNT_CHANGED, data = bundle
        )
    }

    /**
     * An edit reuses the MESSAGE_SENDING event with the chat's last message text, the same shape
     * that onMessageSent uses.
     */
    override fun onSocketMessageEdited(chatData: MessageSource) {
        val message = chatData.lastMessage

        val bundle = bundleOf(
            "data" to message?.text
        )
        EventDispatcher.sendEvent(context, SyneVik.Event.MESSAGE_SENDING, data = bundle)

        repository.updateCustomerState(
            chatData.id,
            false
        )
    }

    override fun onSocketMessage(message: MessageSocketEdit) {
        repository.handleSocketMessage(message)
    }

    /**
     * Needs both a stored application and a stored customer; if either is missing, nothing
     * happens. loadData = true keeps the stored application and options and skips the customer
     * clear.
     */
    fun reinitWithLastSettings() {
        val initModel = repository.getCurrentApplication() ?: return
        val user = repository.getCustomer() ?: return

        init(
            initModel.organization,
            initModel.id,
            initModel.secret,
            user,
            callback = null,
            options = null,
            loadData = true,
            skipRegistration = false
        )
    }

    /**
     * No stored user, or a blocked value of null, counts as not blocked.
     */
    fun isBlocked(): Boolean {
        val user = getCurrentUser() ?: return false

        return user.blocked == true
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this app's process registered for
     * "HC_BROADCAST" get the "close" type.
     */
    fun sendCloseBroadcast() {
        val broadcastIntent =
            Intent("HC_BROADCAST")
        broadcastIntent.putExtra("type", "close")
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    }

    /**
     * Builds the address from the stored domain and the last customer id, and returns null if
     * either is missing.
     */
    fun getChatUrl(): String? {
        val chatId = repository.getLastCustomerId() ?: return null
        val organization = repository.getDomainRepository().getDomain() ?: return null
        return "https://$organization.synevik.com/v2/chats/$chatId"
    }

    fun getCurrentUser(): HCUser? {
        return repository.getCustomer()
    }

    fun getTheme2(): HCTheme {
        return options.theme
    }

    override fun getKoin(): KoinContext {
        return HcKoinContext.getKoin()
    }

    companion object
}
