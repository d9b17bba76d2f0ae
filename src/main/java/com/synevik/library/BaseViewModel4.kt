/*
 * Shared view-model logic for a locked profile: a lock tap sends dialog text picked by the stored
 * verified flag, and the dialog button opens help for verified users or logs an event and opens
 * the upgrade screen otherwise. Dialog events go out through channels read as flows, and
 * navigation goes through the router passed in.
 */
package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.Manager
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel4(
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    /**
     * Read with receiveAsFlow, so each dialog reaches one collector only and waits in the channel
     * until collected.
     */
    private val lockStateFlow = ChannelFactory.create<LockedDialog>()
    val lockState = lockStateFlow.receiveAsFlow()

    protected val lockedDialogFlow = ChannelFactory.create<String>()
    val lockedDialog = lockedDialogFlow.receiveAsFlow()

    fun openUrl(url: String) {
        router.navigateTo(screen.imageFullSize(url))
    }

    fun onLockClicked() = viewModelScope.launch {
        lockStateFlow.send(sp.run {
            // Read once so all three texts match: true picks the update_data_* resources, false
            // the *_not_verified ones.
            val verified = isVerified()
            LockedDialog(
                titleId = if (verified) R.string.update_data_title
                else R.string.update_data_title_not_verified,
                descriptionId = if (verified) R.string.update_data_description
                else R.string.update_data_description_not_verified,
                buttonTextId = if (verified) R.string.update_data_button
                else R.string.update_data_button_not_verified
            )
        })
    }

    fun onLockedDialogButtonClicked() = viewModelScope.launch {
        sp.run {
            // Verified users get name and phone from preferences, with nulls becoming empty
            // strings; others get fixed literals. Email, legal name and country always come from
            // preferences.
            val manager = if (isVerified())
                Manager(
                    getManagerName().orEmpty(),
                    "",
                    getManagerPhone().orEmpty(),
                    getEmail(),
                    getLegalName(),
                    getCountryId()
                )
            else
                Manager(
                    "example_assistant",
                    "",
                    "380000000000",
                    getEmail(),
                    getLegalName(),
                    getCountryId()
                )

            // Only verified users reach help; the others get an event logged and the verification
            // verification screen opened.
            if (isVerified()) {
                router.navigateTo(
                    screen.helpHome(
                        manager,
                        R.drawable.arrow_on_back_pressed
                    )
                )
            } else {
                // Logged before navigating, with the same "profile" source that the upgrade screen
                // receives.
                logAmplitudeEventUseCase("verify_screen", "profile")
                router.navigateTo(screen.updateToPro("profile"))
            }
        }
    }
}
