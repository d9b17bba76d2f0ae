package com.synevik.library

import androidx.lifecycle.viewModelScope
import com.obrerex.tonadriver.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Profile overview: the driver's data from preferences, the items that open the profile screens and,
 * for a driver who is not verified yet, the "upgrade to PRO" offer.
 */
class ProfileViewModel(
    private val router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    /**
     * With CONFLATED, a send never suspends and only the newest unread event is kept, so several
     * clicks before collection give one animation.
     */
    private val upgradeAnimationChannel = Channel<kotlin.Unit>(Channel.CONFLATED)
    /**
     * Also conflated, so only the newest unread link is kept.
     */
    private val openLinkChannel = Channel<String>(Channel.CONFLATED)

    /**
     * A cold flow, so each collector reads the preferences again at the time it collects.
     */
    fun userData(): Flow<UserData> = flow { emit(UserData(sp)) }

    fun profileItems(): Flow<List<ProfileItems>> = flow { emit(ITEMS) }

    /** Emits once for a driver who is not verified; the screen then shows the upgrade offer. */
    fun showUpgradeContainer(): Flow<kotlin.Unit> = flow { if (!sp.isVerified()) emit(kotlin.Unit) }

    /**
     * With receiveAsFlow, each event goes to one collector only. With no collector, the event
     * waits in the channel.
     */
    fun upgradeAnimationEvent(): Flow<kotlin.Unit> = upgradeAnimationChannel.receiveAsFlow()

    fun openLinkEvent(): Flow<String> = openLinkChannel.receiveAsFlow()

    fun onProfileItemClicked(item: ProfileItems) {
        // Dispatch is by string id, so a new entry in ITEMS needs a branch here. An unmatched id
        // does nothing.
        when (item.textId) {
            R.string.profile_item_company -> router.navigateTo(screen.company())
            R.string.profile_item_driver -> router.navigateTo(screen.driverData())
            R.string.profile_item_vehicle -> router.navigateTo(screen.selectTruckOrTrailer())
            R.string.profile_item_settings -> router.navigateTo(screen.settings())
            R.string.profile_item_website -> viewModelScope.launch { openLinkChannel.send(WEBSITE) }
        }
        // A driver who is not verified yet is reminded of the offer by the upgrade button.
        if (!sp.isVerified()) viewModelScope.launch { upgradeAnimationChannel.send(kotlin.Unit) }
    }

    fun onUpgradeClicked() {
        logAmplitudeEventUseCase("verify_screen", "profile")
        router.navigateTo(screen.updateToPro("profile"))
    }


    private companion object {
        const val WEBSITE = "https://app.portal.example"
        /**
         * The adapter binds in list order, so this order is the on-screen order.
         */
        val ITEMS = listOf(
            ProfileItems(R.string.profile_item_company, R.drawable.ic_profile_item, R.drawable.ic_profile_item_action),
            ProfileItems(R.string.profile_item_driver, R.drawable.ic_profile_item, R.drawable.ic_profile_item_action),
            ProfileItems(R.string.profile_item_vehicle, R.drawable.ic_profile_item, R.drawable.ic_profile_item_action),
            ProfileItems(R.string.profile_item_settings, R.drawable.ic_profile_item, R.drawable.ic_profile_item_action),
            ProfileItems(R.string.profile_item_website, R.drawable.ic_profile_item, R.drawable.ic_profile_item_action),
        )
    }
}
