package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class InviteFriendsViewModel(
    actionForLog: ContactAction,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    private val action = actionForLog

    // Created before the init block: the link action emits into it right away.
    private val _inviteFlow = MutableSharedFlow<UiText>()
    val inviteFlow: SharedFlow<UiText> = _inviteFlow.asSharedFlow()

    /**
     * Logs the "referrer" event first, then starts the flow picked by the action. Any other action
     * only logs.
     */
    init {
        logAmplitudeEventUseCase("referrer", actionLogName(action))
        when (action) {
            ContactAction.INVITE_LINK -> {
                onInviteViaLinkClicked()
            }
            ContactAction.INVITE_CONTACTS -> onInviteViaSmsClicked()
            else -> {}
        }
    }

    /**
     * Logs before navigating, so the event is recorded even if navigation changes screens.
     */
    fun onInviteViaSmsClicked() {
        logAmplitudeEventUseCase("referrer_sms", actionLogName(action))
        router.navigateTo(screen.contactList(action))
    }

    /**
     * Runs in viewModelScope. The emit suspends until collectors take the text, since the flow has
     * no replay or buffer. The emit waits until something collects, so the text is not dropped.
     */
    fun onInviteViaLinkClicked() = viewModelScope.launch {
        // The referral link is filled into the shared-text string resource at this point, not read
        // when the text is later shown.
        val text = UiText.StringResources(R.string.friend_invite_shared_text, sp.getReferralUrl())
        logAmplitudeEventUseCase("referrer_link", actionLogName(action))
        _inviteFlow.subscriptionCount.first { it > 0 }
        _inviteFlow.emit(text)
    }

    private fun actionLogName(action: ContactAction) = action.name.lowercase()
}
