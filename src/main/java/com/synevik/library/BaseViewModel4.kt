package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager
import kotlinx.coroutines.launch

abstract class BaseViewModel4(
    private val router: Router,
    private val screen: Screen,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    private val lockStateFlow = ChannelFactory.create<LockedDialogResources>()
    val lockState = lockStateFlow.asSharedFlow()

    protected val lockedDialogFlow = ChannelFactory.create<String>()
    val lockedDialog = lockedDialogFlow.asSharedFlow()

    fun openUrl(url: String) {
        router.navigateTo(screen.getScreenWebView(url))
    }

    fun onLockClicked() = viewModelScope.launch {
        // The verified flag is read once, so the title, description and button always come from
        // the same set.
        lockStateFlow.send(sp.run {
            val verified = isVerified
            LockedDialogResources(
                title = if (verified) R.string.update_data_title
                else R.string.update_data_title_not_verified,
                description = if (verified) R.string.update_data_description
                else R.string.update_data_description_not_verified,
                button = if (verified) R.string.update_data_button
                else R.string.update_data_button_not_verified
            )
        })
    }

    fun onLockedDialogButtonClicked() = viewModelScope.launch {
        sp.run {
            // Unverified users get a fixed placeholder manager instead of the stored manager
            // fields.
            val manager = if (isVerified)
                Manager(
                    userName,
                    userPhone,
                    userId,
                    managerBotName,
                    managerPhone,
                    managerAccountId
                )
            else
                Manager(
                    userName,
                    userPhone,
                    userId,
                    "example_assistant",
                    "380000000000",
                    "0000000000000000"
                )

            // Only verified users reach help; the others get an event logged and the verification
            // URL sent to the dialog flow.
            if (isVerified) {
                router.navigateTo(
                    screen.getScreenHelpHome(
                        manager,
                        R.drawable.arrow_on_back_pressed
                    )
                )
            } else {
                logAmplitudeEventUseCase.logEvent("verify_screen", "profile")
                lockedDialogFlow.send(sp.verificationUrl)
            }
        }
    }
}
