package com.synevik.library

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * The app's theme setting (an AppCompatDelegate night mode), kept in preferences, and the two
 * previews of the light and the dark theme.
 */
class SettingsViewModel(
    private val sp: AppPreferences,
    router: Router,
    private val logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel3(router) {

    /**
     * Starts from the stored mode, so observers see the saved theme before any change.
     */
    private val themeState = MutableStateFlow(sp.getThemeMode())

    fun getThemeState(): StateFlow<Int> = themeState.asStateFlow()

    fun getLightTheme(): Flow<ThemeStyle> = flowOf(ThemeStyle(dark = false))

    fun getDarkTheme(): Flow<ThemeStyle> = flowOf(ThemeStyle(dark = true))

    /** Keeps the mode; a change of mode is reported to analytics once. */
    fun setAppTheme(themeMode: Int) {
        // The comparison must run before the state is updated; moved below the assignment, it
        // would never log.
        if (themeMode != themeState.value) logAmplitudeEventUseCase("theme_changed", themeMode.toString())
        sp.setThemeMode(themeMode)
        // Updated after the preference, so observers never see a mode that was not stored.
        themeState.value = themeMode
    }

}
