package com.synevik.library

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** ViewModel for managing the state and logic of the intro (onboarding) screen.
 *
 * @param router Router used for navigation between screens.
 * @param screen Provides the app screens for navigation.
 * @param sp Manages user preferences and flags, such as onboarding state.
 * @param sharingStrategy Defines strategy for sharing state in flows. */
class IntroViewModel(
    router: Router,
    private val screen: ScreenProvider,
    private val sp: AppPreferences,
    sharingStrategy: SharingStrategy,
) : BaseViewModel3(router) {
    /**
     * The constructor parameter is kept as a property so the navigation calls below can reach the
     * router.
     */
    private val navigationRouter = router
    /**
     * These are the same values setButtonsAndDotsVisibility(0) produces, so the first page's
     * emission equals the current state and StateFlow drops it.
     */
    private val initialState = UiElementsState(
        buttonSkipVisibile = true,
        buttonGetStartedVisibile = false,
        buttonPrivacyPolicyVisible = false,
        dot1Alpha = 1.0f,
        dot2Alpha = 0.4f,
        dot3Alpha = 0.4f
    )

    private val mutableState = MutableStateFlow(initialState)
    val state: StateFlow<UiElementsState> = mutableState.asStateFlow()

    private val pages: List<ScreenData> = listOf(
        ScreenData(com.obrerex.tonadriver.R.drawable.intro_1, com.obrerex.tonadriver.R.string.onboarding_text_tab_1),
        ScreenData(com.obrerex.tonadriver.R.drawable.intro_2, com.obrerex.tonadriver.R.string.onboarding_text_tab_2),
        ScreenData(com.obrerex.tonadriver.R.drawable.intro_3, com.obrerex.tonadriver.R.string.onboarding_text_tab_3)
    )

    /** Emits the intro pages once, then shows the controls for the first page. */
    val setViewpagerData: Flow<List<ScreenData>> = flow { emit(pages); setButtonsAndDotsVisibility(0) }.stateIn(
        viewModelScope,
        sharingStrategy.getSharingStarted(),
        emptyList()
    )

    /** Marks the onboarding as completed and navigates to the phone number screen. */
    fun finishOnboarding() {
        // Only finishing writes this flag; skipOnboarding navigates without touching preferences.
        sp.setFirstLaunch(false)
        navigationRouter.newRootScreen(screen.phoneNumber())
    }

    /** Opens the privacy policy over the onboarding. */
    fun openPrivacyPolicy() {
        navigationRouter.navigateTo(screen.privacyPolicy())
    }

    /** Updates the visibility and states of onboarding control buttons based on the current page.
     *
     * @param position Current page index to determine which buttons should be visible. */
    fun setButtonsAndDotsVisibility(position: Int): Job = viewModelScope.launch {
        // Position 2 is the last of the three pages: only there do finish and indicators show and
        // skip hide. The active dot gets 1.0 alpha, the others 0.4, e.g. position 1 gives 0.4,
        // 1.0, 0.4. Any other position leaves skip visible and all dots at 0.4.
        val newState = UiElementsState(
            buttonSkipVisibile = position != 2,
            buttonGetStartedVisibile = position == 2,
            buttonPrivacyPolicyVisible = position == 2,
            dot1Alpha = if (position == 0) 1.0f else 0.4f,
            dot2Alpha = if (position == 1) 1.0f else 0.4f,
            dot3Alpha = if (position == 2) 1.0f else 0.4f
        )
        // MutableStateFlow.emit never suspends, and a state equal to the current one is not
        // delivered again.
        mutableState.emit(newState)
    }
}
