package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * The contacts screen: the picked contacts get the invite text with the referral link in the SMS app.
 */
class ContactsViewModel(
    private val action: ContactAction,
    private val router: Router,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    private val smsChannel = MutableSharedFlow<SelectedUsersData>()

    fun smsEvents(): SharedFlow<SelectedUsersData> = smsChannel.asSharedFlow()

    fun messages(): SharedFlow<UiText> = errorEventsFlow

    /**
     * With nothing picked a hint is shown and no SMS is prepared.
     */
    fun sendInvites(selected: List<ContactData>) = viewModelScope.launch {
        if (selected.isEmpty()) {
            errorEvents.emit(UiText.StringResources(R.string.friend_invite_select_contacts))
            return@launch
        }
        logAmplitudeEventUseCase("referrer_sms_send", action.name.lowercase())
        smsChannel.emit(
            SelectedUsersData(
                phone = selected.joinToString(";") { it.phone },
                message = UiText.StringResources(R.string.friend_invite_shared_text, sp.getReferralUrl())
            )
        )
    }

    fun logError(exception: Exception) {
        viewModelScope.launch { errorEvents.emit(UiText.getUiTextError(exception.message)) }
    }

    fun onBackClicked() = goBack()
}
