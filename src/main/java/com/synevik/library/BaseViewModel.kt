/*
 * Holds the shared state for chat view models: an options snapshot, auth and socket status read
 * from the repository, and the toolbar header. The class is also a coroutine scope on the main
 * dispatcher, backed by its own Job, and that Job is cancelled in onCleared. getUserData builds a
 * device request from a push token, the customer repository count and the current application id.
 * setScreenTag records the current screen and resets the session when the user leaves the chat
 * screen.
 */
package com.synevik.library

import android.content.Context
import android.graphics.Color
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BaseViewModel(
    protected val context: Context,
    protected val repository: ChatRepository
) : ViewModel(), CoroutineScope {

    /**
     * Team header cache, built on the first call that has a null or negative id and never rebuilt,
     * so a later change of organization is not reflected.
     */
    private var toolbarConfig: HcUserModel? = null

    /**
     * Read once at construction, so later option changes in the repository are not seen here.
     */
    val options: HCOptions = repository.getOptions()

    /** The main thread: the view models set their LiveData values and adapters' lists inside their coroutines. */
    override val coroutineContext: CoroutineContext = Job() + kotlinx.coroutines.Dispatchers.Main

    val isAuthorized: Boolean
        get() = repository.isAuthenticated()

    val isNetworkAvailable: Boolean
        get() = repository.isSocketConnected()

    override fun onCleared() {
        super.onCleared()
        // Cancels the scope's Job, which stops coroutines launched here once the view model is
        // cleared.
        cancel()
    }

    fun getToolbarConfig(
        userId: Int?
    ): HcUserModel? {
        // With userId 5, a customer whose serverId is 5 gives that customer's model; serverId 7 or
        // no customer gives null, not the team header. A null or -1 falls through to the team
        // header.
        if (userId != null && userId >= 0) {
            return repository.getCustomer()?.takeIf { it.serverId == userId }?.let { HcUserModel(it) }
        }
        if (toolbarConfig == null) {
            val organization = repository.getCurrentApplication()?.organization
            toolbarConfig = HcUserModel().apply {
                name = context.getString(R.string.hc_chat_title, organization)
                avatarColor = Color.parseColor("#f3f3f3")
                avatarDrawable = context.getDrawableCompat(R.drawable.ic_business_chat)
                isTeam = true
            }
        }
        return toolbarConfig
    }

    protected suspend fun getUserData(
        user: HCUser?
    ): DataWrapper {
        val authToken = NotificationTokenHelper().getToken(context)
        val data = DataEnvelope().apply {
            this.data = ResourceData().apply {
                image = UserMapper.createImage(context, authToken)
            }
        }
        // The same count is both the first DataWrapper value and an input to the request.
        val planId = repository.getCustomerRepository().count
        // With no current application, the id sent is 0.
        val deviceRequest = UserMapper.createDeviceRequest(data, user, planId, repository.getCurrentApplication()?.id ?: 0)
        return DataWrapper(planId, deviceRequest)
    }

    fun setScreenTag(tag: String) {
        repository.currentScreen = tag
        // The screen tag is stored first; every tag except this literal also resets the session.
        if (tag != "HcChatFragment") {
            repository.resetSession()
        }
    }

    val chatConfig get() = repository.getAdvancedSettings()
}
